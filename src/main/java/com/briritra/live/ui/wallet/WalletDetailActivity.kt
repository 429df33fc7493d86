/*
 * Lists the user's wallet records in two-line rows. loadData runs on create and on each retry. It
 * sets the loading status, requests the records, and on success replaces the records and notifies
 * the adapter, which reads them on each bind. A failed reply, or one without data, shows the
 * failed status and keeps the previous rows.
 */
package com.briritra.live.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.base.BaseActivity
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.lmjsty.jisutiyu.R
import java.text.SimpleDateFormat
import java.util.Locale

/** The user's coin records (recharges and income in, spending out), as the server lists them. */
class WalletDetailActivity : BaseActivity() {
    /**
     * Replaced wholesale, never mutated. The adapter reads this field on each bind, so assigning
     * it and then notifying is enough.
     */
    private var records = ArrayList<IncomeBean>()
    private lateinit var loadingView: GlobalLoadingStatusView
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_detail)
        findViewById<TextView>(R.id.tv_title).text = "钱包明细"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        loadingView = findViewById(R.id.loading_view)
        loadingView.setRetryTask { loadData() }
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RecordAdapter()
        loadData()
    }

    private fun loadData() {
        loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ NetworkDataSource.getWalletRecords() }) { res ->
            val data = res.data
            // A failed reply and a successful reply without data both end here, leaving records
            // unchanged.
            if (!res.successOrGoToLogin() || data == null) {
                loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOAD_FAILED)
                return@request
            }
            records = data
            // The list is looked up again to reach its adapter.
            findViewById<RecyclerView>(R.id.list).adapter?.notifyDataSetChanged()
            // An empty list shows the empty status instead of the rows.
            loadingView.setStatus(if (data.isEmpty()) GlobalLoadingStatusView.STATUS_EMPTY_DATA else GlobalLoadingStatusView.STATUS_LOAD_SUCCESS)
        }
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each row uses the platform's two-line item layout, filled through text1 and text2.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

        /** A spending record (it has a spend type) counts down, any other up: "礼物 火箭", "-10龙钻  2024-05-01 20:00". */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = records[position]
            // A record counts as spending exactly when it has a spend type name. Its title then
            // uses that name, and other records use the profit type name; null parts are dropped,
            // so both null gives an empty title.
            val spent = item.spend_type_name != null
            holder.itemView.findViewById<TextView>(android.R.id.text1).text =
                listOfNotNull(if (spent) item.spend_type_name else item.profit_type_name, item.res_name).joinToString(" ")
            holder.itemView.findViewById<TextView>(android.R.id.text2).text =
                (if (spent) "-" else "+") + item.coin_countText + item.coinName + "  " + (item.create_time?.let(timeFormat::format) ?: "")
        }

        override fun getItemCount() = records.size
    }
}
