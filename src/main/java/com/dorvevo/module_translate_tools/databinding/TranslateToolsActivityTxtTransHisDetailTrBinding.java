/*
 * Holds typed references to the views of the layout
 * translate_tools_activity_txt_trans_his_detail_tr, whose root is a LinearLayout with six
 * TextViews found by ID. An instance comes from inflate, which builds the view tree and hands it
 * to bind, or from bind called on a tree that is already inflated. bind looks up each ID once, so
 * later code reads the fields and needs no lookups. getRoot returns the root so a screen can use
 * it as its content view.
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

public final class TranslateToolsActivityTxtTransHisDetailTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivCopy;

  @NonNull
  public final android.widget.TextView ivPlay;

  @NonNull
  public final android.widget.TextView ivShare;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTransResult;

  /**
   * Private, so bind is the only caller, and bind calls it only after all six lookups succeed; no
   * field is ever null.
   */
  private TranslateToolsActivityTxtTransHisDetailTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView ivBack, @NonNull android.widget.TextView ivCopy, @NonNull android.widget.TextView ivPlay, @NonNull android.widget.TextView ivShare, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvTransResult) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.tvContent = tvContent;
    this.tvTransResult = tvTransResult;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityTxtTransHisDetailTrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater turns none of the XML root's layout_ attributes into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityTxtTransHisDetailTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater builds LayoutParams of the parent's type, but
    // attachToParent is false so inflate returns the layout root and not the parent. The root is
    // then added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.translate_tools_activity_txt_trans_his_detail_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityTxtTransHisDetailTrBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    // The error therefore names the first missing view in lookup order: if both ivCopy and
    // tvContent are absent, the message names ivCopy.
    missingId: {
      id = R.id.ivBack;
      android.widget.TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      android.widget.TextView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      android.widget.TextView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      android.widget.TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tvContent;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTransResult;
      android.widget.TextView tvTransResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTransResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here rather
      // than the NullPointerException below.
      return new TranslateToolsActivityTxtTransHisDetailTrBinding((android.widget.LinearLayout) rootView, ivBack, ivCopy, ivPlay, ivShare, tvContent, tvTransResult);
    }
    // getResourceName gives the full "package:type/entry" name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
