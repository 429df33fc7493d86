package com.briritra.live.ui.liveroom.bet

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import com.briritra.live.data.MyUserInstance
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.ToastUtils
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong

/**
 * The room's bets: the list the bets tab shows, kept up to date from the room's quiz messages; the
 * bet window over the room ([decorView]) that places a bet; the user's own bets (side and times);
 * and the result prompt. Requests run in the room's [scope]; amounts are in hundredths of a coin.
 * The room also hands over its model, which the bets do without.
 */
class LiveBetManager(
    private val inflater: LayoutInflater,
    private val decorView: View,
    private val activity: Activity,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") liveRoomModel: ViewModel,
    private var liveId: Long
) {
    interface OnDataChangedListener {
        /** [choiceList] changed at [changedIndex], or as a whole when it is negative. */
        fun onDataChanged(choiceList: ArrayList<BetChoiceBean>, changedIndex: Int)
    }

    val dataList = ArrayList<BetChoiceBean>()
    var onDataChangedListener: OnDataChangedListener? = null
    private val myBets = HashMap<Long, MyBet>()
    /** The room whose bets of the user have been fetched. */
    private var myBetsRoom = -1L
    private var betWindow: PopupWindow? = null
    private var resultDialog: AlertDialog? = null

    /** Switches to room [id] (its list starts empty) and fetches the user's bets there once. */
    fun setLiveId(id: Long) {
        if (id != liveId) {
            liveId = id
            dataList.clear()
            myBets.clear()
            onDataChangedListener?.onDataChanged(dataList, -1)
        }
        if (myBetsRoom == liveId || !MyUserInstance.isLogin()) return
        myBetsRoom = liveId
        scope.launch {
            val res = withContext(Dispatchers.IO) { NetworkDataSource.getMyBets(id) }
            if (res.succeed() && id == liveId) {
                res.data?.forEach { myBets[it.g_id] = it }
                onDataChangedListener?.onDataChanged(dataList, -1)
            }
        }
    }

    /** Puts [bean] in the list (in place of the same bet, else at the end) and shows it in the bets tab. */
    fun addAndTryShow(bean: BetChoiceBean) {
        val index = dataList.indexOfFirst { it.g_id == bean.g_id }
        if (index >= 0) dataList[index] = bean else dataList.add(bean)
        onDataChangedListener?.onDataChanged(dataList, index)
    }

    /** The side the user bet on bet [gId]: 0 none, 1 A, 2 B. */
    fun getLastChoice(gId: Long): Int = myBets[gId]?.choice ?: 0

    /** How many times the user bet on bet [gId]. */
    fun getAppendTimes(gId: Long): Int = myBets[gId]?.times ?: 0

    /** Opens the bet window for side [side] (1 A, 2 B) of bet [gId], at least [minBet] a bet. */
    fun showBetWindow(gId: Long, side: Int, minBet: Long) {
        val bean = dataList.firstOrNull { it.g_id == gId } ?: return
        betWindow?.dismiss()
        val view = inflater.inflate(R.layout.popup_live_bet, null)
        val odds = bean.odds_list?.getOrNull(side - 1) ?: 0L
        val min = AmountFormatter.format(minBet / 100.0)
        view.findViewById<TextView>(R.id.tv_bet_title).text = bean.title
        view.findViewById<TextView>(R.id.tv_bet_side).text = activity.getString(
            R.string.bet_side, if (side == 1) bean.contentA else bean.contentB, AmountFormatter.format(odds / 100.0)
        )
        val input = view.findViewById<EditText>(R.id.et_bet_amount)
        input.hint = activity.getString(R.string.bet_min, min)
        view.findViewById<TextView>(R.id.tv_bet_balance).text =
            activity.getString(R.string.bet_balance, AmountFormatter.format(MyUserInstance.getUserinfo().gold / 100.0))
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.findViewById<View>(R.id.tv_bet_cancel).setOnClickListener { window.dismiss() }
        view.findViewById<View>(R.id.tv_bet_confirm).setOnClickListener {
            val amount = ((input.text.toString().toDoubleOrNull() ?: 0.0) * 100).roundToLong()
            if (amount < minBet) {
                ToastUtils.show(activity.getString(R.string.bet_min, min))
            } else {
                placeBet(gId, side, amount, window)
            }
        }
        betWindow = window
        window.showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun placeBet(gId: Long, side: Int, amount: Long, window: PopupWindow) = scope.launch {
        val res = withContext(Dispatchers.IO) { NetworkDataSource.placeBet(gId, side, amount) }
        val placed = res.data
        if (!res.successOrGoToLogin() || placed == null) return@launch
        myBets[gId] = MyBet(gId, side, getAppendTimes(gId) + 1)
        MyUserInstance.setUserInfo(MyUserInstance.getUserinfo().apply { gold = placed.gold })
        window.dismiss()
        ToastUtils.show(activity.getString(R.string.bet_placed))
        placed.choice?.let { addAndTryShow(it) }
    }

    /** Tells the user how bet [prompt] ended for them: won (and how much) or lost. */
    fun showBetResult(prompt: BetPromptBean) {
        val bean = dataList.firstOrNull { it.g_id == prompt.g_id }
        val winner = if (prompt.result == 1) bean?.contentA else bean?.contentB
        val text = if (prompt.win_amount > 0) {
            activity.getString(R.string.bet_result_won, winner, AmountFormatter.format(prompt.win_amount / 100.0))
        } else {
            activity.getString(R.string.bet_result_lost, winner)
        }
        resultDialog?.dismiss()
        resultDialog = AlertDialog.Builder(activity)
            .setTitle(prompt.title ?: activity.getString(R.string.bet_result_title))
            .setMessage(text)
            .setPositiveButton(R.string.bet_result_ok, null)
            .show()
    }

    /** Closes the bet window and the prompt; the room is leaving. */
    fun release() {
        betWindow?.dismiss()
        resultDialog?.dismiss()
        onDataChangedListener = null
    }
}
