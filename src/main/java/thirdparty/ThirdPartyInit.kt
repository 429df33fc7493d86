package thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.briritra.live.LiveApp
import com.briritra.live.MainActivity
import com.briritra.live.base.activity.WebViewActivity
import org.json.JSONObject

/** The app's side of the outside push services. */
object ThirdPartyInit {
    /**
     * Opens what a push message's [ext] points to: `{"url": …, "title": …}` a web page, anything
     * else (or nothing) the main screen. [from] is the screen to open it from; null for the app.
     */
    @JvmStatic
    fun handleExtra(ext: String?, from: Context?) {
        val context = from ?: LiveApp.context
        val json = runCatching { JSONObject(ext.orEmpty()) }.getOrNull()
        val url = json?.optString("url").orEmpty()
        val intent = if (url.isNotEmpty()) WebViewActivity.withIntent(context, url, json?.optString("title").orEmpty())
        else Intent(context, MainActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
