package com.briritra.live.ui.liveroom.bet

/**
 * One bet of a room: a guess with sides A and B, as the room's quiz messages send it. Status 1 open,
 * 2 sealed, 3/5/6 cancelled, 4 drawn; end_time in seconds; amounts and odds in hundredths; the
 * lists hold side A then side B.
 */
data class BetChoiceBean(
    val g_id: Long? = null,
    val title: String? = null,
    val status: Int? = null,
    val contentA: String? = null,
    val contentB: String? = null,
    val min_bet: Long = 0,
    val end_time: Long? = null,
    val pot: Long? = null,
    val odds_list: List<Long>? = null,
    val people_num_list: List<Long>? = null,
    val amount_list: List<Long>? = null,
    val total_people: Long? = null
)

/**
 * A bet's result, as the room's quizPrompt message sends it to each bettor: the side that won
 * ([result] 1 A, 2 B) and what the user won, in hundredths (0 when the user's side lost).
 */
data class BetPromptBean(
    val g_id: Long? = null, val title: String? = null, val result: Int? = null, val win_amount: Long = 0
)

/** A bet placed: the bet as it stands now and the user's gold left. */
class BetPlaced(val choice: BetChoiceBean?, val gold: Long)

/** The user's bets on one bet of a room: the side chosen and how many times. */
class MyBet(val g_id: Long, val choice: Int, val times: Int)
