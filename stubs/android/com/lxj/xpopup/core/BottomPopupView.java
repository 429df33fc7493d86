// Stand-in for XPopup (com.lxj.xpopup), a popup library that is not served: a popup at the
// bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        popupInfo.popupPosition = PopupPosition.Bottom;
    }
}
