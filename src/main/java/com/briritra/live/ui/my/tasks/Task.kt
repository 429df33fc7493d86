package com.briritra.live.ui.my.tasks

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.utils.AmountFormatter

/** A task of the day: done [stage] of [frequency] times; pays [exp] points, [gold] and [diamond] (cents). */
class Task {
    var id: Int = 0
    var type: Int = 0
    var name: String? = null
    var frequency: Int = 0
    var stage: Int = 0
    var exp: Int = 0
    var gold: Int = 0
    var diamond: Int = 0
    /** What the task asks for ("checkin", "watch" …); empty for one the app has no way to start. */
    var action: String? = null

    val expText: String get() = exp.toString()
    val goldText: String get() = AmountFormatter.format(gold / 100f)
    val diamondText: String get() = AmountFormatter.format(diamond / 100f)

    fun notToDo(): Boolean = action.isNullOrEmpty()
}

/** The signed-in user's tasks of the day; empty when the server can't give them. */
suspend fun getTaskList(): List<Task> = NetworkDataSource.getTaskList().data.orEmpty()
