/*
 * Holds one boolean flag, ispoen, fixed at construction and read through isIspoen.
 */
package com.valmevio.app.event;

public class BLEStatusEvent {
    private boolean ispoen;

    public BLEStatusEvent(boolean ispoen) {
        this.ispoen = ispoen;
    }

    public boolean isIspoen() {
        return ispoen;
    }
}
