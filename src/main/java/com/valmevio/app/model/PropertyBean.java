/*
 * Models a nested result made of a numeric code, a message and a DataBean payload; DataBean in
 * turn carries an admin flag, a role id, a millisecond timestamp and two lists, one of
 * XiaoQuListBean and one of SysDiantiListBean. Every class here only stores and returns values
 * through plain getters and setters, with no validation, copying or derived fields. All four
 * classes implement Serializable without declaring serialVersionUID, so Java computes one from
 * each class's shape, and any field change alters it, which stops older serialized forms from
 * being read back.
 */
package com.valmevio.app.model;

import java.io.Serializable;
import java.util.List;

public class PropertyBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until setCode is called; an unset bean and one given code 0
     * look the same to callers.
     */
    private int code;
    private String message;
    /**
     * Null until setData runs, so a chain such as getData().getSysDiantiList() on a fresh
     * PropertyBean throws NullPointerException.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built with new PropertyBean.DataBean() without an outer
     * instance, and serializing it does not pull in a PropertyBean.
     */
    public static class DataBean implements Serializable{
        /**
         * Kept as a String rather than a boolean; no conversion happens here, so callers must
         * compare its text with equals.
         */
        private String isAdmin;

        private String roleId;

        /**
         * Primitive long that defaults to 0 when never set.
         */
        private long currentTimeMillis;
        /**
         * Both lists are stored and returned by reference: changes made to a list after
         * setSysDiantiList or through either getter are seen by this bean, and each getter returns
         * null until its setter runs. Serialization succeeds only if the list implementation and
         * every element are serializable at run time.
         */
        private List<SysDiantiListBean> sysDiantiList;
        private List<XiaoQuListBean> xiaoQuList;

        public String getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(String isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public long getCurrentTimeMillis() {
            return currentTimeMillis;
        }

        public void setCurrentTimeMillis(long currentTimeMillis) {
            this.currentTimeMillis = currentTimeMillis;
        }

        public List<SysDiantiListBean> getSysDiantiList() {
            return sysDiantiList;
        }

        public void setSysDiantiList(List<SysDiantiListBean> sysDiantiList) {
            this.sysDiantiList = sysDiantiList;
        }

        public List<XiaoQuListBean> getXiaoQuList() {
            return xiaoQuList;
        }

        public void setXiaoQuList(List<XiaoQuListBean> xiaoQuList) {
            this.xiaoQuList = xiaoQuList;
        }

        /**
         * Most fields are typed Object, so any value can be stored in them; readers must check the
         * runtime type before casting, and for serialization each stored value must itself be
         * serializable or writeObject throws NotSerializableException.
         */
        public static class XiaoQuListBean implements Serializable{

            private String id;
            private Object wuYe;
            private String name;
            private Object kaFaShang;
            private Object sheng;
            private Object shi;
            private Object qu;
            private Object tel;
            private Object creditDays;
            private Object cdate;
            private Object location;
            private Object cityCode;
            /**
             * The primitive fields autoonly, code and isselecct default to 0, 0 and false, unlike
             * the Object and String fields, which default to null.
             */
            private long autoonly;
            private String autoHexString;
            private int code;
            private boolean isselecct;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getWuYe() {
                return wuYe;
            }

            public void setWuYe(Object wuYe) {
                this.wuYe = wuYe;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getKaFaShang() {
                return kaFaShang;
            }

            public void setKaFaShang(Object kaFaShang) {
                this.kaFaShang = kaFaShang;
            }

            public Object getSheng() {
                return sheng;
            }

            public void setSheng(Object sheng) {
                this.sheng = sheng;
            }

            public Object getShi() {
                return shi;
            }

            public void setShi(Object shi) {
                this.shi = shi;
            }

            public Object getQu() {
                return qu;
            }

            public void setQu(Object qu) {
                this.qu = qu;
            }

            public Object getTel() {
                return tel;
            }

            public void setTel(Object tel) {
                this.tel = tel;
            }

            public Object getCreditDays() {
                return creditDays;
            }

            public void setCreditDays(Object creditDays) {
                this.creditDays = creditDays;
            }

            public Object getCdate() {
                return cdate;
            }

            public void setCdate(Object cdate) {
                this.cdate = cdate;
            }

            public Object getLocation() {
                return location;
            }

            public void setLocation(Object location) {
                this.location = location;
            }

            public Object getCityCode() {
                return cityCode;
            }

            public void setCityCode(Object cityCode) {
                this.cityCode = cityCode;
            }

            public long getAutoonly() {
                return autoonly;
            }

            public void setAutoonly(long autoonly) {
                this.autoonly = autoonly;
            }

            /**
             * The accessor pair isIsselecct and setIsselecct makes the bean property name
             * isselecct, spelled as the field is.
             */
            public boolean isIsselecct() {
                return isselecct;
            }

            public void setIsselecct(boolean isselecct) {
                this.isselecct = isselecct;
            }

            public String getAutoHexString() {
                return autoHexString;
            }

            public void setAutoHexString(String autoHexString) {
                this.autoHexString = autoHexString;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }

        /**
         * Same shape as UpdatePersonBean.DataBean.SysDiantiListBean, except that remarks is Object
         * here and String there and that this one is Serializable; the two types are unrelated, so
         * values must be copied field by field between them.
         */
        public static class SysDiantiListBean implements Serializable {

            private String id;
            private String sysDeviceDiantiName;
            private String sysDeviceDiantiInfo;
            private String sysDeviceDiantiCode;
            /**
             * nextDate is held as plain text; nothing here parses or checks its format.
             */
            private String nextDate;
            private Object remarks;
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

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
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
