/*
 * Public-field holder: key type, main flag, two tips and a UserKey child list.
 */
package com.valmevio.app.model;

import java.util.List;

public class DemoExbean {
    public   int keyType;
    public   boolean isMain;
    public   String tips1;
    public   String tips2;
    public List<UserKey> childList;
}
