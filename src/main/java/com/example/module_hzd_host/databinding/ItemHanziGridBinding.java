/*
 * Wraps the item_hanzi_grid layout, a CardView root holding a single TextView, tvHanziGrid.
 * inflate builds the tree, optionally attaches it and then binds it, and bind throws
 * NullPointerException naming tv_hanzi_grid when that view is absent.
 */
package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hzd_host.R;

public final class ItemHanziGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvHanziGrid;

  private ItemHanziGridBinding(@NonNull CardView rootView, @NonNull TextView tvHanziGrid) {
    this.rootView = rootView;
    this.tvHanziGrid = tvHanziGrid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHanziGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHanziGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching the view is left to the
    // explicit addView call below.
    View root = inflater.inflate(R.layout.item_hanzi_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHanziGridBinding bind(@NonNull View rootView) {
    // Because there is only one lookup, the method throws directly instead of using a labelled
    // block to share a single error path.
    int id = R.id.tv_hanzi_grid;
    TextView tvHanziGrid = ViewBindings.findChildViewById(rootView, id);
    if (tvHanziGrid == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root view must be a CardView, otherwise this cast throws ClassCastException.
    return new ItemHanziGridBinding((CardView) rootView, tvHanziGrid);
  }
}
