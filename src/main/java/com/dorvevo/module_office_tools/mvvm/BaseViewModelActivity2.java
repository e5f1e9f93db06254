/*
 * Gives activities a fixed startup order on top of BaseActivity. onCreate builds the subclass's
 * view binding and makes its root the content view, then gets the subclass's view model and
 * observes two of its fields with this activity as lifecycle owner, and only then calls initView.
 * A loading event shows or hides the loading dialog, and any value on the finish field closes the
 * activity. Subclasses supply the binding, the view model and initView, and a null binding or view
 * model ends onCreate with an exception.
 */
package com.dorvevo.module_office_tools.mvvm;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.dorvevo.module_office_tools.mvvm.viewmodel.BaseActivity;
import com.dorvevo.module_office_tools.mvvm.viewmodel.BaseViewModel2;
import com.dorvevo.module_office_tools.mvvm.viewmodel.data.LoadingData;

/**
 * 支持viewbinding使用
 */

public abstract class BaseViewModelActivity2<T extends BaseViewModel2, B extends ViewBinding> extends BaseActivity {


    protected T model;
    protected B binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();

        if (binding == null) {
            throw new NullPointerException("binding is must not be null");
        }


        setContentView(binding.getRoot());

        model = createViewModel();

        if (model == null) {
            throw new NullPointerException("ViewModel is must not be null");
        }

        model.loadingViewData.observe(this, new Observer<LoadingData>() {
            @Override
            public void onChanged(LoadingData loadingData) {
                switch (loadingData.getStatus()) {
                    case LoadingData.LOADING_START:
                        showLoadingDialog(loadingData.getLoadingTips());
                        break;
                    case LoadingData.LOADING_STOP:
                        hideLoadingDialog();
                        break;
                }


            }
        });

        model.finishActivityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                finish();
            }
        });


        // initView runs last, so subclasses can use binding, model and the observers it sets up.
        initView();
    }

    protected abstract B createViewBinding();

    protected abstract T createViewModel();

    protected abstract void initView();
}
