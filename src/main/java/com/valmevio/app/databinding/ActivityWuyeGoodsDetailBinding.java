package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;
import com.valmevio.app.model.WuyeGoodsDetailModel;
import com.valmevio.app.widget.flowtaglayout.FlowTagLayout;

/**
 * Typed holder for R.layout.activity_wuye_goods_detail and its variable shopInfo, the goods
 * shown. The goods name is bound to shopInfo.name; the other views are filled by the screen.
 */
public abstract class ActivityWuyeGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button addShopButton;

  @NonNull
  public final Button buyNowButton;

  @NonNull
  public final FlowTagLayout flowLayout;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final TextView oldPrice;

  @Nullable
  protected WuyeGoodsDetailModel mShopInfo;

  protected ActivityWuyeGoodsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addShopButton, Button buyNowButton, FlowTagLayout flowLayout,
      ImageView goodsIcon, TextView goodsPrice, TextView oldPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addShopButton = addShopButton;
    this.buyNowButton = buyNowButton;
    this.flowLayout = flowLayout;
    this.goodsIcon = goodsIcon;
    this.goodsPrice = goodsPrice;
    this.oldPrice = oldPrice;
  }

  /**
   * Sets the layout variable shopInfo and rebinds the views that show it.
   */
  public abstract void setShopInfo(@Nullable WuyeGoodsDetailModel shopInfo);

  @NonNull
  public static ActivityWuyeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWuyeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWuyeGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_wuye_goods_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWuyeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWuyeGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWuyeGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_wuye_goods_detail, null, false, component);
  }

  public static ActivityWuyeGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWuyeGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWuyeGoodsDetailBinding)bind(component, view, R.layout.activity_wuye_goods_detail);
  }
}
