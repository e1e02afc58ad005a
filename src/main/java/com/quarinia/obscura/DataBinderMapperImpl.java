/*
 * Turns an inflated view of one of this library's bound layouts into its generated binding, and
 * answers the reverse lookups the data binding runtime needs: tag to layout id, and variable id to
 * name. A layout resource id is first narrowed to a small local constant, then the view's root tag
 * is checked against the one tag each layout accepts. Unknown layouts yield null or 0, which tells
 * the calling mapper that this one does not handle them. The two lookup tables sit in nested
 * holder classes, which Java initialises on first use, so they are built only when those lookups
 * run.
 */
package com.quarinia.obscura;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.obscura.databinding.FragmentDialogueTextStickerBindingImpl;
import com.quarinia.obscura.databinding.FragmentPaintLightBindingImpl;
import com.quarinia.obscura.databinding.LayoutSeekbarComponentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This maps the library's three bound layouts and their tags to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTDIALOGUETEXTSTICKER = 1;

  private static final int LAYOUT_FRAGMENTPAINTLIGHT = 2;

  private static final int LAYOUT_LAYOUTSEEKBARCOMPONENT = 3;

  /**
   * Maps each resource id to a local constant. SparseIntArray.get returns 0 for a missing key,
   * which is why the constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarinia.obscura.R.layout.fragment_dialogue_text_sticker, LAYOUT_FRAGMENTDIALOGUETEXTSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarinia.obscura.R.layout.fragment_paint_light, LAYOUT_FRAGMENTPAINTLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quarinia.obscura.R.layout.layout_seekbar_component, LAYOUT_LAYOUTSEEKBARCOMPONENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of these three, so control falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDIALOGUETEXTSTICKER: {
          // Only this exact tag is accepted. A known layout with any other tag fails with
          // IllegalArgumentException instead of returning null.
          if ("layout/fragment_dialogue_text_sticker_0".equals(tag)) {
            return new FragmentDialogueTextStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialogue_text_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAINTLIGHT: {
          if ("layout/fragment_paint_light_0".equals(tag)) {
            return new FragmentPaintLightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paint_light is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEEKBARCOMPONENT: {
          if ("layout/layout_seekbar_component_0".equals(tag)) {
            return new LayoutSeekbarComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_seekbar_component is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the tag of views[0] is checked, and every path of this overload
      // ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // For the tag "layout/fragment_paint_light_0" this returns R.layout.fragment_paint_light. A
    // null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id outside 0 to 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adding the base adapters' mapper lets the merged mapper search it as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "textDialog");
      sKeys.put(2, "paintFragment");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_dialogue_text_sticker_0", com.quarinia.obscura.R.layout.fragment_dialogue_text_sticker);
      sKeys.put("layout/fragment_paint_light_0", com.quarinia.obscura.R.layout.fragment_paint_light);
      sKeys.put("layout/layout_seekbar_component_0", com.quarinia.obscura.R.layout.layout_seekbar_component);
    }
  }
}
