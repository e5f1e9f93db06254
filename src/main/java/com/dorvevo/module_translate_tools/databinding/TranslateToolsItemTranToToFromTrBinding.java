/*
 * Wraps the item layout translate_tools_item_tran_to_to_from_tr, whose root is a ConstraintLayout,
 * and exposes fourteen child views through final fields. These are three ConstraintLayouts, four
 * LinearLayouts, five ImageViews, two TextViews and one plain View. The inflate overloads build
 * the tree and pass its root to bind. bind resolves every id in field order and calls the private
 * constructor only after all are found. It shares most field names with the FromToTo item binding,
 * but has view where that one has clWrap, and its root type differs.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsItemTranToToFromTrBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, matching the cast in bind. getRoot returns this narrower type rather
   * than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clOption;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTran;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvSpeakContent;

  @NonNull
  public final TextView tvTranContent;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup. Only a missing
   * id makes bind fail.
   */
  @NonNull
  public final View view;

  private TranslateToolsItemTranToToFromTrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout clOption,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView ivMore, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTran, @NonNull LinearLayout llCopy, @NonNull LinearLayout llDel,
      @NonNull LinearLayout llShare, @NonNull TextView tvSpeakContent,
      @NonNull TextView tvTranContent, @NonNull View view) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clOption = clOption;
    this.constraintLayout3 = constraintLayout3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivTran = ivTran;
    this.llCopy = llCopy;
    this.llDel = llDel;
    this.llShare = llShare;
    this.tvSpeakContent = tvSpeakContent;
    this.tvTranContent = tvTranContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsItemTranToToFromTrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsItemTranToToFromTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so a given parent only supplies layout params.
    // Adding the view happens below only on request.
    View root = inflater.inflate(R.layout.translate_tools_item_tran_to_to_from_tr, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsItemTranToToFromTrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before searching, so a break leaves id on the first missing view.
    // For example, if every lookup through tvTranContent succeeds but view is absent, id ends as
    // R.id.view and the exception reports that name.
    missingId: {
      id = R.id.clContent;
      // findChildViewById looks among the children of rootView and their descendants, not at
      // rootView itself. It returns null when rootView is not a ViewGroup. The result is cast to
      // the local's declared type.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clOption;
      LinearLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivTran;
      ImageView ivTran = ViewBindings.findChildViewById(rootView, id);
      if (ivTran == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llDel;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvSpeakContent;
      TextView tvSpeakContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakContent == null) {
        break missingId;
      }

      id = R.id.tvTranContent;
      TextView tvTranContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTranContent == null) {
        break missingId;
      }

      id = R.id.view;
      // No type-specific cast can fail here, because the target is View. A null result is still
      // treated as missing.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views. The root must be a
      // ConstraintLayout for the cast to succeed, and that check comes after every lookup.
      return new TranslateToolsItemTranToToFromTrBinding((ConstraintLayout) rootView, clContent,
          clOption, constraintLayout3, imageView4, imageView5, ivMore, ivPlay, ivTran, llCopy,
          llDel, llShare, tvSpeakContent, tvTranContent, view);
    }
    // getResourceName maps the failing id to its "package:type/entry" name, so the message points
    // at the absent view rather than a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
