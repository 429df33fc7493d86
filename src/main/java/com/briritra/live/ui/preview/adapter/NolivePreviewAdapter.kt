/*
 * Renders match preview rows in two layouts: item type 0 uses a basketball layout with quarter
 * scores, and types 1 and 2 share a football layout whose scores always show as dashes. The init
 * block registers the view types and the tappable child views, whose taps go to whatever child
 * click listener the adapter's owner sets. convert branches on view type, then fills anchor
 * avatars, the favourite star, team names, logos, status, time and a sport icon on the competition
 * title. bindScore serves only the basketball branch and fills one quarter's pair of score cells.
 */
package com.briritra.live.ui.preview.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lmjsty.jisutiyu.R
import com.lmjsty.jisutiyu.R.id.awayScore1
import com.lmjsty.jisutiyu.R.id.awayScore2
import com.lmjsty.jisutiyu.R.id.awayScore3
import com.lmjsty.jisutiyu.R.id.awayScore4
import com.lmjsty.jisutiyu.R.id.awayScoreLayout
import com.lmjsty.jisutiyu.R.id.basketAwayScore
import com.lmjsty.jisutiyu.R.id.basketHomeScore
import com.lmjsty.jisutiyu.R.id.homeScore1
import com.lmjsty.jisutiyu.R.id.homeScore2
import com.lmjsty.jisutiyu.R.id.homeScore3
import com.lmjsty.jisutiyu.R.id.homeScore4
import com.lmjsty.jisutiyu.R.id.homeScoreLayout
import com.lmjsty.jisutiyu.R.id.ivAwayLogo
import com.lmjsty.jisutiyu.R.id.ivHomeLogo
import com.lmjsty.jisutiyu.R.id.ivLiveHeader
import com.lmjsty.jisutiyu.R.id.ivLiveHeader1
import com.lmjsty.jisutiyu.R.id.ivLiveHeader2
import com.lmjsty.jisutiyu.R.id.ivLiveHeader3
import com.lmjsty.jisutiyu.R.id.ivMoreLive
import com.lmjsty.jisutiyu.R.id.ivStart
import com.lmjsty.jisutiyu.R.id.socreTitleLayout
import com.lmjsty.jisutiyu.R.id.tvAwayName
import com.lmjsty.jisutiyu.R.id.tvAwayScore
import com.lmjsty.jisutiyu.R.id.tvHomeName
import com.lmjsty.jisutiyu.R.id.tvHomeScore
import com.lmjsty.jisutiyu.R.id.tvMatchName
import com.lmjsty.jisutiyu.R.id.tvStatus
import com.lmjsty.jisutiyu.R.id.tvStatusTime
import com.lmjsty.jisutiyu.R.id.tvTime
import com.briritra.live.LiveApp
import com.briritra.live.ui.preview.PreviewBean
import com.briritra.live.ui.schedule.adapter.LettersBackgroundHolder
import com.briritra.live.utils.CountdownUtil
import com.briritra.live.utils.ViewUtil

class NolivePreviewAdapter : BaseMultiItemQuickAdapter<PreviewBean, BaseViewHolder>() {
    /**
     * Each bean's item type selects a layout here. Types 1 and 2 map to the same football layout,
     * so convert handles them in one branch.
     */
    init {
        addItemType(0, R.layout.preivew_basketball_item)
        addItemType(1, R.layout.preivew_football_item)
        addItemType(2, R.layout.preivew_football_item)
        // Registering these ids routes taps on them to the adapter's child click callback. That
        // callback receives the view and position, so it can tell the star, the more-anchors icon
        // and each avatar apart.
        addChildClickViewIds(ivStart)
        addChildClickViewIds(ivMoreLive)
        addChildClickViewIds(ivLiveHeader)
        addChildClickViewIds(ivLiveHeader1)
        addChildClickViewIds(ivLiveHeader2)
        addChildClickViewIds(ivLiveHeader3)
    }

