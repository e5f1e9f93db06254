/*
 * Binds the single-TextView item layout translate_tools_item_lang_tr and exposes tvLang together
 * with its ConstraintLayout root. Inflating builds a fresh tree and a fresh binding, while calling
 * bind alone wraps a tree that already exists.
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

public final class TranslateToolsItemLangTrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLang;

  private TranslateToolsItemLangTrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsItemLangTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsItemLangTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params. Attachment
    // happens in the next step, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.translate_tools_item_lang_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsItemLangTrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one lookup, the labelled block still routes a missing tvLang to the error path,
    // with id already holding that id.
    missingId: {
      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      // The root is cast only after tvLang is found. A root that is not a ConstraintLayout
      // therefore fails here rather than in the lookup.
      return new TranslateToolsItemLangTrBinding((ConstraintLayout) rootView, tvLang);
    }
    // The exception message carries the resource name of the missing id, not the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
