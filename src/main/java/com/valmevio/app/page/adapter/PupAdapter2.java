/*
 * Fills a simple popup list with one text row per community item, showing its name. A row view is
 * inflated once and then reused, with its text view cached in a holder stored in the view's tag.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.HomeInfoModel;

import java.util.List;

public class PupAdapter2 extends BaseAdapter {


	private Context context;
	private List<HomeInfoModel.DataBean.XiaoQuItem> data;

	public PupAdapter2(Context context, List<HomeInfoModel.DataBean.XiaoQuItem> data) {
		this.data = data;
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyViewHolder vh;
		if (convertView == null) {
			vh = new MyViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.ui_pup_list_item2, null);

			vh.text = (TextView) convertView.findViewById(R.id.name_text);


			convertView.setTag(vh);
		} else {
			vh = (MyViewHolder) convertView.getTag();
		}

		// Set on every call, so a recycled row shows this position's name and not the one it was
		// first created for.
		vh.text.setText(data.get(position).getName());

		return convertView;
	}

		/**
		 * Holds the single name text view of one row.
		 */
		public static class MyViewHolder {
		private TextView text;

	}
}
