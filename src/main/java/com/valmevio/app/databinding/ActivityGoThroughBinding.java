package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Typed holder for the one view of R.layout.activity_go_through, its button.
 */
public abstract class ActivityGoThroughBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  protected ActivityGoThroughBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ActivityGoThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityGoThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoThroughBinding>inflateInternal(inflater, R.layout.activity_go_through, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoThroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityGoThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoThroughBinding>inflateInternal(inflater, R.layout.activity_go_through, null, false, component);
  }

  public static ActivityGoThroughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityGoThroughBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoThroughBinding)bind(component, view, R.layout.activity_go_through);
  }
}
