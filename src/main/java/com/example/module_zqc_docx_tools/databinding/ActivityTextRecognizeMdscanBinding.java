/*
 * Binds the views of activity_text_recognize_mdscan: a content FrameLayout, an ImageView and three
 * TextViews under a root FrameLayout. Callers normally use an inflate overload, which builds the
 * layout detached and hands it to bind. bind looks up the five ids in a fixed order and stops at
 * the first one that is missing. The finished binding only holds references and sets nothing on
 * the views.
 */
package com.example.module_zqc_docx_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_zqc_docx_tools.R;

/** View binding of R.layout.activity_text_recognize_mdscan, written by hand in the shape the build would generate. */
public final class ActivityTextRecognizeMdscanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvStartReco;

  @NonNull
  public final TextView tvTitle;

  private ActivityTextRecognizeMdscanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent, @NonNull TextView ivBack, @NonNull ImageView ivPicture, @NonNull TextView tvStartReco, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivPicture = ivPicture;
    this.tvStartReco = tvStartReco;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextRecognizeMdscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextRecognizeMdscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params; attaching waits until below because bind needs
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_text_recognize_mdscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextRecognizeMdscanBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed, for
    // example ivPicture when the ImageView is missing. The lookup order therefore decides which
    // missing id is reported.
    missingId: {
      id = R.id.flContent;
      // findChildViewById searches the views under rootView, so each required id must sit inside
      // this layout.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvStartReco;
      TextView tvStartReco = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReco == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; rootView must be a FrameLayout for this cast.
      return new ActivityTextRecognizeMdscanBinding((FrameLayout) rootView, flContent, ivBack, ivPicture, tvStartReco, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full resource name, for
    // example one ending in id/tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
