/*
 * Serializable group of one store's id, name, image and checked flag with its list of ProductInfo
 * items, plus plain accessors and a toString that prints every field.
 */
package com.valmevio.app.model;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable {

    private String biku_store_id;  //店铺ID
    private String biku_store_name;  //店铺名称
    private String biku_store_img;    //LOGO图标
    /**
     * Defaults to false; nothing here keeps it in step with the items in the list.
     */
    private boolean checked;
    /**
     * Stays null until set; toString then prints null for it, otherwise the list's own toString
     * output.
     */
    private List<ProductInfo> bikuGoodsShopCarVoList;


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getBiku_store_id() {
        return biku_store_id;
    }

    public void setBiku_store_id(String biku_store_id) {
        this.biku_store_id = biku_store_id;
    }

    public String getBiku_store_name() {
        return biku_store_name;
    }

    public void setBiku_store_name(String biku_store_name) {
        this.biku_store_name = biku_store_name;
    }

    public String getBiku_store_img() {
        return biku_store_img;
    }

    public void setBiku_store_img(String biku_store_img) {
        this.biku_store_img = biku_store_img;
    }

    public List<ProductInfo> getBikuGoodsShopCarVoList() {
        return bikuGoodsShopCarVoList;
    }

    public void setBikuGoodsShopCarVoList(List<ProductInfo> bikuGoodsShopCarVoList) {
        this.bikuGoodsShopCarVoList = bikuGoodsShopCarVoList;
    }

    @Override
    public String
    toString() {
        // Joins fields by concatenation, wrapping the three Strings in single quotes; a store id
        // of s1 and name A give GroupInfo{biku_store_id='s1', biku_store_name='A', ...}, and a
        // null String prints as 'null'.
        return "GroupInfo{" +
                "biku_store_id='" + biku_store_id + '\'' +
                ", biku_store_name='" + biku_store_name + '\'' +
                ", biku_store_img='" + biku_store_img + '\'' +
                ", checked=" + checked +
                ", bikuGoodsShopCarVoList=" + bikuGoodsShopCarVoList +
                '}';
    }
}
