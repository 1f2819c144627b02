package com.valmevio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.app.R;

/**
 * Typed holder for the views of R.layout.activity_suggestions: the phone and content fields,
 * the picture grid with its count and the commit button.
 */
public abstract class ActivitySuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final Button commit;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final EditText userPhoneEditText;

  protected ActivitySuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button commit, EditText contentEditText, RecyclerView recyclerView, TextView tvSize,
      EditText userPhoneEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commit = commit;
    this.contentEditText = contentEditText;
    this.recyclerView = recyclerView;
    this.tvSize = tvSize;
    this.userPhoneEditText = userPhoneEditText;
  }

  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestionsBinding>inflateInternal(inflater, R.layout.activity_suggestions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySuggestionsBinding>inflateInternal(inflater, R.layout.activity_suggestions, null, false, component);
  }

  public static ActivitySuggestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySuggestionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySuggestionsBinding)bind(component, view, R.layout.activity_suggestions);
  }
}
