// Stand-in for the maker's lib_base (not served): the Application the modules read as BaseApp.application.
package com.fwlst.lib_base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseApp extends Application {
    public static BaseApp application;

    public static BaseApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ARouter.init(this);
    }
}
