package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.example.module_hzd_host.R;

/**
 * Binding type for the activity_file_conversion layout; it exposes no child views. Each inflate
 * and bind overload without a component fills in DataBindingUtil's default component and forwards
 * to its deprecated counterpart. That counterpart calls ViewDataBinding with this layout's id.
 */
public abstract class ActivityFileConversionBinding extends ViewDataBinding {
  protected ActivityFileConversionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFileConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params for the inflated view; with true,
    // the view is also added to root.
    return ViewDataBinding.<ActivityFileConversionBinding>inflateInternal(inflater, R.layout.activity_file_conversion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout root's own layout params are dropped and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityFileConversionBinding>inflateInternal(inflater, R.layout.activity_file_conversion, null, false, component);
  }

  public static ActivityFileConversionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileConversionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for a view inflated from
    // activity_file_conversion.
    return (ActivityFileConversionBinding)bind(component, view, R.layout.activity_file_conversion);
  }
}
