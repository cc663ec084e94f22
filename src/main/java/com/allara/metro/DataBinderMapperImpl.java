/*
 * Maps layout resource ids and view tags to the binding classes in com.allara.metro.databinding,
 * following the androidx DataBinderMapper contract. A layout id is first turned into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP. Both getDataBinder overloads then switch on
 * that number, compare the root view's tag with the expected "layout/<name>_0" string, and
 * construct the matching binding. getLayoutId goes the other way, from such a tag string back to
 * the layout resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a Br id into
 * a property name through InnerBrLookup. All three tables are static and filled once, and
 * collectDependencies returns one further mapper from the library's base adapters.
 */
package com.allara.metro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allara.metro.databinding.ActivityConsentAmInformationBinding;
import com.allara.metro.databinding.ActivityConsentOptinBinding;
import com.allara.metro.databinding.ActivityCouponDetailBinding;
import com.allara.metro.databinding.ActivityHealthyProductDetailBinding;
import com.allara.metro.databinding.ActivityIntroBinding;
import com.allara.metro.databinding.ActivityNavigationBinding;
import com.allara.metro.databinding.ActivityProductDetailBinding;
import com.allara.metro.databinding.ActivityStoreDetailBinding;
import com.allara.metro.databinding.ActivityUserProductFamilyDetailBinding;
import com.allara.metro.databinding.ActivityVoucherDetailBinding;
import com.allara.metro.databinding.ActivityVoucherListBinding;
import com.allara.metro.databinding.ActivityVoucherVerifyBinding;
import com.allara.metro.databinding.DialogNotificationBinding;
import com.allara.metro.databinding.FragmentBannerBinding;
import com.allara.metro.databinding.FragmentCouponBinding;
import com.allara.metro.databinding.FragmentFlyerBinding;
import com.allara.metro.databinding.FragmentFlyerSectionBinding;
import com.allara.metro.databinding.FragmentGroceryListBinding;
import com.allara.metro.databinding.FragmentHomeBinding;
import com.allara.metro.databinding.FragmentHomeShowcaseBinding;
import com.allara.metro.databinding.FragmentShoppingListGuideCircleBinding;
import com.allara.metro.databinding.FragmentStoreListBinding;
import com.allara.metro.databinding.ItemBannerBinding;
import com.allara.metro.databinding.ItemCouponBinding;
import com.allara.metro.databinding.ItemCouponHeaderBinding;
import com.allara.metro.databinding.ItemCouponSeeAllBinding;
import com.allara.metro.databinding.ItemCouponSpecialBinding;
import com.allara.metro.databinding.ItemEmptyFlyerBinding;
import com.allara.metro.databinding.ItemFlyerBinding;
import com.allara.metro.databinding.ItemGroceryBinding;
import com.allara.metro.databinding.ItemGroceryCouponBinding;
import com.allara.metro.databinding.ItemHealthyProductBinding;
import com.allara.metro.databinding.ItemLandscapeCardBinding;
import com.allara.metro.databinding.ItemLandscapeVoucherBinding;
import com.allara.metro.databinding.ItemNavigationMenuBinding;
import com.allara.metro.databinding.ItemPersonnalOfferBinding;
import com.allara.metro.databinding.ItemProductClassificationBinding;
import com.allara.metro.databinding.ItemShoppingListEmptyBinding;
import com.allara.metro.databinding.ItemStoreBinding;
import com.allara.metro.databinding.ItemStoreDetailHourBinding;
import com.allara.metro.databinding.ItemStoreDetailServiceLineBinding;
import com.allara.metro.databinding.ItemStoreInfoWindowBinding;
import com.allara.metro.databinding.ItemSummaryFlyerBinding;
import com.allara.metro.databinding.ItemUsualProductBinding;
import com.allara.metro.databinding.LayoutCouponTutorialBinding;
import com.allara.metro.databinding.LayoutErrorBinding;
import com.allara.metro.databinding.LayoutInStoreAirMileBinding;
import com.allara.metro.databinding.LayoutInStoreAirMileGroceryListBinding;
import com.allara.metro.databinding.LayoutSnackbarBinding;
import com.allara.metro.databinding.LayoutSnackbarExtraBinding;
import com.allara.metro.databinding.LayoutStoreInRangeBinding;
import com.allara.metro.databinding.LayoutStoreInRangeVoucherBinding;
import com.allara.metro.databinding.PagerItemPharmacyHoursBinding;
import com.allara.metro.databinding.PagerItemShowcaseCouponBinding;
import com.allara.metro.databinding.PagerItemShowcaseFlyerBinding;
import com.allara.metro.databinding.PagerItemShowcasePersonalOffersBinding;
import com.allara.metro.databinding.PagerItemShowcaseSpecialCouponBinding;
import com.allara.metro.databinding.PagerItemShowcaseUsualProductBinding;
import com.allara.metro.databinding.PagerItemStoreDetailServiceBinding;
import com.allara.metro.databinding.PagerItemStoreHoursBinding;
import com.allara.metro.databinding.SnippetDetailHeaderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import metro.mobile.R;

