package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Typed holder for one row of the package (taocan) list, R.layout.ui_taocan_list_item: its
 * name, price, content and selection mark.
 */
public abstract class UiTaocanListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final TextView tancanName;

  @NonNull
  public final TextView tancanPrice;

  protected UiTaocanListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, ImageView selectImageView, TextView tancanName, TextView tancanPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.selectImageView = selectImageView;
    this.tancanName = tancanName;
    this.tancanPrice = tancanPrice;
  }

  @NonNull
  public static UiTaocanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UiTaocanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiTaocanListItemBinding>inflateInternal(inflater, R.layout.ui_taocan_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UiTaocanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static UiTaocanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UiTaocanListItemBinding>inflateInternal(inflater, R.layout.ui_taocan_list_item, null, false, component);
  }

  public static UiTaocanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UiTaocanListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UiTaocanListItemBinding)bind(component, view, R.layout.ui_taocan_list_item);
  }
}
