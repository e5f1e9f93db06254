/*
 * Binds dialog_share_reco_result: a loading FrameLayout, an ImageView, a RecyclerView and four
 * TextViews under a root FrameLayout. inflate builds the view without attaching it and passes it
 * to bind. bind resolves seven ids one after another and builds the binding only if none is
 * missing; the first absent id ends the search and is named in the thrown NullPointerException.
 * The binding keeps no state beyond these final references, and getRoot returns the root for the
 * caller to show.
 */
package com.example.module_zqc_docx_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_zqc_docx_tools.R;

/** View binding of R.layout.dialog_share_reco_result, written by hand in the shape the build would generate. */
public final class DialogShareRecoResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final RecyclerView rvFormat;

  @NonNull
  public final TextView tvSave2Local;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareQQ;

  @NonNull
  public final TextView tvShareWechat;

  private DialogShareRecoResultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading, @NonNull ImageView ivPicture, @NonNull RecyclerView rvFormat, @NonNull TextView tvSave2Local, @NonNull TextView tvShareMore, @NonNull TextView tvShareQQ, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.ivPicture = ivPicture;
    this.rvFormat = rvFormat;
    this.tvSave2Local = tvSave2Local;
    this.tvShareMore = tvShareMore;
    this.tvShareQQ = tvShareQQ;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRecoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRecoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the dialog's root instead of parent. The addView below does
    // the attaching and fails with a NullPointerException if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_share_reco_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRecoResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so a break leaves it on the
    // failing view; a layout missing both rvFormat and tvShareQQ reports rvFormat.
    missingId: {
      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.rvFormat;
      // The declared type is RecyclerView; a view with this id of another type fails the
      // assignment with ClassCastException.
      RecyclerView rvFormat = ViewBindings.findChildViewById(rootView, id);
      if (rvFormat == null) {
        break missingId;
      }

      id = R.id.tvSave2Local;
      TextView tvSave2Local = ViewBindings.findChildViewById(rootView, id);
      if (tvSave2Local == null) {
        break missingId;
      }

      id = R.id.tvShareMore;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tvShareQQ;
      TextView tvShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQQ == null) {
        break missingId;
      }

      id = R.id.tvShareWechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // The root cast requires dialog_share_reco_result to have a FrameLayout at its top.
      return new DialogShareRecoResultBinding((FrameLayout) rootView, flLoading, ivPicture, rvFormat, tvSave2Local, tvShareMore, tvShareQQ, tvShareWechat);
    }
    // This line is reached only through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
