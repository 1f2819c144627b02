/*
 * Minimal RecyclerView adapter that shows one text row per CarPostionModel with its name. It has
 * no click handling and no way to change the data, so the list passed in is read directly on every
 * bind.
 */
package com.valmevio.app.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;
import com.valmevio.app.model.CarPostionModel;

import java.util.List;

public class CarAddressAdapter extends RecyclerView.Adapter<CarAddressAdapter.ViewHolder> {
    private List<CarPostionModel> mineCarBeans;
    private Context context;

    public CarAddressAdapter(List<CarPostionModel> mineCarBeans, Context context) {
        this.mineCarBeans = mineCarBeans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot false keeps the parent's layout params while letting RecyclerView add the
        // row itself.
        return new  ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_car_address,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.tv_car_address.setText(mineCarBeans.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return mineCarBeans.size();
    }


    /**
     * Caches the single text view, looked up once when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_car_address;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_car_address = (TextView) itemView.findViewById(R.id.tv_car_address);
        }
    }
}
