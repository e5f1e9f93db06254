/*
 * Binds the mutual-translation listening dialog layout, whose ConstraintLayout root holds
 * ivRecordAnim, textView4 and textView5. inflate builds the tree from the layout resource and
 * passes it to bind. bind looks up the three children in that order and builds the binding only
 * when all three are found. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsDialogMutualTransListenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecordAnim;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  private TranslateToolsDialogMutualTransListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecordAnim, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.ivRecordAnim = ivRecordAnim;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsDialogMutualTransListenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsDialogMutualTransListenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is not attached yet.
    View root = inflater.inflate(R.layout.translate_tools_dialog_mutual_trans_listen, parent, false);
    // A null parent with attachToParent set fails at addView, so a parent is needed whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsDialogMutualTransListenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ivRecordAnim;
      ImageView ivRecordAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordAnim == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, so every field is non-null.
      return new TranslateToolsDialogMutualTransListenBinding((ConstraintLayout) rootView,
          ivRecordAnim, textView4, textView5);
    }
    // If only textView5 is missing, id is R.id.textView5 and the message ends in id/textView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
