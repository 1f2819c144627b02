/*
 * A tree of Serializable data holders for a home-screen reply. The top level holds an int code, a
 * message and a DataBean payload. The payload groups a notice, message items, banner entries, app
 * entries and residence records. Each residence record carries elevator, door, gate and doorList
 * device lists. Nothing here computes or validates, and every getter except getXBannerUrl returns
 * its field as stored, so unset references read null and unset primitives read 0 or false. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing a field changes it.
 */
package com.valmevio.app.model;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply. code is a primitive int, so a reply that never sets it reads 0, which cannot be
 * told apart from an explicit 0. message and data read null when unset.
 */
public class HomeInfoModel implements Serializable {

    private int code;
    /**
     * Nothing here creates a DataBean, so callers chaining calls such as getData().getAdv() must
     * check data for null first.
     */
    private DataBean data;
    private String message;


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
     * Payload of the reply. Of its five fields only appSynopsisList has a setter. wuYeNotice,
     * mess, adv and xiaoQu have getters only, so code outside HomeInfoModel can fill them only by
     * reflective field access. All five read null until filled.
     */
    public static class DataBean implements Serializable {

        /**
         * A single notice object, not a list; it reads null until filled.
         */
        private WuYeNotice wuYeNotice;

        /**
         * The element type is declared in MessageModel, so changing MessageItem's fields also
         * changes what this list carries.
         */
        private List<MessageModel.MessageItem> mess;
        /**
         * Each element extends SimpleBannerInfo from the XBanner library, so entries already have
         * the library's banner info type.
         */
        private List<BannerBean> adv;
        /**
         * Residence records; each record holds its own device and door lists.
         */
        private List<XiaoQuItem> xiaoQu;

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this DataBean. Every list getter in this file behaves the same way.
         */
        public List<XiaoQuItem> getXiaoQu(){
            return xiaoQu;
        }

        public List<MessageModel.MessageItem> getMess() {
            return mess;
        }

        public List<BannerBean> getAdv() {
            return adv;
        }

        public WuYeNotice getWuYeNotice() {
            return wuYeNotice;
        }


        /**
         * This is the only DataBean list that has a setter as well as a getter.
         */
        private List<AppSynopsis> appSynopsisList;

        public List<AppSynopsis> getAppSynopsisList() {
            return appSynopsisList;
        }

        public void setAppSynopsisList(List<AppSynopsis> appSynopsisList) {
            this.appSynopsisList = appSynopsisList;
        }

        /**
         * Holds two URL strings, cliUrl and picUrl. Neither setter checks format or null, so
         * either field may hold any text.
         */
        public static class AppSynopsis implements Serializable{
            private String cliUrl;
            private String picUrl;

            public String getCliUrl() {
                return cliUrl;
            }

