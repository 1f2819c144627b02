/*
 * Carries a list of EstatesGoodsBean.DataBean, the nested item type, fixed at construction and
 * returned as the same list by getDataBean.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.EstatesGoodsBean;

import java.util.List;

public class EstatesGoodsEvent {
    private List<EstatesGoodsBean.DataBean> dataBean;

    public EstatesGoodsEvent(List<EstatesGoodsBean.DataBean> dataBean) {
        this.dataBean = dataBean;
    }

    public List<EstatesGoodsBean.DataBean> getDataBean() {
        return dataBean;
    }
}
