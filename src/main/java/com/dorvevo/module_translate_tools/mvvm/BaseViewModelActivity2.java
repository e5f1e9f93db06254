/*
 * Base screen that ties a view binding to a BaseViewModel2. onCreate hides the action bar, makes
 * the binding's root the content view, asks the subclass for the model and observes its loading
 * and finish LiveData, then calls initView. The loading status drives one progress dialog that
 * cannot be cancelled, and any finish event closes the screen.
 */
package com.dorvevo.module_translate_tools.mvvm;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvevo.module_translate_tools.databinding.TranslateToolsCustomProgressDialogLayoutBinding;
import com.dorvevo.module_translate_tools.mvvm.data.LoadingData;

/**
 * 支持viewbinding使用: the binding becomes the content view, then the model is made and its
 * loading state drives a progress dialog.
 */
public abstract class BaseViewModelActivity2<T extends BaseViewModel2, B extends ViewBinding> extends AppCompatActivity {

    protected T model;
    protected B binding;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // The binding is created before setContentView and the model after it, and initView runs
        // last, so subclasses can use both binding and model in initView.
        binding = createViewBinding();
        setContentView(binding.getRoot());
        model = createViewModel();
        model.getLoadingViewData().observe(this, loadingData -> {
            // Statuses other than LOADING_START and LOADING_STOP are ignored.
            if (loadingData.getStatus() == LoadingData.LOADING_START) showLoadingDialog();
            else if (loadingData.getStatus() == LoadingData.LOADING_STOP) hideLoadingDialog();
        });
        // The emitted value is ignored; any emission finishes the activity.
        model.getFinishActivityData().observe(this, i -> finish());
        initView();
    }

    public void showLoadingDialog() {
        // The dialog is built only when none exists. It is not cancelable, so the back key cannot
        // close it; only LOADING_STOP or onDestroy can.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(TranslateToolsCustomProgressDialogLayoutBinding.inflate(getLayoutInflater()).getRoot());
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoadingDialog build a new dialog.
            loadingDialog = null;
        }
    }

    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, so its window does not outlive the
        // activity.
        hideLoadingDialog();
        super.onDestroy();
    }

    protected abstract B createViewBinding();

    protected abstract T createViewModel();

    protected abstract void initView();
}
