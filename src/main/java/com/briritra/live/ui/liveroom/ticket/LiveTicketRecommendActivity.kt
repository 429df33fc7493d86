/*
 * Sells a priced room's ticket: startActivity attaches the ticket to the room bean and passes the
 * bean in the intent, onCreate reads it back to show title and price, and after a purchase the
 * bean is marked paid, the room is opened with it and this page closes.
 */
package com.briritra.live.ui.liveroom.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.live.LiveTicket
import com.briritra.live.ui.liveroom.LiveRoomActivityV2
import com.briritra.live.ui.liveroom.getClient
import com.briritra.live.network.base.BaseResponse
import com.lmjsty.jisutiyu.R

/** The ticket a priced room sells, offered for the balance: buying opens the room, cancelling leaves it closed. */
class LiveTicketRecommendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_ticket_recommend)
        // The page needs the room bean; a start without the "studio_info" extra throws here.
        val bean = intent.getParcelableExtra<LiveBean>("studio_info")!!
        findViewById<TextView>(R.id.tvTicketTitle).text = bean.live_ticket.title
        findViewById<TextView>(R.id.tvTicketPrice).text = getString(R.string.ticket_price, bean.live_ticket.price)
        findViewById<TextView>(R.id.tvTicketCancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTicketBuy).setOnClickListener {
            // Ids missing on the bean are sent as 0; the lambda that follows opens the room once
            // the request answers.
            getClient(BaseResponse::class.java).ticketOpenLive(
                MyUserInstance.getIdIntOr0(), bean.anchorid ?: 0L, bean.live_ticket.id ?: 0L
            ) {
                // The bean read from the intent is this page's own instance, so it is marked paid
                // here before being handed to the room.
                bean.ticket_paid = 1
                LiveRoomActivityV2.start(this, bean)
                finish()
            }
        }
    }

    companion object {
        /** A ticket with a name is one on sale, which this page offers. */
        fun canOpenTicketsRecommend(ticket: LiveTicket?): Boolean = !ticket?.title.isNullOrEmpty()

        fun startActivity(context: Context, ticket: LiveTicket, bean: LiveBean) {
            bean.live_ticket = ticket
            val intent = Intent(context, LiveTicketRecommendActivity::class.java).putExtra("studio_info", bean)
            // Starting from a context that is not an activity needs a new task, or the system
            // refuses the start.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
