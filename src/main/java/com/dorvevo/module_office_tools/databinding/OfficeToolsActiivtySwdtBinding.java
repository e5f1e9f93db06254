/*
 * Holds the views of the office_tools_actiivty_swdt layout: a LinearLayout root and one
 * FrameLayout child. inflate builds the view tree and passes it to bind, which looks the child up
 * and throws if it is absent.
 */
package com.dorvevo.module_office_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_office_tools.R;

public final class OfficeToolsActiivtySwdtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the child whose id is R.id.layout.
   */
  @NonNull
  public final FrameLayout layout_2;

  private OfficeToolsActiivtySwdtBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layout_2) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeToolsActiivtySwdtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeToolsActiivtySwdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.office_tools_actiivty_swdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeToolsActiivtySwdtBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new OfficeToolsActiivtySwdtBinding((LinearLayout) rootView, layout);
    }
    // The missing view is named by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
