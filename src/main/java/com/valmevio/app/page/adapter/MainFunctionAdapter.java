/*
 * Fills a grid from a fixed table of eight label strings that never changes at runtime. Each cell
 * layout is inflated once, cached through a tag holder, and gets only its label text; the image
 * view is looked up but not set here.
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

public class MainFunctionAdapter extends BaseAdapter {
    /**
     * holder缓存类
     */
    public static class ViewHolder {
        ImageView mImageView;
        TextView mTextView;
    }

    private Context mContext;
    private LayoutInflater mInflater;
    // GridView 单元格中的标签文本内容
    private static final String[] mTables = {"要是管理", "物业报修", "最新喜讯", "我也缴费",
            "呼叫管家", "取件", "一键通行", "物业服务"};
    public MainFunctionAdapter(Context context) {  //构造函数
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        // The number of cells is the length of the fixed table, so it is always 8.
        return mTables.length;
    }

    public Object getItem(int position) {
        // Returns the label string itself, which callers can use to tell which cell was chosen.
        return mTables[position];
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) { //如果当前单元格不是滑出屏幕之后又滑回来的单元格，那么获取一个新的单元格布局
            holder = new ViewHolder();
            // Inflates with the grid as parent but does not attach to it, so the cell layout's own
            // size attributes apply.
            convertView = mInflater.inflate(R.layout.main_function_grid_item, parent, false);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.mTextView = (TextView) convertView.findViewById(R.id.shop_name);
            convertView.setTag(holder);
        } else { //否则直接获得之前已经实例化好的视图
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, so a recycled cell shows the label for its new position.
        holder.mTextView.setText(mTables[position]);
        return convertView;    //将单元格显示在GridView中
    }
}
