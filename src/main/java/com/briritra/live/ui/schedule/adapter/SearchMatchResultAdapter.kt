/*
 * Turns an accumulated list of matches into the flat row list of a sticky-header RecyclerView.
 * Every clear or add rebuilds the rows, grouping the matches by kick-off day into a day-header
 * string followed by that day's matches. The layout manager calls headerPositionOf to find the
 * header above any row. View type 0 is a header, whose root must be a TextView; type 1 is a match
 * row. Taps on a row or on its star go to the callbacks the host sets.
 */
package com.briritra.live.ui.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.databinding.ItemMatchBinding
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.utils.CountdownUtil
import com.briritra.live.view.FixedStickyHeaderLayoutManager
import com.lmjsty.jisutiyu.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Matches in sections by day, each under a day header; [isFootball] picks the rows' sport icon. */
class SearchMatchResultAdapter(private val context: Context, private val isFootball: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), FixedStickyHeaderLayoutManager.StickyHeaders {
    /**
     * Every match added since the last clear, in arrival order; rows is always rebuilt from this
     * list.
     */
    private val matches = ArrayList<SportsMatchBean>()
    /** A String is a day header, a SportsMatchBean a match row. */
    private val rows = ArrayList<Any>()
    var itemClickListener: ((SportsMatchBean) -> Unit)? = null
    var favoriteClick: ((SportsMatchBean) -> Unit)? = null

    fun clearData() {
        matches.clear()
        notifyAllSectionsDataSetChanged()
    }

    fun addNewData(list: List<SportsMatchBean>?) {
        list?.let { matches.addAll(it) }
        notifyAllSectionsDataSetChanged()
    }

    /** Sorts the matches into their days again and redraws every section. */
    fun notifyAllSectionsDataSetChanged() {
        rows.clear()
        // The key carries the weekday name in the Chinese locale and uses the device's default
        // time zone.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd EEE", Locale.CHINA)
        // groupBy keeps the order in which each day is first seen, without sorting. Matches of one
        // day gather under a single header even when they are not adjacent: days A, B, A give [A,
        // m1, m3, B, m2]. match_time is in seconds, so it is multiplied by 1000 for Date.
        matches.groupBy { dayFormat.format(Date(it.match_time * 1000)) }.forEach { (day, list) ->
            rows.add(day)
            rows.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Walks back to the nearest String row. With rows [day, m, m], position 2 gives 0. The result
     * is -1 only when no header lies at or above the position.
     */
    override fun headerPositionOf(position: Int) = (position downTo 0).firstOrNull { rows[it] is String } ?: -1

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_match_header, parent, false)) {}
        else MatchHolder(ItemMatchBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        // Rows that are not matches are header strings, whose holder view is the inflated
        // TextView.
        if (row is SportsMatchBean) (holder as MatchHolder).bind(row) else (holder.itemView as TextView).text = row as String
    }

    inner class MatchHolder(private val binding: ItemMatchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(match: SportsMatchBean) {
            binding.tvMatchName.text = match.comp_title
            LettersBackgroundHolder.setTipsBackground(match.comp_title_en.orEmpty(), binding.tvMatchName)
            val icon = context.resources.getDrawable(if (isFootball) R.mipmap.ic_foootball_preview else R.mipmap.ic_basketball_preview)
            // setCompoundDrawables draws the drawable with the bounds it already has, so the 30×30
            // px bounds must be set first.
            icon.setBounds(0, 0, 30, 30)
            binding.tvMatchName.setCompoundDrawables(icon, null, null, null)
            binding.tvTime.text = CountdownUtil.formatTime(match.match_time)
            binding.tvHomeName.text = match.home
            binding.tvAwayName.text = match.away
            // Not started (code 0) shows "VS"; playing and finished show the score.
            binding.tvScore.text = if (match.match_status_code == 0) "VS" else "${match.home_score} - ${match.away_score}"
            binding.tvStatus.text = match.match_status
            // Red only while playing (code 1), grey otherwise.
            binding.tvStatus.setTextColor(context.resources.getColor(if (match.match_status_code == 1) R.color.color_FF5655 else R.color.color_999999))
            binding.ivStart.setImageResource(if (match.haveFavorited()) R.drawable.ic_start_light else R.drawable.ic_start_dark)
            // Holders are recycled, so both listeners are set again on each bind to capture the
            // match now bound.
            binding.ivStart.setOnClickListener { favoriteClick?.invoke(match) }
            binding.root.setOnClickListener { itemClickListener?.invoke(match) }
        }
    }
}
