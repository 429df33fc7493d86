package com.briritra.live.ui.game

/** The dice board: its stages, and for a signed-in user the day's chances and the current stage (from 1). */
class SigninBean {
    var chance: Int? = null
    var stages: List<StagesData>? = null
    /** Days until the steps go back to the start. */
    var countdown: Int = 0
    var current_stage: Int = 0
}

/** One board tile: its number and the picture of its reward. */
class StagesData {
    var stage: Int = 0
    var thumb: String? = null
}

/** A roll: the face ([step]), the stage it led to, that stage's reward and the chances it adds. */
class SigninStage {
    var step: Int = 0
    var current_stage: Int = 0
    var reward: String? = null
    var more_chance: Int? = null
}

class GameHistory {
    var signin_history: List<HistoryBean>? = null
}

/** A past roll. */
class HistoryBean {
    var stage: Int = 0
    var step: Int = 0
    var reward: String? = null
    var time: String? = null
}
