/*
 * Holds one list of RepairListItem values, set and read by reference and null until set.
 */
package com.valmevio.app.model;

import java.util.List;

public class RepairListAll {

    private List<RepairListItem> content;

    public List<RepairListItem> getContent() {
        return content;
    }

    public void setContent(List<RepairListItem> content) {
        this.content = content;
    }
}
