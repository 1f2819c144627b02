// Replacement of CustomPopWindow's called members (com.example.zhouwei.library.CustomPopWindow), written from the
// app's callers; the library is not served by any registry.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A PopupWindow built by PopupWindowBuilder; it may dim the activity while it shows. */
public class CustomPopWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;
    private final float mBgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.context;
        mBackgroundDark = builder.backgroundDark;
        mBgDarkAlpha = builder.bgDarkAlpha;
        mPopupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        mPopupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private void dim() {
        if (mBackgroundDark) {
            setWindowAlpha(mBgDarkAlpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    public static class PopupWindowBuilder {

        private final Context context;
        private View view;
        private int animationStyle;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
