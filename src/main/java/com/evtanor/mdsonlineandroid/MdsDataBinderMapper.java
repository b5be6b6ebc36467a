/*
 * Resolves Android data binding objects for this app's layouts: given a layout resource id and an
 * inflated root view, it picks the matching binding class and constructs it. A layout id is first
 * turned into a small local id through a SparseIntArray, then a switch on that local id checks the
 * root view's tag against the expected "layout/<name>_0" string before building the binding. Two
 * nested holder classes supply reverse tables, one from tag strings back to layout ids and one
 * from binding variable ids to their names. All tables are static, filled in static initializers
 * and only read by the methods here, so calls share no per-instance state.
 */
package com.evtanor.mdsonlineandroid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtanor.mdsonlineandroid.databinding.CategorySelectionBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CheckInHeaderBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CheckInPhotoBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CheckInVehicleActivityBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CheckListBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CheckinChecklistItemBinding;
import com.evtanor.mdsonlineandroid.databinding.ChecklistBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.ChecklistFragmentBinding;
import com.evtanor.mdsonlineandroid.databinding.ChecklistQuestionsBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.ConvertListItemBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CreateQuotationBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.CustomerSearchBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.DealerBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.ItemPartInquiryBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.LoginBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.MarketBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.NameContentBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.OrderLineBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.PartInquiryResultBinding2;
import com.evtanor.mdsonlineandroid.databinding.PartListBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.PartSearchFragmentBinding;
import com.evtanor.mdsonlineandroid.databinding.PhotoSelectionBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.QuotationHeaderBinding2;
import com.evtanor.mdsonlineandroid.databinding.QuotationLinesActivityBinding;
import com.evtanor.mdsonlineandroid.databinding.QuotationLinesBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.QuotationMainBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.QuotationSummaryBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.StockTakingBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.StockTakingPartLineBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.StockTakingPartLineEditCountedBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.SystemInfoActivityBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.ToolbarPagerBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.VehicleQueryBindingImpl;
import com.evtanor.mdsonlineandroid.databinding.VehicleSearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper that the data binding runtime consults for layouts of this module; it also names one
 * library mapper as a dependency so bindings from that library can be found alongside these.
 */
public class MdsDataBinderMapper extends DataBinderMapper {
  /**
   * Local ids start at 1 and run densely to 34, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats 0 (or anything not above 0) as "layout not handled here"; a local
   * id of 0 would therefore make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYCHECKINVEHICLE = 1;

  private static final int LAYOUT_ACTIVITYCHECKLISTMAIN = 2;

  private static final int LAYOUT_ACTIVITYCREATEORDERORDERLINEITEM = 3;

  private static final int LAYOUT_ACTIVITYCREATEQUOTATION = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERSEARCH = 5;

  private static final int LAYOUT_ACTIVITYDEALER = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMARKET = 8;

  private static final int LAYOUT_ACTIVITYPARTINQUIRYRESULT = 9;

  private static final int LAYOUT_ACTIVITYQUOTATIONHEADERINFO = 10;

  private static final int LAYOUT_ACTIVITYQUOTATIONLINES = 11;

  private static final int LAYOUT_ACTIVITYSTOCKTAKINGPARTLINE = 12;

  private static final int LAYOUT_ACTIVITYSTOCKTAKINGPARTLINEEDITCOUNTED = 13;

  private static final int LAYOUT_ACTIVITYSYSTEMINFO = 14;

  private static final int LAYOUT_ACTIVITYVEHICLESEARCH = 15;

  private static final int LAYOUT_CHECKINHEADER = 16;

  /**
   * Local ids only have to be unique and positive; their order has no effect, since they are used
   * as switch labels and as lookup values, never as array indexes.
   */
  private static final int LAYOUT_FRAGMENTANSWER = 17;

  private static final int LAYOUT_FRAGMENTCHECKINMAIN = 18;

  private static final int LAYOUT_FRAGMENTCHECKINONGOINGRECYCLEITEM = 19;

  private static final int LAYOUT_FRAGMENTCHECKINREPAIRHISTORYRECYCLEITEM = 20;

  private static final int LAYOUT_FRAGMENTCHECKLISTMAIN = 21;

