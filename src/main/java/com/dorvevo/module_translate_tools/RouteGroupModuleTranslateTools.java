package com.dorvevo.module_translate_tools;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvevo.module_translate_tools.activity.MutualTranslateActivity;
import com.dorvevo.module_translate_tools.activity.TakepictureActivity;
import com.dorvevo.module_translate_tools.activity.TranslateActivity;

import java.util.Map;

/**
 * The route group of the activities marked with @Route in this package, in the form arouter-compiler
 * writes (no annotation processor runs here); BaseApp adds it to ARouter by this class name.
 */
public class RouteGroupModuleTranslateTools implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moduleTranslateTools/route/MutualTranslateActivity", RouteMeta.build(RouteType.ACTIVITY, MutualTranslateActivity.class, "/moduleTranslateTools/route/MutualTranslateActivity", "moduleTranslateTools", null, -1, -2147483648));
    atlas.put("/moduleTranslateTools/route/TakepictureActivity", RouteMeta.build(RouteType.ACTIVITY, TakepictureActivity.class, "/moduleTranslateTools/route/TakepictureActivity", "moduleTranslateTools", null, -1, -2147483648));
    atlas.put("/moduleTranslateTools/route/TranslateActivity", RouteMeta.build(RouteType.ACTIVITY, TranslateActivity.class, "/moduleTranslateTools/route/TranslateActivity", "moduleTranslateTools", null, -1, -2147483648));
  }
}
