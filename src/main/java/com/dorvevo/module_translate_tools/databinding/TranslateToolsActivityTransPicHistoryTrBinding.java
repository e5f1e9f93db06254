/*
 * Binds the picture-history screen, holding the same bottom bar, history list, edit and
 * empty-state views as the text-history binding plus a back TextView. Inflating or binding yields
 * an instance only once all eight children are found under a LinearLayout root. Otherwise bind
 * throws a NullPointerException that names the first missing child. Callers use the public final
 * fields directly and getRoot as the content view.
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

public final class TranslateToolsActivityTransPicHistoryTrBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout clBottom;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivCancelAll;

  @NonNull
  public final android.widget.TextView ivDelAll;

  @NonNull
  public final android.widget.TextView ivSelAll;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistory;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Only bind calls this constructor, so each argument has already been null-checked.
   */
  private TranslateToolsActivityTransPicHistoryTrBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout clBottom, @NonNull android.widget.TextView ivBack, @NonNull android.widget.TextView ivCancelAll, @NonNull android.widget.TextView ivDelAll, @NonNull android.widget.TextView ivSelAll, @NonNull androidx.recyclerview.widget.RecyclerView rvHistory, @NonNull android.widget.TextView tvEdit, @NonNull android.widget.TextView tvEmpty) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.ivCancelAll = ivCancelAll;
    this.ivDelAll = ivDelAll;
    this.ivSelAll = ivSelAll;
    this.rvHistory = rvHistory;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsActivityTransPicHistoryTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsActivityTransPicHistoryTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root for bind; the manual addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.translate_tools_activity_trans_pic_history_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsActivityTransPicHistoryTrBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is checked second, right after clBottom, so when both are missing the message names
    // clBottom.
    missingId: {
      id = R.id.clBottom;
      android.widget.LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivBack;
      android.widget.TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancelAll;
      android.widget.TextView ivCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelAll == null) {
        break missingId;
      }

      id = R.id.ivDelAll;
      android.widget.TextView ivDelAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDelAll == null) {
        break missingId;
      }

      id = R.id.ivSelAll;
      android.widget.TextView ivSelAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelAll == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      androidx.recyclerview.widget.RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      android.widget.TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      android.widget.TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new TranslateToolsActivityTransPicHistoryTrBinding((android.widget.LinearLayout) rootView, clBottom, ivBack, ivCancelAll, ivDelAll, ivSelAll, rvHistory, tvEdit, tvEmpty);
    }
    // id is the last ID tried, which is the missing one; for example, it is R.id.rvHistory when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
