/*
 * Holds the seventeen views of the activity_payment_order layout as final fields. These include a
 * SmartRefreshLayout that wraps a ListView, an ImageView and TextView that share the "Null"
 * suffix, and four groups named All, Wait, Finish and Close, each made of a RelativeLayout, a
 * TextView and a View. Static factories either inflate the layout or wrap an already inflated
 * view. Factories without a component argument forward DataBindingUtil's default component, which
 * may be null, to their component-taking overloads. Those overloads pass
 * R.layout.activity_payment_order to ViewDataBinding, which returns the binding whose protected
 * constructor stores the views.
 */
package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valmevio.app.R;

public abstract class ActivityPaymentOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNull;

  @NonNull
  public final ListView paymentOrderListView;

  /**
   * Comes from the SmartRefreshLayout library, not the platform, so its API is separate from
   * ListView's.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlWait;

  /**
   * Typed only as View, so the layout may use any view class for it.
   */
  @NonNull
  public final View title;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNull;

  @NonNull
  public final TextView tvWait;

  /**
   * The four v fields are plain Views, one for each group, and any class-specific use needs a
   * cast.
   */
  @NonNull
  public final View vAll;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vFinish;

  @NonNull
  public final View vWait;

  /**
   * The parameters are in alphabetical order of field name. Several share a type, such as four
   * RelativeLayouts, five TextViews and five Views, so a subclass that swapped two of them would
   * still compile but fill the wrong fields. _localFieldCount sizes ViewDataBinding's tracking of
   * observed fields.
   */
  protected ActivityPaymentOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNull, ListView paymentOrderListView,
      SmartRefreshLayout refreshLayout, RelativeLayout rlAll, RelativeLayout rlClose,
      RelativeLayout rlFinish, RelativeLayout rlWait, View title, TextView tvAll, TextView tvClose,
      TextView tvFinish, TextView tvNull, TextView tvWait, View vAll, View vClose, View vFinish,
      View vWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNull = ivNull;
    this.paymentOrderListView = paymentOrderListView;
    this.refreshLayout = refreshLayout;
    this.rlAll = rlAll;
    this.rlClose = rlClose;
    this.rlFinish = rlFinish;
    this.rlWait = rlWait;
    this.title = title;
    this.tvAll = tvAll;
    this.tvClose = tvClose;
    this.tvFinish = tvFinish;
    this.tvNull = tvNull;
    this.tvWait = tvWait;
    this.vAll = vAll;
    this.vClose = vClose;
    this.vFinish = vFinish;
    this.vWait = vWait;
  }

  @NonNull
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters and the new tree is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this line or the two-argument variant below, and both name the
    // same layout.
    return ViewDataBinding.<ActivityPaymentOrderBinding>inflateInternal(inflater, R.layout.activity_payment_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must add its root view, for example with
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPaymentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false builds the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityPaymentOrderBinding>inflateInternal(inflater, R.layout.activity_payment_order, null, false, component);
  }

  public static ActivityPaymentOrderBinding bind(@NonNull View view) {
    // Wraps a tree that already exists without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPaymentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_payment_order.
    return (ActivityPaymentOrderBinding)bind(component, view, R.layout.activity_payment_order);
  }
}
