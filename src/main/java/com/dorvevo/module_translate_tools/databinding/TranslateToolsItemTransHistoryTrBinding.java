/*
 * Holds typed references to the views of the layout translate_tools_item_trans_history_tr: a
 * LinearLayout root holding a FrameLayout, two ImageViews and three TextViews. inflate builds the
 * tree and passes it to bind, and bind resolves every ID once. getRoot returns the row's root, for
 * example to hand to a list holder. The field types are fixed here, so ivCopy1 is an ImageView
 * while ivCopy2 is a TextView, whatever their names suggest.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsItemTransHistoryTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.FrameLayout flSelect;

  @NonNull
  public final android.widget.ImageView ivCopy1;

  @NonNull
  public final android.widget.TextView ivCopy2;

  @NonNull
  public final android.widget.ImageView ivSel;

  @NonNull
  public final android.widget.TextView tvContentFrom;

  @NonNull
  public final android.widget.TextView tvContentTo;

  /**
   * Only bind calls this, after all six views were found, so every field is non-null.
   */
  private TranslateToolsItemTransHistoryTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.FrameLayout flSelect, @NonNull android.widget.ImageView ivCopy1, @NonNull android.widget.TextView ivCopy2, @NonNull android.widget.ImageView ivSel, @NonNull android.widget.TextView tvContentFrom, @NonNull android.widget.TextView tvContentTo) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.ivCopy1 = ivCopy1;
    this.ivCopy2 = ivCopy2;
    this.ivSel = ivSel;
    this.tvContentFrom = tvContentFrom;
    this.tvContentTo = tvContentTo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsItemTransHistoryTrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams; list
    // rows normally use the three-argument form with the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsItemTransHistoryTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives LayoutParams that fit the parent while still
    // returning the row root, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.translate_tools_item_trans_history_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsItemTransHistoryTrBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves through this label with id set to the missing ID, so only the first
    // missing view in lookup order is reported.
    missingId: {
      id = R.id.flSelect;
      android.widget.FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivCopy1;
      // findChildViewById is generic, so assigning to an ImageView adds a cast; a view of another
      // class carrying this ID throws ClassCastException rather than the missing-view error.
      android.widget.ImageView ivCopy1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy1 == null) {
        break missingId;
      }

      id = R.id.ivCopy2;
      android.widget.TextView ivCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy2 == null) {
        break missingId;
      }

      id = R.id.ivSel;
      android.widget.ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.tvContentFrom;
      android.widget.TextView tvContentFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFrom == null) {
        break missingId;
      }

      id = R.id.tvContentTo;
      android.widget.TextView tvContentTo = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TranslateToolsItemTransHistoryTrBinding((android.widget.LinearLayout) rootView, flSelect, ivCopy1, ivCopy2, ivSel, tvContentFrom, tvContentTo);
    }
    // Builds the message from the missing ID's full resource name, such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
