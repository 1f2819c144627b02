/*
 * Wraps one AddKey, fixed at construction; same shape as AddKeyEvent but a distinct class.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddKey;

public class AddTempKeyEvent {
    private AddKey userKeys;

    public AddTempKeyEvent(AddKey userKeys) {
        this.userKeys = userKeys;
    }

    public AddKey getUserKeys() {
        return userKeys;
    }
}
