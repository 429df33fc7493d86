/*
 * Handles Xiaomi push SDK callbacks. Ids of arrived notifications go into a static list shared by
 * all instances and guarded by synchronizing on it, and cancelAllNotifications() later cancels and
 * forgets them. Clicks go to LiveNotificationManager. Registration results are stored in regId and
 * reported to PushCallbackHolder.listener when one is set.
 */
package com.briritra.live.network.push.oem;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.tencent.qcloud.tim.tuiofflinepush.utils.TUIOfflinePushErrorBean;
import com.briritra.live.LiveApp;
import com.briritra.live.network.push.notification.LiveNotificationManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

import offlinepush.PushCallbackHolder;

/** 小米推送 */
public class XiaomiMsgReceiver extends PushMessageReceiver {
  /**
   * Ids of notifications seen arriving; every access holds this list's own lock.
   */
  public static final List<Integer> notificationIds =  new ArrayList<Integer>();
  /**
   * Set only by a successful "register" command; otherwise it keeps its earlier value, which is
   * null on a new instance.
   */
  public String regId;

  public XiaomiMsgReceiver() {
    Log.d("XiaomiMsgReceiver", "onCreate()");
  }

  public static void cancelAllNotifications() {
    NotificationManager notificationManager =
        (NotificationManager) LiveApp.context.getSystemService(Context.NOTIFICATION_SERVICE);
    synchronized (notificationIds) {
      for (int i = 0; i < notificationIds.size(); i++) {
        // Each cancel failure is swallowed so the remaining ids are still cancelled before the
        // list is cleared.
        try {
          notificationManager.cancel(notificationIds.get(i));
        } catch (Throwable e) {
        }
      }
      notificationIds.clear();
    }
  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    Log.e("XiaomiMsgReceiver", "onNotificationMessageArrived is called. ");
      synchronized (notificationIds) {
          notificationIds.add(message.getNotifyId());
          NotificationManager notificationManager =
                  (NotificationManager) LiveApp.context.getSystemService(Context.NOTIFICATION_SERVICE);
          StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
          // If any active notification has an id not in the list, the new notification is
          // cancelled and its id dropped. Example: the list [5] gets 7 and the active ids are 5, 7
          // and 9; 9 is unknown, so 7 is cancelled and the list returns to [5]. With active ids 5
          // and 7 only, nothing is cancelled.
          for (StatusBarNotification notification : notifications) {
              if (!notificationIds.contains(notification.getId())) {
                  notificationManager.cancel(message.getNotifyId());
                  // Integer.valueOf makes this remove by value rather than by index.
                  notificationIds.remove(Integer.valueOf(message.getNotifyId()));
                  break;
              }
          }
      }

  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    LiveNotificationManager.Companion.onXiaomiNotificationClicked(context, message);
  }

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    Log.e("XiaomiMsgReceiver", "onReceivePassThroughMessage is called.  ==> " + message.toString());
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    Log.e("XiaomiMsgReceiver", "onReceiveRegisterResult is called. " + message.toString());
    String command = message.getCommand();
    List<String> arguments = message.getCommandArguments();
    String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
    Log.e(
        "XiaomiMsgReceiver",
        "cmd: "
            + command
            + " | arg: "
            + cmdArg
            + " | result: "
            + message.getResultCode()
            + " | reason: "
            + message.getReason());

    if ("register".equals(command) && message.getResultCode() == 0L) {
      this.regId = cmdArg;
    }
    Log.e("XiaomiMsgReceiver", "regId: " + this.regId);

    if(PushCallbackHolder.listener != null) {
      // A non-zero result code from any command is reported as an error. A zero code reports
      // regId, which for commands other than register may be an earlier value or null.
      if (message.getResultCode() != 0L) {
        TUIOfflinePushErrorBean error = new TUIOfflinePushErrorBean();
        error.setErrorCode(message.getResultCode());
        error.setErrorDescription("xiaomi error code: " + message.getResultCode());

        PushCallbackHolder.listener.onError(error);
      } else {
        PushCallbackHolder.listener.onRegistered(this.regId);
      }
    }
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
    super.onCommandResult(context, message);
  }
}
