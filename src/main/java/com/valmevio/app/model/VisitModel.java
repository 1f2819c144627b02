/*
 * Groups a list of VisitCreateModel entries under one appUserId. The setter keeps the list it is
 * given and the getter returns that same list, so changes made through either reference are
 * shared.
 */
package com.valmevio.app.model;

import java.util.List;

public class VisitModel {
    private String appUserId;
    private List<VisitCreateModel> visitCreateModels;

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public List<VisitCreateModel> getVisitCreateModels() {
        return visitCreateModels;
    }

    public void setVisitCreateModels(List<VisitCreateModel> visitCreateModels) {
        this.visitCreateModels = visitCreateModels;
    }

}
