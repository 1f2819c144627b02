/*
 * Holds one repair request as read-only data. Only getters are shown, so these fields are set by
 * whatever builds the object, and the nested XiaoQuItem gives the request the same community shape
 * the home screen uses.
 */
package com.valmevio.app.model;

/**
 * One repair request (报修). baoxiuState.value: "1" submitted, "2" in progress, "3" done, "0"
 * cancelled. The pictures are URLs or "".
 */
public class RepairListItem {
    private String id;
    private CarInfoParam.Type baoxiuType;
    /**
     * The status code is read through this Type's value, using the mapping in the class comment;
     * no other values are given a meaning here.
     */
    private CarInfoParam.Type baoxiuState;
    private XiaoQuItem xiaoQu;
    private String baoxiuTime;
    private String baoxiuName;
    private String baoxiuPhone;
    private String baoxiuInfo;
    /**
     * Each picture slot is independent, and an empty slot holds "" as the class comment says.
     */
    private String baoxiuPic1;
    private String baoxiuPic2;
    private String baoxiuPic3;

    public String getId() {
        return id;
    }

    public CarInfoParam.Type getBaoxiuType() {
        return baoxiuType;
    }

    public CarInfoParam.Type getBaoxiuState() {
        return baoxiuState;
    }

    public XiaoQuItem getXiaoQu() {
        return xiaoQu;
    }

    public String getBaoxiuTime() {
        return baoxiuTime;
    }

    public String getBaoxiuName() {
        return baoxiuName;
    }

    public String getBaoxiuPhone() {
        return baoxiuPhone;
    }

    public String getBaoxiuInfo() {
        return baoxiuInfo;
    }

    public String getBaoxiuPic1() {
        return baoxiuPic1;
    }

    public String getBaoxiuPic2() {
        return baoxiuPic2;
    }

    public String getBaoxiuPic3() {
        return baoxiuPic3;
    }

    /** The community of the request, as on the home screen. */
    public static class XiaoQuItem extends HomeInfoModel.DataBean.XiaoQuItem {
    }
}
