/*
 * Drop-down for picking a key. One list feeds the KeyPupAdapter rows and the click lookup, so a
 * tapped position maps straight to its UserKey. Only the key is reported, not its position, and
 * the caller must dismiss the window.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valmevio.app.R;
import com.valmevio.app.model.UserKey;
import com.valmevio.app.page.adapter.KeyPupAdapter;

import java.util.List;

/**
 * Key picker: a drop-down list of the user's main keys (one KeyPupAdapter line each). A tap
 * reports the key to OnItemClick; the caller dismisses.
 */
public class KeyPupWindow extends PopupWindow {

    private OnItemClick onItemClick;

    public KeyPupWindow(Context context, List<UserKey> data) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new KeyPupAdapter(context, data));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClick != null) {
                // Taps arriving before setOnItemClick are dropped silently.
                onItemClick.click(data.get(position));
            }
        });
        setContentView(listView);
        // Same x600 width as the community picker, so both drop-downs line up.
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.x600));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Outside touches and the back key close the window; a touch outside also is not passed to
        // the screen under it.
        setFocusable(true);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(UserKey key);
    }
}
