/*
 * Wraps one GetDayBean, set in the constructor; the getter is named getData rather than after the
 * field.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.GetDayBean;

public class GetDayEvent {
    private GetDayBean getDayBean;

    public GetDayEvent(GetDayBean getDayBean) {
        this.getDayBean = getDayBean;
    }

    public GetDayBean getData() {
        return getDayBean;
    }
}
