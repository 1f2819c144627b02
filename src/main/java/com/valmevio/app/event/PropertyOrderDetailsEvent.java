/*
 * Nests the read-only beans that describe one property fee order, and the outer event wraps a
 * single PropertyOrderDetailsBean. That bean links a PayItem, a DanYuanItem that points on to a
 * LouYuItem, and a XiaoQuItem from HomeInfoModel, so callers reach the data through chained
 * getters. Most fields have only getters, and the bean has setters for just three display strings.
 * Nothing in this class assigns the nested references, so a caller walking the tree must check
 * each level for null.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.CarInfoParam;
import com.valmevio.app.model.HomeInfoModel;

public class PropertyOrderDetailsEvent {
    public static class LouYuItem{
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The louYu field links a unit to its parent LouYuItem, so a chain such as
     * getDanYuan().getLouYu().getName() must guard each step, since any link may be null.
     */
    public static class DanYuanItem {
        private String id;
        private String name;
        private LouYuItem louYu;


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public LouYuItem getLouYu() {
            return louYu;
        }
    }

    /**
     * zhouQi and type are separate fields of the same declared type CarInfoParam.Type, so the
     * compiler will not catch one being read in place of the other.
     */
    public static class PayItem{
        private String title;
        private CarInfoParam.Type zhouQi;

        private CarInfoParam.Type type;

        public CarInfoParam.Type getZhouQi() {
            return zhouQi;
        }

        public CarInfoParam.Type getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
    /**
     * payDate, shiJiao and yingJiao are kept as String, so a caller must parse them before any
     * arithmetic or date comparison.
     */
    public static class PropertyOrderDetailsBean{
        private String id;
        private String payDate;
        private String shiJiao;
        private String yingJiao;

        private PayItem payItem;
        private DanYuanItem danYuan;
        private HomeInfoModel.DataBean.XiaoQuItem xiaoQu;
        /**
         * cheweiName, roomNumber and louyuDanyuanName are the only fields with setters, so a
         * caller can fill these display strings after the bean exists.
         */
        private String cheweiName;
        private String payState;
        private String roomNumber;
        private String louyuDanyuanName;

        public String getCheweiName() {
            return cheweiName;
        }

        public String getLouyuDanyuanName() {
            return louyuDanyuanName;
        }

        public void setLouyuDanyuanName(String louyuDanyuanName) {
            this.louyuDanyuanName = louyuDanyuanName;
        }

        public void setCheweiName(String cheweiName) {
            this.cheweiName = cheweiName;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public HomeInfoModel.DataBean.XiaoQuItem getXiaoQu() {
            return xiaoQu;
        }

        public String getPayState() {
            return payState;
        }

        public String getId() {
            return id;
        }

        public String getPayDate() {
            return payDate;
        }

        public String getShiJiao() {
            return shiJiao;
        }

        public String getYingJiao() {
            return yingJiao;
        }

        public PayItem getPayItem() {
            return payItem;
        }

        public DanYuanItem getDanYuan() {
            return danYuan;
        }
    }

    /**
     * The event holds one bean by reference, and getBean returns that same object, so edits made
     * through its setters are seen by every holder.
     */
    private PropertyOrderDetailsBean bean;

    public PropertyOrderDetailsEvent(PropertyOrderDetailsBean bean) {
        this.bean = bean;
    }

    public PropertyOrderDetailsBean getBean() {
        return bean;
    }
}
