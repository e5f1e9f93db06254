/*
 * Binds the layout office_tools_fragment_siwei to typed fields: a root LinearLayout, two images, a
 * bottom bar, a RelativeLayout, a RecyclerView and four texts. Both inflate overloads end in bind,
 * which looks up the nine child ids in a fixed order and builds the object only when all are
 * found. The first missing id stops the lookup and throws a NullPointerException naming that
 * resource, so the layout and this class must list the same ids.
 */
package com.dorvevo.module_office_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_office_tools.R;

/**
 * Binds office_tools_fragment_siwei.
 */
public final class OfficeToolsFragmentSiweiBinding implements ViewBinding {
  /**
   * The inflated root itself, handed out by getRoot rather than found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout relaCg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRename;

  private OfficeToolsFragmentSiweiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout relaCg,
      @NonNull RecyclerView rv, @NonNull TextView tvAll, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layoutBottom = layoutBottom;
    this.relaCg = relaCg;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeToolsFragmentSiweiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeToolsFragmentSiweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand when asked; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.office_tools_fragment_siwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeToolsFragmentSiweiBinding bind(@NonNull View rootView) {
    // Holds the id currently searched, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks to the throw below, and only a complete set returns
    // from inside.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.rela_cg;
      RelativeLayout relaCg = ViewBindings.findChildViewById(rootView, id);
      if (relaCg == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type would throw
      // ClassCastException here.
      return new OfficeToolsFragmentSiweiBinding((LinearLayout) rootView, ivAdd, ivBack,
          layoutBottom, relaCg, rv, tvAll, tvCancel, tvDelete, tvRename);
    }
    // getResourceName gives the full form, such as package:id/tv_rename, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
