/*
 * Wraps one HomeInfoModel, fixed at construction; HomeInfoOtherEvent and HomeNotNetInfoEvent carry
 * the same model type in separate classes.
 */
package com.valmevio.app.event;

import com.valmevio.app.model.HomeInfoModel;

/**
 * @function: 首页信息事件 在线模式
 **/
public class HomeInfoEvent {
    private HomeInfoModel homeInfoModel;

    public HomeInfoEvent(HomeInfoModel homeInfoModel) {
        this.homeInfoModel = homeInfoModel;
    }

    public HomeInfoModel getData() {
        return homeInfoModel;
    }
}
