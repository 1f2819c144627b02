/*
 * Three levels of getter/setter beans: an int code and message wrap a list of DataBean entries,
 * and each entry carries its own list of SysDiantiListBean entries. Reaching a leaf field means
 * walking getData, then getSysDiantiList on each entry. Neither list is created by these classes,
 * so either can be null when never set and callers need a null check at both levels.
 */
package com.valmevio.app.model;

import java.util.List;

public class CardPersonBean {

    /**
     * The outer code is an int, while DataBean.code is a String; they are separate fields despite
     * sharing a name.
     */
    private int code;
    private String message;
    /**
     * The getter hands back the stored list itself, so edits through it change this bean.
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
     * Static nested, so an entry holds no reference to the outer response and can be built on its
     * own.
     */
    public static class DataBean {

        private String atime;
        private String fangchanId;
        private String code;
        /**
         * concat is a plain String field with accessors; nothing here joins or splits its value.
         */
        private String concat;
        /**
         * Primitive int, so a missing value reads as 0 rather than null.
         */
        private int xinyong;
        /**
         * Stays null until setSysDiantiList is called.
         */
        private List<SysDiantiListBean> sysDiantiList;

        public String getAtime() {
            return atime;
        }

        public void setAtime(String atime) {
            this.atime = atime;
        }

        public int getXinyong() {
            return xinyong;
        }

        public void setXinyong(int xinyong) {
            this.xinyong = xinyong;
        }

        public String getFangchanId() {
            return fangchanId;
        }

        public void setFangchanId(String fangchanId) {
            this.fangchanId = fangchanId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getConcat() {
            return concat;
        }

        public void setConcat(String concat) {
            this.concat = concat;
        }

        public List<SysDiantiListBean> getSysDiantiList() {
            return sysDiantiList;
        }

        public void setSysDiantiList(List<SysDiantiListBean> sysDiantiList) {
            this.sysDiantiList = sysDiantiList;
        }

        /**
         * Leaf level, also static; all eight fields are Strings with plain accessors and no
         * checks.
         */
        public static class SysDiantiListBean {

            private String id;
            private String sysDeviceDiantiName;
            private String sysDeviceDiantiInfo;
            private String sysDeviceDiantiCode;
            /**
             * Held as text, so no parsing or ordering happens here.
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