  private static final int LAYOUT_FRAGMENTCKECKLIST = 22;

  private static final int LAYOUT_FRAGMENTCREATEORDER = 23;

  private static final int LAYOUT_FRAGMENTPARTSEARCH = 24;

  private static final int LAYOUT_FRAGMENTPARTSINQUIRY = 25;

  private static final int LAYOUT_FRAGMENTPARTSINQUIRYLISTITEM = 26;

  private static final int LAYOUT_FRAGMENTPHOTOS = 27;

  private static final int LAYOUT_FRAGMENTQUOTATION = 28;

  private static final int LAYOUT_FRAGMENTQUOTATIONLISTITEM = 29;

  private static final int LAYOUT_FRAGMENTSTOCKTAKING = 30;

  private static final int LAYOUT_IMAGEITEM = 31;

  private static final int LAYOUT_IMAGESOURCEDIALOGLAYOUT = 32;

  private static final int LAYOUT_IMAGEVIEWPAGERLAYOUT = 33;

  /**
   * The highest local id, 34, equals the count of mapped layouts and the capacity hint given to
   * both lookup tables, so adding a layout means adding a new constant here and raising those
   * hints to keep them in step.
   */
  private static final int LAYOUT_LAYOUTDRAWERADDLINE = 34;

  // Maps layout resource ids to the local ids used in getDataBinder.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Every layout this mapper handles must appear in this table, in the switch of getDataBinder
    // and in InnerLayoutIdLookup; a layout left out here is silently answered with null even if
    // its switch case exists, because the lookup yields 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_in_vehicle, LAYOUT_ACTIVITYCHECKINVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_list_main, LAYOUT_ACTIVITYCHECKLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_order_orderline_item, LAYOUT_ACTIVITYCREATEORDERORDERLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_quotation, LAYOUT_ACTIVITYCREATEQUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_search, LAYOUT_ACTIVITYCUSTOMERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dealer, LAYOUT_ACTIVITYDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market, LAYOUT_ACTIVITYMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partinquiryresult, LAYOUT_ACTIVITYPARTINQUIRYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_header_info, LAYOUT_ACTIVITYQUOTATIONHEADERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_lines, LAYOUT_ACTIVITYQUOTATIONLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_taking_part_line, LAYOUT_ACTIVITYSTOCKTAKINGPARTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_taking_part_line_edit_counted, LAYOUT_ACTIVITYSTOCKTAKINGPARTLINEEDITCOUNTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_info, LAYOUT_ACTIVITYSYSTEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_search, LAYOUT_ACTIVITYVEHICLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_in_header, LAYOUT_CHECKINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_answer, LAYOUT_FRAGMENTANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_in_main, LAYOUT_FRAGMENTCHECKINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_in_on_going_recycle_item, LAYOUT_FRAGMENTCHECKINONGOINGRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_in_repair_history_recycle_item, LAYOUT_FRAGMENTCHECKINREPAIRHISTORYRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_list_main, LAYOUT_FRAGMENTCHECKLISTMAIN);
    // Keys are the R.layout constants exactly as the resources are named, so the spelling here
    // must match the resource file name and the tag literals used further down.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ckeck_list, LAYOUT_FRAGMENTCKECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_order, LAYOUT_FRAGMENTCREATEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_part_search, LAYOUT_FRAGMENTPARTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partsinquiry, LAYOUT_FRAGMENTPARTSINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partsinquiry_list_item, LAYOUT_FRAGMENTPARTSINQUIRYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos, LAYOUT_FRAGMENTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation, LAYOUT_FRAGMENTQUOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quotation_list_item, LAYOUT_FRAGMENTQUOTATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_taking, LAYOUT_FRAGMENTSTOCKTAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_source_dialog_layout, LAYOUT_IMAGESOURCEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_view_pager_layout, LAYOUT_IMAGEVIEWPAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_add_line, LAYOUT_LAYOUTDRAWERADDLINE);
  }

  /**
   * Builds the binding for a single root view: layout id to local id, then a tag check, then a
   * constructor call. It returns null when the layout id is unknown and throws when the id is
   * known but the view's tag is missing or does not match that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id not in the table yields the SparseIntArray default of 0, which fails the check
    // below and falls through to the null return without reading the view's tag at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout it was inflated from; it is read only after
      // the layout id is known to belong here, so unrelated views are never required to carry a
      // tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag literal; calling equals on the literal rather than on
      // the tag means a non-String tag simply compares false and leads to the
      // IllegalArgumentException instead of a ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKINVEHICLE: {
          // Worked case: for R.layout.activity_login the lookup gives local id 7, so the
          // LAYOUT_ACTIVITYLOGIN case runs, and a root view tagged "layout/activity_login_0"
          // yields a new LoginBindingImpl bound to that view.
          if ("layout/activity_check_in_vehicle_0".equals(tag)) {
            return new CheckInVehicleActivityBindingImpl(bindingComponent, view);
          }
          // Reached when the layout id is known but the tag differs, for example a view tagged for
          // another layout passed with this layout's id; the message carries the received tag so
          // the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_check_in_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKLISTMAIN: {
          if ("layout/activity_check_list_main_0".equals(tag)) {
            return new CheckListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_list_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEORDERORDERLINEITEM: {
          if ("layout/activity_create_order_orderline_item_0".equals(tag)) {
            return new OrderLineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_order_orderline_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEQUOTATION: {
          if ("layout/activity_create_quotation_0".equals(tag)) {
            return new CreateQuotationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSEARCH: {
          if ("layout/activity_customer_search_0".equals(tag)) {
            return new CustomerSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEALER: {
          if ("layout/activity_dealer_0".equals(tag)) {
            return new DealerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dealer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKET: {
          if ("layout/activity_market_0".equals(tag)) {
            return new MarketBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTINQUIRYRESULT: {
          if ("layout/activity_partinquiryresult_0".equals(tag)) {
            // The binding class is chosen per case and its name need not echo the layout name, so
            // renaming or replacing a binding class means editing the one case that constructs it.
            return new PartInquiryResultBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_partinquiryresult is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATIONHEADERINFO: {
          if ("layout/activity_quotation_header_info_0".equals(tag)) {
            return new QuotationHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation_header_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATIONLINES: {
          if ("layout/activity_quotation_lines_0".equals(tag)) {
            return new QuotationLinesActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation_lines is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOCKTAKINGPARTLINE: {
          if ("layout/activity_stock_taking_part_line_0".equals(tag)) {
            return new StockTakingPartLineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_taking_part_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOCKTAKINGPARTLINEEDITCOUNTED: {
          if ("layout/activity_stock_taking_part_line_edit_counted_0".equals(tag)) {
            return new StockTakingPartLineEditCountedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_stock_taking_part_line_edit_counted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMINFO: {
          if ("layout/activity_system_info_0".equals(tag)) {
            return new SystemInfoActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLESEARCH: {
          if ("layout/activity_vehicle_search_0".equals(tag)) {
            return new VehicleSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKINHEADER: {
          if ("layout/check_in_header_0".equals(tag)) {
            return new CheckInHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for check_in_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANSWER: {
          if ("layout/fragment_answer_0".equals(tag)) {
            // Here the layout fragment_answer is bound by ChecklistQuestionsBindingImpl; the
            // pairing between layout and class exists only in this case, not in any naming rule.
            return new ChecklistQuestionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKINMAIN: {
          if ("layout/fragment_check_in_main_0".equals(tag)) {
            return new VehicleQueryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKINONGOINGRECYCLEITEM: {
          if ("layout/fragment_check_in_on_going_recycle_item_0".equals(tag)) {
            return new ConvertListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in_on_going_recycle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKINREPAIRHISTORYRECYCLEITEM: {
          if ("layout/fragment_check_in_repair_history_recycle_item_0".equals(tag)) {
            return new NameContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_in_repair_history_recycle_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKLISTMAIN: {
          if ("layout/fragment_check_list_main_0".equals(tag)) {
            return new ChecklistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_list_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCKECKLIST: {
          if ("layout/fragment_ckeck_list_0".equals(tag)) {
            return new ChecklistFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ckeck_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEORDER: {
          if ("layout/fragment_create_order_0".equals(tag)) {
            // The class built for fragment_create_order is whatever this case names; changing
            // which binding a layout uses is done only by editing this constructor call.
            return new CheckinChecklistItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTSEARCH: {
          if ("layout/fragment_part_search_0".equals(tag)) {
            return new PartSearchFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_part_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTSINQUIRY: {
          if ("layout/fragment_partsinquiry_0".equals(tag)) {
            return new PartListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partsinquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTSINQUIRYLISTITEM: {
          if ("layout/fragment_partsinquiry_list_item_0".equals(tag)) {
            return new ItemPartInquiryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partsinquiry_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOS: {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new CheckInPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATION: {
          if ("layout/fragment_quotation_0".equals(tag)) {
            return new QuotationMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUOTATIONLISTITEM: {
          if ("layout/fragment_quotation_list_item_0".equals(tag)) {
            return new QuotationSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quotation_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOCKTAKING: {
          if ("layout/fragment_stock_taking_0".equals(tag)) {
            return new StockTakingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stock_taking is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new CategorySelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGESOURCEDIALOGLAYOUT: {
          if ("layout/image_source_dialog_layout_0".equals(tag)) {
            return new PhotoSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_source_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEVIEWPAGERLAYOUT: {
          if ("layout/image_view_pager_layout_0".equals(tag)) {
            return new ToolbarPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_view_pager_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERADDLINE: {
          if ("layout/layout_drawer_add_line_0".equals(tag)) {
            return new QuotationLinesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_add_line is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the given layout id; it is reached
    // only when the local id lookup returned 0, since every known case either returns or throws.
    return null;
  }

  // No merged layouts exist; this only verifies the root view carries a tag.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards the views[0] access below; a null or empty array yields null before any lookup is
    // made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layout-to-local-id table as the single-view overload, so only layouts
    // registered there get the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null comes back for every input that does not throw, whether the layout is known or not, so
    // callers of this overload never receive a binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag, so callers can test a single value
    // for "no such layout".
    if (tag == null) {
      return 0;
    }
    // Looks the full tag string up in the holder's HashMap; for example "layout/activity_dealer_0"
    // gives R.layout.activity_dealer. Reading sKeys here is what first loads InnerLayoutIdLookup
    // and runs its static block.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because auto-unboxing a null Integer would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 7, so an unregistered binding variable
    // id produces null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below; a new list is built on every call, so
    // callers may modify it without touching this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the androidx base adapters library, letting lookups cover that
    // library's layouts and binding variable ids as well as this module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from binding variable id to variable name; as a nested class it is loaded, and
   * its table filled, on the first convertBrIdToString call rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 matches the eight entries put below, ids 0 through 7 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is the name "_all" and the remaining ids follow in alphabetical order of their names;
      // a new binding variable needs an entry here so convertBrIdToString can name it.
      sKeys.put(0, "_all");
      sKeys.put(1, "OrderLine");
      sKeys.put(2, "dealer");
      sKeys.put(3, "handlers");
      sKeys.put(4, "market");
      sKeys.put(5, "partInquiry");
      sKeys.put(6, "result");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Holds the reverse of the tag check in getDataBinder, from tag string to layout resource id;
   * like InnerBrLookup it is only initialized on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap built with capacity 34 rounds its table up to 64 buckets with a default resize
     * threshold of 48, so the 34 entries below fit without any rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is the same literal that the matching case in getDataBinder compares against, and
      // each value is the layout id registered in INTERNAL_LAYOUT_ID_LOOKUP; if one of the three
      // places is changed and the others are not, tag lookups and binding creation stop agreeing.
      sKeys.put("layout/activity_check_in_vehicle_0", com.evtanor.mdsonlineandroid.R.layout.activity_check_in_vehicle);
      sKeys.put("layout/activity_check_list_main_0", com.evtanor.mdsonlineandroid.R.layout.activity_check_list_main);
      sKeys.put("layout/activity_create_order_orderline_item_0", com.evtanor.mdsonlineandroid.R.layout.activity_create_order_orderline_item);
      sKeys.put("layout/activity_create_quotation_0", com.evtanor.mdsonlineandroid.R.layout.activity_create_quotation);
      sKeys.put("layout/activity_customer_search_0", com.evtanor.mdsonlineandroid.R.layout.activity_customer_search);
      sKeys.put("layout/activity_dealer_0", com.evtanor.mdsonlineandroid.R.layout.activity_dealer);
      sKeys.put("layout/activity_login_0", com.evtanor.mdsonlineandroid.R.layout.activity_login);
      sKeys.put("layout/activity_market_0", com.evtanor.mdsonlineandroid.R.layout.activity_market);
      sKeys.put("layout/activity_partinquiryresult_0", com.evtanor.mdsonlineandroid.R.layout.activity_partinquiryresult);
      sKeys.put("layout/activity_quotation_header_info_0", com.evtanor.mdsonlineandroid.R.layout.activity_quotation_header_info);
      sKeys.put("layout/activity_quotation_lines_0", com.evtanor.mdsonlineandroid.R.layout.activity_quotation_lines);
      sKeys.put("layout/activity_stock_taking_part_line_0", com.evtanor.mdsonlineandroid.R.layout.activity_stock_taking_part_line);
      sKeys.put("layout/activity_stock_taking_part_line_edit_counted_0", com.evtanor.mdsonlineandroid.R.layout.activity_stock_taking_part_line_edit_counted);
      sKeys.put("layout/activity_system_info_0", com.evtanor.mdsonlineandroid.R.layout.activity_system_info);
      sKeys.put("layout/activity_vehicle_search_0", com.evtanor.mdsonlineandroid.R.layout.activity_vehicle_search);
      sKeys.put("layout/check_in_header_0", com.evtanor.mdsonlineandroid.R.layout.check_in_header);
      sKeys.put("layout/fragment_answer_0", com.evtanor.mdsonlineandroid.R.layout.fragment_answer);
      sKeys.put("layout/fragment_check_in_main_0", com.evtanor.mdsonlineandroid.R.layout.fragment_check_in_main);
      sKeys.put("layout/fragment_check_in_on_going_recycle_item_0", com.evtanor.mdsonlineandroid.R.layout.fragment_check_in_on_going_recycle_item);
      sKeys.put("layout/fragment_check_in_repair_history_recycle_item_0", com.evtanor.mdsonlineandroid.R.layout.fragment_check_in_repair_history_recycle_item);
      sKeys.put("layout/fragment_check_list_main_0", com.evtanor.mdsonlineandroid.R.layout.fragment_check_list_main);
      sKeys.put("layout/fragment_ckeck_list_0", com.evtanor.mdsonlineandroid.R.layout.fragment_ckeck_list);
      sKeys.put("layout/fragment_create_order_0", com.evtanor.mdsonlineandroid.R.layout.fragment_create_order);
      sKeys.put("layout/fragment_part_search_0", com.evtanor.mdsonlineandroid.R.layout.fragment_part_search);
      sKeys.put("layout/fragment_partsinquiry_0", com.evtanor.mdsonlineandroid.R.layout.fragment_partsinquiry);
      sKeys.put("layout/fragment_partsinquiry_list_item_0", com.evtanor.mdsonlineandroid.R.layout.fragment_partsinquiry_list_item);
      sKeys.put("layout/fragment_photos_0", com.evtanor.mdsonlineandroid.R.layout.fragment_photos);
      sKeys.put("layout/fragment_quotation_0", com.evtanor.mdsonlineandroid.R.layout.fragment_quotation);
      sKeys.put("layout/fragment_quotation_list_item_0", com.evtanor.mdsonlineandroid.R.layout.fragment_quotation_list_item);
      sKeys.put("layout/fragment_stock_taking_0", com.evtanor.mdsonlineandroid.R.layout.fragment_stock_taking);
      sKeys.put("layout/image_item_0", com.evtanor.mdsonlineandroid.R.layout.image_item);
      sKeys.put("layout/image_source_dialog_layout_0", com.evtanor.mdsonlineandroid.R.layout.image_source_dialog_layout);
      sKeys.put("layout/image_view_pager_layout_0", com.evtanor.mdsonlineandroid.R.layout.image_view_pager_layout);
      // The last entry closes the set of 34, matching the local ids 1 to 34 declared at the top of
      // the class.
      sKeys.put("layout/layout_drawer_add_line_0", com.evtanor.mdsonlineandroid.R.layout.layout_drawer_add_line);
    }
  }
}
