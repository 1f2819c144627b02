/*
 * Carries a list of UserKey in userKeys, assigned only by the constructor and returned as that
 * same list.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UserKey;

import java.util.List;

public class DeleteTempKeyEvent {
    private List<UserKey> userKeys;

    public DeleteTempKeyEvent(List<UserKey> userKeys) {
        this.userKeys = userKeys;
    }

    public List<UserKey> getUserKeys() {
        return userKeys;
    }
}
