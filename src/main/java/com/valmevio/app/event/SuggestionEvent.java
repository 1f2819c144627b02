/*
 * Holds one String passed at construction, returned unchanged by getData.
 */
package com.valmevio.app.event;

public class SuggestionEvent {
    private String data;
    public SuggestionEvent(String data){
        this.data=data;
   }

    public String getData() {
        return data;
    }
}
