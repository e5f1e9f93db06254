/*
 * Exposes the photo-result screen as typed fields: nine TextViews plus an ImageView, under a
 * LinearLayout root. Callers inflate the layout, or bind an existing tree, and then work with the
 * fields; getRoot gives the view to show. bind checks the ten required children in a fixed
 * sequence and throws a NullPointerException naming the first one it cannot find. Because the
 * constructor is private and reachable only after every check passes, each field of a returned
 * instance is non-null.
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

public final class TranslateToolsActivityTakePicResultTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivCompare;

  @NonNull
  public final android.widget.TextView ivExchange;

  @NonNull
  public final android.widget.TextView ivHistory;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.TextView ivReShoot;

  @NonNull
  public final android.widget.TextView ivSave;

  @NonNull
  public final android.widget.TextView ivTranslate;

  @NonNull
  public final android.widget.TextView tvLangFrom;

  @NonNull
  public final android.widget.TextView tvLangTo;

  private TranslateToolsActivityTakePicResultTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView ivBack, @NonNull android.widget.TextView ivCompare, @NonNull android.widget.TextView ivExchange, @NonNull android.widget.TextView ivHistory, @NonNull android.widget.ImageView ivPic, @NonNull android.widget.TextView ivReShoot, @NonNull android.widget.TextView ivSave, @NonNull android.widget.TextView ivTranslate, @NonNull android.widget.TextView tvLangFrom, @NonNull android.widget.TextView tvLangTo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCompare = ivCompare;
    this.ivExchange = ivExchange;
    this.ivHistory = ivHistory;
    this.ivPic = ivPic;
    this.ivReShoot = ivReShoot;
    this.ivSave = ivSave;
    this.ivTranslate = ivTranslate;
    this.tvLangFrom = tvLangFrom;
    this.tvLangTo = tvLangTo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityTakePicResultTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityTakePicResultTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root; attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.translate_tools_activity_take_pic_result_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityTakePicResultTrBinding bind(@NonNull View rootView) {
    int id;
    // Every break out of this block lands on the throw after it, with id naming the child whose
    // lookup returned null.
    missingId: {
      id = R.id.ivBack;
      android.widget.TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      android.widget.TextView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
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

      // ivPic is the only ImageView here; the lookup's generic return type is inferred from the
      // variable, so a layout that gives this ID to another widget type throws ClassCastException
      // instead of returning null.
      id = R.id.ivPic;
      android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivReShoot;
      android.widget.TextView ivReShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivReShoot == null) {
        break missingId;
      }

      id = R.id.ivSave;
      android.widget.TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      android.widget.TextView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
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

      // The root cast assumes a LinearLayout, matching the type declared for rootView and returned
      // by getRoot.
      return new TranslateToolsActivityTakePicResultTrBinding((android.widget.LinearLayout) rootView, ivBack, ivCompare, ivExchange, ivHistory, ivPic, ivReShoot, ivSave, ivTranslate, tvLangFrom, tvLangTo);
    }
    // For example, if ivSave is missing, the first six lookups pass, id is R.id.ivSave, and the
    // exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
