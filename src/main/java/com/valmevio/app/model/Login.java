/*
 * Public-field reply shape holding an int code, a list of ServerModel entries and a msg.
 */
package com.valmevio.app.model;

import java.util.List;

public class Login {
    public int code;
    public List<ServerModel> data;
    public String msg;
}
