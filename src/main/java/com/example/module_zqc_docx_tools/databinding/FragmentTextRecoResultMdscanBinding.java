/*
 * Binds fragment_text_reco_result_mdscan, whose root is a LinearLayout holding an EditText, an
 * ImageView and two TextViews. The inflate overloads create the layout detached, optionally add it
 * to a parent, and pass it to bind. bind resolves the four ids in order and either returns a
 * complete binding or throws, naming the first id it could not find.
 */
package com.example.module_zqc_docx_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_zqc_docx_tools.R;

/** View binding of R.layout.fragment_text_reco_result_mdscan, written by hand in the shape the build would generate. */
public final class FragmentTextRecoResultMdscanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTextRecoResult;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSave;

  private FragmentTextRecoResultMdscanBinding(@NonNull LinearLayout rootView, @NonNull EditText etTextRecoResult, @NonNull ImageView ivPicture, @NonNull TextView tvCopy, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etTextRecoResult = etTextRecoResult;
    this.ivPicture = ivPicture;
    this.tvCopy = tvCopy;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextRecoResultMdscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns this layout's root, which bind requires; when attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_text_reco_result_mdscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextRecoResultMdscanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so the message after a break names the missing
    // view; with only tvSave absent, the first three lookups pass and tvSave is reported.
    missingId: {
      id = R.id.etTextRecoResult;
      EditText etTextRecoResult = ViewBindings.findChildViewById(rootView, id);
      if (etTextRecoResult == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Here the root cast is to LinearLayout, matching the rootView field; a layout with any
      // other root type throws ClassCastException.
      return new FragmentTextRecoResultMdscanBinding((LinearLayout) rootView, etTextRecoResult, ivPicture, tvCopy, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout that lacks a required id, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
