package com.valmevio.app.model;

/**
 * One fee card: the property fee (ispro true) or a parking space, with its day count and the
 * label of that count ("剩余天数" or "信用天数").
 */
public class PropertyCarBean {
    private String id;
    private String name;
    private boolean ispro;
    private String time;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIspro() {
        return ispro;
    }

    public void setIspro(boolean ispro) {
        this.ispro = ispro;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
