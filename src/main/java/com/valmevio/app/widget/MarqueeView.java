package com.valmevio.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valmevio.app.R;
import com.valmevio.app.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Message marquee of the home page: shows the messages' titles one at a time, flipping upwards
 * every few seconds.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private List<MessageModel.MessageItem> notices = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    /** Replaces the shown messages with the given ones (null shows none) and starts from the first. */
    public void startWithList(List<MessageModel.MessageItem> list) {
        stopFlipping();
        removeAllViews();
        notices = list == null ? new ArrayList<>() : list;
        for (MessageModel.MessageItem item : notices) {
            TextView textView = new TextView(getContext());
            textView.setText(item.getSysMessageTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.shop_title));
            textView.setTextSize(14);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public List<MessageModel.MessageItem> getNotices() {
        return notices;
    }

    /** Index in getNotices() of the message shown now. */
    public int getPosition() {
        return getDisplayedChild();
    }
}
