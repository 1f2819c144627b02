/*
 * Wraps a list of TestBean values stored in the field data but exposed as the property content.
 */
package com.valmevio.app.model;

import java.util.List;

public class TestListAll {

    private List<TestBean> data;

    public List<TestBean> getContent() {
        return data;
    }

    public void setContent(List<TestBean> content) {
        this.data = content;
    }

}
