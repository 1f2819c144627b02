package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.valmevio.app.R;

/**
 * Typed holder for R.layout.wuye_goods_list, the property goods grid with pull to refresh
 * and load more.
 */
public abstract class WuyeGoodsListBinding extends ViewDataBinding {
  @NonNull
  public final PullToRefreshRecyclerView refreshLayout;

  protected WuyeGoodsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToRefreshRecyclerView refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static WuyeGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WuyeGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WuyeGoodsListBinding>inflateInternal(inflater, R.layout.wuye_goods_list, root, attachToRoot, component);
  }

  @NonNull
  public static WuyeGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WuyeGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WuyeGoodsListBinding>inflateInternal(inflater, R.layout.wuye_goods_list, null, false, component);
  }

  public static WuyeGoodsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static WuyeGoodsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (WuyeGoodsListBinding)bind(component, view, R.layout.wuye_goods_list);
  }
}
