/*
 * Wraps the item layout translate_tools_item_tran_from_to_to_tr, whose root is a FrameLayout, and
 * exposes fourteen child views through final fields. These are three ConstraintLayouts, four
 * LinearLayouts, five ImageViews and two TextViews. The inflate overloads build the tree and pass
 * its root to bind. bind resolves each id in field order and calls the private constructor only
 * after all fourteen are found, so a partly matching layout never yields an instance. Compared
 * with the TranToToFrom item binding, this one has clWrap instead of view and a FrameLayout root
 * instead of a ConstraintLayout.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsItemTranFromToToTrBinding implements ViewBinding {
  /**
   * Typed FrameLayout, matching the cast in bind, so getRoot hands callers a FrameLayout without a
   * further cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as LinearLayout, so the view with this id must be a LinearLayout or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clOption;

  /**
   * Present in this layout only; the other direction's item binding has no clWrap field.
   */
  @NonNull
  public final ConstraintLayout clWrap;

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

  private TranslateToolsItemTranFromToToTrBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout clOption,
      @NonNull ConstraintLayout clWrap, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlay, @NonNull ImageView ivTran, @NonNull LinearLayout llCopy,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llShare, @NonNull TextView tvSpeakContent,
      @NonNull TextView tvTranContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clOption = clOption;
    this.clWrap = clWrap;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsItemTranFromToToTrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item root is inflated with no parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsItemTranFromToToTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so a given parent only supplies layout params.
    // Adding the view is a separate step below.
    View root = inflater.inflate(R.layout.translate_tools_item_tran_from_to_to_tr, parent, false);
    // parent is only dereferenced here. Passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsItemTranFromToToTrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The fourteen lookups run in field order and stop at the first null. For example, if
    // everything through ivTran is found but llCopy is not, id is left at R.id.llCopy, the
    // remaining five lookups are skipped, and control jumps past the constructor call.
    missingId: {
      id = R.id.clContent;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself. It returns null if rootView is not a ViewGroup. The result is cast to the declared
      // local type.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clOption;
      LinearLayout clOption = ViewBindings.findChildViewById(rootView, id);
      if (clOption == null) {
        break missingId;
      }

      id = R.id.clWrap;
      ConstraintLayout clWrap = ViewBindings.findChildViewById(rootView, id);
      if (clWrap == null) {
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

      // Runs only when every lookup succeeded. The cast requires the inflated root to be a
      // FrameLayout, or a ClassCastException is thrown after all the lookups have already passed.
      return new TranslateToolsItemTranFromToToTrBinding((FrameLayout) rootView, clContent, clOption,
          clWrap, constraintLayout3, imageView4, imageView5, ivMore, ivPlay, ivTran, llCopy, llDel,
          llShare, tvSpeakContent, tvTranContent);
    }
    // Converts the id left by the failed lookup into its "package:type/entry" resource name, so
    // the NullPointerException message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
