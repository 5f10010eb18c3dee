/*
 * Turns a view inflated from one of four module layouts into its binding class, and maps the
 * layouts' tags back to their resource ids. A resource layout id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 4, which picks the switch case. That case
 * checks the root view's tag against the expected "layout/<name>_0" string before building the
 * binding. InnerLayoutIdLookup runs the reverse path, from that tag string to the resource id, and
 * InnerBrLookup names BR ids 0 and 3.
 */
package com.obnotro.library_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.obnotro.library_common.databinding.AppTitleBarBindingImpl;
import com.obnotro.library_common.databinding.DetailBannerItemBindingImpl;
import com.obnotro.library_common.databinding.WebActivityBindingImpl;
import com.obnotro.library_common.databinding.YearMonthDialogLayoutBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of the library_common module, written in the style of the generated per-module mapper:
 * it maps its 4 binding layouts to their *BindingImpl classes, names the module's BR ids and lists the mappers it depends on.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because the lookup returns 0 for an unmapped layout id. Each must stay
   * distinct and match a case in getDataBinder.
   */
  private static final int LAYOUT_APPTITLEBAR = 1;

  private static final int LAYOUT_DETAILBANNERITEM = 2;

  private static final int LAYOUT_WEBACTIVITY = 3;

  private static final int LAYOUT_YEARMONTHDIALOGLAYOUT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Keys are resource ids and values the local constants. A layout added here also needs a
    // switch case below and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obnotro.library_common.R.layout.app_title_bar, LAYOUT_APPTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obnotro.library_common.R.layout.detail_banner_item, LAYOUT_DETAILBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obnotro.library_common.R.layout.web_activity, LAYOUT_WEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obnotro.library_common.R.layout.year_month_dialog_layout, LAYOUT_YEARMONTHDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout id from another module the lookup yields 0, and the method returns null without
    // reading the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose view has no tag is treated as an error, not a miss, so it throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPTITLEBAR: {
          // The tag must match exactly. For example, the app_title_bar layout id with the tag
          // "layout/web_activity_0" reaches the throw below, which names the received tag.
          if ("layout/app_title_bar_0".equals(tag)) {
            return new AppTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILBANNERITEM: {
          if ("layout/detail_banner_item_0".equals(tag)) {
            return new DetailBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBACTIVITY: {
          if ("layout/web_activity_0".equals(tag)) {
            return new WebActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_YEARMONTHDIALOGLAYOUT: {
          if ("layout/year_month_dialog_layout_0".equals(tag)) {
            return new YearMonthDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for year_month_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload has no cases. For any of the four layouts it only requires a tag on the first
    // view and then returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the static table above: "layout/web_activity_0" gives R.layout.web_activity,
    // while any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR ids 0 and 3 have names; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper is the only dependency, matching the list's capacity of 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "bannerBean");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/app_title_bar_0", com.obnotro.library_common.R.layout.app_title_bar);
      sKeys.put("layout/detail_banner_item_0", com.obnotro.library_common.R.layout.detail_banner_item);
      sKeys.put("layout/web_activity_0", com.obnotro.library_common.R.layout.web_activity);
      sKeys.put("layout/year_month_dialog_layout_0", com.obnotro.library_common.R.layout.year_month_dialog_layout);
    }
  }
}
