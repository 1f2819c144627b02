package com.valmevio.app.model;

/**
 * A delivery address in the address list; address is the whole address as one line.
 */
public class AddressModel {
    private String id;
    private String name;
    private String phone;
    private String address;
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

    public String getAddress() {
        return address;
    }

    public boolean isDefault_() {
        return default_;
    }
}
