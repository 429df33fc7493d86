// Stand-in for the Tencent IM SDK (see V2TIMManager.kt): a sent message's result.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
