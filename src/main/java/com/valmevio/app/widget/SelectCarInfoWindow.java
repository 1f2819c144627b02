/*
 * Drop-down of car options for one field. The given list feeds both the SelcletCarInfoAdapter rows
 * and the click lookup. Unlike the other pickers, a tap closes the window itself before reporting
 * the chosen option.
 */
package com.valmevio.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valmevio.app.model.CarInfoParam;
import com.valmevio.app.page.adapter.SelcletCarInfoAdapter;

import java.util.List;

/**
 * Drop-down list of car options (storage type, kind or colour; one SelcletCarInfoAdapter line
 * each). A tap reports the option to OnItemClick and closes the window.
 */
public class SelectCarInfoWindow extends PopupWindow {

    private OnItemClick onItemClick;

    public SelectCarInfoWindow(Context context, List<CarInfoParam.Type> data) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new SelcletCarInfoAdapter(context, data));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Closing first means the callback can open another window, or this one again, without
            // this one still showing.
            dismiss();
            if (onItemClick != null) {
                // position indexes data because the adapter shows that same list.
                onItemClick.click(data.get(position));
            }
        });
        setContentView(listView);
        // Width wraps the widest row instead of a fixed dimension.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(CarInfoParam.Type type);
    }
}
