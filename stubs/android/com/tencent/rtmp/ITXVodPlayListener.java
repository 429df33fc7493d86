// Stand-in for the Tencent LiteAV player SDK (com.tencent.rtmp), a video renderer with native code
// that cannot run here: the listener a player reports its play events and network status to.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
