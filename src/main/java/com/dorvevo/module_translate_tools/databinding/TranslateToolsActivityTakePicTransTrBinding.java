/*
 * Binds the photo-translate screen, a LinearLayout root holding a FragmentContainerView and five
 * TextViews. The fragment container is exposed as a field so callers can place fragments into it
 * after binding. As in the other bindings here, inflate always goes through bind, which finds each
 * child in declaration order and throws on the first one that is missing.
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

public final class TranslateToolsActivityTakePicTransTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivExchange;

  @NonNull
  public final android.widget.TextView ivHistory;

  @NonNull
  public final android.widget.TextView tvLangFrom;

  @NonNull
  public final android.widget.TextView tvLangTo;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private TranslateToolsActivityTakePicTransTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView fragmentContainer, @NonNull android.widget.TextView ivBack, @NonNull android.widget.TextView ivExchange, @NonNull android.widget.TextView ivHistory, @NonNull android.widget.TextView tvLangFrom, @NonNull android.widget.TextView tvLangTo) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivExchange = ivExchange;
    this.ivHistory = ivHistory;
    this.tvLangFrom = tvLangFrom;
    this.tvLangTo = tvLangTo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityTakePicTransTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityTakePicTransTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind gets the inflated root; manual attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.translate_tools_activity_take_pic_trans_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityTakePicTransTrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID uses the underscore name fragment_container, while the field is
      // fragmentContainer; the two must stay in step if either is renamed.
      id = R.id.fragment_container;
      androidx.fragment.app.FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      android.widget.TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExchange;
      android.widget.TextView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      android.widget.TextView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tvLangFrom;
      android.widget.TextView tvLangFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLangFrom == null) {
        break missingId;
      }

      id = R.id.tvLangTo;
      android.widget.TextView tvLangTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLangTo == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root must be a LinearLayout for this
      // cast.
      return new TranslateToolsActivityTakePicTransTrBinding((android.widget.LinearLayout) rootView, fragmentContainer, ivBack, ivExchange, ivHistory, tvLangFrom, tvLangTo);
    }
    // id holds the ID whose lookup failed, for example R.id.ivHistory if only the first three
    // views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