            public void setCliUrl(String cliUrl) {
                this.cliUrl = cliUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        /**
         * All ten fields are Strings, including the two time stamps and the isUp flag. Nothing
         * here parses them, so callers that sort by time or test isUp must parse or compare the
         * text themselves and handle null.
         */
        public static class WuYeNotice implements Serializable{
            private String id;
            private String tittle;
            private String author;
            /**
             * Held as text rather than boolean, so it can be null, empty or any string the filler
             * supplies.
             */
            private String isUp;
            private String keyWord;
            private String img;
            private String content;
            private String remark;
            private String insertTime;
            private String modifyTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTittle() {
                return tittle;
            }

            public void setTittle(String tittle) {
                this.tittle = tittle;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getIsUp() {
                return isUp;
            }

            public void setIsUp(String isUp) {
                this.isUp = isUp;
            }

            public String getKeyWord() {
                return keyWord;
            }

            public void setKeyWord(String keyWord) {
                this.keyWord = keyWord;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(String insertTime) {
                this.insertTime = insertTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }
        }


        //广告栏目
        public static class BannerBean extends SimpleBannerInfo implements Serializable {

            /**
             * These six fields have getters but no setters. BannerBean declares no constructor, so
             * it gets the implicit no-arg constructor, and code outside HomeInfoModel can fill the
             * fields only reflectively.
             */
            private String appAdvName;
            private String appAdvType;
            private String appAdvImg;
            private String appAdvUrl;
            private String id;
            private String insertTime;



            public String getId() {
                return id;
            }

            public String getAppAdvName() {
                return appAdvName;
            }

            public String getAppAdvImg() {
                return appAdvImg;
            }

            public String getAppAdvUrl() {
                return appAdvUrl;
            }

            public String getAppAdvType() {
                return appAdvType;
            }

            public String getInsertTime() {
                return insertTime;
            }

            @Override
            public Object getXBannerUrl() {
                return null;
            }
        }


        //小区
        public static class XiaoQuItem implements Serializable{

            /**
             * Every field of a residence record is a String except the device lists and the
             * primitive unLockStatus. Floor, room and the ids are text, so numeric ordering needs
             * parsing: compared as text, "10" sorts before "9".
             */
            private String wuYeId;
            private String danYuan;
            private String louYu;
            private String floor;
            private String room;
            private String location;
            private String fangChanId;
            private String atime;
            private String isMain;
            private String ownerName;
            private String ownerPhone;

            private String xiaoQuAutoonly;
            private String danYuanId;
            private String id;
            private String name;
            private String wyActiveTime;
            private String xiaoquHidden;
            /**
             * The three device lists read null, not empty, until set, so callers iterating them
             * must guard against null.
             */
            private List<DianTiListBean> dianTiList;
            private List<DamenListBean> damenList;
            private List<DaoZhaListBean> daoZhaList;
            /**
             * roomId is a separate field from room, and setting one never changes the other.
             */
            private String roomId;
            /**
             * Unlike the String flags isMain and xiaoquHidden, this is a primitive boolean. It is
             * never null and reads false until setUnLockStatus(true) or a filler sets it.
             */
            private boolean unLockStatus;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getXiaoQuAutoonly() {
                return xiaoQuAutoonly;
            }

            public void setXiaoQuAutoonly(String xiaoQuAutoonly) {
                this.xiaoQuAutoonly = xiaoQuAutoonly;
            }

            public String getDanYuanId() {
                return danYuanId;
            }

            public void setDanYuanId(String danYuanId) {
                this.danYuanId = danYuanId;
            }

            public String getName() {
                return name;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            /**
             * The is prefix makes JavaBeans introspection report this as the boolean property
             * unLockStatus, paired with setUnLockStatus.
             */
            public boolean isUnLockStatus() {
                return unLockStatus;
            }

            public void setUnLockStatus(boolean unLockStatus) {
                this.unLockStatus = unLockStatus;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWuYeId() {
                return wuYeId;
            }

            public void setWuYeId(String wuYeId) {
                this.wuYeId = wuYeId;
            }

            public String getDanYuan() {
                return danYuan;
            }

            public void setDanYuan(String danYuan) {
                this.danYuan = danYuan;
            }

            public String getLouYu() {
                return louYu;
            }

            public void setLouYu(String louYu) {
                this.louYu = louYu;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getFangChanId() {
                return fangChanId;
            }

            public void setFangChanId(String fangChanId) {
                this.fangChanId = fangChanId;
            }

            public String getAtime() {
                return atime;
            }

            public void setAtime(String atime) {
                this.atime = atime;
            }

            public String getIsMain() {
                return isMain;
            }

            public void setIsMain(String isMain) {
                this.isMain = isMain;
            }

            public String getOwnerName() {
                return ownerName;
            }

            public void setOwnerName(String ownerName) {
                this.ownerName = ownerName;
            }

            public String getOwnerPhone() {
                return ownerPhone;
            }

            public void setOwnerPhone(String ownerPhone) {
                this.ownerPhone = ownerPhone;
            }

            public List<DianTiListBean> getDianTiList() {
                return dianTiList;
            }

            public void setDianTiList(List<DianTiListBean> dianTiList) {
                this.dianTiList = dianTiList;
            }

            /**
             * Works on the field declared further down; Java resolves field references in method
             * bodies regardless of declaration order.
             */
            public List<DoorListBean> getDoorList() {
                return doorList;
            }

            public void setDoorList(List<DoorListBean> doorList) {
                this.doorList = doorList;
            }

            /**
             * Declared below its accessors. Its element type carries an id and a sysDeviceDiantiCode.
             */
            private List<DoorListBean> doorList;

            public String getWyActiveTime() {
                return wyActiveTime;
            }

            public void setWyActiveTime(String wyActiveTime) {
                this.wyActiveTime = wyActiveTime;
            }

            public String getXiaoquHidden() {
                return xiaoquHidden;
            }

            public void setXiaoquHidden(String xiaoquHidden) {
                this.xiaoquHidden = xiaoquHidden;
            }

            public List<DamenListBean> getDamenList() {
                return damenList;
            }

            public void setDamenList(List<DamenListBean> damenList) {
                this.damenList = damenList;
            }

            public List<DaoZhaListBean> getDaoZhaList() {
                return daoZhaList;
            }

            public void setDaoZhaList(List<DaoZhaListBean> daoZhaList) {
                this.daoZhaList = daoZhaList;
            }



            /**
             * Each of the four String fields has both a getter and a setter, unlike DoorListBean,
             * whose id can be read but not set.
             */
            public static class DianTiListBean implements Serializable{
                private String id;
                private String sysDeviceDiantiCode;
                private String sysDeviceDiantiName;
                private String sysDeviceDiantiInfo;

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
            }

            /**
             * Holds an id and a code field with the same name as the code field of DianTiListBean.
             */
            public static class DoorListBean implements Serializable{
                /**
                 * id has only a getter, so it stays null unless filled reflectively or by code
                 * inside HomeInfoModel. sysDeviceDiantiCode has both a getter and a setter.
                 */
                private String id;
                private String sysDeviceDiantiCode;

                public String getId() {
                    return id;
                }

                public String getSysDeviceDiantiCode() {
                    return sysDeviceDiantiCode;
                }

                public void setSysDeviceDiantiCode(String sysDeviceDiantiCode) {
                    this.sysDeviceDiantiCode = sysDeviceDiantiCode;
                }
            }

            /**
             * Has nine fields, all Strings except proDanYuanId. cdate and binddate are stored as
             * given and never parsed here.
             */
            public static class DamenListBean implements Serializable{
                private String id;
                private String sysDeviceDoorCode;
                private String sysDeviceDoorName;
                private String sysDeviceDoorInfo;
                /**
                 * Typed Object, so its runtime type depends entirely on whatever fills it. Test it
                 * with instanceof before casting, because a cast to String throws
                 * ClassCastException if a number or map was stored.
                 */
                private Object proDanYuanId;
                private String proXiaoquId;
                private String cdate;
                private String binddate;
                private String remarks;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSysDeviceDoorName() {
                    return sysDeviceDoorName;
                }

                public void setSysDeviceDoorName(String sysDeviceDoorName) {
                    this.sysDeviceDoorName = sysDeviceDoorName;
                }

                public String getSysDeviceDoorInfo() {
                    return sysDeviceDoorInfo;
                }

                public void setSysDeviceDoorInfo(String sysDeviceDoorInfo) {
                    this.sysDeviceDoorInfo = sysDeviceDoorInfo;
                }

                public String getSysDeviceDoorCode() {
                    return sysDeviceDoorCode;
                }

                public void setSysDeviceDoorCode(String sysDeviceDoorCode) {
                    this.sysDeviceDoorCode = sysDeviceDoorCode;
                }

                public String getCdate() {
                    return cdate;
                }

                public void setCdate(String cdate) {
                    this.cdate = cdate;
                }

                public String getBinddate() {
                    return binddate;
                }

                public void setBinddate(String binddate) {
                    this.binddate = binddate;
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

                public Object getProDanYuanId() {
                    return proDanYuanId;
                }

                public void setProDanYuanId(Object proDanYuanId) {
                    this.proDanYuanId = proDanYuanId;
                }
            }

            /**
             * Has the same nine kinds of fields as DamenListBean, but the name, info and code
             * fields use the Daozha prefix. Code handling both lists must read
             * getSysDeviceDaozhaCode here and getSysDeviceDoorCode there, since no shared
             * supertype links them.
             */
            public static class DaoZhaListBean implements Serializable{
                private String id;
                private String sysDeviceDaozhaName;
                private String sysDeviceDaozhaInfo;
                private String sysDeviceDaozhaCode;
                private String cdate;
                private String binddate;
                private String remarks;
                private String proXiaoquId;
                /**
                 * Typed Object like DamenListBean's proDanYuanId, so check its type before
                 * casting.
                 */
                private Object proDanYuanId;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSysDeviceDaozhaName() {
                    return sysDeviceDaozhaName;
                }

                public void setSysDeviceDaozhaName(String sysDeviceDaozhaName) {
                    this.sysDeviceDaozhaName = sysDeviceDaozhaName;
                }

                public String getSysDeviceDaozhaInfo() {
                    return sysDeviceDaozhaInfo;
                }

                public void setSysDeviceDaozhaInfo(String sysDeviceDaozhaInfo) {
                    this.sysDeviceDaozhaInfo = sysDeviceDaozhaInfo;
                }

                public String getSysDeviceDaozhaCode() {
                    return sysDeviceDaozhaCode;
                }

                public void setSysDeviceDaozhaCode(String sysDeviceDaozhaCode) {
                    this.sysDeviceDaozhaCode = sysDeviceDaozhaCode;
                }

                public String getCdate() {
                    return cdate;
                }

                public void setCdate(String cdate) {
                    this.cdate = cdate;
                }

                public String getBinddate() {
                    return binddate;
                }

                public void setBinddate(String binddate) {
                    this.binddate = binddate;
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

                public Object getProDanYuanId() {
                    return proDanYuanId;
                }

                public void setProDanYuanId(Object proDanYuanId) {
                    this.proDanYuanId = proDanYuanId;
                }
            }
        }
    }
}
