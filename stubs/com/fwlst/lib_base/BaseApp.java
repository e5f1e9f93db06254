// Stand-in for the maker's lib_base (not served): the Application the modules read as BaseApp.application.
package com.fwlst.lib_base;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

public class BaseApp extends Application {
    public static BaseApp application;

    /**
     * Route groups as arouter-compiler names them ("group" -> class). No annotation processor or
     * register plugin runs here, so they are added by name before ARouter.init (which then finds
     * arouter's own interceptor service among them).
     */
    private static final String[][] ROUTE_GROUPS = {
            {"arouter", "com.alibaba.android.arouter.routes.ARouter$$Group$$arouter"},
            {"moduleTranslateTools", "com.dorvevo.module_translate_tools.RouteGroupModuleTranslateTools"},
    };

    public static BaseApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // utilcodex's Utils.getApp() (ToastUtils, files) then works from any thread
        Utils.init(this);
        for (String[] group : ROUTE_GROUPS) {
            try {
                LogisticsCenter.addRouteGroupDynamic(group[0], (IRouteGroup) Class.forName(group[1]).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w("BaseApp", "route group " + group[1] + " not added", e);
            }
        }
        ARouter.init(this);
    }
}
