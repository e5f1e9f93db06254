/*
 * Pairs the mind-map list view with its presenter. The view receives file lists through showData,
 * and the presenter adds delete and rename on top of the SwdtPresenter lifecycle.
 */
package com.dorvevo.module_office_tools.ui;

import android.content.Context;

import com.dorvevo.module_office_tools.base.SwdtPresenter;
import com.dorvevo.module_office_tools.base.SwdtView;

import java.io.File;
import java.util.List;

public interface SwdtFragmentContract {
    interface View extends SwdtView {
        void showData(List<File> files);
    }

    abstract class Presenter extends SwdtPresenter<View> {

        public Presenter(Context context) {
            super(context);
        }

        abstract void delete(List<File> datas);

        abstract void rename(File oldFile, File newFile);
    }
}
