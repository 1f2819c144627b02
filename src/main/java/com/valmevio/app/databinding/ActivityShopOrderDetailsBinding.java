/*
 * Exposes each id-bearing view of activity_shop_order_details as a final field, so screen code
 * reaches the views through one object instead of looking each up. It also offers static factories
 * that create the concrete binding, either by inflating the layout fresh (optionally under a
 * parent) or by wrapping a view tree already inflated from this layout. Each overload without a
 * component forwards to a component overload, passing DataBindingUtil's default component. The
 * concrete subclass sets the fields once in the constructor, and they are never reassigned.
 */
package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Typed holder for the views of R.layout.activity_shop_order_details: the order state, the
 * buyer, the goods list, the totals and the pay/cancel bar. Fields are in alphabetical order.
 */
public abstract class ActivityShopOrderDetailsBinding extends ViewDataBinding {
  /**
   * Typed as LinearLayout, so the layout must declare this id on a LinearLayout, or the cast in
   * the concrete subclass fails when the binding is built.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final ImageView payStateImageView;

  @NonNull
  public final TextView payStateTextView;

  @NonNull
  public final TextView payTextView;

  @NonNull
  public final TextView shopFreightTextView;

  @NonNull
  public final TextView shopInfoMoneyTextView;

  @NonNull
  public final TextView shopInfoNumberTextView;

  @NonNull
  public final TextView shopInfoTimeTextView;

  /**
   * No binding expression fills this list, so its rows appear only once caller code gives it an
   * adapter.
   */
  @NonNull
  public final ExpandableListView shopListView;

  @NonNull
  public final TextView userAddressTextView;

  @NonNull
  public final TextView userInfoTextView;

  /**
   * Only the concrete subclass calls this constructor, passing each view it found while mapping
   * the layout. _localFieldCount goes straight to ViewDataBinding as the number of observed
   * fields. The views arrive in alphabetical field order, not layout order, so the subclass must
   * match this parameter list position by position.
   */
  protected ActivityShopOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView cancelTextView,
      ImageView payStateImageView, TextView payStateTextView, TextView payTextView,
      TextView shopFreightTextView, TextView shopInfoMoneyTextView, TextView shopInfoNumberTextView,
      TextView shopInfoTimeTextView, ExpandableListView shopListView, TextView userAddressTextView,
      TextView userInfoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cancelTextView = cancelTextView;
    this.payStateImageView = payStateImageView;
    this.payStateTextView = payStateTextView;
    this.payTextView = payTextView;
    this.shopFreightTextView = shopFreightTextView;
    this.shopInfoMoneyTextView = shopInfoMoneyTextView;
    this.shopInfoNumberTextView = shopInfoNumberTextView;
    this.shopInfoTimeTextView = shopInfoTimeTextView;
    this.shopListView = shopListView;
    this.userAddressTextView = userAddressTextView;
    this.userInfoTextView = userInfoTextView;
  }

  @NonNull
  public static ActivityShopOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has set one; the call then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityShopOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_shop_order_details and returns the binding mapped
    // to that layout. With attachToRoot false, root only supplies layout parameters and the new
    // view is not added to it.
    return ViewDataBinding.<ActivityShopOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_shop_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters until the caller
    // attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityShopOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShopOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_shop_order_details, null, false, component);
  }

  public static ActivityShopOrderDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_shop_order_details instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityShopOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so that the mapper returns this
    // binding type; a view from another layout would yield a different class.
    return (ActivityShopOrderDetailsBinding)bind(component, view, R.layout.activity_shop_order_details);
  }
}
