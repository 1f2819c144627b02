package com.valmevio.app.model;

/**
 * A property manager: name, work and phone number.
 */
public class ManagerBean {
    private String managerName;
    private String managerWorkinfo;
    private String managerTel;

    public String getManagerName() {
        return managerName;
    }

    public String getManagerWorkinfo() {
        return managerWorkinfo;
    }

    public String getManagerTel() {
        return managerTel;
    }
}
