/*
 * Gives typed access to the ten TextViews of fragment_literacy_toolpage: six ivTab views and four
 * tvTab views. The inflate overloads all reach inflateInternal with that layout id, and those
 * without a component argument supply DataBindingUtil's default one. The bind overloads narrow the
 * base bind result for a view that is already inflated. The protected constructor stores views
 * that FragmentLiteracyToolpageBindingImpl has already resolved, and no field is reassigned
 * afterwards.
 */
package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.module_hzd_host.R;

public abstract class FragmentLiteracyToolpageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ivTab1;

  @NonNull
  public final android.widget.TextView ivTab2;

  @NonNull
  public final android.widget.TextView ivTab3;

  @NonNull
  public final android.widget.TextView ivTab4;

  @NonNull
  public final android.widget.TextView ivTab5;

  @NonNull
  public final android.widget.TextView ivTab6;

  @NonNull
  public final android.widget.TextView tvTab1;

  @NonNull
  public final android.widget.TextView tvTab2;

  @NonNull
  public final android.widget.TextView tvTab3;

  @NonNull
  public final android.widget.TextView tvTab4;

  /**
   * This parameter order fixes how the subclass must pass its slots: the six ivTab views first,
   * then the four tvTab views.
   */
  protected FragmentLiteracyToolpageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ivTab1, android.widget.TextView ivTab2, android.widget.TextView ivTab3, android.widget.TextView ivTab4, android.widget.TextView ivTab5, android.widget.TextView ivTab6, android.widget.TextView tvTab1, android.widget.TextView tvTab2, android.widget.TextView tvTab3, android.widget.TextView tvTab4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.ivTab5 = ivTab5;
    this.ivTab6 = ivTab6;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
  }

  @NonNull
  public static FragmentLiteracyToolpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as passing the default component explicitly to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiteracyToolpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, but the returned binding still
    // covers the inflated layout rather than root.
    return ViewDataBinding.<FragmentLiteracyToolpageBinding>inflateInternal(inflater, R.layout.fragment_literacy_toolpage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiteracyToolpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiteracyToolpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentLiteracyToolpageBinding>inflateInternal(inflater, R.layout.fragment_literacy_toolpage, null, false, component);
  }

  public static FragmentLiteracyToolpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiteracyToolpageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns for this layout id.
    return (FragmentLiteracyToolpageBinding)bind(component, view, R.layout.fragment_literacy_toolpage);
  }
}
