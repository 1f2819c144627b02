/*
 * Carries one HomeInfoModel, the same payload type as HomeInfoEvent, in its own class; it has no
 * setter and is read through getData.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeInfoModel;

/**
 * @function: 非离线模式 切换其他界面 非首页
 **/
public class HomeInfoOtherEvent {
    private HomeInfoModel homeInfoModel;

    public HomeInfoOtherEvent(HomeInfoModel homeInfoModel) {
        this.homeInfoModel = homeInfoModel;
    }

    public HomeInfoModel getData() {
        return homeInfoModel;
    }
}
