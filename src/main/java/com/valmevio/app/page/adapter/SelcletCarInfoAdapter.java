/*
 * Fills a simple popup list with one text row per car-info option, showing its display text. A row
 * view is inflated once and then reused, with its text view cached in a holder stored in the
 * view's tag.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmevio.app.R;
import com.valmevio.app.model.CarInfoParam;

import java.util.List;

public class SelcletCarInfoAdapter extends BaseAdapter {


	private Context context;
	private List<CarInfoParam.Type> data;

	public SelcletCarInfoAdapter(Context context, List<CarInfoParam.Type> data) {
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

			convertView = LayoutInflater.from(context).inflate(R.layout.ui_pup_list_item, null);

			vh.text = (TextView) convertView.findViewById(R.id.name_text);


			convertView.setTag(vh);
		} else {
			vh = (MyViewHolder) convertView.getTag();
		}

		// Set on every call, so a recycled row shows this position's option and not the one it was
		// first created for.
		vh.text.setText(data.get(position).getDisplay());

		return convertView;
	}

	/**
	 * Holds the single text view of one option row.
	 */
	public static class MyViewHolder {
		private TextView text;

	}
}
