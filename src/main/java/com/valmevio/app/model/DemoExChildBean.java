/*
 * Public-field holder of a count, name and picture URL, with no methods.
 */
package com.valmevio.app.model;

public class DemoExChildBean {
    public int count;
    public String name;
    public String picUrl;
}