    override fun convert(holder: BaseViewHolder, item: PreviewBean) {
        when (holder.itemViewType) {
            0 -> {
                // With exactly one anchor, its avatar goes in the single header slot. Two or more
                // anchors hide that slot and show the more icon instead. An empty list leaves both
                // views visible.
                if (item.anchors.size == 1) {
                    holder.setGone(ivLiveHeader, false)
                    holder.setGone(ivMoreLive, true)
                    // The default avatar shows while the image loads and stays if the load fails.
                    Glide.with(context).load(item.anchors[0].avatar).placeholder(R.mipmap.avatar_default)
                        .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader))
                } else if (item.anchors.size > 1) {
                    holder.setGone(ivLiveHeader, true)
                    holder.setGone(ivMoreLive, false)
                } else {
                    holder.setGone(ivLiveHeader, false)
                    holder.setGone(ivMoreLive, false)
                }
                // setText returns the holder, so the calls can chain. Numeric fields are converted
                // to strings first because a bare Int would be taken as a string resource id.
                holder.setText(tvMatchName, item.comp_title)
                    .setText(tvStatus, item.match_status)?.setText(tvTime, CountdownUtil.formatMatchTime(item.match_time))
                    ?.setText(tvStatusTime, item.time_played.toString())
                    ?.setText(tvHomeName, item.home)?.setText(tvAwayName, item.away)
                    ?.setText(basketAwayScore, item.away_score.toString())
                    ?.setText(basketHomeScore, item.home_score.toString())

                // Team logos use the soccer placeholder for both loading and failure, in
                // basketball rows too.
                Glide.with(context).load(item.home_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer).into(holder.getView<ImageView>(ivHomeLogo))
                Glide.with(context).load(item.away_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer).into(holder.getView<ImageView>(ivAwayLogo))
                // The star image is chosen on every bind, so a recycled row never keeps the
                // previous match's favourite state.
                if (item.haveFavorited())
                    Glide.with(context).load(R.drawable.ic_start_light).into(holder.getView<ImageView>(ivStart))
                else
                    Glide.with(context).load(R.drawable.ic_start_dark).into(holder.getView<ImageView>(ivStart))

                val awayScores = item.basket_away_scores
                val homeScores = item.basket_home_scores
                // Both lists must be non-empty, and then indexes 0 to 3 are read, so each list is
                // expected to hold four quarters. Each pair goes through bindScore; for example,
                // home 28 and away 24 in quarter one show as 28 and 24.
                if (!awayScores.isNullOrEmpty() && !homeScores.isNullOrEmpty()) {
                    bindScore(holder.getView<TextView>(homeScore1), holder.getView<TextView>(awayScore1), homeScores[0], awayScores[0])
                    bindScore(holder.getView<TextView>(homeScore2), holder.getView<TextView>(awayScore2), homeScores[1], awayScores[1])
                    bindScore(holder.getView<TextView>(homeScore3), holder.getView<TextView>(awayScore3), homeScores[2], awayScores[2])
                    bindScore(holder.getView<TextView>(homeScore4), holder.getView<TextView>(awayScore4), homeScores[3], awayScores[3])
                }

                val tv: TextView = holder.getView(tvMatchName)
                // setCompoundDrawables draws nothing unless bounds are set, so the icon gets a
                // fixed 30 by 30 pixel box before it is attached to the left of the title.
                val drawable = LiveApp.context.resources.getDrawable(R.mipmap.ic_basketball_preview)
                drawable.setBounds(0, 0, 30, 30);
                tv.setCompoundDrawables(drawable, null, null, null)
                // This takes the first letter of the English competition title, falling back to
                // "a" when the title is empty; for example, "NBA" yields "N".
                val tipsStr = if (item.comp_title_en.isNotEmpty()) item.comp_title_en.first().toString() else "a"
                LettersBackgroundHolder.setTipsBackground(tipsStr, tv)

                //没有比分的时候，隐藏比分相关item
                if (!item.hasScores()) {
                    ViewUtil.setInvisible(holder.getView(homeScoreLayout), holder.getView(awayScoreLayout), holder.getView(socreTitleLayout))
                    // The status text colour also differs between the two cases: color_505B73
                    // without scores and color_999999 with scores.
                    holder.setTextColor(tvStatus, context.resources.getColor(R.color.color_505B73))
                } else {
                    ViewUtil.setVisible(holder.getView(homeScoreLayout), holder.getView(awayScoreLayout), holder.getView(socreTitleLayout))
                    holder.setTextColor(tvStatus, context.resources.getColor(R.color.color_999999))
                }
            }
            1,
            2 -> {
                // Every case sets all four anchor views explicitly, because holders are reused and
                // must not keep the previous row's visibility. Zero hides them all, and counts 1
                // to 3 fill that many avatar slots. Four or more show the first two avatars, hide
                // the third slot and show the more icon; for example, five anchors give avatars
                // one and two plus the more icon. The single-header view of the basketball layout
                // is not touched here.
                val anchorsList = item.anchors
                when (anchorsList.size) {
                    0 -> {
                        holder.setGone(ivMoreLive, true)
                        holder.setGone(ivLiveHeader1, true)
                        holder.setGone(ivLiveHeader2, true)
                        holder.setGone(ivLiveHeader3, true)
                    }
                    1  -> {
                        holder.setGone(ivMoreLive, true)
                        Glide.with(context).load(anchorsList[0].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader1))
                        holder.setGone(ivLiveHeader2, true)
                        holder.setGone(ivLiveHeader3, true)
                        holder.setGone(ivLiveHeader1, false)
                    }
                    2 -> {
                        holder.setGone(ivMoreLive, true)
                        holder.setGone(ivLiveHeader1, false)
                        holder.setGone(ivLiveHeader2, false)
                        Glide.with(context).load(anchorsList[0].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader1))
                        Glide.with(context).load(anchorsList[1].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader2))
                        holder.setGone(ivLiveHeader3, true)
                    }
                    3 -> {
                        holder.setGone(ivMoreLive, true)
                        holder.setGone(ivLiveHeader1, false)
                        holder.setGone(ivLiveHeader2, false)
                        holder.setGone(ivLiveHeader3, false)
                        Glide.with(context).load(anchorsList[0].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader1))
                        Glide.with(context).load(anchorsList[1].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader2))
                        Glide.with(context).load(anchorsList[2].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader3))
                    }
                    else -> {
                        holder.setGone(ivLiveHeader3, true)
                        holder.setGone(ivLiveHeader1, false)
                        holder.setGone(ivLiveHeader2, false)
                        Glide.with(context).load(item.anchors[0].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader1))
                        Glide.with(context).load(item.anchors[1].avatar).placeholder(R.mipmap.avatar_default)
                            .error(R.mipmap.avatar_default).into(holder.getView<ImageView>(ivLiveHeader2))
                        holder.setGone(ivMoreLive, false)
                    }
                }
                if (item.haveFavorited())
                    Glide.with(context).load(R.drawable.ic_start_light).into(holder.getView<ImageView>(ivStart))
                else
                    Glide.with(context).load(R.drawable.ic_start_dark).into(holder.getView<ImageView>(ivStart))
                // These are the same text fields as in the basketball branch, without the quarter
                // and total score views.
                holder.setText(tvMatchName, item.comp_title)
                    .setText(tvStatus, item.match_status)?.setText(tvStatusTime, item.time_played.toString())
                    ?.setText(tvTime, CountdownUtil.formatMatchTime(item.match_time))
                    ?.setText(tvHomeName, item.home)?.setText(tvAwayName, item.away)
                Glide.with(context).load(item.home_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer).into(holder.getView<ImageView>(ivHomeLogo))
                Glide.with(context).load(item.away_logo).error(R.mipmap.place_holder_soccer)
                    .placeholder(R.mipmap.place_holder_soccer).into(holder.getView<ImageView>(ivAwayLogo))
                // Football rows never show real scores; both score cells always show a dash.
                holder.setText(tvHomeScore,"-")
                holder.setText(tvAwayScore,"-")
                val tv: TextView = holder.getView(tvMatchName)
                val drawable = LiveApp.context.resources.getDrawable(R.mipmap.ic_foootball_preview)
                drawable.setBounds(0, 0, 30, 30);
                tv.setCompoundDrawables(drawable, null, null, null)
                // This applies the same first-letter rule as the basketball branch, using a
                // null-tolerant emptiness check.
                val tipsStr = if (item.comp_title_en.isNullOrEmpty()) "a" else item.comp_title_en.first().toString()
                LettersBackgroundHolder.setTipsBackground(tipsStr, tv)

            }
        }
    }

    /**
     * Both values are shown as text unless they add up to zero, in which case both cells show a
     * dash so a 0-0 quarter appears blank. For example, 0 and 0 give two dashes, while 25 and 0
     * give 25 and 0.
     */
    private fun bindScore(homeScoreTxtView: TextView, awayScoreTextView: TextView, homeScore: Int, awayScore: Int) {
        val totalScore = homeScore+awayScore
        if(totalScore == 0){
            homeScoreTxtView.text = "-"
            awayScoreTextView.text = "-"
            return
        }
        homeScoreTxtView.text = homeScore.toString()
        awayScoreTextView.text = awayScore.toString()
    }
}
