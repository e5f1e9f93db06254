/*
 * Declares typed handles for the views of the fragment_week_toolpage layout, along with the static
 * methods that create them. Callers either inflate that layout, with or without a parent, or bind
 * a view that has already been inflated. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_week_toolpage, and the result is cast to this type.
 * The overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take the component explicitly.
 */
package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.module_hzd_host.R;

public abstract class FragmentWeekToolpageBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Flow helper, which positions the views it references instead of drawing
   * content of its own.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow flowTag;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final ImageView ivTab4;

  @NonNull
  public final ImageView ivTab5;

  @NonNull
  public final ImageView ivTab6;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored into the field of the same name, so a subclass must pass the views in
   * exactly this parameter order, because the types alone cannot catch a swap between two
   * ImageViews or two TextViews.
   */
  protected FragmentWeekToolpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.helper.widget.Flow flowTag, ImageView ivBg, ImageView ivBg2,
      ImageView ivTab1, ImageView ivTab2, ImageView ivTab3, ImageView ivTab4, ImageView ivTab5,
      ImageView ivTab6, ImageView ivTopBg, TextView tvTab1, TextView tvTab2, TextView tvTab3,
      TextView tvTab4, TextView tvTitle) {
    // The binding component, root view and local field count go to ViewDataBinding unchanged, and
    // this class keeps no copy of them.
    super(_bindingComponent, _root, _localFieldCount);
    this.flowTag = flowTag;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.ivTab4 = ivTab4;
    this.ivTab5 = ivTab5;
    this.ivTab6 = ivTab6;
    this.ivTopBg = ivTopBg;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, the root is used only to build layout parameters, and the returned
   * binding's root view is not yet added to it.
   */
  @NonNull
  public static FragmentWeekToolpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeekToolpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to the new binding, and a null component means no custom
    // binding component is used.
    return ViewDataBinding.<FragmentWeekToolpageBinding>inflateInternal(inflater, R.layout.fragment_week_toolpage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until
   * someone adds it to one.
   */
  @NonNull
  public static FragmentWeekToolpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeekToolpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeekToolpageBinding>inflateInternal(inflater, R.layout.fragment_week_toolpage, null, false, component);
  }

  /**
   * The view should come from fragment_week_toolpage, because ViewDataBinding.bind uses the layout
   * id to decide which binding class to build for it.
   */
  public static FragmentWeekToolpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeekToolpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind returns a plain ViewDataBinding, so this cast narrows it to the fragment's
    // binding type.
    return (FragmentWeekToolpageBinding)bind(component, view, R.layout.fragment_week_toolpage);
  }
}
