package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Typed holder for R.layout.activity_car_info: the edit toggle, the included include_info_car
 * form and the done button. Fields are in alphabetical order.
 */
public abstract class ActivityCarInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button doneButton;

  @NonNull
  public final IncludeInfoCarBinding layoutInfo;

  @NonNull
  public final CheckBox openStateImageView;

  protected ActivityCarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, IncludeInfoCarBinding layoutInfo, CheckBox openStateImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.layoutInfo = layoutInfo;
    this.openStateImageView = openStateImageView;
  }

  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCarInfoBinding>inflateInternal(inflater, R.layout.activity_car_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCarInfoBinding>inflateInternal(inflater, R.layout.activity_car_info, null, false, component);
  }

  public static ActivityCarInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCarInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCarInfoBinding)bind(component, view, R.layout.activity_car_info);
  }
}
