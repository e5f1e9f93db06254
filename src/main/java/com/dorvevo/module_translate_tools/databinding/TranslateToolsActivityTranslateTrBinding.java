/*
 * Declares the typed view fields and the bindable TextTranslateModel variable for the
 * text-translate screen, a data-binding layout rather than a plain view binding. The concrete
 * subclass supplies setViewModel and the view lookup. The static inflate and bind methods here
 * delegate to ViewDataBinding with the layout ID and a binding component, which returns an
 * instance of that subclass. Callers inflate, set the view model, and then read the fifteen view
 * fields.
 */
package com.dorvevo.module_translate_tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvevo.module_translate_tools.R;
import com.dorvevo.module_translate_tools.model.TextTranslateModel;

public abstract class TranslateToolsActivityTranslateTrBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clMain;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView ivAudioFy;

  @NonNull
  public final android.widget.TextView ivBack;

  @NonNull
  public final android.widget.TextView ivCopy;

  @NonNull
  public final android.widget.TextView ivDel;

  @NonNull
  public final android.widget.TextView ivExchange;

  @NonNull
  public final android.widget.TextView ivFyTab2;

  @NonNull
  public final android.widget.TextView ivPicFy;

  @NonNull
  public final android.widget.TextView ivPlay;

  @NonNull
  public final android.widget.TextView ivTakePhoto;

  @NonNull
  public final android.widget.ProgressBar pbWait;

  @NonNull
  public final android.widget.TextView tvLangFrom;

  @NonNull
  public final android.widget.TextView tvLangTo;

  @NonNull
  public final android.widget.TextView tvTransResult;

  @Bindable
  protected TextTranslateModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding and gives the number of observable local fields
   * it tracks; the subclass passes 0.
   */
  protected TranslateToolsActivityTranslateTrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clMain, android.widget.EditText etContent, android.widget.TextView ivAudioFy, android.widget.TextView ivBack, android.widget.TextView ivCopy, android.widget.TextView ivDel, android.widget.TextView ivExchange, android.widget.TextView ivFyTab2, android.widget.TextView ivPicFy, android.widget.TextView ivPlay, android.widget.TextView ivTakePhoto, android.widget.ProgressBar pbWait, android.widget.TextView tvLangFrom, android.widget.TextView tvLangTo, android.widget.TextView tvTransResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.etContent = etContent;
    this.ivAudioFy = ivAudioFy;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivDel = ivDel;
    this.ivExchange = ivExchange;
    this.ivFyTab2 = ivFyTab2;
    this.ivPicFy = ivPicFy;
    this.ivPlay = ivPlay;
    this.ivTakePhoto = ivTakePhoto;
    this.pbWait = pbWait;
    this.tvLangFrom = tvLangFrom;
    this.tvLangTo = tvLangTo;
    this.tvTransResult = tvTransResult;
  }

  public abstract void setViewModel(@Nullable TextTranslateModel viewModel);

  @Nullable
  public TextTranslateModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TranslateToolsActivityTranslateTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overload passes DataBindingUtil's default component into the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TranslateToolsActivityTranslateTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this package, attaching is left to inflateInternal together with
    // the attachToRoot flag.
    return ViewDataBinding.<TranslateToolsActivityTranslateTrBinding>inflateInternal(inflater, R.layout.translate_tools_activity_translate_tr, root, attachToRoot, component);
  }

  @NonNull
  public static TranslateToolsActivityTranslateTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TranslateToolsActivityTranslateTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, then returns the binding for the new tree.
    return ViewDataBinding.<TranslateToolsActivityTranslateTrBinding>inflateInternal(inflater, R.layout.translate_tools_activity_translate_tr, null, false, component);
  }

  public static TranslateToolsActivityTranslateTrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TranslateToolsActivityTranslateTrBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree that must come from this layout; the result is cast to this
    // abstract type.
    return (TranslateToolsActivityTranslateTrBinding)bind(component, view, R.layout.translate_tools_activity_translate_tr);
  }
}
