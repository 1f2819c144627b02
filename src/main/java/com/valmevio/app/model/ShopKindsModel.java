/*
 * Models a result made of a numeric code, a message and a list of DataBean entries, where each
 * DataBean describes a goods type and holds one BikuStoreBean. All three classes only store and
 * return values through getters and setters, and none of them validates, copies or derives data.
 * Unlike the PropertyBean classes, none implements Serializable, so passing one to
 * ObjectOutputStream throws NotSerializableException.
 */
package com.valmevio.app.model;

import java.util.List;

public class ShopKindsModel {

    private int code;
    private String message;
    /**
     * Returned by reference and null until setData runs; an empty list and a null list are both
     * possible, and nothing here turns one into the other.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created as new ShopKindsModel.DataBean() without an outer instance.
     */
    public static class DataBean {

        private String id;
        private BikuStoreBean bikuStore;
        private String goodsType;
        private String goodsTypeCode;
        /**
         * goodsTypeSort is a String, so ordering entries with String.compareTo puts "10" before
         * "2"; numeric order needs the text parsed first.
         */
        private String goodsTypeSort;
        /**
         * fatherType is typed Object and may hold any value or null; readers must check its
         * runtime type before casting.
         */
        private Object fatherType;
        /**
         * Primitive boolean, false until set; the accessors isIsselect and setIsselect give it the
         * bean property name isselect.
         */
        private boolean isselect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public BikuStoreBean getBikuStore() {
            return bikuStore;
        }

        public void setBikuStore(BikuStoreBean bikuStore) {
            this.bikuStore = bikuStore;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeCode() {
            return goodsTypeCode;
        }

        public void setGoodsTypeCode(String goodsTypeCode) {
            this.goodsTypeCode = goodsTypeCode;
        }

        public String getGoodsTypeSort() {
            return goodsTypeSort;
        }

        public void setGoodsTypeSort(String goodsTypeSort) {
            this.goodsTypeSort = goodsTypeSort;
        }

        public Object getFatherType() {
            return fatherType;
        }

        public void setFatherType(Object fatherType) {
            this.fatherType = fatherType;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }

        /**
         * Field names keep underscores, and each accessor repeats them after get or set, as in
         * getBiku_store_name, so the field spelling and the property spelling match.
         */
        public static class BikuStoreBean {

            private String id;
            private String biku_store_name;
            /**
             * Most store fields are typed Object, so the class accepts any value for them and
             * leaves casting to the caller.
             */
            private Object biku_store_x;
            private Object biku_store_y;
            private Object biku_store_keyword;
            private Object biku_store_address;
            private Object biku_store_tel;
            private Object biku_store_contacts;
            private Object biku_store_state;
            /**
             * biku_store_ctime is plain text; nothing here parses it.
             */
            private String biku_store_ctime;
            private Object biku_store_comname;
            private Object remarks;
            /**
             * Holds boxed Integer values, so an element can be null, and unboxing a null element
             * into an int throws NullPointerException.
             */
            private List<Integer> biku_store_syntime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBiku_store_name() {
                return biku_store_name;
            }

            public void setBiku_store_name(String biku_store_name) {
                this.biku_store_name = biku_store_name;
            }

            public Object getBiku_store_x() {
                return biku_store_x;
            }

            public void setBiku_store_x(Object biku_store_x) {
                this.biku_store_x = biku_store_x;
            }

            public Object getBiku_store_y() {
                return biku_store_y;
            }

            public void setBiku_store_y(Object biku_store_y) {
                this.biku_store_y = biku_store_y;
            }

            public Object getBiku_store_keyword() {
                return biku_store_keyword;
            }

            public void setBiku_store_keyword(Object biku_store_keyword) {
                this.biku_store_keyword = biku_store_keyword;
            }

            public Object getBiku_store_address() {
                return biku_store_address;
            }

            public void setBiku_store_address(Object biku_store_address) {
                this.biku_store_address = biku_store_address;
            }

            public Object getBiku_store_tel() {
                return biku_store_tel;
            }

            public void setBiku_store_tel(Object biku_store_tel) {
                this.biku_store_tel = biku_store_tel;
            }

            public Object getBiku_store_contacts() {
                return biku_store_contacts;
            }

            public void setBiku_store_contacts(Object biku_store_contacts) {
                this.biku_store_contacts = biku_store_contacts;
            }

            public Object getBiku_store_state() {
                return biku_store_state;
            }

            public void setBiku_store_state(Object biku_store_state) {
                this.biku_store_state = biku_store_state;
            }

            public String getBiku_store_ctime() {
                return biku_store_ctime;
            }

            public void setBiku_store_ctime(String biku_store_ctime) {
                this.biku_store_ctime = biku_store_ctime;
            }

            public Object getBiku_store_comname() {
                return biku_store_comname;
            }

            public void setBiku_store_comname(Object biku_store_comname) {
                this.biku_store_comname = biku_store_comname;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns the stored list itself, so edits made through it change this bean's data.
             */
            public List<Integer> getBiku_store_syntime() {
                return biku_store_syntime;
            }

            public void setBiku_store_syntime(List<Integer> biku_store_syntime) {
                this.biku_store_syntime = biku_store_syntime;
            }
        }
    }
}
