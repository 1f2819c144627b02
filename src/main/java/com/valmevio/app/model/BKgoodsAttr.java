/*
 * Getter/setter bean for one goods attribute: id, name, count and info, with snake_case field
 * names carried into the accessor names, such as getBiku_goods_attr_id.
 */
package com.valmevio.app.model;

public class BKgoodsAttr {
    private String biku_goods_attr_id;
    private String biku_goods_attr_name;
    /**
     * Primitive int, so an unset count reads as 0, not null.
     */
    private int biku_goods_attr_count;
    /**
     * Free text; nothing here checks its length or format.
     */
    private String biku_goods_attr_info;

    public String getBiku_goods_attr_id() {
        return biku_goods_attr_id;
    }

    public void setBiku_goods_attr_id(String biku_goods_attr_id) {
        this.biku_goods_attr_id = biku_goods_attr_id;
    }

    public String getBiku_goods_attr_name() {
        return biku_goods_attr_name;
    }

    public void setBiku_goods_attr_name(String biku_goods_attr_name) {
        this.biku_goods_attr_name = biku_goods_attr_name;
    }

    public int getBiku_goods_attr_count() {
        return biku_goods_attr_count;
    }

    public void setBiku_goods_attr_count(int biku_goods_attr_count) {
        this.biku_goods_attr_count = biku_goods_attr_count;
    }

    public String getBiku_goods_attr_info() {
        return biku_goods_attr_info;
    }

    public void setBiku_goods_attr_info(String biku_goods_attr_info) {
        this.biku_goods_attr_info = biku_goods_attr_info;
    }
}
