/*
 * Carries a list of OrderBean in date, assigned only in the constructor and returned by getDate.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.OrderBean;

import java.util.List;

/**
 * @function: 请求订单列表
 **/
public class OrderListEvent {
    private List<OrderBean> date;

    public OrderListEvent(List<OrderBean> date) {
        this.date = date;
    }

    public List<OrderBean> getDate() {
        return date;
    }
}
