/*
 * Wraps one UpdateApkModel, and the constructor keeps the reference that getUpdateApkModel then
 * returns without a copy.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.UpdateApkModel;

public class UpdateApkEvent {
    private UpdateApkModel updateApkModel;

    public UpdateApkEvent(UpdateApkModel updateApkModel) {
        this.updateApkModel = updateApkModel;
    }

    public UpdateApkModel getUpdateApkModel() {
        return updateApkModel;
    }
}
