/*
 * Exposes the three views of the activity_message layout as final fields and offers static
 * factories that either inflate that layout or wrap a view tree that already exists. Every factory
 * without a component argument forwards to its component-taking overload, passing
 * DataBindingUtil's default component, which may be null if none was set. Those overloads pass
 * R.layout.activity_message to ViewDataBinding, which returns the binding object whose protected
 * constructor fills the fields.
 */
package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;
import com.valmevio.app.widget.RefreshLoadListView;

public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final RefreshLoadListView messageRefreshView;

  @NonNull
  public final RelativeLayout rlNews;

  @NonNull
  public final View title;

  /**
   * Only subclasses can call this. _localFieldCount goes to ViewDataBinding, which sizes its
   * tracking of observed fields by it.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshLoadListView messageRefreshView, RelativeLayout rlNews, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageRefreshView = messageRefreshView;
    this.rlNews = rlNews;
    this.title = title;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is false the new tree is not added to root, and
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument only types the result and does not check it.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the caller must place the returned root view, for example
    // with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the tree is built detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    // For an already inflated tree. The cast in the overload below assumes the view came from
    // activity_message.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
