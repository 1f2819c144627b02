/*
 * Wraps a list of WuyeGoods, kept by reference and returned by getDate with no copy.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.WuyeGoods;

import java.util.List;

//物业商品列表
public class WuyeGoodsListEvent {
    private List<WuyeGoods> date;
    public WuyeGoodsListEvent(List<WuyeGoods> date){
        this.date=date;
    }

    public List<WuyeGoods> getDate() {
        return date;
    }
}
