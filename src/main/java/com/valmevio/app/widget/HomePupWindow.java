/*
 * Drop-down for picking a community. The given list feeds both the HomePupAdapter rows and the
 * click lookup, so a tapped row's position indexes the same item in data. Taps are only reported;
 * the window stays open until the caller dismisses it.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valmevio.app.R;
import com.valmevio.app.model.HomeInfoModel;
import com.valmevio.app.page.adapter.HomePupAdapter;

import java.util.List;

/**
 * Community picker: a drop-down list of the user's communities/rooms (one HomePupAdapter line
 * each). A tap reports the item and its position to OnItemClick; the caller dismisses.
 */
public class HomePupWindow extends PopupWindow {

    private OnItemClick onItemClick;

    public HomePupWindow(Context context, List<HomeInfoModel.DataBean.XiaoQuItem> data) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new HomePupAdapter(context, data));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClick != null) {
                // The position is passed along with the item so the caller can tell which row was
                // chosen.
                onItemClick.click(data.get(position), position);
            }
        });
        setContentView(listView);
        // Width comes from the x600 dimension resource; the height follows the rows.
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.x600));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window needs a background for outside touches to dismiss it on older platforms.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // A focusable window takes the back key, so back, like an outside touch, closes it.
        setFocusable(true);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(HomeInfoModel.DataBean.XiaoQuItem data, int position);
    }
}
