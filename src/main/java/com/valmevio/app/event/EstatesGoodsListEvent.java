/*
 * Same shape as EstatesGoodsEvent but holds EstatesGoodsListBean.DataBean items; the list
 * reference is set once and returned unchanged.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.EstatesGoodsListBean;

import java.util.List;

public class EstatesGoodsListEvent {
    private List<EstatesGoodsListBean.DataBean> dataBean;

    public EstatesGoodsListEvent(List<EstatesGoodsListBean.DataBean> dataBean) {
        this.dataBean = dataBean;
    }

    public List<EstatesGoodsListBean.DataBean> getDataBean() {
        return dataBean;
    }
}
