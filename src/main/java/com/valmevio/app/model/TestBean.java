package com.valmevio.app.model;

/**
 * Row type of TestListAll; nothing reads its content.
 */
public class TestBean {
}
