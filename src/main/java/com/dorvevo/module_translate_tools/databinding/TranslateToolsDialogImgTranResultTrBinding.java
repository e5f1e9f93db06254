/*
 * Binds the image-translation result dialog layout: a ConstraintLayout root with two LinearLayout
 * rows and five TextViews, among them ivCancel and ivCopy, which are declared as TextView. inflate
 * builds the tree and passes it to bind. bind resolves the seven children in declaration order and
 * throws a NullPointerException naming the first one it cannot find. Callers therefore receive
 * either a fully populated binding or that exception.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsDialogImgTranResultTrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view under this id must be a TextView or a subclass; any other
   * view type fails with ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TextView ivCancel;

  @NonNull
  public final TextView ivCopy;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvOriginContent;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTransContent;

  /**
   * Private, so instances come only from bind, and only after all seven lookups have succeeded.
   */
  private TranslateToolsDialogImgTranResultTrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ivCancel, @NonNull TextView ivCopy, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull TextView tvOriginContent, @NonNull TextView tvResult,
      @NonNull TextView tvTransContent) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCopy = ivCopy;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvOriginContent = tvOriginContent;
    this.tvResult = tvResult;
    this.tvTransContent = tvTransContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsDialogImgTranResultTrBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsDialogImgTranResultTrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view yet.
    View root = inflater.inflate(R.layout.translate_tools_dialog_img_tran_result_tr, parent, false);
    // Setting attachToParent with a null parent fails at addView, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsDialogImgTranResultTrBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order ivCancel, ivCopy, llBottom, llTop, tvOriginContent, tvResult,
    // tvTransContent. Once one fails, the ones after it are skipped.
    missingId: {
      id = R.id.ivCancel;
      TextView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      TextView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvOriginContent;
      TextView tvOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginContent == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTransContent;
      TextView tvTransContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTransContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new TranslateToolsDialogImgTranResultTrBinding((ConstraintLayout) rootView, ivCancel,
          ivCopy, llBottom, llTop, tvOriginContent, tvResult, tvTransContent);
    }
    // getResourceName converts the stored id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
