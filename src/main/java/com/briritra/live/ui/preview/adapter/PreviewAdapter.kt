/*
 * Binds the rows of a multi-type match list by choosing a layout from each PreviewBean's item type
 * and filling it in `convert`. Type 0 uses its own layout, with four pairs of period score cells
 * and one avatar slot; types 1 and 2 share a second layout with up to three avatar slots. Both
 * paths show an icon and letter background beside the match name, load the team logos, anchor
 * avatars and favourite star through Glide, and set the status colour from the status code. The
 * child views registered in `init` send taps to the adapter's child click listener, so the screen
 * that owns the adapter handles star, avatar and more-live clicks.
 */
package com.briritra.live.ui.preview.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lmjsty.jisutiyu.R
import com.briritra.live.LiveApp
import com.briritra.live.ui.preview.PreviewBean
import com.briritra.live.ui.schedule.adapter.LettersBackgroundHolder
import com.briritra.live.utils.CountdownUtil
import com.briritra.live.utils.ViewUtil

/**
 * Starts with a null data list, so rows come in later through the library's data setters. Each
 * PreviewBean's item type must be 0, 1 or 2 to match a layout registered in `init`.
 */
class PreviewAdapter : BaseMultiItemQuickAdapter<PreviewBean, BaseViewHolder>(null) {

    /**
     * Types 1 and 2 map to the same layout and are bound by the same branch of `convert`. The six
     * child click ids cover the avatar slots of both layouts, so a given row only holds some of
     * them.
     */
    init {
        addItemType(0, R.layout.preivew_basketball_item)
        addItemType(1, R.layout.preivew_football_item)
        addItemType(2, R.layout.preivew_football_item)
        addChildClickViewIds(R.id.ivStart)
        addChildClickViewIds(R.id.ivMoreLive)
        addChildClickViewIds(R.id.ivLiveHeader)
        addChildClickViewIds(R.id.ivLiveHeader1)
        addChildClickViewIds(R.id.ivLiveHeader2)
        addChildClickViewIds(R.id.ivLiveHeader3)
    }

    /**
     * A pair whose sum is zero shows "-" on both sides instead of numbers. For example, 0 and 0
     * shows "-" and "-", while 0 and 3 shows "0" and "3".
     */
    private fun bindScore(vHomeScore: TextView, vAwayScore: TextView, homeScore: Int, awayScore: Int) {
        if (homeScore + awayScore == 0) {
            vHomeScore.text = "-"
            vAwayScore.text = "-"
        } else {
            vHomeScore.text = homeScore.toString()
            vAwayScore.text = awayScore.toString()
        }
    }

