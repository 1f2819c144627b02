/*
 * Wraps a list of UserKey, stored and returned by reference with no null or empty check.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UserKey;

import java.util.List;

public class UserKeyEvent {

    private List<UserKey> userKeys;
    public UserKeyEvent(List<UserKey> userKeys){
        this.userKeys=userKeys;
    }

    public List<UserKey> getUserKeys() {
        return userKeys;
    }
}
