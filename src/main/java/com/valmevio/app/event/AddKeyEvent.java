/*
 * Wraps a single AddKey instance, fixed at construction, for the receiver to read back.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.AddKey;

public class AddKeyEvent {
    private AddKey userKeys;

    public AddKeyEvent(AddKey userKeys) {
        this.userKeys = userKeys;
    }

    public AddKey getUserKeys() {
        return userKeys;
    }
}
