/*
 * Maps this module's seven layout resources to their generated binding classes and back.
 * getDataBinder turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then builds the binding only when the root view's tag equals the expected "layout/<name>_0"
 * string. getLayoutId does the reverse lookup from tag to resource id through InnerLayoutIdLookup,
 * and convertBrIdToString turns property ids back into names. collectDependencies returns the
 * mappers of the libraries and modules this one depends on, so layouts from those modules are
 * resolved by their own mappers.
 */
package com.example.module_hzd_host;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.module_hzd_host.databinding.ActivityFileConversionBindingImpl;
import com.example.module_hzd_host.databinding.ActivityImgTextBindingImpl;
import com.example.module_hzd_host.databinding.ActivityMoreVideoBindingImpl;
import com.example.module_hzd_host.databinding.FragmentLiteracyCourseBindingImpl;
import com.example.module_hzd_host.databinding.FragmentLiteracyHomeBindingImpl;
import com.example.module_hzd_host.databinding.FragmentLiteracyToolpageBindingImpl;
import com.example.module_hzd_host.databinding.FragmentWeekToolpageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYFILECONVERSION = 1;

  private static final int LAYOUT_ACTIVITYIMGTEXT = 2;

  private static final int LAYOUT_ACTIVITYMOREVIDEO = 3;

  private static final int LAYOUT_FRAGMENTLITERACYCOURSE = 4;

  private static final int LAYOUT_FRAGMENTLITERACYHOME = 5;

  private static final int LAYOUT_FRAGMENTLITERACYTOOLPAGE = 6;

  private static final int LAYOUT_FRAGMENTWEEKTOOLPAGE = 7;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and 0 means
   * "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_file_conversion, LAYOUT_ACTIVITYFILECONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_text, LAYOUT_ACTIVITYIMGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_video, LAYOUT_ACTIVITYMOREVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_literacy_course, LAYOUT_FRAGMENTLITERACYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_literacy_home, LAYOUT_FRAGMENTLITERACYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_literacy_toolpage, LAYOUT_FRAGMENTLITERACYTOOLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_week_toolpage, LAYOUT_FRAGMENTWEEKTOOLPAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module gets 0 here and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is needed to tell which layout file the view came from; a view inflated without it
      // cannot be bound, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 7 has a case, and each case either returns a binding or throws.
      // Reaching the end of this switch therefore cannot happen for an id that the lookup table
      // produced.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFILECONVERSION: {
          // Comparing the constant string first keeps this safe for non-String tags; equals simply
          // returns false and the IllegalArgumentException reports the received value.
          if ("layout/activity_file_conversion_0".equals(tag)) {
            return new ActivityFileConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_file_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGTEXT: {
          if ("layout/activity_img_text_0".equals(tag)) {
            return new ActivityImgTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREVIDEO: {
          if ("layout/activity_more_video_0".equals(tag)) {
            return new ActivityMoreVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLITERACYCOURSE: {
          if ("layout/fragment_literacy_course_0".equals(tag)) {
            return new FragmentLiteracyCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_literacy_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLITERACYHOME: {
          if ("layout/fragment_literacy_home_0".equals(tag)) {
            return new FragmentLiteracyHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_literacy_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLITERACYTOOLPAGE: {
          if ("layout/fragment_literacy_toolpage_0".equals(tag)) {
            return new FragmentLiteracyToolpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_literacy_toolpage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEEKTOOLPAGE: {
          if ("layout/fragment_week_toolpage_0".equals(tag)) {
            return new FragmentWeekToolpageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_week_toolpage is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts unknown to this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here has a case for multiple root views. A known layout with a tagged first view
    // still yields null; only a missing tag on views[0] throws.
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
    // A null tag gives 0, the same result as an unknown tag, so callers need only one check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id; an unrecognised tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 9 matches the nine mappers added below; adding a dependency only
    // grows the list past it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dev.module_image_processing.DataBinderMapperImpl());
    result.add(new com.example.module_zqc_docx_tools.DataBinderMapperImpl());
    result.add(new com.fwlst.lib_base.DataBinderMapperImpl());
    result.add(new com.fwlst.module_video.DataBinderMapperImpl());
    result.add(new com.dorvevo.lib_jtkj_common.DataBinderMapperImpl());
    result.add(new com.dorvevo.module_office_tools.DataBinderMapperImpl());
    result.add(new com.dorvevo.module_translate_tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table is built when sKeys is first accessed, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Indexes are property ids: 0 maps to "_all" and 1 maps to "viewModel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the tag strings checked in getDataBinder character for character. If a
     * tag changes in one place but not the other, getLayoutId and getDataBinder disagree about the
     * same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_file_conversion_0", R.layout.activity_file_conversion);
      sKeys.put("layout/activity_img_text_0", R.layout.activity_img_text);
      sKeys.put("layout/activity_more_video_0", R.layout.activity_more_video);
      sKeys.put("layout/fragment_literacy_course_0", R.layout.fragment_literacy_course);
      sKeys.put("layout/fragment_literacy_home_0", R.layout.fragment_literacy_home);
      sKeys.put("layout/fragment_literacy_toolpage_0", R.layout.fragment_literacy_toolpage);
      sKeys.put("layout/fragment_week_toolpage_0", R.layout.fragment_week_toolpage);
    }
  }
}
