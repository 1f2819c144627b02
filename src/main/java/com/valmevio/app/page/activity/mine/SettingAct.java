/*
 * An empty public class with no fields, methods or behavior of its own.
 */
package com.valmevio.app.page.activity.mine;

public class SettingAct  {
}
