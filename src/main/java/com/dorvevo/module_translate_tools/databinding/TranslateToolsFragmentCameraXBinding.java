/*
 * Gives callers typed access to the nine child views of the camera screen layout
 * translate_tools_fragment_camera_x, which has a ConstraintLayout root. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required id in a fixed order
 * and calls the private constructor only when all of them are found. Callers that already hold an
 * inflated tree can call bind directly. The fields are final and set once, so each instance stays
 * tied to the one tree it was built from.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsFragmentCameraXBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type matches the cast at the end of bind, so a layout whose
   * root is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraShutter;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView ivFlash;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView ivPickPhoto;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView tvWaterTime;

  /**
   * PreviewView is the CameraX view class, so the lookup for view_finder must find that type or a
   * subclass.
   */
  @NonNull
  public final PreviewView viewFinder;

  private TranslateToolsFragmentCameraXBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraShutter, @NonNull ConstraintLayout clBottom,
      @NonNull TextView ivFlash, @NonNull ImageView ivLine, @NonNull TextView ivPickPhoto,
      @NonNull ImageView ivPreview, @NonNull FrameLayout layout, @NonNull TextView tvWaterTime,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraShutter = cameraShutter;
    this.clBottom = clBottom;
    this.ivFlash = ivFlash;
    this.ivLine = ivLine;
    this.ivPickPhoto = ivPickPhoto;
    this.ivPreview = ivPreview;
    this.layout = layout;
    this.tvWaterTime = tvWaterTime;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateToolsFragmentCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsFragmentCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent, when given, only supplies layout params.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.translate_tools_fragment_camera_x, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateToolsFragmentCameraXBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // missing one. For example, if cameraShutter and clBottom are found but ivFlash is not, id
    // stays R.id.ivFlash and the later lookups never run.
    missingId: {
      id = R.id.cameraShutter;
      // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches
      // only the children of rootView and their descendants, never rootView itself. A found view
      // of the wrong type fails with ClassCastException on assignment.
      ImageView cameraShutter = ViewBindings.findChildViewById(rootView, id);
      if (cameraShutter == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      TextView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivPickPhoto;
      TextView ivPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPickPhoto == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tvWaterTime;
      TextView tvWaterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTime == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, which is what backs the @NonNull on
      // every field.
      return new TranslateToolsFragmentCameraXBinding((ConstraintLayout) rootView, cameraShutter,
          clBottom, ivFlash, ivLine, ivPickPhoto, ivPreview, layout, tvWaterTime, viewFinder);
    }
    // getResourceName turns the failing id into its "package:type/entry" name, so the message
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
