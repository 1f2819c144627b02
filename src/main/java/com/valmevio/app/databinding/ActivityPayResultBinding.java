/*
 * Holds the ten views of the activity_pay_result layout as final fields: two Buttons, six
 * TextViews, an ImageView and a RelativeLayout. It also provides static ways to inflate that
 * layout or wrap an already built view tree. Factories without a component argument pass
 * DataBindingUtil's default component, which may be null, on to their component-taking overloads.
 * Those overloads give R.layout.activity_pay_result to ViewDataBinding, which returns the binding
 * whose protected constructor fills these fields.
 */
package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

public abstract class ActivityPayResultBinding extends ViewDataBinding {
  @NonNull
  public final Button orderButton;

  @NonNull
  public final TextView payMoneyTextView;

  @NonNull
  public final ImageView payResultImageView;

  @NonNull
  public final TextView payWayTextView;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final Button returnMainButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuccess;

  /**
   * The parameters come in alphabetical order of field name. A subclass must pass the views in
   * exactly this order, because six of them share the TextView type and a swap would still
   * compile. _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
   */
  protected ActivityPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button orderButton, TextView payMoneyTextView, ImageView payResultImageView,
      TextView payWayTextView, RelativeLayout resultLayout, Button returnMainButton,
      TextView textView1, TextView textView2, TextView tvStatus, TextView tvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderButton = orderButton;
    this.payMoneyTextView = payMoneyTextView;
    this.payResultImageView = payResultImageView;
    this.payWayTextView = payWayTextView;
    this.resultLayout = resultLayout;
    this.returnMainButton = returnMainButton;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvStatus = tvStatus;
    this.tvSuccess = tvSuccess;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only supplies layout parameters and the tree is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so a different layout id would have to change only this line
    // and the two-argument variant.
    return ViewDataBinding.<ActivityPayResultBinding>inflateInternal(inflater, R.layout.activity_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach its root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false builds the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityPayResultBinding>inflateInternal(inflater, R.layout.activity_pay_result, null, false, component);
  }

  public static ActivityPayResultBinding bind(@NonNull View view) {
    // Wraps a tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pay_result.
    return (ActivityPayResultBinding)bind(component, view, R.layout.activity_pay_result);
  }
}
