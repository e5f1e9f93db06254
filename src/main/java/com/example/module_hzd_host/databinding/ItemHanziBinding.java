/*
 * Wraps the item_hanzi layout, whose root is a MaterialCardView holding three TextViews:
 * tvDefinition, tvHanzi and tvPinyin. Both inflate overloads build the view tree, optionally
 * attach it, and then pass it to bind. bind looks up each child by id and throws
 * NullPointerException on the first view it cannot find.
 */
package com.example.module_hzd_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.module_hzd_host.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemHanziBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvDefinition;

  @NonNull
  public final TextView tvHanzi;

  @NonNull
  public final TextView tvPinyin;

  private ItemHanziBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvDefinition,
      @NonNull TextView tvHanzi, @NonNull TextView tvPinyin) {
    this.rootView = rootView;
    this.tvDefinition = tvDefinition;
    this.tvHanzi = tvHanzi;
    this.tvPinyin = tvPinyin;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHanziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHanziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutInflater uses it only to compute
    // layout parameters; when attachment is requested, addView on the next lines performs it.
    View root = inflater.inflate(R.layout.item_hanzi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHanziBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first missing view; the search order is tv_definition, then tv_hanzi, then tv_pinyin.
    missingId: {
      id = R.id.tv_definition;
      TextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_hanzi;
      TextView tvHanzi = ViewBindings.findChildViewById(rootView, id);
      if (tvHanzi == null) {
        break missingId;
      }

      id = R.id.tv_pinyin;
      TextView tvPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvPinyin == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView, otherwise this cast throws ClassCastException.
      return new ItemHanziBinding((MaterialCardView) rootView, tvDefinition, tvHanzi, tvPinyin);
    }
    // getResourceName returns the full name in the form package:id/tv_pinyin, and that name is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
