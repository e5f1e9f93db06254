/*
 * Maps layout resource ids and layout tags to binding objects for the one layout registered here.
 * Lookups this mapper cannot answer end with null or 0, and the mappers from `collectDependencies`
 * cover other modules. `getDataBinder` first turns the resource id into a local index through
 * `INTERNAL_LAYOUT_ID_LOOKUP`, then checks the root view's tag before building the binding.
 * `getLayoutId` goes the other way, from tag string to resource id.
 */
package com.dorvevo.module_translate_tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvevo.module_translate_tools.databinding.TranslateToolsActivityTranslateTrBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local index used only as a switch key. It must be positive, because `SparseIntArray.get`
   * returns 0 for an absent key.
   */
  private static final int LAYOUT_TRANSLATETOOLSACTIVITYTRANSLATETR = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dorvevo.module_translate_tools.R.layout.translate_tools_activity_translate_tr, LAYOUT_TRANSLATETOOLSACTIVITYTRANSLATETR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not registered here yields 0, so the method skips to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRANSLATETOOLSACTIVITYTRANSLATETR: {
          // The tag must match this exact string. A tag naming another variant of the layout
          // throws rather than returning null.
          if ("layout/translate_tools_activity_translate_tr_0".equals(tag)) {
            return new TranslateToolsActivityTranslateTrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for translate_tools_activity_translate_tr is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout a missing tag still throws, but no binding is built from several
    // views, so a tagged call also returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 1 gives null; the names match the constants in `BR`.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fwlst.lib_base.DataBinderMapperImpl());
    result.add(new com.dorvevo.lib_jtkj_common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/translate_tools_activity_translate_tr_0", com.dorvevo.module_translate_tools.R.layout.translate_tools_activity_translate_tr);
    }
  }
}
