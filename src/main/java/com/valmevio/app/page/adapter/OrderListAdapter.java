/*
 * Binds order records to the rows of a list. getView reuses a row view whose child views are
 * cached in a holder kept in the view's tag, then fills in the name, type icon, payment-status
 * badge, time, shop and a two-decimal yuan amount. A tap on the card goes to the callback
 * registered through setCallBack. The adapter keeps the caller's list reference, so getCount and
 * getView reflect whatever that list holds when the list draws.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.valmevio.app.R;
import com.valmevio.app.model.OrderBean;
import com.valmevio.app.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OrderListAdapter extends BaseAdapter{

	private Context context;
	private List<OrderBean> data;
	private final LayoutInflater inflater;
	/**
	 * Optional listener; taps are ignored while it is null.
	 */
	private OrderListCallBack callBack;

	public OrderListAdapter(Context context, List<OrderBean> data) {
		this.context =context;
		this.data= data;
		inflater = LayoutInflater.from(context);
	}

	public void setCallBack(OrderListCallBack callBack){
		this.callBack =callBack;
	}

	public List<OrderBean> getData() {
		return data;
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
		// Row ids are the positions themselves, so an id changes whenever items are inserted or
		// removed ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final OrderBean bean = data.get(position);
		MyViewHolder vh;
		// A fresh row is inflated and its views are looked up once. Recycled rows get the holder
		// back from the tag, so every field below has to be written on every bind.
		if (convertView == null) {
			vh = new MyViewHolder();
			convertView =inflater.inflate(R.layout.ui_order_list_item, null);
			vh.orderName =convertView.findViewById(R.id.orderName);
			vh.order_type =convertView.findViewById(R.id.order_type);
			vh.orderStateTextView = convertView.findViewById(R.id.orderStateTextView);
			vh.date_text = convertView.findViewById(R.id.date_text);
			vh.money_text = convertView.findViewById(R.id.money_text);
			vh.shopNameText =convertView.findViewById(R.id.shopNameText);
			vh.img1 = convertView.findViewById(R.id.img1);
			vh.img2 = convertView.findViewById(R.id.img2);
			vh.img3 = convertView.findViewById(R.id.img3);
			vh.img4 = convertView.findViewById(R.id.img4);
			vh.img4 = convertView.findViewById(R.id.img4);
			vh.orderLayout = convertView.findViewById(R.id.orderLayout);
			convertView.setTag(vh);
		} else {
			vh = (MyViewHolder) convertView.getTag();
		}

		String orderName = bean.getOrderName();
		vh.orderName.setText(orderName);

		// Order names containing the property-fee text get the home icon, and every other name,
		// including an empty one, gets the car icon. A null name throws here.
		if(orderName.contains("物业费")){
			vh.order_type.setImageResource(R.mipmap.item_home);
		}else{
			vh.order_type.setImageResource(R.mipmap.item_car);
		}


		String payStatus = bean.getPayStatus();
		// These are cleared first because the row may be recycled. An empty status, or one other
		// than "0", "1" or "-1", then shows no badge instead of the previous row's badge.
		vh.orderStateTextView.setText("");
		vh.orderStateTextView.setBackgroundResource(0);
		if (!TextUtils.isEmpty(payStatus)) {
			// Status "0" gets the go-pay look with white text. "1" (paid) and "-1" (cancelled)
			// share the grey text and the cancelled background.
			if(payStatus.equals("0")) {
				vh.orderStateTextView.setText("去付款");
				vh.orderStateTextView.setTextColor(context.getColor(R.color.white));
				vh.orderStateTextView.setBackgroundResource(R.drawable.car_key_manager);


			}else if(payStatus.equals("1")){
				vh.orderStateTextView.setText("已支付");
				vh.orderStateTextView.setTextColor(context.getColor(R.color.gray5));
				vh.orderStateTextView.setBackgroundResource(R.drawable.cancel_bg2);


			}else if(payStatus.equals("-1")){
				vh.orderStateTextView.setText("已取消");
				vh.orderStateTextView.setTextColor(context.getColor(R.color.gray5));
				vh.orderStateTextView.setBackgroundResource(R.drawable.cancel_bg2);

			}
		}

		vh.date_text.setText(bean.getOrderTime());
		vh.shopNameText.setText(bean.getShopName());

		// price is in cents; fall back to dprice when it is missing
		String price = bean.getPrice();
		double dprice = bean.getDprice();
		// For example, a price of "1250" is passed with 100 to BigDecimalUtils.divide and shown as
		// 12.50. A price string that is not an integer makes Integer.valueOf throw.
		if (!TextUtils.isEmpty(bean.getPrice())) {
			dprice = Double.parseDouble(BigDecimalUtils.divide(Integer.valueOf(price),100).toString());
		}
		vh.money_text.setText("¥"+format1(dprice));

		// Every position ends with img1 through img4 set to GONE.
		if (position == 0) {
			vh.img1.setVisibility(View.GONE);
			vh.img2.setVisibility(View.GONE);
		}else{
			vh.img1.setVisibility(View.GONE);
			vh.img2.setVisibility(View.GONE);
		}

		if (position == data.size() - 1) {
			vh.img3.setVisibility(View.GONE);
			vh.img4.setVisibility(View.GONE);
		}else{
			vh.img3.setVisibility(View.GONE);
			vh.img4.setVisibility(View.GONE);
		}

		// The listener is replaced on each bind, so a recycled card reports the position and bean
		// it now shows.
		vh.orderLayout.setOnClickListener(v -> {
			if (callBack!=null) {
				callBack.onOrderListClick(position,bean);
			}
		});

		return convertView;
	}

	/**
	 * Caches the looked-up child views of one row and is stored as that row's tag.
	 */
	public static class MyViewHolder {
		public TextView date_text,orderStateTextView,shopNameText ,orderName;
		public TextView money_text;
		public ImageView img1,img2,img3,img4,order_type;
		public CardView orderLayout ;

	}

	/**
	 * Implemented by the screen hosting the list to react to a tapped order.
	 */
	public static interface OrderListCallBack{
		public void onOrderListClick(int position,OrderBean bean);
	}

	/**
	 * The BigDecimal is built from the double's exact binary value and then rounded half-up to two
	 * places, so 12.5 becomes "12.50" and 3.0 becomes "3.00".
	 */
	private String format1(double dprice) {
		BigDecimal big = new BigDecimal(dprice);
		String mantissa = big.setScale(2, RoundingMode.HALF_UP).toString();
		return mantissa;
	}
}
