/*
 * Looks up the camera preview and four TextViews of activity_take_photo and holds them as final
 * fields beside the root FrameLayout. inflate creates the layout and passes it to bind. bind
 * fetches each id in turn and, at the first one not found, throws with that id's resource name. A
 * binding is built only when all five lookups succeed, and getRoot returns the root view.
 */
package com.example.module_zqc_docx_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.camera.view.PreviewView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_zqc_docx_tools.R;

/** View binding of R.layout.activity_take_photo, written by hand in the shape the build would generate. */
public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivFlash;

  @NonNull
  public final TextView ivPickPhoto;

  @NonNull
  public final TextView ivShutter;

  private ActivityTakePhotoBinding(@NonNull FrameLayout rootView, @NonNull PreviewView cameraPreview, @NonNull TextView ivBack, @NonNull TextView ivFlash, @NonNull TextView ivPickPhoto, @NonNull TextView ivShutter) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.ivPickPhoto = ivPickPhoto;
    this.ivShutter = ivShutter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects, and attaching
    // is done afterwards by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view; for example, if ivFlash is absent, the message names ivFlash, not
    // cameraPreview.
    missingId: {
      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      TextView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivPickPhoto;
      TextView ivPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPickPhoto == null) {
        break missingId;
      }

      id = R.id.ivShutter;
      TextView ivShutter = ViewBindings.findChildViewById(rootView, id);
      if (ivShutter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTakePhotoBinding((FrameLayout) rootView, cameraPreview, ivBack, ivFlash, ivPickPhoto, ivShutter);
    }
    // This line is reached only by a break; getResourceName turns the int id into its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
