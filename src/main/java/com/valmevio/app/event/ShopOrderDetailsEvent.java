/*
 * Defines a read-only bean for one shop order line, and the event wraps a list of these beans.
 * Each bean mixes string identifiers, an int count, two int prices, and string status, remark and
 * time fields. The class has only getters, so nothing here assigns those fields. The event stores
 * the list by reference, and getList returns it unchanged.
 */
package com.valmevio.app.event;

import java.util.List;

public class ShopOrderDetailsEvent {
    public static class ShopOrderDetailsBean{
        private String id;
        private String biku_order_no;
        private String app_user_id;
        private String sys_app_user_address_id;
        private String biku_store_id;                //商家ID
        private String biku_store_name;              //商家名字
        private String biku_goods_id;                //商品ID
        private String biku_goods_name;
        private String biku_goods_attr_id;            //商品id字符串
        /**
         * The count and both prices are int, so each defaults to 0 if never assigned, a zero
         * cannot be told apart from a missing value, and values are bounded by the Java int range.
         */
        private int biku_goods_count;               //商品总数
        private int biku_goods_price;               //商品总价(单件商品)
        private int biku_order_price;               //订单总价(全部商品)
        private String biku_goods_sn;                 //商品编号
        private String biku_goods_img1;
        /**
         * pay_status is a String rather than a number, so callers must compare it as text.
         */
        private String pay_status;
        private String remarks;
        /**
         * ctime is kept as a String, so turning it into a date is left to the caller.
         */
        private String ctime;

        public String getId() {
            return id;
        }

        public String getBiku_order_no() {
            return biku_order_no;
        }

        public String getApp_user_id() {
            return app_user_id;
        }

        public String getSys_app_user_address_id() {
            return sys_app_user_address_id;
        }

        public String getBiku_store_id() {
            return biku_store_id;
        }

        public String getBiku_store_name() {
            return biku_store_name;
        }

        public String getBiku_goods_id() {
            return biku_goods_id;
        }

        public String getBiku_goods_name() {
            return biku_goods_name;
        }

        public String getBiku_goods_attr_id() {
            return biku_goods_attr_id;
        }

        public int getBiku_goods_count() {
            return biku_goods_count;
        }

        public int getBiku_goods_price() {
            return biku_goods_price;
        }

        public int getBiku_order_price() {
            return biku_order_price;
        }

        public String getBiku_goods_sn() {
            return biku_goods_sn;
        }

        public String getBiku_goods_img1() {
            return biku_goods_img1;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCtime() {
            return ctime;
        }
    }

    /**
     * The list is held by reference, and a null or empty list passes through the constructor and
     * getList unchanged.
     */
    private List<ShopOrderDetailsBean> list;
    public ShopOrderDetailsEvent(List<ShopOrderDetailsBean> list){
        this.list=list;
    }

    public List<ShopOrderDetailsBean> getList() {
        return list;
    }
}
