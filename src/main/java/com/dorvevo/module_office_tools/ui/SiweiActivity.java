/*
 * Screen that only hosts a SiweiFragment. It creates its view binding and a plain BaseViewModel2,
 * and initView sets the status bar colour and puts a new fragment into the layout's container.
 */
package com.dorvevo.module_office_tools.ui;

import com.dorvevo.module_office_tools.R;
import com.dorvevo.module_office_tools.databinding.OfficeToolsActivitySiweiBinding;
import com.dorvevo.module_office_tools.mvvm.BaseViewModelActivity2;
import com.dorvevo.module_office_tools.mvvm.viewmodel.BaseViewModel2;
import com.dorvevo.module_office_tools.util.MyStatusBarUtils;

public class SiweiActivity extends BaseViewModelActivity2<BaseViewModel2, OfficeToolsActivitySiweiBinding> {
    SiweiFragment mFragment;

    @Override
    protected BaseViewModel2 createViewModel() {
        return new BaseViewModel2();
    }

    @Override
    protected OfficeToolsActivitySiweiBinding createViewBinding() {
        return OfficeToolsActivitySiweiBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        MyStatusBarUtils.setStatusBar(this, "#F1F2F4");
        mFragment = new SiweiFragment();
        // Uses replace rather than add, so whatever is already in R.id.layout is swapped out for
        // this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout, mFragment).commit();
    }


}
