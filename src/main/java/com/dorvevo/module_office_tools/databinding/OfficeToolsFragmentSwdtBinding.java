/*
 * Binds office_tools_fragment_swdt: the root LinearLayout, two images, a bottom bar, a
 * RecyclerView and six texts. inflate always funnels into bind, which checks the ten child ids one
 * after another and calls the private constructor only when every one resolves. Any absent id ends
 * the search with a NullPointerException carrying the resource name, so renaming a view in the
 * layout without updating this class breaks binding at run time.
 */
package com.dorvevo.module_office_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_office_tools.R;

/**
 * Binds office_tools_fragment_swdt.
 */
public final class OfficeToolsFragmentSwdtBinding implements ViewBinding {
  /**
   * Kept apart from the other fields because it is the view passed in, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvTop;

  private OfficeToolsFragmentSwdtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivNodata, @NonNull LinearLayout layoutBottom, @NonNull RecyclerView rv,
      @NonNull TextView tvAll, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvNodata, @NonNull TextView tvRename, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivNodata = ivNodata;
    this.layoutBottom = layoutBottom;
    this.rv = rv;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvNodata = tvNodata;
    this.tvRename = tvRename;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeToolsFragmentSwdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficeToolsFragmentSwdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the next step, so
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.office_tools_fragment_swdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficeToolsFragmentSwdtBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error after the block can name the failing id.
    int id;
    // Breaking out of this label skips the return and falls through to the throw.
    missingId: {
      id = R.id.iv_add;
      // findChildViewById returns null rather than throwing when rootView holds no view with this
      // id.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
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

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast fails with any other root.
      return new OfficeToolsFragmentSwdtBinding((LinearLayout) rootView, ivAdd, ivNodata,
          layoutBottom, rv, tvAll, tvCancel, tvDelete, tvNodata, tvRename, tvTop);
    }
    // Full resource name, such as package:id/tv_top, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
