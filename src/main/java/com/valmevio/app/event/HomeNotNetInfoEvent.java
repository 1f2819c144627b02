/*
 * Wraps one HomeInfoModel set in the constructor; like HomeInfoEvent, it has no setter and returns
 * the model through getData.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeInfoModel;

/**
 * @function: 离线模式首页
 **/
public class HomeNotNetInfoEvent {
    private HomeInfoModel homeInfoModel;

    public HomeNotNetInfoEvent(HomeInfoModel homeInfoModel) {
        this.homeInfoModel = homeInfoModel;
    }

    public HomeInfoModel getData() {
        return homeInfoModel;
    }
}
