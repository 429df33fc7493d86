/*
 * Passes the "ext" string extra of each received broadcast, possibly null, to
 * ThirdPartyInit.handleExtra with a null second argument; a null intent is only logged.
 */
package com.briritra.live.network.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import thirdparty.ThirdPartyInit;

public class OfflinePushLocalReceiver extends BroadcastReceiver {
  public static final String TAG = OfflinePushLocalReceiver.class.getSimpleName();

  @Override
  public void onReceive(Context context, Intent intent) {

    Log.d(TAG, "BROADCAST_PUSH_RECEIVER intent = " + intent);
    if (intent != null) {
      String ext = intent.getStringExtra("ext");
      ThirdPartyInit.handleExtra(ext,null);
    } else {
      Log.e(TAG, "onReceive ext is null");
    }
  }
}