    /**
     * Row views are recycled, so each branch sets the visibility of every avatar slot and the
     * more-live icon on each call. Otherwise an earlier row's avatars could show on this one.
     */
    override fun convert(holder: BaseViewHolder, item: PreviewBean) {
        when (holder.itemViewType) {
            0 -> {
                when {
                    // One anchor loads its avatar into the single slot; two or more hide that slot
                    // and show only the more-live icon. An empty list hides both.
                    item.anchors.size == 1 -> {
                        Glide.with(context).load(item.anchors[0].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader))
                        holder.setGone(R.id.ivLiveHeader, false)
                        holder.setGone(R.id.ivMoreLive, true)
                    }
                    item.anchors.size > 1 -> {
                        holder.setGone(R.id.ivLiveHeader, true)
                        holder.setGone(R.id.ivMoreLive, false)
                    }
                    else -> {
                        holder.setGone(R.id.ivLiveHeader, true)
                        holder.setGone(R.id.ivMoreLive, true)
                    }
                }

                // Bounds of 30 by 30 pixels are set by hand because `setCompoundDrawables` draws
                // with the drawable's existing bounds rather than its intrinsic size.
                val startDrawable =
                    LiveApp.context.resources.getDrawable(R.mipmap.ic_basketball_preview)
                startDrawable.setBounds(0, 0, 30, 30)
                val vTitle = holder.getView<TextView>(R.id.tvMatchName)
                val temp = item.comp_title_en
                // Only the first character of comp_title_en is passed on, with "a" used when that
                // field is null or empty. For example, a title of "NBA" passes "N".
                var title = if (temp.isNullOrEmpty()) "a" else temp.first().toString()
                LettersBackgroundHolder.setTipsBackground(title, vTitle)
                vTitle.setCompoundDrawables(startDrawable, null, null, null)

                val textView = holder.getView<TextView>(R.id.tvStatus)
                // The total scores are written to the basketball score views here. The period
                // cells are filled separately below.
                holder.setText(R.id.tvMatchName, item.comp_title)
                    .setText(R.id.tvStatus, item.match_status)
                    .setText(R.id.tvTime, CountdownUtil.formatTime(item.match_time))
                    .setText(R.id.tvStatusTime, item.time_played.toString())
                    .setText(R.id.tvHomeName, item.home)
                    .setText(R.id.tvAwayName, item.away)
                    .setText(R.id.basketHomeScore, item.home_score.toString())
                    .setText(R.id.basketAwayScore, item.away_score.toString())
                // Status code 1 turns the status text red; any other status gets the plain grey.
                holder.setTextColorRes(R.id.tvStatus, if (item.match_status_code == 1) R.color.color_FF5655 else R.color.color_999999)

                Glide.with(context).load(item.home_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer)
                    .into(holder.getView(R.id.ivHomeLogo))
                Glide.with(context).load(item.away_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer)
                    .into(holder.getView(R.id.ivAwayLogo))

                // The star shows the light drawable for favourited rows and the dark one
                // otherwise. Both branches load an image so a recycled row never keeps the wrong
                // star.
                if (item.haveFavorited()) {
                    Glide.with(context).load(R.drawable.ic_start_light)
                        .into(holder.getView(R.id.ivStart))
                } else {
                    Glide.with(context).load(R.drawable.ic_start_dark)
                        .into(holder.getView(R.id.ivStart))
                }

                // Both lists must be non-empty to enter this block. Once inside, each list must
                // hold at least four entries, since indexes 0 through 3 are read, one per pair of
                // score cells.
                if (!item.basket_away_scores.isNullOrEmpty() && !item.basket_home_scores.isNullOrEmpty()) {
                    bindScore(
                        holder.getView<TextView>(R.id.homeScore1),
                        holder.getView<TextView>(R.id.awayScore1),
                        item.basket_home_scores[0],
                        item.basket_away_scores[0]
                    )
                    bindScore(
                        holder.getView<TextView>(R.id.homeScore2),
                        holder.getView<TextView>(R.id.awayScore2),
                        item.basket_home_scores[1],
                        item.basket_away_scores[1]
                    )
                    bindScore(
                        holder.getView<TextView>(R.id.homeScore3),
                        holder.getView<TextView>(R.id.awayScore3),
                        item.basket_home_scores[2],
                        item.basket_away_scores[2]
                    )
                    bindScore(
                        holder.getView<TextView>(R.id.homeScore4),
                        holder.getView<TextView>(R.id.awayScore4),
                        item.basket_home_scores[3],
                        item.basket_away_scores[3]
                    )
                }

                // This runs after the status colour set above, so rows without scores always show
                // the status in red whatever their status code. The score layouts are made
                // invisible rather than gone, so their space in the row is kept.
                if (!item.hasScores()) {
                    ViewUtil.setInvisible(
                        holder.getView(R.id.homeScoreLayout),
                        holder.getView(R.id.awayScoreLayout),
                        holder.getView(R.id.socreTitleLayout)
                    )
                    holder.setTextColor(
                        R.id.tvStatus,
                        context.resources.getColor(R.color.color_FF5655)
                    )
                } else {
                    ViewUtil.setVisible(
                        holder.getView(R.id.homeScoreLayout),
                        holder.getView(R.id.awayScoreLayout),
                        holder.getView(R.id.socreTitleLayout)
                    )
                }
            }

            // The avatar slots follow the anchor count. Zero hides all slots; one, two or three
            // fill that many slots in list order. Four or more fill only the first two slots, hide
            // the third and show the more-live icon; for example, five anchors show avatars 0 and
            // 1 plus the icon.
            1, 2 -> {
                when (item.anchors.size) {
                    0 -> {
                        holder.setGone(R.id.ivMoreLive, true)
                        holder.setGone(R.id.ivLiveHeader1, true)
                        holder.setGone(R.id.ivLiveHeader2, true)
                        holder.setGone(R.id.ivLiveHeader3, true)
                    }
                    1 -> {
                        holder.setGone(R.id.ivMoreLive, true)
                        Glide.with(context).load(item.anchors[0].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader1))
                        holder.setGone(R.id.ivLiveHeader1, false)
                        holder.setGone(R.id.ivLiveHeader2, true)
                        holder.setGone(R.id.ivLiveHeader3, true)
                    }
                    2 -> {
                        holder.setGone(R.id.ivMoreLive, true)
                        holder.setGone(R.id.ivLiveHeader1, false)
                        holder.setGone(R.id.ivLiveHeader2, false)
                        Glide.with(context).load(item.anchors[0].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader1))
                        Glide.with(context).load(item.anchors[1].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader2))
                        holder.setGone(R.id.ivLiveHeader3, true)
                    }
                    3 -> {
                        holder.setGone(R.id.ivMoreLive, true)
                        holder.setGone(R.id.ivLiveHeader1, false)
                        holder.setGone(R.id.ivLiveHeader2, false)
                        holder.setGone(R.id.ivLiveHeader3, false)
                        Glide.with(context).load(item.anchors[0].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader1))
                        Glide.with(context).load(item.anchors[1].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader2))
                        Glide.with(context).load(item.anchors[2].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader3))

                    }
                    else -> {
                        holder.setGone(R.id.ivMoreLive, false)
                        holder.setGone(R.id.ivLiveHeader1, false)
                        holder.setGone(R.id.ivLiveHeader2, false)
                        holder.setGone(R.id.ivLiveHeader3, true)
                        Glide.with(context).load(item.anchors[0].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader1))
                        Glide.with(context).load(item.anchors[1].avatar)
                            .error(R.mipmap.avatar_default)
                            .placeholder(R.mipmap.avatar_default)
                            .into(holder.getView(R.id.ivLiveHeader2))

                    }
                }
                // Unlike type 0, these layouts use tvHomeScore and tvAwayScore for the totals, and
                // there are no period cells to fill.
                holder.setText(R.id.tvMatchName, item.comp_title)
                    .setText(R.id.tvStatus, item.match_status)
                    .setText(R.id.tvTime, CountdownUtil.formatTime(item.match_time))
                    .setText(R.id.tvStatusTime, item.time_played.toString())
                    .setText(R.id.tvHomeName, item.home)
                    .setText(R.id.tvAwayName, item.away)
                    .setText(R.id.tvHomeScore, item.home_score.toString())
                    .setText(R.id.tvAwayScore, item.away_score.toString())
                // Same rule as type 0: status code 1 makes the status red and every other code
                // makes it grey. In this branch no later step overrides it.
                holder.setTextColorRes(R.id.tvStatus, if (item.match_status_code == 1) R.color.color_FF5655 else R.color.color_999999)

                // The icon size and the letter fallback match the type 0 branch. Only the icon
                // drawable differs.
                val startDrawable =
                    LiveApp.context.resources.getDrawable(R.mipmap.ic_foootball_preview)
                startDrawable.setBounds(0, 0, 30, 30)
                val vTitle = holder.getView<TextView>(R.id.tvMatchName)
                val temp = item.comp_title_en
                var title = if (temp.isNullOrEmpty()) "a" else temp.first().toString()
                LettersBackgroundHolder.setTipsBackground(title, vTitle)
                vTitle.setCompoundDrawables(startDrawable, null, null, null)

                Glide.with(context).load(item.home_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer)
                    .into(holder.getView(R.id.ivHomeLogo))
                Glide.with(context).load(item.away_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer)
                    .into(holder.getView(R.id.ivAwayLogo))

                // Favourite star handling is the same as in the type 0 branch.
                if (item.haveFavorited()) {
                    Glide.with(context).load(R.drawable.ic_start_light)
                        .into(holder.getView(R.id.ivStart))
                } else {
                    Glide.with(context).load(R.drawable.ic_start_dark)
                        .into(holder.getView(R.id.ivStart))
                }

                // Rows without scores rewrite the same score text and switch both score views to
                // the theme colour. Rows with scores make no colour change in this method.
                if (!item.hasScores()) {
                    holder.setText(R.id.tvHomeScore, item.home_score.toString())
                        .setText(R.id.tvAwayScore, item.away_score.toString())
                        .setTextColorRes(R.id.tvHomeScore, R.color.theme_color)
                        .setTextColorRes(R.id.tvAwayScore, R.color.theme_color)
                }
            }
        }
    }
}
