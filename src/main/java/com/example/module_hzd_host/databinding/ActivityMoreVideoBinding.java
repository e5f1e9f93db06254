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
 * Binding type for the activity_more_video layout, with no view fields. Overloads without a
 * component pass DataBindingUtil's default component to the component-taking versions. Those
 * versions give this layout's id to ViewDataBinding for inflation or binding.
 */
public abstract class ActivityMoreVideoBinding extends ViewDataBinding {
  protected ActivityMoreVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used as the parent; with attachToRoot false, the view only takes root's layout
    // params.
    return ViewDataBinding.<ActivityMoreVideoBinding>inflateInternal(inflater, R.layout.activity_more_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view is unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityMoreVideoBinding>inflateInternal(inflater, R.layout.activity_more_video, null, false, component);
  }

  public static ActivityMoreVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoreVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view also relies on this layout id to choose the binding class.
    return (ActivityMoreVideoBinding)bind(component, view, R.layout.activity_more_video);
  }
}
