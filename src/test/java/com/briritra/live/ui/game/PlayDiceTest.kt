/*
 * Plays the dice board screen, reached from the main screen through the games lobby, against the
 * API server the rule runs; tests read and change its stored game and user data directly. A roll
 * shows a throwing animation, then the face, the tile landed on (selected background, 1.5 scale),
 * a reward dialog, gold and the remaining count, each checked against the server's stage record.
 * Other tests cover a roll past the board's end, a visitor sent to log in, and chances running out
 * on the server first.
 */
package com.briritra.live.ui.game

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.launch
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.startNext
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.view.PlayDiceView
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayDiceTest {
    @get:Rule
    val api = ApiServerRule()

    private fun openGame(): PlayDiceActivity {
        val main = launch<MainActivity>().get()
        GamesLobbyActivity.startActivity(main)
        val lobby = startNext<GamesLobbyActivity>(main).get()
        lobby.findViewById<View>(R.id.games_dice).performClick()
        return startNext<PlayDiceActivity>(lobby).get().also { game ->
            waitFor(30_000) { game.tile(43).text.text == "43" }
        }
    }

    /**
     * Tiles are found by building the id name play_viewN and looking it up at run time.
     */
    private fun PlayDiceActivity.tile(n: Int) = findViewById<PlayDiceView>(resources.getIdentifier("play_view$n", "id", packageName))
    private fun PlayDiceActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Reads the resource id Robolectric noted when the background, or an ImageView's drawable, was
     * created.
     */
    private fun View.resId(drawable: Boolean = false) =
        shadowOf(if (drawable) (this as android.widget.ImageView).drawable else background).createdFromResId
    /**
     * Stages are numbered from 1, but the server stores them from index 0.
     */
    private fun stageOf(n: Int) = api.server.store.data.getValue("game").getAsJsonArray("stages")[n - 1].asJsonObject
    private fun gold() = api.server.store.userById("10001")!!.get("gold").asLong

    @Test
    fun rollShowsTheFaceWalksToTheNewStageAndShowsItsReward() {
        signIn()
        val game = openGame()
        assertEquals("今日剩余次数 3 次", game.text(R.id.tv_play_dice_num))
        assertEquals("01", game.tile(1).text.text)
        val goldBefore = gold()
        stageOf(7).addProperty("gold", 10) // every tile a first roll reaches pays gold

        game.findViewById<View>(R.id.iv_start_play).performClick()
        assertTrue(game.findViewById<View>(R.id.iv_dice_gif).isShown)
        waitFor { ShadowDialog.getLatestDialog() is PlayDiceShowDialog }

        // Index 0 of the list is a placeholder, so the matching index is the face itself; single()
        // fails unless exactly one face image matches.
        val step = (1..6).single { game.findViewById<View>(R.id.iv_dice).resId(true) == listOf(0, R.mipmap.dice1, R.mipmap.dice2, R.mipmap.dice3, R.mipmap.dice4, R.mipmap.dice5, R.mipmap.dice6)[it] }
        val landed = game.tile(1 + step)
        assertEquals(R.mipmap.paly_dice_select_bg, landed.resId())
        assertEquals(1.5f, landed.scaleX)
        val stage = stageOf(1 + step)
        val shown = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(shown, shown.startsWith(stage.get("reward").asString))
        assertEquals(goldBefore + stage.get("gold").asLong * 100, gold()) // "金币 xN" is N coins, kept in hundredths
        // Three chances at the start, one spent, plus any extra the stage grants.
        val left = 2 + stage.get("more_chance").asInt
        assertEquals("今日剩余次数 $left 次", game.text(R.id.tv_play_dice_num))
    }

    @Test
    fun aRollPastTheLastStageWalksOnToTheFirst() {
        signIn()
        var stage = 1
        // Rolls directly through the data source, calling diceTest before each roll, until the
        // stage is at least 38; then 44 - stage is at most 6, a single die face. From stage 40,
        // for example, a step of 4 reaches 44, one past tile 43.
        while (stage < 38) stage = runBlocking { NetworkDataSource.diceTest(); NetworkDataSource.rollDice() }.data!!.current_stage
        val game = openGame()
        // The server's answer to a roll from there round the board's end onto stage 1.
        val answer = Gson().fromJson<BaseResponse<SigninStage>>("{\"status\":0,\"data\":{\"step\":${44 - stage}," +
            "\"current_stage\":1,\"reward\":\"\",\"more_chance\":0}}", object : TypeToken<BaseResponse<SigninStage>>() {}.type)
        (ViewModelProvider(game)[PlayDiceModel::class.java].getWardStage() as MutableLiveData).value = answer
        waitFor { ShadowDialog.getLatestDialog() is PlayDiceShowDialog }
        assertEquals(R.mipmap.paly_dice_select_bg, game.tile(1).resId())
        assertEquals(1.5f, game.tile(1).scaleX)
    }

    @Test
    fun visitorSeesTheBoardAndIsAskedToLogInAndCanReadTheRules() {
        val game = openGame()
        // Signed out, the screen shows no chances.
        assertEquals("今日剩余次数 0 次", game.text(R.id.tv_play_dice_num))

        game.findViewById<View>(R.id.iv_start_play).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("请先登入后, 再进行游戏", ask.findViewById<TextView>(R.id.tvMsg).text.toString())
        ask.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the prompt starts the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(game).nextStartedActivity.component?.className)

        game.findViewById<View>(R.id.tv_rule).performClick()
        val rules = ShadowDialog.getLatestDialog()
        assertTrue(rules is PlayDiceRuleDialog && rules.isShowing)
    }

    @Test
    fun noChancesLeftIsRefusedByTheServerAndTheScreen() {
        signIn()
        val game = openGame()
        // The chances run out elsewhere while the screen still counts some.
        while (runBlocking { NetworkDataSource.rollDice() }.succeed()) Unit
        // After the loop, the next direct roll fails with the used-up message.
        assertEquals("今日次数已用完", runBlocking { NetworkDataSource.rollDice() }.msg)

        game.findViewById<View>(R.id.iv_start_play).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { game.text(R.id.tv_play_dice_num) == "今日剩余次数 0 次" || !game.isFinishing }
        assertFalse(game.isFinishing)
        waitFor { !game.findViewById<View>(R.id.iv_dice_gif).isShown } // the refused roll ends the throw
        assertTrue(game.findViewById<View>(R.id.iv_dice).isShown)

        // A return to the screen reloads the count; with none left the roll is refused at once.
        val controller = com.briritra.live.openScreens.last()
        // Pausing and resuming through the screen's controller makes it reload the count from the
        // server.
        controller.pause().resume()
        waitFor { game.text(R.id.tv_play_dice_num) == "今日剩余次数 0 次" }
        game.findViewById<View>(R.id.iv_start_play).performClick()
        assertEquals("明天再来吧", ShadowToast.getTextOfLatestToast())
    }
}
