/*
 * Exposes the id-bearing views of the include_info_car form as final fields. It offers static
 * factories that either inflate the layout or wrap a tree already inflated from it. Each overload
 * without a component forwards to its deprecated component overload with DataBindingUtil's default
 * component, and those overloads call into ViewDataBinding with this layout's id. The concrete
 * subclass fills every field once through the protected constructor.
 */
package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.R;

/**
 * Typed holder for the car form R.layout.include_info_car, included by activity_add_car and
 * activity_car_info as their layoutInfo. Fields are in alphabetical order.
 */
public abstract class IncludeInfoCarBinding extends ViewDataBinding {
  @NonNull
  public final TextView carColorTextView;

  /**
   * The three EditText fields (count, number, remarks) take typed input, read through getText();
   * the TextView fields only display text.
   */
  @NonNull
  public final EditText carCountEditText;

  @NonNull
  public final TextView carCountTipsTextView;

  @NonNull
  public final TextView carDateTextView;

  @NonNull
  public final TextView carDateTipsTextView;

  @NonNull
  public final TextView carKindsTextView;

  @NonNull
  public final EditText carNumberEditText;

  @NonNull
  public final EditText carRemarksEditText;

  /**
   * The field name follows the layout id as spelled, so code must refer to it as carTypeTexView.
   */
  @NonNull
  public final TextView carTypeTexView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass views in exactly this
   * order. Several parameters share a type, so two swapped TextViews would not fail any cast; they
   * would silently fill the wrong fields.
   */
  protected IncludeInfoCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carColorTextView, EditText carCountEditText, TextView carCountTipsTextView,
      TextView carDateTextView, TextView carDateTipsTextView, TextView carKindsTextView,
      EditText carNumberEditText, EditText carRemarksEditText, TextView carTypeTexView,
      ImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carColorTextView = carColorTextView;
    this.carCountEditText = carCountEditText;
    this.carCountTipsTextView = carCountTipsTextView;
    this.carDateTextView = carDateTextView;
    this.carDateTipsTextView = carDateTipsTextView;
    this.carKindsTextView = carKindsTextView;
    this.carNumberEditText = carNumberEditText;
    this.carRemarksEditText = carRemarksEditText;
    this.carTypeTexView = carTypeTexView;
    this.imgIcon = imgIcon;
  }

  @NonNull
  public static IncludeInfoCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IncludeInfoCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the form is not added to
    // it.
    return ViewDataBinding.<IncludeInfoCarBinding>inflateInternal(inflater, R.layout.include_info_car, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeInfoCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static IncludeInfoCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the form's root has no parent layout parameters until the caller
    // adds getRoot() to a parent.
    return ViewDataBinding.<IncludeInfoCarBinding>inflateInternal(inflater, R.layout.include_info_car, null, false, component);
  }

  public static IncludeInfoCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeInfoCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from include_info_car, so that the mapper
    // returns this binding type.
    return (IncludeInfoCarBinding)bind(component, view, R.layout.include_info_car);
  }
}
