/*
 * Binds MessageItem entries to rows that show a title, a shortened time and an info text. The
 * context and list come from BaseListPageAdapter. A row layout is inflated only when no recycled
 * view is passed in, and each TextView is fetched through ViewHolder.get.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.MessageModel;

public class MessageAdapater extends BaseListPageAdapter<MessageModel.MessageItem> {
    public MessageAdapater(Context context) {
        super(context);
    }
    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.adapater_item_message, null);
        }
        MessageModel.MessageItem messageItem = list.get(position);
        TextView titleTextView = (TextView) ViewHolder.get(contentView, R.id.titleTextView);
        TextView timeTextView = (TextView) ViewHolder.get(contentView, R.id.timeTextView);
        TextView infoTextView = (TextView) ViewHolder.get(contentView, R.id.infoTextView);
        titleTextView.setText(messageItem.getSysMessageTitle());
        // Drops the last three characters of cdate. For example, a 19-character string keeps its
        // first 16. A null cdate or one shorter than three characters throws.
        timeTextView.setText(messageItem.getCdate().substring(0, messageItem.getCdate().length() - 3));
        infoTextView.setText(messageItem.getSysMessageInfo());
        return contentView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when items are inserted or removed.
        return position;
    }
}
