/*
 * Holds the signed-in user's token, identity and the communities linked to the account. Only code
 * and the community list have setters, so screens can change the result code and replace the list
 * after sign-in.
 */
package com.valmevio.app.model;

import java.util.List;

/**
 * The logged-in user, as signIn returns it. code carries the server's answer to the screens.
 */
public class User {

    private int code;
    private String token;
    private String appUserId;
    private String appUserName;
    private String appUserSex;
    private String appUserPhone;
    /**
     * Uses the home screen's community item type, so entries can go directly to code that expects
     * HomeInfoModel items.
     */
    private List<HomeInfoModel.DataBean.XiaoQuItem> xiaoQuVoList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public String getAppUserSex() {
        return appUserSex;
    }

    public String getAppUserPhone() {
        return appUserPhone;
    }

    public List<HomeInfoModel.DataBean.XiaoQuItem> getXiaoQuVoList() {
        return xiaoQuVoList;
    }

    public void setXiaoQuVoList(List<HomeInfoModel.DataBean.XiaoQuItem> xiaoQuVoList) {
        this.xiaoQuVoList = xiaoQuVoList;
    }
}
