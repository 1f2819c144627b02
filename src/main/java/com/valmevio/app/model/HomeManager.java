/*
 * Wraps one name string that its constructor sets, with no getter.
 */
package com.valmevio.app.model;

public class HomeManager {
    private String name;
    public HomeManager(String name) {
        this.name = name;
    }
}
