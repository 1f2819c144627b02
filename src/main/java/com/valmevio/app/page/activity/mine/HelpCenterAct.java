/*
 * Declares HelpCenterAct as an empty class with no members.
 */
package com.valmevio.app.page.activity.mine;

public class HelpCenterAct {}
