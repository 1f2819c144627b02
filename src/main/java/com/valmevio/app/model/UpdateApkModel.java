/*
 * Holds a required flag, an apkUrl string and an update message; the accessors isMust and setMust
 * make the flag's bean property must, not isMust.
 */
package com.valmevio.app.model;

public class UpdateApkModel {

    private boolean isMust;
    private String apkUrl;
    private String updateMessage;

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }
}
