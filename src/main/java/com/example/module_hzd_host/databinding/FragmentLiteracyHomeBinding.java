/*
 * Gives typed access to the two EditTexts and seven tab TextViews of fragment_literacy_home. Each
 * inflate overload funnels into inflateInternal with that layout id, and the bind overloads narrow
 * the base bind result for a view that is already inflated. Overloads without a component argument
 * pass DataBindingUtil's default component. The protected constructor only stores views that a
 * subclass has already found, and it hands the local field count straight to ViewDataBinding.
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

public abstract class FragmentLiteracyHomeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etResult;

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
  public final android.widget.TextView ivTab7;

  /**
   * The fields are final and set only here; FragmentLiteracyHomeBindingImpl supplies each view
   * from its mapped bindings array, in this parameter order.
   */
  protected FragmentLiteracyHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, android.widget.EditText etResult, android.widget.TextView ivTab1, android.widget.TextView ivTab2, android.widget.TextView ivTab3, android.widget.TextView ivTab4, android.widget.TextView ivTab5, android.widget.TextView ivTab6, android.widget.TextView ivTab7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etResult = etResult;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.ivTab5 = ivTab5;
    this.ivTab6 = ivTab6;
    this.ivTab7 = ivTab7;
  }

  @NonNull
  public static FragmentLiteracyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, so every inflation with a parent goes through one
    // path with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiteracyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiteracyHomeBinding>inflateInternal(inflater, R.layout.fragment_literacy_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiteracyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiteracyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is created unattached, and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentLiteracyHomeBinding>inflateInternal(inflater, R.layout.fragment_literacy_home, null, false, component);
  }

  public static FragmentLiteracyHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiteracyHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for fragment_literacy_home; the cast narrows the generic
    // ViewDataBinding it returns.
    return (FragmentLiteracyHomeBinding)bind(component, view, R.layout.fragment_literacy_home);
  }
}
