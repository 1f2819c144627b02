/*
 * Carries one boolean, is, fixed at construction and read through isIs.
 */
package com.valmevio.app.event;

/**
 * @function: 执行对应生命周期时，把该生命周期的状态发送过来
 **/
public class LifecycleEvent {
    private boolean is;

    public LifecycleEvent(boolean is) {
        this.is = is;
    }

    public boolean isIs() {
        return is;
    }
}
