/*
 * Wraps the layout translate_tools_activity_detail_for_pic_trans_history_tr, whose root is a
 * LinearLayout, and exposes its seven child views as typed fields. inflate creates the layout,
 * then bind looks up each required view by id. If any view is absent, bind fails with that view's
 * resource name.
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

public final class TranslateToolsActivityDetailForPicTransHistoryTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivCompare;

  @NonNull
  public final android.widget.TextView ivDel;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.TextView ivSave;

  @NonNull
  public final android.widget.TextView tvOriginContent;

  @NonNull
  public final android.widget.TextView tvTransContent;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TranslateToolsActivityDetailForPicTransHistoryTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView ivBack, @NonNull android.widget.TextView ivCompare, @NonNull android.widget.TextView ivDel, @NonNull android.widget.ImageView ivPic, @NonNull android.widget.TextView ivSave, @NonNull android.widget.TextView tvOriginContent, @NonNull android.widget.TextView tvTransContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCompare = ivCompare;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.ivSave = ivSave;
    this.tvOriginContent = tvOriginContent;
    this.tvTransContent = tvTransContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityDetailForPicTransHistoryTrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityDetailForPicTransHistoryTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.translate_tools_activity_detail_for_pic_trans_history_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityDetailForPicTransHistoryTrBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    // The lookups run in field order.
    missingId: {
      id = R.id.ivBack;
      // Searches below rootView and returns null instead of throwing when the id is absent.
      android.widget.TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      android.widget.TextView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      id = R.id.ivDel;
      android.widget.TextView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivPic;
      android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivSave;
      android.widget.TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tvOriginContent;
      android.widget.TextView tvOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginContent == null) {
        break missingId;
      }

      id = R.id.tvTransContent;
      android.widget.TextView tvTransContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new TranslateToolsActivityDetailForPicTransHistoryTrBinding((android.widget.LinearLayout) rootView, ivBack, ivCompare, ivDel, ivPic, ivSave, tvOriginContent, tvTransContent);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
