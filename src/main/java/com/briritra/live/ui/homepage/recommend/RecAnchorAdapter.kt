/*
 * Shows recommended anchors as rows with an avatar, a name and a follow button, using a list
 * supplied through updateData. When a logged-in user taps follow, the bean is flagged as in
 * progress, a loading image is shown, and RecommendViewModel.addAttention is called. Its callback
 * clears the flag, stores the new follow state and redraws every row with that anchor id through
 * notifyItem. Row taps are passed to the optional LiveItemClickListener.
 */
package com.briritra.live.ui.homepage.recommend

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lmjsty.jisutiyu.R
import com.briritra.live.LiveApp
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ItemMainLiveListBinding
import com.briritra.live.ui.front.RecommendViewModel
import com.briritra.live.ui.front.listener.LiveItemClickListener
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ToastUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class RecAnchorAdapter(
    private val layoutInflater: LayoutInflater,
    private val recommendViewModel: RecommendViewModel
) : RecyclerView.Adapter<RecAnchorAdapter.AnchorHolder>() {


    /**
     * Stays null until updateData is called, and getItemCount reports 0 until then. The adapter
     * keeps the caller's list reference, so later changes to that list show up only after a notify
     * call.
     */
    private var mDataList: ArrayList<LiveBean>? = null
    private var itemClickListener: LiveItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: ArrayList<LiveBean>?) {
        mDataList = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AnchorHolder, position: Int) {
        mDataList?.let {
            // Only position 0 counts as the first row, which gets the wider start margin.
            holder.bind(it[position], (position == 0), position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorHolder {
        return AnchorHolder(
            ItemMainLiveListBinding.inflate(
                layoutInflater, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    fun setItemClickListener(itemClickListener: LiveItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    inner class AnchorHolder(val binding: ItemMainLiveListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("UseCompatLoadingForDrawables")
        fun bind(bean: LiveBean, isFirstOne: Boolean, position: Int) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val context = binding.root.context
                // The margin is 12pt for the first row and 10pt for the others, converted to
                // pixels by AutoSizeUtils.
                marginStart = AutoSizeUtils.pt2px(context, if (isFirstOne) 12f else 10f)
            }
            val context = binding.root.context
            // The default avatar is set as the background, so it shows behind the avatar image
            // that Glide loads.
            ContextCompat.getDrawable(context, R.mipmap.avatar_default)?.also {
                binding.ivHead.setBackgroundDrawable(it)
            }
            val options = RequestOptions()
                .placeholder(R.mipmap.avatar_default)
            Glide.with(context).applyDefaultRequestOptions(options).load(bean.anchor_avatar).into(binding.ivHead)
            binding.tvUsername.text = bean.anchor_name
            val unfollow = context.resources.getDrawable(R.mipmap.icon_follow_un)
            val following = context.resources.getDrawable(R.mipmap.icon_follow)
            // The listener is cleared first because holders are reused. While this bean's follow
            // request is running, the button keeps no listener, so the request cannot be sent
            // twice.
            binding.btnFollow.setOnClickListener(null)
            if (bean.isFollowProcess) {
                binding.btnFollow.setImageResource(R.drawable.anim_loading)
            } else {
                if (bean.isattent == 1) {
                    binding.btnFollow.setImageDrawable(following)
                } else {
                    binding.btnFollow.setImageDrawable(unfollow)
                }
                binding.btnFollow.setOnClickListener {
                    // ignore repeated clicks in quick succession
                    if (DensityUtils.isFastClick()) return@setOnClickListener
                    // A logged-out user gets a toast and the login screen, provided a top activity
                    // exists, and no request is sent.
                    if (!MyUserInstance.isLogin()) {
                        Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show()
                        LiveApp.topActivity?.apply {
                            LoginActivity.startActivity(this)
                        }
                        return@setOnClickListener
                    }
                    // The flag lives on the bean, not the holder, so any rebind of a row showing
                    // this bean keeps the loading image until the callback runs.
                    bean.isFollowProcess = true
                    binding.btnFollow.setImageResource(R.drawable.anim_loading)
                    recommendViewModel.addAttention(bean.anchorid.toString()) {
                        bean.isFollowProcess = false
                        // The rows showing this anchor are redrawn, not this holder, which may
                        // show another anchor by now.
                        if (it.succeed()) {
                            // A response type of 1 is stored as followed; any other or missing
                            // type is stored as not followed.
                            bean.isattent = if (it.data?.type == 1) 1 else 0
                            notifyItem(bean)
                        } else {
                            // On failure, isattent is left unchanged, and the rows are still
                            // redrawn to replace the loading image before the message is shown.
                            notifyItem(bean)
                            ToastUtils.show(it.msg)
                        }
                    }
                }
            }
            binding.root.setOnClickListener {
                // The position and bean reported here are the ones captured when this row was last
                // bound.
                itemClickListener?.onItemClick(position, bean)
            }
        }
    }

    /**
     * Anything that is not a LiveBean is ignored. Every index whose anchorid equals the changed
     * bean's is redrawn, so repeated entries for one anchor all update. Nothing happens if no list
     * has been supplied yet.
     */
    fun notifyItem(changed: Any) {
        (changed as? LiveBean)?.let {
            mDataList?.forEachIndexed { index, item ->
                if (item.anchorid == it.anchorid) {
                    notifyItemChanged(index)
                }
            }
        }
    }
}
