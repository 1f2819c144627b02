package com.valmevio.app.model;

import java.io.Serializable;

/**
 * One delivery address in parts (province, city, district, street). Passed to AddAddressAct as an
 * intent extra, so it is Serializable.
 */
public class AddressDetailModel implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String country;   //省
    private String city;
    private String qu;
    private String info;
    private boolean default_;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getQu() {
        return qu;
    }

    public String getInfo() {
        return info;
    }

    public boolean isDefault_() {
        return default_;
    }
}
