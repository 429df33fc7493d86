/*
 * Gives a private chat its own screen. start passes the person as an extra, and onCreate hands
 * that person on to a PrivateChatFragment filling the content area.
 */
package com.briritra.live.privatechat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briritra.live.base.BaseActivity

/** The private chat with one person, as a screen of its own. */
class ManageChatActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws here, so the screen must be opened through start.
        val person = intent.getParcelableExtra<PrivateChatPersonBean>("chatPersonBean")!!
        title = person.nickName
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PrivateChatFragment().apply {
                arguments = Bundle().apply { putParcelable("chatPersonBean", person) }
            }).commit()
        }
    }

    companion object {
        fun start(ctx: Context, person: PrivateChatPersonBean) {
            ctx.startActivity(Intent(ctx, ManageChatActivity::class.java).putExtra("chatPersonBean", person))
        }
    }
}
