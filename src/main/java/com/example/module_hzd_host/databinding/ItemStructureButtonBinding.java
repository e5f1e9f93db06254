/*
 * Wraps the item_structure_button layout, a LinearLayout root containing one Button, btnStructure.
 * inflate builds the tree, optionally attaches it and then binds it. bind throws
 * NullPointerException naming btn_structure when that button is not found.
 */
package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hzd_host.R;

public final class ItemStructureButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStructure;

  private ItemStructureButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStructure) {
    this.rootView = rootView;
    this.btnStructure = btnStructure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStructureButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStructureButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView below attaches the view when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_structure_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStructureButtonBinding bind(@NonNull View rootView) {
    // There is a single required view, so a missing button throws straight away with its resource
    // name, for example package:id/btn_structure.
    int id = R.id.btn_structure;
    Button btnStructure = ViewBindings.findChildViewById(rootView, id);
    if (btnStructure == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root view must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new ItemStructureButtonBinding((LinearLayout) rootView, btnStructure);
  }
}
