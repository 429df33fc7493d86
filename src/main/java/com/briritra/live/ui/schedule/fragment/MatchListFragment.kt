/*
 * Shows one category tab of a sport for the day held in ScheduleFragment.currentDay. A preview tab
 * hides its list and hosts a PreviewListFragment for that day in flPreview. Every other tab loads
 * the day's matches through MatchScheduleVM into the adapter, under a loading status view. Loads
 * run on each onResume and on DayChanged events, which arrive only between onResume and onPause. A
 * star tap sends a favourite toggle; its reply flips the match locally and posts FavoriteChanged
 * with the sport's new favourite total.
 */
package com.briritra.live.ui.schedule.fragment

import android.view.View
import androidx.core.os.bundleOf
import com.briritra.live.base.AbsVBFragment
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.FragmentMatchListBinding
import com.briritra.live.ui.matches.SportsMatchLivingActivity
import com.briritra.live.ui.preview.fragment.PreviewListFragment
import com.briritra.live.ui.schedule.DayChanged
import com.briritra.live.ui.schedule.ScheduleFragment
import com.briritra.live.ui.schedule.adapter.SearchMatchResultAdapter
import com.briritra.live.ui.schedule.bean.MatchTabCategory
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.ui.schedule.vm.MatchScheduleVM
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.view.FixedStickyHeaderLayoutManager
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.lmjsty.jisutiyu.R
import org.greenrobot.eventbus.Subscribe

/**
 * One category of a sport's matches ("sport_id", "mutch_type") on the schedule's day: the previews
 * (matches anchors stream) or a match list with favourite stars.
 */
class MatchListFragment : AbsVBFragment<FragmentMatchListBinding>() {
    private val sportId by lazy { requireArguments().getInt("sport_id") }
    private val type by lazy { requireArguments().getParcelable<MatchTabCategory>("mutch_type")!!.type }
    private val vm by lazy { createViewModel(MatchScheduleVM::class.java) }
    /**
     * Sport 1 gets the football icon; any other sport gets the basketball icon.
     */
    private val adapter by lazy { SearchMatchResultAdapter(requireContext(), sportId == 1) }
    /** The day on show; null before the first load. */
    private var shownDay: Int? = null

    override fun onViewInflated(view: View) {
        val binding = mViewBinding
        // A preview tab returns here, so it gets no adapter or observers; load only swaps its
        // child fragment.
        if (type == MatchTabCategory.TYPE_PREVIEW) {
            binding.rvMatch.gone()
            binding.loadingView.gone()
            return
        }
        binding.flPreview.gone()
        binding.rvMatch.layoutManager = FixedStickyHeaderLayoutManager()
        binding.rvMatch.adapter = adapter
        adapter.itemClickListener = { SportsMatchLivingActivity.go(requireContext(), it) }
        adapter.favoriteClick = { favorite(it) }
        binding.loadingView.setRetryTask { load() }
        // Each reply replaces the whole list. The status is failed when the request failed, empty
        // when it brought no matches, and success otherwise.
        vm.matchList.observe(viewLifecycleOwner) {
            adapter.clearData()
            adapter.addNewData(it.data)
            binding.loadingView.setStatus(
                when {
                    !it.succeed() -> GlobalLoadingStatusView.STATUS_LOAD_FAILED
                    it.data.isNullOrEmpty() -> GlobalLoadingStatusView.STATUS_EMPTY_DATA
                    else -> GlobalLoadingStatusView.STATUS_LOAD_SUCCESS
                }
            )
        }
        vm.favoriteMatchResult.observe(viewLifecycleOwner) {
            // Cleared first, on failure too, so the star can be tapped again.
            it.first.isActioning = false
            val quantity = it.second
            // A null count means the request failed. The favourite state stays unchanged, and the
            // server's message is shown, or "请重试" when it has none.
            if (quantity == null) {
                ToastUtils.show(if (it.third.isNullOrEmpty()) "请重试" else it.third)
                return@observe
            }
            // The state is toggled on the same object the adapter holds, and the count comes from
            // the reply, so no reload is needed.
            it.first.changeFavorite()
            it.first.favorite_quantity = quantity.quantity
            if (it.first.haveFavorited()) ToastUtils.show(getString(R.string.favored))
            EventBusHelper.post(FavoriteChanged(it.first.sport_id, quantity.favorite_quantity))
            // Redraws every row so the star picks up the new state.
            adapter.notifyAllSectionsDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // A day change while paused is not received, but the load below picks it up.
        EventBusHelper.register(this)
        load()
    }

    override fun onPause() {
        EventBusHelper.unregister(this)
        super.onPause()
    }

    @Subscribe
    fun onDayChanged(event: DayChanged) {
        // Skips the reload when the current day is already on show.
        if (shownDay != ScheduleFragment.currentDay) load()
    }

    private fun load() {
        val day = ScheduleFragment.currentDay
        if (type != MatchTabCategory.TYPE_PREVIEW) {
            mViewBinding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
            // List tabs reload on every call, even for the day already shown.
            vm.getMatchList(sportId, type, day)
        } else if (shownDay != day) {
            // The previews of a day are a list of their own (timeId 1 is today).
            val previews = PreviewListFragment().apply { arguments = bundleOf("sportId" to sportId, "timeId" to day + 1) }
            // Committed now, so the new list is in place before shownDay is recorded; state loss
            // is allowed if state is already saved.
            childFragmentManager.beginTransaction().replace(R.id.flPreview, previews).commitNowAllowingStateLoss()
        }
        shownDay = day
    }

    private fun favorite(match: SportsMatchBean) {
        // Ignores taps while a request is pending, and returns when visitorIsLogin reports false.
        if (match.isActioning || !MyUserInstance.visitorIsLogin(requireActivity(), 0L)) return
        match.isActioning = true
        vm.favoriteMatch(match, match.sport_id)
    }
}
