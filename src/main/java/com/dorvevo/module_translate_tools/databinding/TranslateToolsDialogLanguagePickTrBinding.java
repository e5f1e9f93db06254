/*
 * Binds the language-picker dialog layout, whose ConstraintLayout root holds a CharBar, a
 * RecyclerView, a ProgressBar, an exchange icon and three text views. inflate builds the tree from
 * the layout resource and passes it to bind. bind looks up the seven children by id in a fixed
 * order and returns a binding only when all of them exist. If one is missing, bind throws a
 * NullPointerException with that id's resource name, so no field is ever left null.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;
import com.dorvevo.module_translate_tools.view.CharBar;

public final class TranslateToolsDialogLanguagePickTrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as this module's CharBar view, so the layout must declare a CharBar or a subclass under
   * this id, or bind fails with ClassCastException.
   */
  @NonNull
  public final CharBar charBar;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ProgressBar pbWait;

  @NonNull
  public final RecyclerView rvLang;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvLangFrom;

  @NonNull
  public final TextView tvLangTo;

  private TranslateToolsDialogLanguagePickTrBinding(@NonNull ConstraintLayout rootView,
      @NonNull CharBar charBar, @NonNull ImageView ivExchange, @NonNull ProgressBar pbWait,
      @NonNull RecyclerView rvLang, @NonNull TextView tvClose, @NonNull TextView tvLangFrom,
      @NonNull TextView tvLangTo) {
    this.rootView = rootView;
    this.charBar = charBar;
    this.ivExchange = ivExchange;
    this.pbWait = pbWait;
    this.rvLang = rvLang;
    this.tvClose = tvClose;
    this.tvLangFrom = tvLangFrom;
    this.tvLangTo = tvLangTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsDialogLanguagePickTrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsDialogLanguagePickTrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.translate_tools_dialog_language_pick_tr, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the tree as it is placed.
    return bind(root);
  }

  /**
   * Checks charBar first and tvLangTo last. For example, if pbWait and tvLangTo are both missing,
   * only pbWait is reported, because the lookups stop at the first failure.
   */
  @NonNull
  public static TranslateToolsDialogLanguagePickTrBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.charBar;
      CharBar charBar = ViewBindings.findChildViewById(rootView, id);
      if (charBar == null) {
        break missingId;
      }

      id = R.id.ivExchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.pbWait;
      ProgressBar pbWait = ViewBindings.findChildViewById(rootView, id);
      if (pbWait == null) {
        break missingId;
      }

      id = R.id.rvLang;
      RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
      if (rvLang == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvLangFrom;
      TextView tvLangFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLangFrom == null) {
        break missingId;
      }

      id = R.id.tvLangTo;
      TextView tvLangTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLangTo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TranslateToolsDialogLanguagePickTrBinding((ConstraintLayout) rootView, charBar,
          ivExchange, pbWait, rvLang, tvClose, tvLangFrom, tvLangTo);
    }
    // The name comes from the id that failed, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
