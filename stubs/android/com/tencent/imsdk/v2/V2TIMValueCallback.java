// Stand-in for the Tencent IM SDK (see V2TIMManager.kt): a call's result.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
