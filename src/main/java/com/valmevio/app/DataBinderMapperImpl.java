/*
 * Picks the generated binding class for each of the thirteen app layouts that use data binding,
 * and answers the reverse lookups the data-binding runtime asks for. A static SparseIntArray maps
 * each R.layout id to a local constant from 1 to 13. getDataBinder switches on that constant,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes from tag string back to R.layout id through a HashMap, and
 * convertBrIdToString turns binding variable ids into names. collectDependencies adds the
 * library's base adapters mapper as a further mapper.
 */
package com.valmevio.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmevio.app.databinding.ActivityAddCarBindingImpl;
import com.valmevio.app.databinding.ActivityCarInfoBindingImpl;
import com.valmevio.app.databinding.ActivityGoThroughBindingImpl;
import com.valmevio.app.databinding.ActivityMessageBindingImpl;
import com.valmevio.app.databinding.ActivityPayResultBindingImpl;
import com.valmevio.app.databinding.ActivityPaymentOrderBindingImpl;
import com.valmevio.app.databinding.ActivityPropertyOrderDetailsBindingImpl;
import com.valmevio.app.databinding.ActivityShopOrderDetailsBindingImpl;
import com.valmevio.app.databinding.ActivitySuggestionsBindingImpl;
import com.valmevio.app.databinding.ActivityWuyeGoodsDetailBindingImpl;
import com.valmevio.app.databinding.IncludeInfoCarBindingImpl;
import com.valmevio.app.databinding.UiTaocanListItemBindingImpl;
import com.valmevio.app.databinding.WuyeGoodsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means "not
   * one of these layouts" in the > 0 checks below.
   */
  private static final int LAYOUT_ACTIVITYADDCAR = 1;

  private static final int LAYOUT_ACTIVITYCARINFO = 2;

  private static final int LAYOUT_ACTIVITYGOTHROUGH = 3;

  private static final int LAYOUT_ACTIVITYMESSAGE = 4;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 5;

  private static final int LAYOUT_ACTIVITYPAYMENTORDER = 6;

  private static final int LAYOUT_ACTIVITYPROPERTYORDERDETAILS = 7;

  private static final int LAYOUT_ACTIVITYSHOPORDERDETAILS = 8;

  private static final int LAYOUT_ACTIVITYSUGGESTIONS = 9;

  private static final int LAYOUT_ACTIVITYWUYEGOODSDETAIL = 10;

  private static final int LAYOUT_INCLUDEINFOCAR = 11;

  private static final int LAYOUT_UITAOCANLISTITEM = 12;

  private static final int LAYOUT_WUYEGOODSLIST = 13;

  /**
   * Keys are R.layout ids and values the local constants above; 13 is the initial capacity for the
   * thirteen entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // A layout must be registered here, in InnerLayoutIdLookup and in the switch of getDataBinder.
    // If it is missing here, getDataBinder returns null; if it is missing from the switch, the
    // switch falls through to the final null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car, LAYOUT_ACTIVITYADDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_info, LAYOUT_ACTIVITYCARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_through, LAYOUT_ACTIVITYGOTHROUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_order, LAYOUT_ACTIVITYPAYMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_property_order_details, LAYOUT_ACTIVITYPROPERTYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_order_details, LAYOUT_ACTIVITYSHOPORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestions, LAYOUT_ACTIVITYSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wuye_goods_detail, LAYOUT_ACTIVITYWUYEGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_info_car, LAYOUT_INCLUDEINFOCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_taocan_list_item, LAYOUT_UITAOCANLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wuye_goods_list, LAYOUT_WUYEGOODSLIST);
  }

  /**
   * Example: R.layout.activity_message maps to 4, case 4 accepts only the tag
   * "layout/activity_message_0" and returns a new ActivityMessageBindingImpl. A known layout whose
   * view has no tag throws RuntimeException; a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId gives 0 here and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view must be non-null; getTag on null throws NullPointerException before any tag
      // check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCAR: {
          // Calling equals on the literal lets the tag be any Object: a non-String tag simply
          // fails the match instead of throwing.
          if ("layout/activity_add_car_0".equals(tag)) {
            return new ActivityAddCarBindingImpl(component, view);
          }
          // Reached for any other tag on a view inflated from this layout, for example a different
          // suffix or a non-String value.
          throw new IllegalArgumentException("The tag for activity_add_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARINFO: {
          if ("layout/activity_car_info_0".equals(tag)) {
            return new ActivityCarInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOTHROUGH: {
          if ("layout/activity_go_through_0".equals(tag)) {
            return new ActivityGoThroughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_go_through is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRESULT: {
          if ("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTORDER: {
          if ("layout/activity_payment_order_0".equals(tag)) {
            return new ActivityPaymentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROPERTYORDERDETAILS: {
          if ("layout/activity_property_order_details_0".equals(tag)) {
            return new ActivityPropertyOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_property_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPORDERDETAILS: {
          if ("layout/activity_shop_order_details_0".equals(tag)) {
            return new ActivityShopOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTIONS: {
          if ("layout/activity_suggestions_0".equals(tag)) {
            return new ActivitySuggestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWUYEGOODSDETAIL: {
          if ("layout/activity_wuye_goods_detail_0".equals(tag)) {
            return new ActivityWuyeGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wuye_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEINFOCAR: {
          if ("layout/include_info_car_0".equals(tag)) {
            return new IncludeInfoCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_info_car is invalid. Received: " + tag);
        }
        case  LAYOUT_UITAOCANLISTITEM: {
          if ("layout/ui_taocan_list_item_0".equals(tag)) {
            return new UiTaocanListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ui_taocan_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WUYEGOODSLIST: {
          if ("layout/wuye_goods_list_0".equals(tag)) {
            return new WuyeGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wuye_goods_list is invalid. Received: " + tag);
        }
      }
    }
    // Returned only when layoutId is not one of the thirteen registered layouts.
    return null;
  }

  /**
   * The array form handles none of these layouts: a null or empty array returns null, a registered
   * layout whose first view has no tag throws RuntimeException, and every other case returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/wuye_goods_list_0" gives
   * R.layout.wuye_goods_list, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps auto-unboxing from throwing NullPointerException on a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name: 0 gives "_all" and 1 gives "shopInfo". Any other id
   * returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list holds one mapper, the base adapters mapper from the data-binding library, created
   * fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the table is filled by its static block only when sKeys is first read from
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "shopInfo");
    }
  }

  /**
   * Keys must match the tag strings checked in getDataBinder exactly, and values the R.layout ids
   * registered in INTERNAL_LAYOUT_ID_LOOKUP, or getLayoutId and getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_add_car_0", R.layout.activity_add_car);
      sKeys.put("layout/activity_car_info_0", R.layout.activity_car_info);
      sKeys.put("layout/activity_go_through_0", R.layout.activity_go_through);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      sKeys.put("layout/activity_payment_order_0", R.layout.activity_payment_order);
      sKeys.put("layout/activity_property_order_details_0", R.layout.activity_property_order_details);
      sKeys.put("layout/activity_shop_order_details_0", R.layout.activity_shop_order_details);
      sKeys.put("layout/activity_suggestions_0", R.layout.activity_suggestions);
      sKeys.put("layout/activity_wuye_goods_detail_0", R.layout.activity_wuye_goods_detail);
      sKeys.put("layout/include_info_car_0", R.layout.include_info_car);
      sKeys.put("layout/ui_taocan_list_item_0", R.layout.ui_taocan_list_item);
      sKeys.put("layout/wuye_goods_list_0", R.layout.wuye_goods_list);
    }
  }
}
