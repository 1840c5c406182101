// Stand-in for the SlidingMenu library (not served by any registry here): a small working
// replacement with only the members this project calls. Two menus, left and right, that hold
// their inflated layouts over the content and open and close; no sliding gestures or effects.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT_RIGHT = 2;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private View menu;
    private View secondaryMenu;
    private int behindOffset;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setMenu(int res) {
        setMenu(LayoutInflater.from(getContext()).inflate(res, null));
    }

    public void setMenu(View view) {
        menu = replace(menu, view, Gravity.LEFT);
    }

    public void setSecondaryMenu(int res) {
        setSecondaryMenu(LayoutInflater.from(getContext()).inflate(res, null));
    }

    public void setSecondaryMenu(View view) {
        secondaryMenu = replace(secondaryMenu, view, Gravity.RIGHT);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null)
            removeView(old);
        int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
        addView(view, new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
        view.setVisibility(GONE);
        return view;
    }

    public void showMenu() {
        show(menu, secondaryMenu);
    }

    public void showSecondaryMenu() {
        show(secondaryMenu, menu);
    }

    private void show(View shown, View hidden) {
        if (hidden != null)
            hidden.setVisibility(GONE);
        if (shown != null) {
            shown.setVisibility(VISIBLE);
            shown.bringToFront();
            setVisibility(VISIBLE);
        }
    }

    public void showContent() {
        if (menu != null)
            menu.setVisibility(GONE);
        if (secondaryMenu != null)
            secondaryMenu.setVisibility(GONE);
        setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return menu != null && menu.getVisibility() == VISIBLE && getVisibility() == VISIBLE;
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryMenu != null && secondaryMenu.getVisibility() == VISIBLE
                && getVisibility() == VISIBLE;
    }

    public void setBehindOffsetRes(int res) {
        behindOffset = getResources().getDimensionPixelSize(res);
    }

    // Both menus are always available, drawn without shadow or fade, and opened by the project's
    // buttons only: these settings have nothing to change here.
    public void setMode(int mode) {
    }

    public void setShadowWidthRes(int res) {
    }

    public void setShadowDrawable(int res) {
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchModeAbove(int mode) {
    }
}
