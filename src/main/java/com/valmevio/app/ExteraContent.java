/*
 * Holds public string constants: lookup keys such as the community, room and goods ids, and the
 * four repair status codes.
 */
package com.valmevio.app;

/**
 * 存储一些额外键值的类
 */
public class ExteraContent {
    public static final String XIAOQU_ID="xiaoquid";//小区id
    public static final String XIAOQU_NAME="xiaoquname";//小区名字
    public static final String ROOM_ID="roomid";//房间id
    public static final String SUBKEY_PHONE = "subkeyphone";
    public static final String MAIN_KEY = "mainkey";
    public static final String KEY_ID="keyid";
    public static final String WUYE_GOODS_ID = "wuye_goods_id";
    public static final String REPAIR_ID = "repair_id";
    public static final String BIKU_GOODS_ID = "bikugoodsid";
    /**
     * Status codes are strings, so compare them with equals. Their numbers don't follow the flow:
     * cancel is "0", submit "1", processing "2", finished "3".
     */
    public static final String REPAIR_STATE_SUMBIT = "1";//报修状态 提交
    public static final String REPAIR_STATE_CANCEL = "0";//报修状态 取消
    public static final String REPAIR_STATE_LOADING = "2";//报修状态 处理中
    public static final String REPAIR_STATE_SUCCESS = "3";//报修状态 finish
    public static final String ORDER_DETAIL = "order_detail";
    public static final String ADDRESS_DETAIL = "address_detail";
    public static final String ROOM_MSG = "roomMsg";

    //打开时间---关闭时间
    public static final String END_TIME = "endtimt";


}
