/*
 * Holds the twenty-seven views of the activity_property_order_details layout as final fields. They
 * are mostly TextViews, plus ImageViews, two LinearLayouts and three RelativeLayouts. Static
 * factories either inflate that layout or wrap an already inflated view. Factories without a
 * component argument forward DataBindingUtil's default component, which may be null, to their
 * component-taking overloads. Those overloads give R.layout.activity_property_order_details to
 * ViewDataBinding, which returns the binding whose protected constructor stores each view in its
 * field. Nothing here sets text or images, so all content is written by whoever holds the binding.
 */
package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

public abstract class ActivityPropertyOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView colorTextView;

  @NonNull
  public final TextView contentTv;

  /**
   * imag1, imag2 and imageView are three separate ImageView fields, so each must be set through
   * its own field.
   */
  @NonNull
  public final ImageView imag1;

  @NonNull
  public final ImageView imag2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final ImageView payStateImageView;

  @NonNull
  public final TextView payStateTextView;

  @NonNull
  public final TextView payTextView;

  /**
   * A named view of the layout, kept apart from the _root passed to the constructor. getRoot()
   * returns _root, which need not be this view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The four shopInfo fields are separate TextViews, so each must be written on its own.
   */
  @NonNull
  public final TextView shopInfoMoneyTextView;

  @NonNull
  public final TextView shopInfoNumberTextView;

  @NonNull
  public final TextView shopInfoStatusTextView;

  @NonNull
  public final TextView shopInfoTimeTextView;

  @NonNull
  public final TextView tancanName;

  @NonNull
  public final TextView tancanPrice;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewContent;

  /**
   * tvW and tvZ are plain TextViews, and nothing in this class gives them any meaning.
   */
  @NonNull
  public final TextView tvW;

  @NonNull
  public final TextView tvZ;

  @NonNull
  public final TextView userAddressTextView;

  /**
   * Each ImageView here sits beside a same-prefixed RelativeLayout held as a separate field, and
   * the zhifubao pair follows the same pattern.
   */
  @NonNull
  public final ImageView weixinImg;

  @NonNull
  public final RelativeLayout weixinLayout;

  @NonNull
  public final ImageView zhifubaoImg;

  @NonNull
  public final RelativeLayout zhifubaoLayout;

  /**
   * The parameters run in alphabetical order of field name. Because seventeen of them are
   * TextViews and five are ImageViews, a subclass that passed two in the wrong order would still
   * compile but fill the wrong fields. _localFieldCount sizes ViewDataBinding's tracking of
   * observed fields.
   */
  protected ActivityPropertyOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView cancelTextView,
      TextView colorTextView, TextView contentTv, ImageView imag1, ImageView imag2,
      ImageView imageView, LinearLayout llPay, ImageView payStateImageView,
      TextView payStateTextView, TextView payTextView, RelativeLayout rootLayout,
      TextView shopInfoMoneyTextView, TextView shopInfoNumberTextView,
      TextView shopInfoStatusTextView, TextView shopInfoTimeTextView, TextView tancanName,
      TextView tancanPrice, TextView textView2, TextView textViewContent, TextView tvW,
      TextView tvZ, TextView userAddressTextView, ImageView weixinImg,
      RelativeLayout weixinLayout, ImageView zhifubaoImg, RelativeLayout zhifubaoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cancelTextView = cancelTextView;
    this.colorTextView = colorTextView;
    this.contentTv = contentTv;
    this.imag1 = imag1;
    this.imag2 = imag2;
    this.imageView = imageView;
    this.llPay = llPay;
    this.payStateImageView = payStateImageView;
    this.payStateTextView = payStateTextView;
    this.payTextView = payTextView;
    this.rootLayout = rootLayout;
    this.shopInfoMoneyTextView = shopInfoMoneyTextView;
    this.shopInfoNumberTextView = shopInfoNumberTextView;
    this.shopInfoStatusTextView = shopInfoStatusTextView;
    this.shopInfoTimeTextView = shopInfoTimeTextView;
    this.tancanName = tancanName;
    this.tancanPrice = tancanPrice;
    this.textView2 = textView2;
    this.textViewContent = textViewContent;
    this.tvW = tvW;
    this.tvZ = tvZ;
    this.userAddressTextView = userAddressTextView;
    this.weixinImg = weixinImg;
    this.weixinLayout = weixinLayout;
    this.zhifubaoImg = zhifubaoImg;
    this.zhifubaoLayout = zhifubaoLayout;
  }

  @NonNull
  public static ActivityPropertyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPropertyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this line or the two-argument variant below, and both use the
    // same layout id.
    return ViewDataBinding.<ActivityPropertyOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_property_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPropertyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityPropertyOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false builds the tree detached, with no parent layout parameters.
    return ViewDataBinding.<ActivityPropertyOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_property_order_details, null, false, component);
  }

  public static ActivityPropertyOrderDetailsBinding bind(@NonNull View view) {
    // Wraps an existing tree without inflating anything, so the views keep whatever state they
    // already had.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPropertyOrderDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_property_order_details.
    return (ActivityPropertyOrderDetailsBinding)bind(component, view, R.layout.activity_property_order_details);
  }
}
