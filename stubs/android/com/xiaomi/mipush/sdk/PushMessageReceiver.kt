// Stand-in for the Xiaomi push SDK (MiPush), a push service that can't be had here. The service
// hands the app its messages as broadcasts to the app's PushMessageReceiver: a notification message
// is shown (its tap comes back as MESSAGE_CLICKED), a pass-through message goes to the app as is,
// and command results (such as the registration's reg id) come back with their result code.
package com.xiaomi.mipush.sdk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class PushMessageReceiver : BroadcastReceiver() {
    companion object {
        /** A message from the push service; [EXTRA_MESSAGE] holds a MiPushMessage. */
        const val ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE"
        /** The user tapped a shown notification; [EXTRA_MESSAGE] holds its MiPushMessage. */
        const val ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED"
        /** A command's result; [EXTRA_MESSAGE] holds a MiPushCommandMessage. */
        const val ACTION_COMMAND_RESULT = "com.xiaomi.mipush.COMMAND_RESULT"
        const val EXTRA_MESSAGE = "mipush_message"
        private const val CHANNEL = "mipush"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getSerializableExtra(EXTRA_MESSAGE)
        when {
            message is MiPushCommandMessage ->
                if (message.command == "register") onReceiveRegisterResult(context, message)
                else onCommandResult(context, message)
            message !is MiPushMessage -> return
            intent.action == ACTION_MESSAGE_CLICKED -> onNotificationMessageClicked(context, message)
            message.passThrough -> onReceivePassThroughMessage(context, message)
            else -> {
                show(context, message)
                onNotificationMessageArrived(context, message)
            }
        }
    }

    /** Shows [message] as a notification whose tap comes back to this receiver. */
    private fun show(context: Context, message: MiPushMessage) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT))
        val tap = Intent(ACTION_MESSAGE_CLICKED).setClass(context, javaClass).putExtra(EXTRA_MESSAGE, message)
        val notification = Notification.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(message.title)
            .setContentText(message.description)
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getBroadcast(context, message.notifyId, tap, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
            .build()
        manager.notify(message.notifyId, notification)
    }

    open fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {}

    open fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {}

    open fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {}

    open fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {}

    open fun onCommandResult(context: Context, message: MiPushCommandMessage) {}
}
