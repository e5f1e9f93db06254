/*
 * Holds typed references to the views of the layout translate_tools_item_trans_pic_history_tr: a
 * FrameLayout root with a FrameLayout, two ImageViews and a TextView. inflate builds the tree and
 * passes it to bind, which looks up each of the four IDs once and fails on the first one it cannot
 * find. getRoot returns the FrameLayout root.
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

public final class TranslateToolsItemTransPicHistoryTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout flSelect;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.ImageView ivSel;

  @NonNull
  public final android.widget.TextView tvDate;

  /**
   * Reached only from bind once all four views exist, so no field is null.
   */
  private TranslateToolsItemTransPicHistoryTrBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.FrameLayout flSelect, @NonNull android.widget.ImageView ivPic, @NonNull android.widget.ImageView ivSel, @NonNull android.widget.TextView tvDate) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.ivPic = ivPic;
    this.ivSel = ivSel;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsItemTransPicHistoryTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsItemTransPicHistoryTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only; adding to it is done below so that bind receives
    // the item root and not the parent.
    View root = inflater.inflate(R.layout.translate_tools_item_trans_pic_history_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsItemTransPicHistoryTrBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id holding its ID. For example, if ivPic is absent, the
    // lookups for ivSel and tvDate never run, and the message names ivPic.
    missingId: {
      id = R.id.flSelect;
      android.widget.FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivPic;
      android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSel;
      android.widget.ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Unlike the other bindings here, this root is a FrameLayout; a root of another class throws
      // ClassCastException.
      return new TranslateToolsItemTransPicHistoryTrBinding((android.widget.FrameLayout) rootView, flSelect, ivPic, ivSel, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
