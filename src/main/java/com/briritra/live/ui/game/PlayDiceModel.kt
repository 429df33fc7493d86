package com.briritra.live.ui.game

import androidx.lifecycle.LiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse

/** The dice game's calls; board loads (stages or the user's sign-in) both come out of getSigninBean. */
class PlayDiceModel : BaseViewModel() {
    private val signinBean = createLiveData<BaseResponse<SigninBean>>()
    private val wardStage = createLiveData<BaseResponse<SigninStage>>()
    private val gameHistoryBean = createLiveData<BaseResponse<GameHistory>>()

    fun getSigninBean(): LiveData<BaseResponse<SigninBean>> = signinBean

    fun getWardStage(): LiveData<BaseResponse<SigninStage>> = wardStage

    fun getGameHistoryBean(): LiveData<BaseResponse<GameHistory>> = gameHistoryBean

    /** The board alone, for a visitor. */
    fun getStages() = request({ NetworkDataSource.getDiceStages() }) { signinBean.value = it }

    fun getSignIn() = request({ NetworkDataSource.getDiceSignIn() }) { signinBean.value = it }

    /** Rolls the dice. */
    fun getReWard() = request({ NetworkDataSource.rollDice() }) { wardStage.value = it }

    fun getGameHistory() = request({ NetworkDataSource.getDiceHistory() }) { gameHistoryBean.value = it }

    /** Testing builds: the day's chances again. */
    fun getTest() = request({ NetworkDataSource.diceTest() }) {}
}
