/*
 * Feeds a ListView with VisitorBean rows and reuses recycled row views through a view holder
 * stored in the view's tag. Each row shows the residential area name joined with the room number,
 * the time text and a fixed icon. Decorations img1/img2 mark the first row and img3/img4 mark the
 * last.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.VisitorBean;

import java.util.List;

public class VisitorListAdapter extends BaseAdapter {


    /**
     * The caller's list is held directly; clearData and addData change it in place.
     */
    private List<VisitorBean> data;
    private Context context;

    // LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化的
    private final LayoutInflater inflater;

    public VisitorListAdapter(Context context, List<VisitorBean> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when rows are added or removed.
        return position;
    }


    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {


        MyViewHolder myViewHolder = null;

        VisitorBean visitorBean = data.get(i);
        // A new view is inflated only when the ListView has none to recycle; otherwise the holder
        // saved in the tag skips the findViewById lookups.
        if (convertView == null) {

            myViewHolder = new MyViewHolder();
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_visitor_list_item, null);
            myViewHolder.xiaoquName = (TextView) convertView.findViewById(R.id.xiaoquName);
            myViewHolder.dateText = (TextView) convertView.findViewById(R.id.dateText);
            myViewHolder.img1 = (ImageView) convertView.findViewById(R.id.img1);
            myViewHolder.visitor_icon = (ImageView) convertView.findViewById(R.id.visitor_icon);
            myViewHolder.img2 = (ImageView) convertView.findViewById(R.id.img2);
            myViewHolder.img3 = (ImageView) convertView.findViewById(R.id.img3);
            myViewHolder.img4 = (ImageView) convertView.findViewById(R.id.img4);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // Joined with no separator, so area "A" and room "101" display as "A101".
        String name = visitorBean.getXiaoQu() + visitorBean.getRoomNumber();
        myViewHolder.xiaoquName.setText(name);
        myViewHolder.dateText.setText(visitorBean.getCurrentTime());


        myViewHolder.visitor_icon.setImageResource(R.drawable.vistor_icon);


        // Both visibility branches are needed because a recycled view may come from the first or
        // last row. In a one-item list, position 0 is both first and last, so all four images
        // show.
        if (i == 0) {
            myViewHolder.img1.setVisibility(View.VISIBLE);
            myViewHolder.img2.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.img1.setVisibility(View.GONE);
            myViewHolder.img2.setVisibility(View.GONE);
        }

        if (i == data.size() - 1) {
            myViewHolder.img3.setVisibility(View.VISIBLE);
            myViewHolder.img4.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.img3.setVisibility(View.GONE);
            myViewHolder.img4.setVisibility(View.GONE);
        }

        return convertView;
    }


    public static class MyViewHolder {

        public TextView xiaoquName;
        public TextView dateText;
        public ImageView img1;
        public ImageView img2;
        public ImageView img3;
        public ImageView img4;
        public ImageView visitor_icon;

    }


    // 清空adapter的数据列表
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }


    /**
     * Appends to the held list and redraws all rows; the held list must be non-null.
     */
    public void addData(List<VisitorBean> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


}
