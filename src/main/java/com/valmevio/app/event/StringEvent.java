/*
 * Carries one String, stored as given and returned by getStr.
 */
package com.valmevio.app.event;

public class StringEvent {
    private String str;
    public StringEvent(String str){
        this.str=str;
    }

    public String getStr() {
        return str;
    }
}
