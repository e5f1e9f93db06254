/*
 * Binds the camera top-screen layout to typed fields so callers can reach its twelve child views
 * without repeated lookups. Either inflate overload builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind can also be called on its own with a
 * tree that is already inflated. It resolves each child by id in a fixed order and builds an
 * immutable binding only when every child is present; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvevo.module_translate_tools.R;

public final class TranslateToolsCameraTopScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout, so a tree with a
   * different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraAuxiliaryLine;

  @NonNull
  public final ImageView cameraCountTime;

  @NonNull
  public final ImageView cameraFlash;

  @NonNull
  public final ImageView cameraRatio;

  @NonNull
  public final ImageView cameraSwitch;

  @NonNull
  public final ImageView cameraWater;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  @NonNull
  public final ImageView point5;

  @NonNull
  public final RecyclerView rvBar;

  private TranslateToolsCameraTopScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraAuxiliaryLine, @NonNull ImageView cameraCountTime,
      @NonNull ImageView cameraFlash, @NonNull ImageView cameraRatio,
      @NonNull ImageView cameraSwitch, @NonNull ImageView cameraWater, @NonNull ImageView point1,
      @NonNull ImageView point2, @NonNull ImageView point3, @NonNull ImageView point4,
      @NonNull ImageView point5, @NonNull RecyclerView rvBar) {
    this.rootView = rootView;
    this.cameraAuxiliaryLine = cameraAuxiliaryLine;
    this.cameraCountTime = cameraCountTime;
    this.cameraFlash = cameraFlash;
    this.cameraRatio = cameraRatio;
    this.cameraSwitch = cameraSwitch;
    this.cameraWater = cameraWater;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
    this.rvBar = rvBar;
  }

  /**
   * Returns the same root object that bind passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static TranslateToolsCameraTopScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateToolsCameraTopScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built from it, but attachToRoot stays
    // false; attaching is done in the next step, so the same call works when parent is null.
    View root = inflater.inflate(R.layout.translate_tools_camera_top_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups work on the finished tree in both cases.
    return bind(root);
  }

  /**
   * Looks up children in the order the fields are declared, from cameraAuxiliaryLine to rvBar.
   * Because a missing view exits at once, only the first missing id is reported, even if several
   * are absent.
   */
  @NonNull
  public static TranslateToolsCameraTopScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.cameraAuxiliaryLine;
      ImageView cameraAuxiliaryLine = ViewBindings.findChildViewById(rootView, id);
      if (cameraAuxiliaryLine == null) {
        break missingId;
      }

      id = R.id.cameraCountTime;
      ImageView cameraCountTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraCountTime == null) {
        break missingId;
      }

      id = R.id.cameraFlash;
      ImageView cameraFlash = ViewBindings.findChildViewById(rootView, id);
      if (cameraFlash == null) {
        break missingId;
      }

      id = R.id.cameraRatio;
      ImageView cameraRatio = ViewBindings.findChildViewById(rootView, id);
      if (cameraRatio == null) {
        break missingId;
      }

      id = R.id.cameraSwitch;
      ImageView cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.cameraWater;
      ImageView cameraWater = ViewBindings.findChildViewById(rootView, id);
      if (cameraWater == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.point5;
      ImageView point5 = ViewBindings.findChildViewById(rootView, id);
      if (point5 == null) {
        break missingId;
      }

      id = R.id.rvBar;
      RecyclerView rvBar = ViewBindings.findChildViewById(rootView, id);
      if (rvBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above returned views, so every field of the new
      // binding is non-null.
      return new TranslateToolsCameraTopScreenBinding((ConstraintLayout) rootView,
          cameraAuxiliaryLine, cameraCountTime, cameraFlash, cameraRatio, cameraSwitch, cameraWater,
          point1, point2, point3, point4, point5, rvBar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing cameraFlash gives a message ending in id/cameraFlash.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract, since no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
