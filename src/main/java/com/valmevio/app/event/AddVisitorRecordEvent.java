package com.valmevio.app.event;

/**
 * @function: 添加历史客人事件
 **/
public class AddVisitorRecordEvent {
}
