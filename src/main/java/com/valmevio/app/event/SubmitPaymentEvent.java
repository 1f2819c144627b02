/*
 * Holds one String passed at construction, returned unchanged by getData.
 */
package com.valmevio.app.event;

public class SubmitPaymentEvent {
    private String data;
    public SubmitPaymentEvent(String data){
        this.data=data;
   }

    public String getData() {
        return data;
    }
}
