// Stand-in for XPopup (com.lxj.xpopup), a popup library that is not served: how a popup behaves.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public PopupPosition popupPosition = null;
}
