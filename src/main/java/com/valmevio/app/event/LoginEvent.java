/*
 * Carries the User of a login result, which is fixed at construction.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.User;

/**
 * 登录结果
 */
public class LoginEvent {
    private User user;

    public LoginEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
