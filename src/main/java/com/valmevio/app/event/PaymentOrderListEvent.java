/*
 * Wraps a list of OrderBean as one object, kept by reference, so any change made to that list
 * elsewhere shows through getDate.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.OrderBean;

import java.util.List;

public class PaymentOrderListEvent {

   private List<OrderBean> data;
    public PaymentOrderListEvent(List<OrderBean> data){
        this.data=data;
    }

    public List<OrderBean> getDate() {
        return data;
    }
}
