/*
 * Models a result of a numeric code, a message and a list of DataBean entries; each DataBean names
 * a danyuan and a louyu, carries a boolean is, and lists SysDiantiListBean entries. Every class
 * only stores and returns values through getters and setters, and none implements Serializable.
 * Lists are kept and returned by reference and stay null until set.
 */
package com.valmevio.app.model;

import java.util.List;

public class UpdatePersonBean {

    private int code;
    private String message;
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
     * Static nested, created as new UpdatePersonBean.DataBean(); it shares its name with
     * PropertyBean.DataBean and ShopKindsModel.DataBean but not their fields, so imports must pick
     * the right outer class.
     */
    public static class DataBean {

        private String danyuanId;
        private String danyuanName;
        private String louyuName;
        /**
         * Primitive boolean named is, false until set; the accessors isIs and setIs give it the
         * bean property name is.
         */
        private boolean is;
        /**
         * Null until setSysDiantiList runs, and the getter hands back the same list, so changes
         * made through it show in this bean.
         */
        private List<SysDiantiListBean> sysDiantiList;

        public String getDanyuanId() {
            return danyuanId;
        }

        public void setDanyuanId(String danyuanId) {
            this.danyuanId = danyuanId;
        }

        public String getDanyuanName() {
            return danyuanName;
        }

        public void setDanyuanName(String danyuanName) {
            this.danyuanName = danyuanName;
        }

        public String getLouyuName() {
            return louyuName;
        }

        public void setLouyuName(String louyuName) {
            this.louyuName = louyuName;
        }

        public boolean isIs() {
            return is;
        }

        public void setIs(boolean is) {
            this.is = is;
        }

        public List<SysDiantiListBean> getSysDiantiList() {
            return sysDiantiList;
        }

        public void setSysDiantiList(List<SysDiantiListBean> sysDiantiList) {
            this.sysDiantiList = sysDiantiList;
        }

        /**
         * Same fields as PropertyBean.DataBean.SysDiantiListBean, but every field here is a
         * String, including remarks, and the class is not Serializable; the two types are
         * unrelated, so converting between them means copying each field.
         */
        public static class SysDiantiListBean {

            private String id;
            private String sysDeviceDiantiName;
            private String sysDeviceDiantiInfo;
            private String sysDeviceDiantiCode;
            /**
             * nextDate stays as text; nothing here parses it or checks its format.
             */
            private String nextDate;
            private String remarks;
            private String proXiaoquId;
            private String proDanYuanId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSysDeviceDiantiName() {
                return sysDeviceDiantiName;
            }

            public void setSysDeviceDiantiName(String sysDeviceDiantiName) {
                this.sysDeviceDiantiName = sysDeviceDiantiName;
            }

            public String getSysDeviceDiantiInfo() {
                return sysDeviceDiantiInfo;
            }

            public void setSysDeviceDiantiInfo(String sysDeviceDiantiInfo) {
                this.sysDeviceDiantiInfo = sysDeviceDiantiInfo;
            }

            public String getSysDeviceDiantiCode() {
                return sysDeviceDiantiCode;
            }

            public void setSysDeviceDiantiCode(String sysDeviceDiantiCode) {
                this.sysDeviceDiantiCode = sysDeviceDiantiCode;
            }

            public String getNextDate() {
                return nextDate;
            }

            public void setNextDate(String nextDate) {
                this.nextDate = nextDate;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getProXiaoquId() {
                return proXiaoquId;
            }

            public void setProXiaoquId(String proXiaoquId) {
                this.proXiaoquId = proXiaoquId;
            }

            public String getProDanYuanId() {
                return proDanYuanId;
            }

            public void setProDanYuanId(String proDanYuanId) {
                this.proDanYuanId = proDanYuanId;
            }
        }
    }
}
