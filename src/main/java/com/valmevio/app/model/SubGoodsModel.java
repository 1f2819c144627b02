package com.valmevio.app.model;

/**
 * Reply of a cart decrease or delete: the same cart totals as AddGoodsModel.
 */
public class SubGoodsModel extends AddGoodsModel {
}
