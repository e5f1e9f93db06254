/*
 * Holds typed references to the back TextView and the RecyclerView of the language-compare screen,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * resolves each required view once and throws if any is absent. getRoot returns the LinearLayout
 * to hand to setContentView or to a parent.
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

public final class TranslateToolsActivityLanguageCompareTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLanguage;

  private TranslateToolsActivityLanguageCompareTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView ivBack, @NonNull androidx.recyclerview.widget.RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityLanguageCompareTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityLanguageCompareTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attach set to true returns the parent
    // rather than the layout root that bind needs. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.translate_tools_activity_language_compare_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityLanguageCompareTrBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.ivBack;
      android.widget.TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      androidx.recyclerview.widget.RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TranslateToolsActivityLanguageCompareTrBinding((android.widget.LinearLayout) rootView, ivBack, rvLanguage);
    }
    // For example, if ivBack is found but rvLanguage is not, id still holds R.id.rvLanguage and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
