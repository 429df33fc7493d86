package com.briritra.live.ui.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.utils.DensityUtils
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The room's "排行" tab: the viewers who gave the most in the room of anchor "anchorid". */
class RankingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val anchorId = arguments?.getString("anchorid")?.toLongOrNull() ?: 0L
        viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { NetworkDataSource.getRankingList(anchorId) }
            val rows = response.data.orEmpty()
            if (rows.isEmpty()) list.addView(row(getString(R.string.empty_data)))
            rows.forEach { list.addView(row("${it.rank ?: 0}  ${it.user?.username ?: ""}  ${TextUtil.priceLine9(it.amount)}")) }
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    private fun row(text: String) = TextView(requireContext()).apply {
        this.text = text
        val padding = DensityUtils.dp2px(10f)
        setPadding(padding, padding, padding, padding)
    }
}
