/*
 * Base fragment that ties a view binding to a BaseViewModel2. onCreateView returns the binding's
 * root. onViewCreated then creates the model, observes its loading state for the life of the view,
 * and calls initView and then initData. The loading status drives one progress dialog that cannot
 * be cancelled, and that dialog is dismissed when the view is destroyed.
 */
package com.dorvevo.module_translate_tools.mvvm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvevo.module_translate_tools.databinding.TranslateToolsCustomProgressDialogLayoutBinding;
import com.dorvevo.module_translate_tools.mvvm.data.LoadingData;

/**
 * Fragment form of BaseViewModelActivity2: the binding is the fragment's view, the model's loading
 * state drives a progress dialog.
 */
public abstract class BaseViewModelFragment2<T extends BaseViewModel2, B extends ViewBinding> extends Fragment {

    protected T model;
    protected B binding;
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createViewBinding receives neither the inflater nor the container, so the subclass must
        // inflate on its own.
        binding = createViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a fragment whose view is rebuilt, for example after the
        // back stack, calls createViewModel again.
        model = createViewModel();
        // Observing with the view's lifecycle removes the observer when the view is destroyed, so
        // a rebuilt view does not pile up duplicate observers.
        model.getLoadingViewData().observe(getViewLifecycleOwner(), loadingData -> {
            if (loadingData.getStatus() == LoadingData.LOADING_START) showLoadingDialog();
            else if (loadingData.getStatus() == LoadingData.LOADING_STOP) hideLoadingDialog();
        });
        // initView runs before initData, both after the model and its observer are in place.
        initView(view);
        initData();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // requireContext throws IllegalStateException if the fragment is not attached when
            // loading starts.
            loadingDialog = new Dialog(requireContext());
            loadingDialog.setContentView(TranslateToolsCustomProgressDialogLayoutBinding.inflate(getLayoutInflater()).getRoot());
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void onDestroyView() {
        // Dismisses before the view goes, so no dialog stays up for a fragment that has no view.
        hideLoadingDialog();
        super.onDestroyView();
    }

    protected abstract B createViewBinding();

    protected abstract T createViewModel();

    protected abstract void initView(View containerView);

    protected abstract void initData();
}
