/*
 * Wraps the item_hanzi_bushou layout, a CardView root with five TextViews: tvHanzi, tvMeaning,
 * tvPinyin, tvRadicals and tvStrokes. inflate builds the tree and passes it to bind, which
 * resolves all five children by id in order before constructing the binding. If any child is
 * missing, bind throws NullPointerException naming that child's resource, and no binding is
 * returned.
 */
package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hzd_host.R;

public final class ItemHanziBushouBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvHanzi;

  @NonNull
  public final TextView tvMeaning;

  @NonNull
  public final TextView tvPinyin;

  @NonNull
  public final TextView tvRadicals;

  @NonNull
  public final TextView tvStrokes;

  private ItemHanziBushouBinding(@NonNull CardView rootView, @NonNull TextView tvHanzi,
      @NonNull TextView tvMeaning, @NonNull TextView tvPinyin, @NonNull TextView tvRadicals,
      @NonNull TextView tvStrokes) {
    this.rootView = rootView;
    this.tvHanzi = tvHanzi;
    this.tvMeaning = tvMeaning;
    this.tvPinyin = tvPinyin;
    this.tvRadicals = tvRadicals;
    this.tvStrokes = tvStrokes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHanziBushouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHanziBushouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself, and the explicit addView below attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hanzi_bushou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHanziBushouBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first absent view; for example, if both tv_meaning and tv_strokes
    // are missing, id still holds tv_meaning, and only that view is named in the error.
    missingId: {
      id = R.id.tv_hanzi;
      TextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_meaning;
      TextView tvMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvMeaning == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      id = R.id.tv_radicals;
      TextView tvRadicals = ViewBindings.findChildViewById(rootView, id);
      if (tvRadicals == null) {
        break missingId;
      }

      id = R.id.tv_strokes;
      TextView tvStrokes = ViewBindings.findChildViewById(rootView, id);
      if (tvStrokes == null) {
        break missingId;
      }

      // The root view must be a CardView for this cast to succeed; the five views are passed in
      // constructor order, which is alphabetical by field name.
      return new ItemHanziBushouBinding((CardView) rootView, tvHanzi, tvMeaning, tvPinyin,
          tvRadicals, tvStrokes);
    }
    // Converts the failing int id into a readable package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
