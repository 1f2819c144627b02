package com.valmevio.app;

/**
 * Ids of the data-binding variables of the app's layouts, as DataBinderMapperImpl names them:
 * 0 is "_all" and 1 is "shopInfo" (activity_wuye_goods_detail).
 */
public class BR {
  public static final int _all = 0;

  public static final int shopInfo = 1;
}
