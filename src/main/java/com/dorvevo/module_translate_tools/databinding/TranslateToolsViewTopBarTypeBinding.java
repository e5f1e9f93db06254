/*
 * Binds the layout translate_tools_view_top_bar_type, whose root is a single ImageView with no
 * child views. inflate builds it and bind only checks the root and casts it.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsViewTopBarTypeBinding implements ViewBinding {
  @NonNull
  private final android.widget.ImageView rootView;

  /**
   * The root is the only view, so it is the only field.
   */
  private TranslateToolsViewTopBarTypeBinding(@NonNull android.widget.ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsViewTopBarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsViewTopBarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ImageView root rather than the parent because attachment is done separately.
    View root = inflater.inflate(R.layout.translate_tools_view_top_bar_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsViewTopBarTypeBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be an ImageView, or this cast throws ClassCastException.
    return new TranslateToolsViewTopBarTypeBinding((android.widget.ImageView) rootView);
  }
}
