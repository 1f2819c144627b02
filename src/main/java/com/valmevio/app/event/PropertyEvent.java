/*
 * Holds one PropertyBean passed in at construction, and getProperty returns that same reference
 * with no copy or null check.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.PropertyBean;

//缴费记录
public class PropertyEvent {
    private PropertyBean propertyBean;
    public PropertyEvent(PropertyBean propertyBean){
        this.propertyBean=propertyBean;
    }

    public PropertyBean getProperty() {
        return propertyBean;
    }
}
