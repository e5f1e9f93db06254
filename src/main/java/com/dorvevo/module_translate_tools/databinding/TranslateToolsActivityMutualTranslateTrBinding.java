/*
 * Binds the mutual-translate screen, whose root is a FrameLayout, to typed fields: nine TextViews
 * and one RecyclerView. inflate creates the view tree and passes it to bind, which finds every
 * required child in a fixed order and builds the instance only when all of them exist. Callers
 * then read the public final fields and use getRoot as the content view. If any lookup fails, bind
 * throws before any object exists, so a caller never sees a binding with null fields.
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

public final class TranslateToolsActivityMutualTranslateTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivExchange;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTranMutual;

  @NonNull
  public final android.widget.TextView tvClear;

  @NonNull
  public final android.widget.TextView tvLangFrom;

  @NonNull
  public final android.widget.TextView tvLangTo;

  @NonNull
  public final android.widget.TextView tvSayFromLang;

  @NonNull
  public final android.widget.TextView tvSayToLang;

  @NonNull
  public final android.widget.TextView viewQx;

  /**
   * Private, so the only way to get an instance is through bind, which checks each argument for
   * null before calling this constructor.
   */
  private TranslateToolsActivityMutualTranslateTrBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView ivBack, @NonNull android.widget.TextView ivExchange, @NonNull androidx.recyclerview.widget.RecyclerView rvTranMutual, @NonNull android.widget.TextView tvClear, @NonNull android.widget.TextView tvLangFrom, @NonNull android.widget.TextView tvLangTo, @NonNull android.widget.TextView tvSayFromLang, @NonNull android.widget.TextView tvSayToLang, @NonNull android.widget.TextView viewQx) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivExchange = ivExchange;
    this.rvTranMutual = rvTranMutual;
    this.tvClear = tvClear;
    this.tvLangFrom = tvLangFrom;
    this.tvLangTo = tvLangTo;
    this.tvSayFromLang = tvSayFromLang;
    this.tvSayToLang = tvSayToLang;
    this.viewQx = viewQx;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityMutualTranslateTrBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is not attached anywhere, and its root
    // has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityMutualTranslateTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned View is the FrameLayout root itself and not the
    // parent. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.translate_tools_activity_mutual_translate_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityMutualTranslateTrBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, ivBack first and viewQx last, and the first missing view ends
    // the search. Only that view is reported, even when several are absent.
    missingId: {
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

      id = R.id.rvTranMutual;
      androidx.recyclerview.widget.RecyclerView rvTranMutual = ViewBindings.findChildViewById(rootView, id);
      if (rvTranMutual == null) {
        break missingId;
      }

      id = R.id.tvClear;
      android.widget.TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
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

      id = R.id.tvSayFromLang;
      android.widget.TextView tvSayFromLang = ViewBindings.findChildViewById(rootView, id);
      if (tvSayFromLang == null) {
        break missingId;
      }

      id = R.id.tvSayToLang;
      android.widget.TextView tvSayToLang = ViewBindings.findChildViewById(rootView, id);
      if (tvSayToLang == null) {
        break missingId;
      }

      id = R.id.viewQx;
      // viewQx is looked up and checked like the other views; the layout must declare it as a
      // TextView or the assignment fails with ClassCastException.
      android.widget.TextView viewQx = ViewBindings.findChildViewById(rootView, id);
      if (viewQx == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. The root must be a FrameLayout for
      // the cast to hold.
      return new TranslateToolsActivityMutualTranslateTrBinding((android.widget.FrameLayout) rootView, ivBack, ivExchange, rvTranMutual, tvClear, tvLangFrom, tvLangTo, tvSayFromLang, tvSayToLang, viewQx);
    }
    // id still holds the ID of the failed lookup, so a missing tvLangTo yields a message ending in
    // its resource name, for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
