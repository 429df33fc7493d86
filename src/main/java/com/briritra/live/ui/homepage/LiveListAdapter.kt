/*
 * Binds each LiveBean to a category-list row with cover and avatar images, anchor name, title, an
 * optional room tag, a live GIF when reply_video is 0, and a hot count that is shortened with a
 * "w" suffix above 10000. updateStatus keeps the latest bean for each anchor id in a map and then
 * redraws every row.
 */
package com.briritra.live.ui.homepage

import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import com.briritra.live.adapter.recyclerview.BaseBindingAdapter
import com.briritra.live.databinding.ItemCategoryListBinding
import com.briritra.live.extend.isEmptyStr
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible
import java.text.DecimalFormat
import java.util.HashMap

class LiveListAdapter : BaseBindingAdapter<ItemCategoryListBinding, LiveBean>() {
    /**
     * Keeps at most one decimal place and drops a trailing zero, so 1.5 formats as "1.5" and 2.0
     * formats as "2".
     */
    private val df = DecimalFormat("#.#")

    private val statusList: HashMap<Long, LiveBean> = HashMap()

    fun updateStatus(list: List<LiveBean>) {
        list.forEach {
            // A null anchorid is stored under key 0L, and a later bean with the same id replaces
            // the earlier one.
            statusList[it.anchorid ?: 0L] = it
        }
        notifyDataSetChanged()
    }

    override fun onBinding(binding: ItemCategoryListBinding, bean: LiveBean) {
        Log.e("tag","thumb: " + bean.thumb)
        binding.apply {
            ivMovie.loadIntoWithHolder("${bean.thumb}", R.mipmap.place_holder)
            ivAvatar.loadIntoWithHolder("${bean.anchor_avatar}", R.mipmap.avatar_default)
            tvName.text = bean.anchor_name
            tvTitle.text = bean.title
            tvRoomTag.text = bean.tag_title
            // The tag is hidden whenever isEmptyStr reports the title empty, so a blank tag is
            // never laid out.
            tvRoomTag.visibility = if (bean.tag_title.isEmptyStr()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // A reply_video of 0 gets the looping GIF; any other value hides the view.
            if (bean.reply_video == 0) {
                ivLiveAnim.visible()
                Glide.with(context).asGif().load(R.mipmap.live_anim).into(binding.ivLiveAnim)
            } else {
                ivLiveAnim.gone()
            }
            /*----------投注标签，隐藏-----------*/
            tvBetTag.visibility = View.GONE
            // A null hot counts as 0.
            val hot = bean.hot ?: 0L
            if (hot > 10000) {
                // Only counts strictly above 10000 are shortened: 12345 gives 1.2345, which
                // formats as "1.2w", while exactly 10000 stays "10000".
                val num = df.format(1.0f * hot / 10000)
                binding.tvFollowAmount.text = "${num}w"
            } else {
                binding.tvFollowAmount.text = hot.toString()
            }
        }
    }

    fun clearData() {
        setNewInstance(null)
    }

    fun getCount(): Int = getDefItemCount()
    fun hasData(): Boolean = (getDefItemCount() > 0)
}
