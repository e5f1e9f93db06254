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
 * Binding type for the activity_img_text layout. It exposes five of the layout's views as final
 * fields that the subclass fills through the constructor. The inflate and bind overloads that omit
 * a component supply DataBindingUtil's default component and forward to the component-taking
 * versions. Those versions hand this layout's id to ViewDataBinding.
 */
public abstract class ActivityImgTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText edit;

  /**
   * Despite its name, image is a TextView.
   */
  @NonNull
  public final android.widget.TextView image;

  @NonNull
  public final android.widget.FrameLayout informationFlowContainer;

  @NonNull
  public final android.widget.TextView textButton;

  @NonNull
  public final android.widget.TextView textSave;

  /**
   * The parameter order is edit, image, informationFlowContainer, textButton, textSave, and
   * callers must keep it. image, textButton and textSave share one type, so swapping them would
   * still compile.
   */
  protected ActivityImgTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edit, android.widget.TextView image, android.widget.FrameLayout informationFlowContainer, android.widget.TextView textButton, android.widget.TextView textSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.image = image;
    this.informationFlowContainer = informationFlowContainer;
    this.textButton = textButton;
    this.textSave = textSave;
  }

  @NonNull
  public static ActivityImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // params.
    return ViewDataBinding.<ActivityImgTextBinding>inflateInternal(inflater, R.layout.activity_img_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImgTextBinding>inflateInternal(inflater, R.layout.activity_img_text, null, false, component);
  }

  public static ActivityImgTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImgTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for a view inflated from activity_img_text.
    return (ActivityImgTextBinding)bind(component, view, R.layout.activity_img_text);
  }
}
