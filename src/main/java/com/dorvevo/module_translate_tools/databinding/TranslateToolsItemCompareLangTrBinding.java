/*
 * Binds the list item layout translate_tools_item_compare_lang_tr, which has a ConstraintLayout
 * root, to its two TextViews, tvOriginContent and tvTansContent. Both inflate overloads end in
 * bind. bind looks up the two ids in order and only then builds the instance, so the fields are
 * fixed for the life of the binding.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsItemCompareLangTrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOriginContent;

  @NonNull
  public final TextView tvTansContent;

  private TranslateToolsItemCompareLangTrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOriginContent, @NonNull TextView tvTansContent) {
    this.rootView = rootView;
    this.tvOriginContent = tvOriginContent;
    this.tvTansContent = tvTansContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsItemCompareLangTrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsItemCompareLangTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here. The item is added to it below only when
    // attachToParent is true, and a null parent combined with true fails at addView.
    View root = inflater.inflate(R.layout.translate_tools_item_compare_lang_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsItemCompareLangTrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first missing id. If tvOriginContent is present but tvTansContent is
    // absent, id is left at R.id.tvTansContent and the exception below names that view.
    missingId: {
      id = R.id.tvOriginContent;
      TextView tvOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginContent == null) {
        break missingId;
      }

      id = R.id.tvTansContent;
      TextView tvTansContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTansContent == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout,
      // even though both text views were found.
      return new TranslateToolsItemCompareLangTrBinding((ConstraintLayout) rootView, tvOriginContent,
          tvTansContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
