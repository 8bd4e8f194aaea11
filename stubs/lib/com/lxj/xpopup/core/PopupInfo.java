// Stand-in for XPopup's popup settings (com.lxj.xpopup.core): the values the builder collects.
package com.lxj.xpopup.core;

import android.graphics.Color;

public class PopupInfo {
    public boolean moveUpToKeyboard = true;
    public int animationDuration = 300;
    public boolean isThreeDrag;
    public int shadowBgColor = Color.parseColor("#80000000");
    public boolean isViewMode;
    public boolean isDestroyOnDismiss;
    public int maxHeight;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
}
