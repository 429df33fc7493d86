/*
 * Shows the live room's bet list and keeps it in step with the room's bet manager. When the view
 * is created, the fragment takes the manager from its hosting live room activity, fills the
 * adapter from the manager's current list, and registers as the manager's data-change listener so
 * later changes refill the adapter. Each row shows one bet's status, countdown, prize pool, odds,
 * and per-side head counts and amounts. Its two choice areas pass choice code 1 or 2 back to the
 * manager to open the bet window. showData and showEmpty switch between the list and the
 * empty-state view.
 */
package com.briritra.live.ui.liveroom.bet

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lmjsty.jisutiyu.R
import com.briritra.live.adapter.recyclerview.BaseLoadMoreAdapter
import com.briritra.live.base.BaseFragment2
import com.briritra.live.databinding.FragmentRecyclerviewBinding
import com.briritra.live.databinding.ItemLiveBetListBinding
import com.briritra.live.ui.liveroom.LiveRoomActivityV2
import com.briritra.live.ui.my.bet.BetHistoryActivity
import com.briritra.live.utils.CountdownUtil
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.ViewAlphaUtil
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView

class BetListFragmentV2 :BaseFragment2(){
    /*直播间竞猜列表*/
    var liveBetManager: LiveBetManager?=null
    var binding: FragmentRecyclerviewBinding? = null
    var betListAdapter: BetListAdapter? = null
    /**
     * Needs binding and betListAdapter to exist already, because it fills the adapter at once and
     * its listener drives both views; onCreateView creates them before calling it.
     */
    private fun load() {
        if (activity is LiveRoomActivityV2) {
            //住播间专属
            liveBetManager = (activity as LiveRoomActivityV2).betManager
        }else{
            // Hosting this fragment in any other activity fails fast here, since the bet list has
            // no other source of data.
            throw RuntimeException("要给到LiveBetManager这里才能运作")
        }
        var dataList = ArrayList<BetChoiceBean>()
        liveBetManager?.let { betManager ->
            dataList = betManager.dataList
            if (dataList.size == 0) {
                showEmpty()
            } else {
                showData()
                betListAdapter?.clear()
                betListAdapter?.addData(dataList)
            }
            // Replaces whatever listener the manager held before, so only the most recently loaded
            // list receives updates.
            betManager.onDataChangedListener = object :LiveBetManager.OnDataChangedListener{
                override fun onDataChanged(
                    choiceList: ArrayList<BetChoiceBean>,
                    changedIndex: Int
                ) {
                    // Each update is a full snapshot: the adapter is cleared and refilled with the
                    // whole list rather than merged.
                    if (choiceList.size == 0) {
                        betListAdapter?.clear()
                        showEmpty()
                    } else {
                        showData()
                        betListAdapter?.clear()
                        betListAdapter?.addDataWithoutNotify(choiceList)
                        // A non-negative index redraws only that row. For example, 2 refreshes the
                        // third bet, while -1 redraws every row.
                        if (changedIndex >= 0) {
                            betListAdapter?.notifyItemChanged(changedIndex)
                        } else {
                            betListAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }?:showEmpty()
    }

    /**
     * Pairs with showEmpty: at any time only one of the list and the loading/empty view is
     * visible.
     */
    private fun showData() {
        binding?.rvList?.visibility = View.VISIBLE
        binding?.loadingView?.visibility = View.GONE
    }

    private fun showEmpty() {
        binding?.rvList?.visibility = View.GONE
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView?.setStatus(GlobalLoadingStatusView.STATUS_EMPTY_DATA)
    }
    class BetListVH(val binding: ItemLiveBetListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner class so rows can reach the fragment's liveBetManager; rows are bound from dataList by
     * position.
     */
    inner class BetListAdapter(val layoutInflater: LayoutInflater) :
        BaseLoadMoreAdapter<BetListVH>(layoutInflater){
        var dataList:ArrayList<BetChoiceBean> = ArrayList()
        /**
         * Appends and notifies. If the list was empty, it redraws everything; otherwise it reports
         * only the new range. For example, 3 rows plus 2 new rows gives an insert at 3 with count
         * 2. An empty list changes nothing.
         */
        fun addData(list:ArrayList<BetChoiceBean>){
            if (list.size>0){
                val curSize = dataList.size
                dataList.addAll(list)
                if (curSize==0){
                    notifyDataSetChanged()
                }else{
                    notifyItemRangeInserted(curSize,list.size)
                }
            }
        }

        fun addDataWithoutNotify(list: ArrayList<BetChoiceBean>) {
            if (list.size>0){
                val curSize = dataList.size
                dataList.addAll(list)
                if (curSize==0){
                    notifyDataSetChanged()
                }else{
                    notifyItemRangeInserted(curSize,list.size)
                }
            }
        }

        /**
         * Sends no notification, so the caller must follow it with a refill or hide the list, as
         * both callers in this file do.
         */
        public fun clear(){
            dataList.clear()
        }

        override fun onCreateItemVH(parent: ViewGroup?, viewType: Int): BetListVH {
            val binding = ItemLiveBetListBinding.inflate(layoutInflater, parent, false)
            return BetListVH(binding)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindHolder(holder: BetListVH, position: Int) {
            val binding = holder.binding
            val bean = dataList[position]

            // Only status 1 (ongoing) keeps both choice areas clickable; every other or null
            // status disables them.
            if (bean.status != null && bean.status == 1) {//进行中
                binding.rlChoiceA.isEnabled = true
                binding.rlChoiceB.isEnabled = true
                ViewAlphaUtil.getInstance().setAlpha(binding.root,1.0f)
            } else {
                //结束了，不可以参与了
                binding.rlChoiceA.isEnabled = false
                binding.rlChoiceB.isEnabled = false
                ViewAlphaUtil.getInstance().setAlpha(binding.root,0.0f)

            }


            binding.rlChoiceA.setOnClickListener{
                // This check repeats the status test at click time, because the bean may have
                // changed since the row was bound.
                if (bean.status == null || bean.status != 1) {
                    ToastUtils.showToast(context, "这个竞猜不可以参与了，下次请赶早")
                    return@setOnClickListener
                }
                bean.g_id?.apply {
                    val gId = this.toLong()
                    // The manager remembers the side already chosen for this bet id. Having picked
                    // 2 blocks choosing 1, and the toast names the side taken.
                    if (liveBetManager!!.getLastChoice(gId)==2){
                        ToastUtils.showToast(context,"对不起，您之前已选择:${bean.contentB}")
                        return@setOnClickListener
                    }

                    //判断弹窗
                    val show: Boolean = DensityUtils.checkShowDialog()
                    if (show) {
                        return@setOnClickListener
                    }


                    // Choice code 1 means side A. The bet's minimum stake is passed along for the
                    // bet window.
                    liveBetManager!!.showBetWindow(gId, 1, bean.min_bet)

                }
            }

            binding.rlChoiceB.setOnClickListener{
                // Unlike side A, every check for side B sits inside the g_id block, so a bet
                // without an id ignores the click entirely.
                bean.g_id?.let {
                    val gId = it.toLong()
                    if (bean.status == null || bean.status != 1) {
                        ToastUtils.showToast(context, "这个竞猜不可以参与了，下次请赶早")
                        return@setOnClickListener
                    }
                    // This mirrors side A: having picked 1 blocks choosing 2.
                    if(liveBetManager!!.getLastChoice(gId)==1){
                        ToastUtils.showToast(context,"对不起，您之前已选择:${bean.contentA}")
                        return@setOnClickListener
                    }

                    //判断弹窗
                    val show: Boolean = DensityUtils.checkShowDialog()
                    if (show) {
                        return@setOnClickListener
                    }

                    //开始选择
                    liveBetManager!!.showBetWindow(gId, 2, bean.min_bet)
                }
            }


            // By default only the ended label shows; the status-1 branch below switches to the
            // ongoing label and countdown.
            binding.tvOnGoing.visibility = View.GONE
            binding.tvTimeLeft.visibility = View.GONE
            binding.tvEnded.visibility = View.VISIBLE

            if (bean.status != null && bean.status == 2) {//封盘,开奖中

                binding.tvEnded.setText("已封盘")
            } else if (bean.status != null && (bean.status == 3 ||bean.status==5||bean.status==6)) {

                binding.tvEnded.setText("已取消")
            } else if (bean.status != null && bean.status == 4) {//开奖了

                binding.tvEnded.setText("已开奖")
            } else if (bean.status != null && bean.status == 1) {//进行中

                binding.tvOnGoing.visibility = View.VISIBLE
                binding.tvTimeLeft.visibility = View.VISIBLE
                binding.tvEnded.visibility = View.GONE
                // end_time is compared in seconds against the clock in milliseconds divided by
                // 1000. A missing end_time gives 0, which takes the zero-time branch.
                val endTime =
                    if (bean.end_time != null) bean.end_time - System.currentTimeMillis() / 1000 else 0L
                if (endTime > 0) {//还可以计时


                    binding.tvOnGoing.visibility = View.VISIBLE
                    binding.tvTimeLeft.visibility = View.VISIBLE
                    binding.tvEnded.visibility = View.GONE
                    binding.tvTimeLeft.text = CountdownUtil.formatTimeLeft(endTime)

                    // Holders are recycled, so any countdown still posted from the row's previous
                    // bean is cancelled before a new one starts. Otherwise two runnables would
                    // write to one TextView.
                    val existingTag = binding.tvTimeLeft.tag
                    var existRunnable: Runnable? = null

                    if (existingTag is Runnable) {
                        existRunnable = existingTag
                        binding.tvTimeLeft.tag = null
                        binding.tvTimeLeft.removeCallbacks(existRunnable)
                    }


                    // 每秒刷新剩余时间，到时后停止
                    val clockRunnable = object : Runnable {
                        // The runnable recomputes from the clock on every tick rather than
                        // decrementing. It reposts itself each second until no time is left, then
                        // shows zero and clears the tag.
                        override fun run() {
                            val timeLeft = (bean.end_time ?: 0L) - System.currentTimeMillis() / 1000
                            if (timeLeft > 0) {
                                binding.tvTimeLeft.text = CountdownUtil.formatTimeLeft(timeLeft)
                                binding.tvTimeLeft.postDelayed(this, 1000)
                            } else {
                                binding.tvTimeLeft.text = "剩余0:0:0"
                                binding.tvTimeLeft.tag = null
                            }
                        }
                    }

                    // The tag is what lets the next bind of this holder find and cancel this
                    // runnable.
                    binding.tvTimeLeft.tag = clockRunnable
                    binding.tvTimeLeft.postDelayed(clockRunnable, 1000)

                } else {

                    binding.tvTimeLeft.text = "剩余0:0:0"

                    // If the countdown is already over, any runnable left on this holder is still
                    // cancelled.
                    val existingTag = binding.tvTimeLeft.tag
                    var existRunnable: Runnable? = null

                    if (existingTag is Runnable) {
                        existRunnable = existingTag
                        binding.tvTimeLeft.tag = null
                        binding.tvTimeLeft.removeCallbacks(existRunnable)
                    }
                }
            }


            binding.tvTitle.text = bean.title

            // Pool amounts are in hundredths: a pot of 12345 is shown as formatNumber(123.45) gold
            // coins. A null pot shows 0.
            binding.tvRewardPool.text =
                "总奖池：" + DensityUtils.formatNumber(((bean.pot ?: 0L) * 1.0f / 100)) + "金币"


            binding.tvAppend.visibility = View.INVISIBLE
            bean.g_id?.apply {
                val gId = this.toLong()
                // appendTimes counts this user's bets on the bet. 0 keeps the label hidden, 1
                // shows the placed-bet text, and 3 shows "已追单2次" because the first bet is not
                // counted as an append.
                val appendTimes = liveBetManager!!.getAppendTimes(gId)
                Log.d("LiveBetManager", "appendTimes=$appendTimes,gid=$gId")
                if (appendTimes > (0)) {
                    binding.tvAppend.visibility = View.VISIBLE
                    var info: String? = "我已投注"
                    if (appendTimes > 1) {
                        info = "已追单${appendTimes - 1}次"
                    }
                    binding.tvAppend.text = info
                }
            }


            binding.tvChoiceA.text = bean.contentA?.trim()
            binding.tvChoiceA.setTextColor(Color.parseColor("#A8032B"))

            binding.tvChoiceB.setTextColor(Color.parseColor("#02A8A2"))
            val odds = bean.odds_list
            // Odds are also in hundredths: 150 shows as 1.5. A missing or zero entry shows "--";
            // index 0 belongs to side A and index 1 to side B.
            val choiceAOdd = if (odds != null && odds.size > 0) odds[0] else 0L
            val choiceBOdd = if (odds != null && odds.size > 1) odds[1] else 0L
            binding.tvOddsA.text =
                "倍数 " + (if (choiceAOdd == 0L) "--" else DensityUtils.formatNumber(choiceAOdd * 1.0f / 100))


            binding.tvChoiceB.text = bean.contentB?.trim()
            binding.tvOddsB.text =
                "倍数 " + if (choiceBOdd == 0L) "--" else DensityUtils.formatNumber(choiceBOdd * 1.0f / 100)

            // Both bars share total_people as their maximum. With 10 people, 4 on A and 6 on B,
            // the bars fill 40% and 60%; a null total gives a maximum of 0.
            binding.pbChoiceA.max = bean.total_people?.toInt() ?: 0
            val peopleNumList = bean.people_num_list
            val choiceANum =
                if (peopleNumList != null && peopleNumList.size > 0) peopleNumList[0] else 0L
            val choiceBNum =
                if (peopleNumList != null && peopleNumList.size > 1) peopleNumList[1] else 0L


            binding.pbChoiceA.progress = choiceANum.toInt()

            binding.pbChoiceB.max = binding.pbChoiceA.max
            binding.pbChoiceB.progress = choiceBNum.toInt()


            // Indexed like the other lists, with 0 for side A and 1 for side B. Missing entries
            // count as 0, and amounts are divided by 100 for display.
            val amountList = bean.amount_list
            val choiceAAmount =
                if (amountList != null && amountList.size > 0) amountList[0] else 0L
            val choiceBAmount =
                if (amountList != null && amountList.size > 1) amountList[1] else 0L

            binding.tvTipA.text =
                "$choiceANum" + "人/" + DensityUtils.formatNumber(choiceAAmount * 1.0f / 100) + "金币"
            binding.tvTipB.text =
                "$choiceBNum" + "人/" + DensityUtils.formatNumber(choiceBAmount * 1.0f / 100) + "金币"


        }


        override fun getItemsCount(): Int {
            return dataList.size
        }

    }

    /**
     * Builds the views and adapter first, then shows the loading state, which load replaces with
     * either data or the empty view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        binding = FragmentRecyclerviewBinding.inflate(layoutInflater,container,false)
        betListAdapter = BetListAdapter(layoutInflater)
        binding!!.rvList.setBackgroundColor(requireContext().getColor(R.color.background_default))
        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        binding!!.rvList.adapter = betListAdapter
        binding!!.loadingView.setEmptyRes(R.mipmap.ic_empty_data,R.string.empty_bet_list)
        binding!!.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        load()
        binding!!.btnBetHistory.setOnClickListener {
            startActivity(BetHistoryActivity::class.java)
        }
        return binding!!.root
    }
}