/**
 * Keeps four parallel pieces in step: a LAYOUT_ constant, its entry in INTERNAL_LAYOUT_ID_LOOKUP,
 * a case in getDataBinder, and a tag entry in InnerLayoutIdLookup. Adding or removing a layout
 * means touching all four. If one is missed, getDataBinder returns null for that layout, or
 * getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers run densely from 1 to 61, one per layout, and have meaning only inside
   * this class. They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has
   * to stay free to mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYCONSENTAMINFORMATION = 1;

  private static final int LAYOUT_ACTIVITYCONSENTOPTIN = 2;

  private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 3;

  private static final int LAYOUT_ACTIVITYHEALTHYPRODUCTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYINTRO = 5;

  private static final int LAYOUT_ACTIVITYNAVIGATION = 6;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYSTOREDETAIL = 8;

  private static final int LAYOUT_ACTIVITYUSERPRODUCTFAMILYDETAIL = 9;

  private static final int LAYOUT_ACTIVITYVOUCHERDETAIL = 10;

  private static final int LAYOUT_ACTIVITYVOUCHERLIST = 11;

  private static final int LAYOUT_ACTIVITYVOUCHERVERIFY = 12;

  private static final int LAYOUT_DIALOGNOTIFICATION = 13;

  private static final int LAYOUT_FRAGMENTBANNER = 14;

  private static final int LAYOUT_FRAGMENTCOUPON = 15;

  private static final int LAYOUT_FRAGMENTFLYER = 16;

  private static final int LAYOUT_FRAGMENTFLYERSECTION = 17;

  private static final int LAYOUT_FRAGMENTGROCERYLIST = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTHOMESHOWCASE = 20;

  private static final int LAYOUT_FRAGMENTSHOPPINGLISTGUIDECIRCLE = 21;

  private static final int LAYOUT_FRAGMENTSTORELIST = 22;

  private static final int LAYOUT_ITEMBANNER = 23;

  private static final int LAYOUT_ITEMCOUPON = 24;

  private static final int LAYOUT_ITEMCOUPONHEADER = 25;

  private static final int LAYOUT_ITEMCOUPONSEEALL = 26;

  private static final int LAYOUT_ITEMCOUPONSPECIAL = 27;

  private static final int LAYOUT_ITEMEMPTYFLYER = 28;

  private static final int LAYOUT_ITEMFLYER = 29;

  private static final int LAYOUT_ITEMGROCERY = 30;

  private static final int LAYOUT_ITEMGROCERYCOUPON = 31;

  private static final int LAYOUT_ITEMHEALTHYPRODUCT = 32;

  private static final int LAYOUT_ITEMLANDSCAPECARD = 33;

  private static final int LAYOUT_ITEMLANDSCAPEVOUCHER = 34;

  /**
   * The only internal number that the View[] overload of getDataBinder also handles. Every other
   * layout is accepted only through the single-View overload.
   */
  private static final int LAYOUT_ITEMNAVIGATIONMENU = 35;

  private static final int LAYOUT_ITEMPERSONNALOFFER = 36;

  private static final int LAYOUT_ITEMPRODUCTCLASSIFICATION = 37;

  private static final int LAYOUT_ITEMSHOPPINGLISTEMPTY = 38;

  private static final int LAYOUT_ITEMSTORE = 39;

  private static final int LAYOUT_ITEMSTOREDETAILHOUR = 40;

  private static final int LAYOUT_ITEMSTOREDETAILSERVICELINE = 41;

  private static final int LAYOUT_ITEMSTOREINFOWINDOW = 42;

  private static final int LAYOUT_ITEMSUMMARYFLYER = 43;

  private static final int LAYOUT_ITEMUSUALPRODUCT = 44;

  private static final int LAYOUT_LAYOUTCOUPONTUTORIAL = 45;

  private static final int LAYOUT_LAYOUTERROR = 46;

  private static final int LAYOUT_LAYOUTINSTOREAIRMILE = 47;

  private static final int LAYOUT_LAYOUTINSTOREAIRMILEGROCERYLIST = 48;

  private static final int LAYOUT_LAYOUTSNACKBAR = 49;

  private static final int LAYOUT_LAYOUTSNACKBAREXTRA = 50;

  private static final int LAYOUT_LAYOUTSTOREINRANGE = 51;

  private static final int LAYOUT_LAYOUTSTOREINRANGEVOUCHER = 52;

  private static final int LAYOUT_PAGERITEMPHARMACYHOURS = 53;

  private static final int LAYOUT_PAGERITEMSHOWCASECOUPON = 54;

  private static final int LAYOUT_PAGERITEMSHOWCASEFLYER = 55;

  private static final int LAYOUT_PAGERITEMSHOWCASEPERSONALOFFERS = 56;

  private static final int LAYOUT_PAGERITEMSHOWCASESPECIALCOUPON = 57;

  private static final int LAYOUT_PAGERITEMSHOWCASEUSUALPRODUCT = 58;

  private static final int LAYOUT_PAGERITEMSTOREDETAILSERVICE = 59;

  private static final int LAYOUT_PAGERITEMSTOREHOURS = 60;

  /**
   * The highest internal number, 61, equals the entry count and the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP below. The capacity is only a sizing hint, so a 62nd entry would
   * still fit, but keeping the two equal avoids a regrow.
   */
  private static final int LAYOUT_SNIPPETDETAILHEADER = 61;

  /**
   * Keyed by R.layout resource ids, with values 1 to 61. The static block below fills it when the
   * class is initialised, before any instance method can read it. The field is public and static,
   * so every instance and any outside reader share the same table.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Each put pairs one R.layout id with its internal number. A second put for the same resource
    // id would silently replace the first mapping, so every layout must appear here exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent_am_information, LAYOUT_ACTIVITYCONSENTAMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consent_optin, LAYOUT_ACTIVITYCONSENTOPTIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_detail, LAYOUT_ACTIVITYCOUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_healthy_product_detail, LAYOUT_ACTIVITYHEALTHYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_detail, LAYOUT_ACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_detail, LAYOUT_ACTIVITYSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_product_family_detail, LAYOUT_ACTIVITYUSERPRODUCTFAMILYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_detail, LAYOUT_ACTIVITYVOUCHERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_list, LAYOUT_ACTIVITYVOUCHERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_verify, LAYOUT_ACTIVITYVOUCHERVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification, LAYOUT_DIALOGNOTIFICATION);
    // The fragment_ entries run from 14 to 22 in the same alphabetical order as the constants.
    // Keeping that order makes a missing or misnumbered line easy to spot against the switch in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_banner, LAYOUT_FRAGMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flyer, LAYOUT_FRAGMENTFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flyer_section, LAYOUT_FRAGMENTFLYERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grocery_list, LAYOUT_FRAGMENTGROCERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_showcase, LAYOUT_FRAGMENTHOMESHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_list_guide_circle, LAYOUT_FRAGMENTSHOPPINGLISTGUIDECIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_list, LAYOUT_FRAGMENTSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon, LAYOUT_ITEMCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_header, LAYOUT_ITEMCOUPONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_see_all, LAYOUT_ITEMCOUPONSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coupon_special, LAYOUT_ITEMCOUPONSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_flyer, LAYOUT_ITEMEMPTYFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flyer, LAYOUT_ITEMFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grocery, LAYOUT_ITEMGROCERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grocery_coupon, LAYOUT_ITEMGROCERYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_healthy_product, LAYOUT_ITEMHEALTHYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landscape_card, LAYOUT_ITEMLANDSCAPECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landscape_voucher, LAYOUT_ITEMLANDSCAPEVOUCHER);
    // Note that item_navigation_menu maps to 35. Both getDataBinder overloads recognise this
    // internal number, unlike the others.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_navigation_menu, LAYOUT_ITEMNAVIGATIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personnal_offer, LAYOUT_ITEMPERSONNALOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_classification, LAYOUT_ITEMPRODUCTCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping_list_empty, LAYOUT_ITEMSHOPPINGLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store, LAYOUT_ITEMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_detail_hour, LAYOUT_ITEMSTOREDETAILHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_detail_service_line, LAYOUT_ITEMSTOREDETAILSERVICELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_info_window, LAYOUT_ITEMSTOREINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary_flyer, LAYOUT_ITEMSUMMARYFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_usual_product, LAYOUT_ITEMUSUALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_coupon_tutorial, LAYOUT_LAYOUTCOUPONTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error, LAYOUT_LAYOUTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_store_air_mile, LAYOUT_LAYOUTINSTOREAIRMILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_store_air_mile_grocery_list, LAYOUT_LAYOUTINSTOREAIRMILEGROCERYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_snackbar, LAYOUT_LAYOUTSNACKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_snackbar_extra, LAYOUT_LAYOUTSNACKBAREXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_store_in_range, LAYOUT_LAYOUTSTOREINRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_store_in_range_voucher, LAYOUT_LAYOUTSTOREINRANGEVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_pharmacy_hours, LAYOUT_PAGERITEMPHARMACYHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_showcase_coupon, LAYOUT_PAGERITEMSHOWCASECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_showcase_flyer, LAYOUT_PAGERITEMSHOWCASEFLYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_showcase_personal_offers, LAYOUT_PAGERITEMSHOWCASEPERSONALOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_showcase_special_coupon, LAYOUT_PAGERITEMSHOWCASESPECIALCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_showcase_usual_product, LAYOUT_PAGERITEMSHOWCASEUSUALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_store_detail_service, LAYOUT_PAGERITEMSTOREDETAILSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pager_item_store_hours, LAYOUT_PAGERITEMSTOREHOURS);
    // Last of the 61 puts. After this block the table holds one entry for each LAYOUT_ constant
    // declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_detail_header, LAYOUT_SNIPPETDETAILHEADER);
  }

  /**
   * Builds the binding for one inflated root view. It resolves the internal number, checks the
   * root's tag, and constructs the binding class for that layout. It returns null only when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either returns a binding
   * or throws, because the switch below has a case for each of the 61 numbers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an id that was never put. An unrelated layout resource
    // therefore ends up in the null return at the bottom rather than in the switch.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // All stored values are at least 1, so this test is enough to tell a handled layout from an
    // unknown one.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A view with no tag for
      // an unknown layout still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root has no tag fails here with a plain RuntimeException, before
        // any per-layout check. The IllegalArgumentException in the cases below is reserved for a
        // tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every internal number from 1 to 61 has a case, and each case
      // ends in either a return or a throw, so control never falls through from the switch to the
      // final return.
      switch(localizedLayoutId) {
        // Every case follows the same shape: the tag must equal "layout/" plus the layout name
        // plus "_0", compared with String.equals on the constant so that a non-String tag simply
        // fails the match. For example, layoutId R.layout.activity_consent_am_information gives
        // internal number 1, and a root tagged "layout/activity_consent_am_information_0" yields a
        // new ActivityConsentAmInformationBinding.
        case  LAYOUT_ACTIVITYCONSENTAMINFORMATION: {
          if("layout/activity_consent_am_information_0".equals(tag)) {
            return new ActivityConsentAmInformationBinding(component, view);
          }
          // The message includes the received tag. Any tag differing by even one character,
          // including a different numeric suffix, ends here rather than returning a binding.
          throw new IllegalArgumentException("The tag for activity_consent_am_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSENTOPTIN: {
          if("layout/activity_consent_optin_0".equals(tag)) {
            return new ActivityConsentOptinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consent_optin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONDETAIL: {
          if("layout/activity_coupon_detail_0".equals(tag)) {
            return new ActivityCouponDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHYPRODUCTDETAIL: {
          if("layout/activity_healthy_product_detail_0".equals(tag)) {
            return new ActivityHealthyProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_healthy_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATION: {
          if("layout/activity_navigation_0".equals(tag)) {
            return new ActivityNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAIL: {
          if("layout/activity_product_detail_0".equals(tag)) {
            return new ActivityProductDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREDETAIL: {
          if("layout/activity_store_detail_0".equals(tag)) {
            return new ActivityStoreDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPRODUCTFAMILYDETAIL: {
          if("layout/activity_user_product_family_detail_0".equals(tag)) {
            return new ActivityUserProductFamilyDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_product_family_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERDETAIL: {
          if("layout/activity_voucher_detail_0".equals(tag)) {
            return new ActivityVoucherDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERLIST: {
          if("layout/activity_voucher_list_0".equals(tag)) {
            return new ActivityVoucherListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERVERIFY: {
          if("layout/activity_voucher_verify_0".equals(tag)) {
            return new ActivityVoucherVerifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATION: {
          if("layout/dialog_notification_0".equals(tag)) {
            return new DialogNotificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification is invalid. Received: " + tag);
        }
        // From here to 404 come the fragment_ layouts (14 to 22). Each still needs its own case,
        // because the tag string and the binding class differ per layout.
        case  LAYOUT_FRAGMENTBANNER: {
          if("layout/fragment_banner_0".equals(tag)) {
            return new FragmentBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLYER: {
          if("layout/fragment_flyer_0".equals(tag)) {
            return new FragmentFlyerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flyer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLYERSECTION: {
          if("layout/fragment_flyer_section_0".equals(tag)) {
            return new FragmentFlyerSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flyer_section is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROCERYLIST: {
          if("layout/fragment_grocery_list_0".equals(tag)) {
            return new FragmentGroceryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grocery_list is invalid. Received: " + tag);
        }
        // The comparison is exact, so "layout/fragment_home_0" matches only here. The longer
        // "layout/fragment_home_showcase_0" belongs to the next case, and reaching this case with
        // that tag throws instead of falling through.
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESHOWCASE: {
          if("layout/fragment_home_showcase_0".equals(tag)) {
            return new FragmentHomeShowcaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPPINGLISTGUIDECIRCLE: {
          if("layout/fragment_shopping_list_guide_circle_0".equals(tag)) {
            return new FragmentShoppingListGuideCircleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shopping_list_guide_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORELIST: {
          if("layout/fragment_store_list_0".equals(tag)) {
            return new FragmentStoreListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_list is invalid. Received: " + tag);
        }
        // From here the item_ layouts begin (23 to 44). The tag names follow the R.layout names,
        // spelling included, as in item_personnal_offer further down.
        case  LAYOUT_ITEMBANNER: {
          if("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        // item_coupon, item_coupon_header, item_coupon_see_all and item_coupon_special share a
        // prefix. Because each case uses equals rather than startsWith, a header tag arriving with
        // the item_coupon layout id is rejected with IllegalArgumentException.
        case  LAYOUT_ITEMCOUPON: {
          if("layout/item_coupon_0".equals(tag)) {
            return new ItemCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONHEADER: {
          if("layout/item_coupon_header_0".equals(tag)) {
            return new ItemCouponHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONSEEALL: {
          if("layout/item_coupon_see_all_0".equals(tag)) {
            return new ItemCouponSeeAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_see_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPONSPECIAL: {
          if("layout/item_coupon_special_0".equals(tag)) {
            return new ItemCouponSpecialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYFLYER: {
          if("layout/item_empty_flyer_0".equals(tag)) {
            return new ItemEmptyFlyerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_flyer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLYER: {
          if("layout/item_flyer_0".equals(tag)) {
            return new ItemFlyerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flyer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROCERY: {
          if("layout/item_grocery_0".equals(tag)) {
            return new ItemGroceryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grocery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROCERYCOUPON: {
          if("layout/item_grocery_coupon_0".equals(tag)) {
            return new ItemGroceryCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grocery_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHYPRODUCT: {
          if("layout/item_healthy_product_0".equals(tag)) {
            return new ItemHealthyProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_healthy_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDSCAPECARD: {
          if("layout/item_landscape_card_0".equals(tag)) {
            return new ItemLandscapeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landscape_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDSCAPEVOUCHER: {
          if("layout/item_landscape_voucher_0".equals(tag)) {
            return new ItemLandscapeVoucherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landscape_voucher is invalid. Received: " + tag);
        }
        // The only case in this overload that builds its binding from a View array. It wraps the
        // single root in a one-element array so that ItemNavigationMenuBinding is constructed the
        // same way as through the View[] overload.
        case  LAYOUT_ITEMNAVIGATIONMENU: {
          if("layout/item_navigation_menu_0".equals(tag)) {
            return new ItemNavigationMenuBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_navigation_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONNALOFFER: {
          if("layout/item_personnal_offer_0".equals(tag)) {
            return new ItemPersonnalOfferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personnal_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCLASSIFICATION: {
          if("layout/item_product_classification_0".equals(tag)) {
            return new ItemProductClassificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPINGLISTEMPTY: {
          if("layout/item_shopping_list_empty_0".equals(tag)) {
            return new ItemShoppingListEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shopping_list_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORE: {
          if("layout/item_store_0".equals(tag)) {
            return new ItemStoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREDETAILHOUR: {
          if("layout/item_store_detail_hour_0".equals(tag)) {
            return new ItemStoreDetailHourBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_detail_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREDETAILSERVICELINE: {
          if("layout/item_store_detail_service_line_0".equals(tag)) {
            return new ItemStoreDetailServiceLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_detail_service_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOREINFOWINDOW: {
          if("layout/item_store_info_window_0".equals(tag)) {
            return new ItemStoreInfoWindowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_store_info_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYFLYER: {
          if("layout/item_summary_flyer_0".equals(tag)) {
            return new ItemSummaryFlyerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary_flyer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSUALPRODUCT: {
          if("layout/item_usual_product_0".equals(tag)) {
            return new ItemUsualProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_usual_product is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUPONTUTORIAL: {
          if("layout/layout_coupon_tutorial_0".equals(tag)) {
            return new LayoutCouponTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_coupon_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERROR: {
          if("layout/layout_error_0".equals(tag)) {
            return new LayoutErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
        }
        // layout_in_store_air_mile and layout_in_store_air_mile_grocery_list are separate layouts
        // with separate binding classes. Only the exact tag selects each one.
        case  LAYOUT_LAYOUTINSTOREAIRMILE: {
          if("layout/layout_in_store_air_mile_0".equals(tag)) {
            return new LayoutInStoreAirMileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_in_store_air_mile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINSTOREAIRMILEGROCERYLIST: {
          if("layout/layout_in_store_air_mile_grocery_list_0".equals(tag)) {
            return new LayoutInStoreAirMileGroceryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_in_store_air_mile_grocery_list is invalid. Received: " + tag);
        }
        // layout_snackbar and layout_snackbar_extra are told apart the same way, by an exact tag
        // match against their own internal numbers 49 and 50.
        case  LAYOUT_LAYOUTSNACKBAR: {
          if("layout/layout_snackbar_0".equals(tag)) {
            return new LayoutSnackbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_snackbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSNACKBAREXTRA: {
          if("layout/layout_snackbar_extra_0".equals(tag)) {
            return new LayoutSnackbarExtraBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_snackbar_extra is invalid. Received: " + tag);
        }
        // layout_store_in_range (51) and layout_store_in_range_voucher (52) likewise each need
        // their own full tag string.
        case  LAYOUT_LAYOUTSTOREINRANGE: {
          if("layout/layout_store_in_range_0".equals(tag)) {
            return new LayoutStoreInRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_store_in_range is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTOREINRANGEVOUCHER: {
          if("layout/layout_store_in_range_voucher_0".equals(tag)) {
            return new LayoutStoreInRangeVoucherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_store_in_range_voucher is invalid. Received: " + tag);
        }
        // From here the pager_item_ layouts follow (53 to 60), in the same alphabetical order as
        // their constants.
        case  LAYOUT_PAGERITEMPHARMACYHOURS: {
          if("layout/pager_item_pharmacy_hours_0".equals(tag)) {
            return new PagerItemPharmacyHoursBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_pharmacy_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSHOWCASECOUPON: {
          if("layout/pager_item_showcase_coupon_0".equals(tag)) {
            return new PagerItemShowcaseCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_showcase_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSHOWCASEFLYER: {
          if("layout/pager_item_showcase_flyer_0".equals(tag)) {
            return new PagerItemShowcaseFlyerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_showcase_flyer is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSHOWCASEPERSONALOFFERS: {
          if("layout/pager_item_showcase_personal_offers_0".equals(tag)) {
            return new PagerItemShowcasePersonalOffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_showcase_personal_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSHOWCASESPECIALCOUPON: {
          if("layout/pager_item_showcase_special_coupon_0".equals(tag)) {
            return new PagerItemShowcaseSpecialCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_showcase_special_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSHOWCASEUSUALPRODUCT: {
          if("layout/pager_item_showcase_usual_product_0".equals(tag)) {
            return new PagerItemShowcaseUsualProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_showcase_usual_product is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSTOREDETAILSERVICE: {
          if("layout/pager_item_store_detail_service_0".equals(tag)) {
            return new PagerItemStoreDetailServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_store_detail_service is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERITEMSTOREHOURS: {
          if("layout/pager_item_store_hours_0".equals(tag)) {
            return new PagerItemStoreHoursBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_item_store_hours is invalid. Received: " + tag);
        }
        // The final case, for internal number 61, the highest value in INTERNAL_LAYOUT_ID_LOOKUP.
        // Any layout added later needs a case added after this one as well as a new constant.
        case  LAYOUT_SNIPPETDETAILHEADER: {
          if("layout/snippet_detail_header_0".equals(tag)) {
            return new SnippetDetailHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for snippet_detail_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not found in the table. This gives null, for example, for a
    // layout resource this mapper does not know, even if its view carries a tag.
    return null;
  }

  /**
   * The multi-root variant. Of all handled layouts it builds a binding only for
   * item_navigation_menu. For any other handled layout it returns null without throwing, even when
   * the first view's tag is present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also guards the views[0] access
    // below against an index or null-pointer failure on the array itself.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so an unknown layoutId gives 0 and skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on the remaining entries are not checked here, so
      // views[0] must be the root carrying the "layout/..._0" tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Like the single-view overload, a missing tag on views[0] for any handled layout throws
        // here. That includes layouts the switch below would otherwise ignore.
        throw new RuntimeException("view must have a tag");
      }
      // Only one case exists. Any other internal number leaves the switch without a match and ends
      // in the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMNAVIGATIONMENU: {
          if("layout/item_navigation_menu_0".equals(tag)) {
            // The whole array is passed on unchanged, so the binding receives every root view the
            // caller supplied, not only the one whose tag was checked.
            return new ItemNavigationMenuBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for item_navigation_menu is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layoutId, or for a known layout other than item_navigation_menu.
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, using InnerLayoutIdLookup. For example,
   * "layout/item_store_0" returns R.layout.item_store, while "layout/item_store_1", or any string
   * not in the table, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, so a null key never reaches the HashMap.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys here is what first initialises that nested class, so its
    // table is built on the first getLayoutId call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. The null check must come before the Integer is
    // unboxed into the int return, or a miss would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a Br id into its property name through InnerBrLookup. For example, 57 gives "vm", 1
   * gives "VM" and 0 gives "_all". Any id outside 0 to 59 gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on every call, holding a fresh instance of the library's
   * base-adapter mapper. Callers therefore receive a separate list and instance each time rather
   * than a shared one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper's simple name, DataBinderMapperImpl,
    // is the same as this class's name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the 60 Br ids, 0 to 59, each mapped to one property name. Only convertBrIdToString reads
   * it here, and it is initialised on first access to sKeys.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 60 matches the 60 puts below, one per id from 0 to 59.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(60);

    static {
      // Insertion order does not matter, because SparseArray keeps its keys sorted. Putting 1
      // before 0 produces the same table as putting them in ascending order.
      sKeys.put(1, "VM");
      // Id 0 is bound to "_all", the only name here that starts with an underscore.
      sKeys.put(0, "_all");
      sKeys.put(2, "animate");
      sKeys.put(3, "banner");
      sKeys.put(4, "body");
      sKeys.put(5, "card");
      sKeys.put(6, "cardNumber");
      sKeys.put(7, "cardType");
      sKeys.put(8, "cardTypeId");
      sKeys.put(9, "classification");
      sKeys.put(10, "classificationsCollapse");
      sKeys.put(11, "classificationsLoading");
      sKeys.put(12, "clickListener");
      sKeys.put(13, "consent");
      sKeys.put(14, "count");
      sKeys.put(15, "coupon");
      sKeys.put(16, "delayAdding");
      sKeys.put(17, "descriptionCollapse");
      sKeys.put(18, "detail");
      sKeys.put(19, "distance");
      sKeys.put(20, "enableSelection");
      sKeys.put(21, "error");
      sKeys.put(22, "errorListener");
      sKeys.put(23, "errorType");
      sKeys.put(24, "flyer");
      sKeys.put(25, "hasError");
      sKeys.put(26, "hasLabel");
      sKeys.put(27, "hasMargin");
      sKeys.put(28, "hasTitle");
      sKeys.put(29, "healthyProduct");
      sKeys.put(30, "icon");
      sKeys.put(31, "important");
      sKeys.put(32, "isLoading");
      sKeys.put(33, "isSelected");
      // Names are stored exactly as written and are case-sensitive. For example, "isLoading" (32)
      // and "loading" (35) are different entries with their own ids.
      sKeys.put(34, "item");
      sKeys.put(35, "loading");
      sKeys.put(36, "my");
      sKeys.put(37, "overlayEnabled");
      sKeys.put(38, "pageNo");
      sKeys.put(39, "points");
      sKeys.put(40, "product");
      sKeys.put(41, "request");
      sKeys.put(42, "requireConsent");
      sKeys.put(43, "requireEmail");
      sKeys.put(44, "selectedItem");
      sKeys.put(45, "service");
      sKeys.put(46, "showClassifications");
      sKeys.put(47, "showCoupons");
      sKeys.put(48, "showLater");
      sKeys.put(49, "showStoreInRangeVoucher");
      sKeys.put(50, "store");
      sKeys.put(51, "title");
      sKeys.put(52, "type");
      sKeys.put(53, "unusedListEmpty");
      sKeys.put(54, "usedListEmpty");
      sKeys.put(55, "userProduct");
      sKeys.put(56, "usualProduct");
      // "vm" (57) and "VM" (1) are separate entries. A lookup must use the exact id to get the
      // intended casing back.
      sKeys.put(57, "vm");
      sKeys.put(58, "voucher");
      // The last and highest id, 59. This equals the declared capacity of 60 minus one, so the id
      // range has no gaps.
      sKeys.put(59, "voucherExpiredApplicable");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Its 61 keys are exactly the tag strings
   * each case of getDataBinder compares against, so this table and the switch must list the same
   * strings.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 61 matches the 61 tag entries that follow. HashMap may still resize at its default
     * load factor, so the number only affects performance, not correctness.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each key is the full "layout/<name>_0" tag and each value the raw R.layout id, not the
      // internal number. This makes getLayoutId the inverse of the tag check inside getDataBinder.
      sKeys.put("layout/activity_consent_am_information_0", R.layout.activity_consent_am_information);
      sKeys.put("layout/activity_consent_optin_0", R.layout.activity_consent_optin);
      sKeys.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
      sKeys.put("layout/activity_healthy_product_detail_0", R.layout.activity_healthy_product_detail);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_navigation_0", R.layout.activity_navigation);
      sKeys.put("layout/activity_product_detail_0", R.layout.activity_product_detail);
      sKeys.put("layout/activity_store_detail_0", R.layout.activity_store_detail);
      sKeys.put("layout/activity_user_product_family_detail_0", R.layout.activity_user_product_family_detail);
      sKeys.put("layout/activity_voucher_detail_0", R.layout.activity_voucher_detail);
      sKeys.put("layout/activity_voucher_list_0", R.layout.activity_voucher_list);
      sKeys.put("layout/activity_voucher_verify_0", R.layout.activity_voucher_verify);
      sKeys.put("layout/dialog_notification_0", R.layout.dialog_notification);
      sKeys.put("layout/fragment_banner_0", R.layout.fragment_banner);
      sKeys.put("layout/fragment_coupon_0", R.layout.fragment_coupon);
      sKeys.put("layout/fragment_flyer_0", R.layout.fragment_flyer);
      sKeys.put("layout/fragment_flyer_section_0", R.layout.fragment_flyer_section);
      sKeys.put("layout/fragment_grocery_list_0", R.layout.fragment_grocery_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_showcase_0", R.layout.fragment_home_showcase);
      sKeys.put("layout/fragment_shopping_list_guide_circle_0", R.layout.fragment_shopping_list_guide_circle);
      sKeys.put("layout/fragment_store_list_0", R.layout.fragment_store_list);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_coupon_0", R.layout.item_coupon);
      sKeys.put("layout/item_coupon_header_0", R.layout.item_coupon_header);
      sKeys.put("layout/item_coupon_see_all_0", R.layout.item_coupon_see_all);
      sKeys.put("layout/item_coupon_special_0", R.layout.item_coupon_special);
      sKeys.put("layout/item_empty_flyer_0", R.layout.item_empty_flyer);
      sKeys.put("layout/item_flyer_0", R.layout.item_flyer);
      sKeys.put("layout/item_grocery_0", R.layout.item_grocery);
      sKeys.put("layout/item_grocery_coupon_0", R.layout.item_grocery_coupon);
      sKeys.put("layout/item_healthy_product_0", R.layout.item_healthy_product);
      sKeys.put("layout/item_landscape_card_0", R.layout.item_landscape_card);
      sKeys.put("layout/item_landscape_voucher_0", R.layout.item_landscape_voucher);
      // Like every other entry, the navigation menu tag maps back to its R.layout id. Unlike most,
      // it can then be bound through either getDataBinder overload.
      sKeys.put("layout/item_navigation_menu_0", R.layout.item_navigation_menu);
      sKeys.put("layout/item_personnal_offer_0", R.layout.item_personnal_offer);
      sKeys.put("layout/item_product_classification_0", R.layout.item_product_classification);
      sKeys.put("layout/item_shopping_list_empty_0", R.layout.item_shopping_list_empty);
      sKeys.put("layout/item_store_0", R.layout.item_store);
      sKeys.put("layout/item_store_detail_hour_0", R.layout.item_store_detail_hour);
      sKeys.put("layout/item_store_detail_service_line_0", R.layout.item_store_detail_service_line);
      sKeys.put("layout/item_store_info_window_0", R.layout.item_store_info_window);
      sKeys.put("layout/item_summary_flyer_0", R.layout.item_summary_flyer);
      sKeys.put("layout/item_usual_product_0", R.layout.item_usual_product);
      sKeys.put("layout/layout_coupon_tutorial_0", R.layout.layout_coupon_tutorial);
      sKeys.put("layout/layout_error_0", R.layout.layout_error);
      sKeys.put("layout/layout_in_store_air_mile_0", R.layout.layout_in_store_air_mile);
      sKeys.put("layout/layout_in_store_air_mile_grocery_list_0", R.layout.layout_in_store_air_mile_grocery_list);
      sKeys.put("layout/layout_snackbar_0", R.layout.layout_snackbar);
      sKeys.put("layout/layout_snackbar_extra_0", R.layout.layout_snackbar_extra);
      sKeys.put("layout/layout_store_in_range_0", R.layout.layout_store_in_range);
      sKeys.put("layout/layout_store_in_range_voucher_0", R.layout.layout_store_in_range_voucher);
      sKeys.put("layout/pager_item_pharmacy_hours_0", R.layout.pager_item_pharmacy_hours);
      sKeys.put("layout/pager_item_showcase_coupon_0", R.layout.pager_item_showcase_coupon);
      sKeys.put("layout/pager_item_showcase_flyer_0", R.layout.pager_item_showcase_flyer);
      sKeys.put("layout/pager_item_showcase_personal_offers_0", R.layout.pager_item_showcase_personal_offers);
      sKeys.put("layout/pager_item_showcase_special_coupon_0", R.layout.pager_item_showcase_special_coupon);
      sKeys.put("layout/pager_item_showcase_usual_product_0", R.layout.pager_item_showcase_usual_product);
      sKeys.put("layout/pager_item_store_detail_service_0", R.layout.pager_item_store_detail_service);
      sKeys.put("layout/pager_item_store_hours_0", R.layout.pager_item_store_hours);
      // Last of the 61 entries. Each R.layout id in INTERNAL_LAYOUT_ID_LOOKUP appears here once,
      // paired with the tag that its getDataBinder case expects.
      sKeys.put("layout/snippet_detail_header_0", R.layout.snippet_detail_header);
    }
  }
}
