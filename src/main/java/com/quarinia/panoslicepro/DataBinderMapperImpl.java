/*
 * Maps this app's data-binding layouts to the binding classes that wrap them, and maps tag text
 * and variable ids back to names. Each layout resource id is first turned into a small internal id
 * from 1 to 74 by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then splits that range into blocks of
 * 50 and passes the id to one of two switch methods, which check the root view's tag text before
 * constructing the binding. getLayoutId goes the other way, from tag text to resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. The three tables and the switch cases must agree entry for entry; each table is
 * filled once in a static initializer and only read after that.
 */
package com.quarinia.panoslicepro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinia.panoslicepro.databinding.ActivityChangePasswordBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityFaqAcitivityBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityForgotPasswordBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityHomeBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityLanguageBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityLoginBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityOtpBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityPaymentBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityPrivacyPolicyBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityProfileBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityResultBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivitySignUpBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivitySplashBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityTemplateBanerBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityTemplateFavouriteBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityTemplatePlatformCategoryBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivityTemplateSubCategoryBindingImpl;
import com.quarinia.panoslicepro.databinding.ActivtiyCanvasBindingImpl;
import com.quarinia.panoslicepro.databinding.AlignmentFontStyleLayoutBindingImpl;
import com.quarinia.panoslicepro.databinding.DialogueExportFragmentBindingImpl;
import com.quarinia.panoslicepro.databinding.DialogueFrgamentBrandBindingImpl;
import com.quarinia.panoslicepro.databinding.DialoguePurchaseBindingImpl;
import com.quarinia.panoslicepro.databinding.DialoguePurchaseTemplateBindingImpl;
import com.quarinia.panoslicepro.databinding.DialogueTextureAdBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentAccountBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentEditTextBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentFavouriteAllShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentInternalGalleryBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentNewTextBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentPexelGalleryBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentPlatformCategoryShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentProjectBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentProjectShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentSubCategoryCarouselBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentSubCategoryStoryBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentSubcategoryCarouselShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentSubcategoryShimmerLandscapeBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentSubcategoryShimmerPortraitBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplateAllFavouriteBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplateCarousalFavouriteBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplateCarouselShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplateShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplateStoryFavouriteBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplateStoryShimmerPlaceholderBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplatesBindingImpl;
import com.quarinia.panoslicepro.databinding.FragmentTemplatesPlatformCategoryBindingImpl;
import com.quarinia.panoslicepro.databinding.LayoutBottomOptionBindingImpl;
import com.quarinia.panoslicepro.databinding.LayoutBottomProjectCreationBindingImpl;
import com.quarinia.panoslicepro.databinding.LayoutGifProgressDialogBindingImpl;
import com.quarinia.panoslicepro.databinding.LayoutProjectControlBottomFragmentBindingImpl;
import com.quarinia.panoslicepro.databinding.ListAspectRatioItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListAspectRatioItemHomeBindingImpl;
import com.quarinia.panoslicepro.databinding.ListDefaultColorItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListDefaultGradientItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListExploreTemplateItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListPlatformCategoryItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListProjectAddItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListProjectItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateAllFavouriteItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateAllFavouriteShimmerItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateCarouselBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateCarouselItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateCreateNewItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplatePlatformItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateStoryBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTemplateStoryItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTextureCategoryItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ListTextureItemBindingImpl;
import com.quarinia.panoslicepro.databinding.ProjectDeleteBottomSheetBindingImpl;
import com.quarinia.panoslicepro.databinding.ProjectInfoBottomSheetBindingImpl;
import com.quarinia.panoslicepro.databinding.ProjectRenameBottomSheetBindingImpl;
import com.quarinia.panoslicepro.databinding.RecyclerviewLayoutBindingImpl;
import com.quarinia.panoslicepro.databinding.StickerThemeChangeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's DataBinderMapper, so the library can ask it, by layout
 * resource id, for a binding object attached to an inflated view. It holds no instance state:
 * every lookup reads the static tables below, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense, run from 1 to 74, repeat nowhere and never use 0.
   * INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an unknown layout, and getDataBinder treats any value
   * not above 0 as not belonging to this mapper. Ids 1 to 50 are served by
   * internalGetViewDataBinding0 and ids 51 to 74 by internalGetViewDataBinding1, so the numeric
   * value of a constant decides which switch must hold its case.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYFAQACITIVITY = 2;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYOTP = 7;

  private static final int LAYOUT_ACTIVITYPAYMENT = 8;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_ACTIVITYRESULT = 11;

  private static final int LAYOUT_ACTIVITYSIGNUP = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYTEMPLATEBANER = 14;

  private static final int LAYOUT_ACTIVITYTEMPLATEFAVOURITE = 15;

  private static final int LAYOUT_ACTIVITYTEMPLATEPLATFORMCATEGORY = 16;

  private static final int LAYOUT_ACTIVITYTEMPLATESUBCATEGORY = 17;

  private static final int LAYOUT_ACTIVTIYCANVAS = 18;

  private static final int LAYOUT_ALIGNMENTFONTSTYLELAYOUT = 19;

  private static final int LAYOUT_DIALOGUEEXPORTFRAGMENT = 20;

  private static final int LAYOUT_DIALOGUEFRGAMENTBRAND = 21;

  private static final int LAYOUT_DIALOGUEPURCHASE = 22;

  private static final int LAYOUT_DIALOGUEPURCHASETEMPLATE = 23;

  private static final int LAYOUT_DIALOGUETEXTUREAD = 24;

  private static final int LAYOUT_FRAGMENTACCOUNT = 25;

  private static final int LAYOUT_FRAGMENTEDITTEXT = 26;

  private static final int LAYOUT_FRAGMENTFAVOURITEALLSHIMMERPLACEHOLDER = 27;

  private static final int LAYOUT_FRAGMENTINTERNALGALLERY = 28;

  private static final int LAYOUT_FRAGMENTNEWTEXT = 29;

  private static final int LAYOUT_FRAGMENTPEXELGALLERY = 30;

  private static final int LAYOUT_FRAGMENTPLATFORMCATEGORYSHIMMERPLACEHOLDER = 31;

  private static final int LAYOUT_FRAGMENTPROJECT = 32;

  private static final int LAYOUT_FRAGMENTPROJECTSHIMMERPLACEHOLDER = 33;

  private static final int LAYOUT_FRAGMENTSUBCATEGORYCAROUSEL = 34;

  /**
   * This constant is declared out of numeric order: its value is 36, while
   * LAYOUT_FRAGMENTSUBCATEGORYSTORY further down is 35. Only the values matter to the lookup table
   * and the switches, not where the declarations sit in the class. Reordering these lines
   * therefore changes nothing, but changing a value does.
   */
  private static final int LAYOUT_FRAGMENTSUBCATEGORYCAROUSELSHIMMERPLACEHOLDER = 36;

  private static final int LAYOUT_FRAGMENTSUBCATEGORYSHIMMERLANDSCAPE = 37;

  private static final int LAYOUT_FRAGMENTSUBCATEGORYSHIMMERPORTRAIT = 38;

  /**
   * Value 35 is lower than the three constants declared just above it. The switch in
   * internalGetViewDataBinding0 refers to it by name, and its case sits between ids 34 and 36
   * there.
   */
  private static final int LAYOUT_FRAGMENTSUBCATEGORYSTORY = 35;

  private static final int LAYOUT_FRAGMENTTEMPLATEALLFAVOURITE = 39;

  private static final int LAYOUT_FRAGMENTTEMPLATECAROUSALFAVOURITE = 40;

  private static final int LAYOUT_FRAGMENTTEMPLATECAROUSELSHIMMERPLACEHOLDER = 41;

  /**
   * Value 45 is numbered after the template placeholder and story constants declared below it,
   * which hold 42, 43 and 44. Its case still belongs in internalGetViewDataBinding0, since (45 -
   * 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTTEMPLATES = 45;

  private static final int LAYOUT_FRAGMENTTEMPLATESHIMMERPLACEHOLDER = 42;

  private static final int LAYOUT_FRAGMENTTEMPLATESTORYFAVOURITE = 43;

  private static final int LAYOUT_FRAGMENTTEMPLATESTORYSHIMMERPLACEHOLDER = 44;

  private static final int LAYOUT_FRAGMENTTEMPLATESPLATFORMCATEGORY = 46;

  private static final int LAYOUT_LAYOUTBOTTOMOPTION = 47;

  private static final int LAYOUT_LAYOUTBOTTOMPROJECTCREATION = 48;

  private static final int LAYOUT_LAYOUTGIFPROGRESSDIALOG = 49;

  /**
   * Value 50 is the last id of the first block: (50 - 1) / 50 is 0, so its case belongs in
   * internalGetViewDataBinding0. The next constant, 51, gives (51 - 1) / 50 = 1 and is handled in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LAYOUTPROJECTCONTROLBOTTOMFRAGMENT = 50;

  private static final int LAYOUT_LISTASPECTRATIOITEM = 51;

  private static final int LAYOUT_LISTASPECTRATIOITEMHOME = 52;

  private static final int LAYOUT_LISTDEFAULTCOLORITEM = 53;

  private static final int LAYOUT_LISTDEFAULTGRADIENTITEM = 54;

  private static final int LAYOUT_LISTEXPLORETEMPLATEITEM = 55;

  private static final int LAYOUT_LISTPLATFORMCATEGORYITEM = 56;

  private static final int LAYOUT_LISTPROJECTADDITEM = 57;

  private static final int LAYOUT_LISTPROJECTITEM = 58;

  private static final int LAYOUT_LISTTEMPLATEALLFAVOURITEITEM = 59;

  private static final int LAYOUT_LISTTEMPLATEALLFAVOURITESHIMMERITEM = 60;

  private static final int LAYOUT_LISTTEMPLATECAROUSEL = 61;

  private static final int LAYOUT_LISTTEMPLATECAROUSELITEM = 62;

  private static final int LAYOUT_LISTTEMPLATECREATENEWITEM = 63;

  private static final int LAYOUT_LISTTEMPLATEITEM = 64;

  private static final int LAYOUT_LISTTEMPLATEPLATFORMITEM = 65;

  private static final int LAYOUT_LISTTEMPLATESTORY = 66;

  private static final int LAYOUT_LISTTEMPLATESTORYITEM = 67;

  private static final int LAYOUT_LISTTEXTURECATEGORYITEM = 68;

  private static final int LAYOUT_LISTTEXTUREITEM = 69;

  private static final int LAYOUT_PROJECTDELETEBOTTOMSHEET = 70;

  private static final int LAYOUT_PROJECTINFOBOTTOMSHEET = 71;

  private static final int LAYOUT_PROJECTRENAMEBOTTOMSHEET = 72;

  private static final int LAYOUT_RECYCLERVIEWLAYOUT = 73;

  /**
   * Value 74 is the highest internal id and equals the number of layouts registered in the static
   * block. A new id of 75 would give (75 - 1) / 50 = 1 and would need its case in
   * internalGetViewDataBinding1. An id of 101 or more gives block 2, and getDataBinder has no case
   * for that, so it would return null for such a layout.
   */
  private static final int LAYOUT_STICKERTHEMECHANGEFRAGMENT = 74;

  /**
   * Translates a layout resource id from R.layout into one of the internal ids above.
   * SparseIntArray.get returns 0 for a key that was never put, and that is how getDataBinder
   * recognises layouts this mapper does not know. The initial capacity of 74 equals the number of
   * entries the static block adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Runs once when the class is initialised, so the table is full before any getDataBinder call
    // can read it. Each resource id maps to exactly one internal id. If two layouts shared an
    // internal id, both would reach the same switch case, and the tag check there would throw for
    // one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq_acitivity, LAYOUT_ACTIVITYFAQACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_ACTIVITYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_baner, LAYOUT_ACTIVITYTEMPLATEBANER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_favourite, LAYOUT_ACTIVITYTEMPLATEFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_platform_category, LAYOUT_ACTIVITYTEMPLATEPLATFORMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_template_sub_category, LAYOUT_ACTIVITYTEMPLATESUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activtiy_canvas, LAYOUT_ACTIVTIYCANVAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alignment_font_style_layout, LAYOUT_ALIGNMENTFONTSTYLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogue_export_fragment, LAYOUT_DIALOGUEEXPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogue_frgament_brand, LAYOUT_DIALOGUEFRGAMENTBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogue_purchase, LAYOUT_DIALOGUEPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogue_purchase_template, LAYOUT_DIALOGUEPURCHASETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialogue_texture_ad, LAYOUT_DIALOGUETEXTUREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_text, LAYOUT_FRAGMENTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourite_all_shimmer_placeholder, LAYOUT_FRAGMENTFAVOURITEALLSHIMMERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_internal_gallery, LAYOUT_FRAGMENTINTERNALGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_text, LAYOUT_FRAGMENTNEWTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pexel_gallery, LAYOUT_FRAGMENTPEXELGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_platform_category_shimmer_placeholder, LAYOUT_FRAGMENTPLATFORMCATEGORYSHIMMERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project, LAYOUT_FRAGMENTPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_shimmer_placeholder, LAYOUT_FRAGMENTPROJECTSHIMMERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_category_carousel, LAYOUT_FRAGMENTSUBCATEGORYCAROUSEL);
    // Layouts are registered in alphabetical order of their names. That is why internal id 35 is
    // put here, between 34 and 36, even though its constant was declared after them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sub_category_story, LAYOUT_FRAGMENTSUBCATEGORYSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subcategory_carousel_shimmer_placeholder, LAYOUT_FRAGMENTSUBCATEGORYCAROUSELSHIMMERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subcategory_shimmer_landscape, LAYOUT_FRAGMENTSUBCATEGORYSHIMMERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subcategory_shimmer_portrait, LAYOUT_FRAGMENTSUBCATEGORYSHIMMERPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_all_favourite, LAYOUT_FRAGMENTTEMPLATEALLFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_carousal_favourite, LAYOUT_FRAGMENTTEMPLATECAROUSALFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_carousel_shimmer_placeholder, LAYOUT_FRAGMENTTEMPLATECAROUSELSHIMMERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_shimmer_placeholder, LAYOUT_FRAGMENTTEMPLATESHIMMERPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_story_favourite, LAYOUT_FRAGMENTTEMPLATESTORYFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_story_shimmer_placeholder, LAYOUT_FRAGMENTTEMPLATESTORYSHIMMERPLACEHOLDER);
    // fragment_templates sorts after the fragment_template_ entries but before
    // fragment_templates_platform_category, so it gets internal id 45, between 44 and 46.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_templates, LAYOUT_FRAGMENTTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_templates_platform_category, LAYOUT_FRAGMENTTEMPLATESPLATFORMCATEGORY);
    // This resource name ends in an underscore. The matching tag text in the switch and in
    // InnerLayoutIdLookup therefore reads layout_bottom_option__0, with two underscores. The tag
    // comparison is exact, so both places must keep that form.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_option_, LAYOUT_LAYOUTBOTTOMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_project_creation, LAYOUT_LAYOUTBOTTOMPROJECTCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gif_progress_dialog, LAYOUT_LAYOUTGIFPROGRESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_project_control_bottom_fragment, LAYOUT_LAYOUTPROJECTCONTROLBOTTOMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_aspect_ratio_item, LAYOUT_LISTASPECTRATIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_aspect_ratio_item_home, LAYOUT_LISTASPECTRATIOITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_default_color_item, LAYOUT_LISTDEFAULTCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_default_gradient_item, LAYOUT_LISTDEFAULTGRADIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_explore_template_item, LAYOUT_LISTEXPLORETEMPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_platform_category_item, LAYOUT_LISTPLATFORMCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_project_add_item, LAYOUT_LISTPROJECTADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_project_item, LAYOUT_LISTPROJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_all_favourite_item, LAYOUT_LISTTEMPLATEALLFAVOURITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_all_favourite_shimmer_item, LAYOUT_LISTTEMPLATEALLFAVOURITESHIMMERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_carousel, LAYOUT_LISTTEMPLATECAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_carousel_item, LAYOUT_LISTTEMPLATECAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_create_new_item, LAYOUT_LISTTEMPLATECREATENEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_item, LAYOUT_LISTTEMPLATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_platform_item, LAYOUT_LISTTEMPLATEPLATFORMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_story, LAYOUT_LISTTEMPLATESTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_template_story_item, LAYOUT_LISTTEMPLATESTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_texture_category_item, LAYOUT_LISTTEXTURECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_texture_item, LAYOUT_LISTTEXTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_delete_bottom_sheet, LAYOUT_PROJECTDELETEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_info_bottom_sheet, LAYOUT_PROJECTINFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_rename_bottom_sheet, LAYOUT_PROJECTRENAMEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_layout, LAYOUT_RECYCLERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_theme_change_fragment, LAYOUT_STICKERTHEMECHANGEFRAGMENT);
  }

  /**
   * Builds the binding for internal ids 1 to 50; the caller has already mapped the resource id and
   * rejected a null tag. Each case accepts only the exact tag text for its layout. Any other tag,
   * including one of a non-String type, makes String.equals return false, and the case throws
   * IllegalArgumentException naming the layout and the tag it received. An id with no case here
   * falls out of the switch and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases are matched by the value of their internal constant, so the order in which they appear
    // has no effect. Each case ends in a return or a throw, so none falls through to the next.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        // Calling equals on the literal rather than on tag lets a tag of any type be compared
        // without a cast. A null tag simply fails the match here instead of throwing
        // NullPointerException.
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        // Reached when the view carries the tag of another layout, or text that differs in any
        // character. The message includes the received tag through string concatenation; for
        // example, a view tagged layout/activity_login_0 that reaches this case has that text in
        // its message.
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQACITIVITY: {
        if ("layout/activity_faq_acitivity_0".equals(tag)) {
          return new ActivityFaqAcitivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq_acitivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTP: {
        if ("layout/activity_otp_0".equals(tag)) {
          return new ActivityOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENT: {
        if ("layout/activity_payment_0".equals(tag)) {
          return new ActivityPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESULT: {
        if ("layout/activity_result_0".equals(tag)) {
          return new ActivityResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATEBANER: {
        if ("layout/activity_template_baner_0".equals(tag)) {
          return new ActivityTemplateBanerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_baner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATEFAVOURITE: {
        if ("layout/activity_template_favourite_0".equals(tag)) {
          return new ActivityTemplateFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATEPLATFORMCATEGORY: {
        if ("layout/activity_template_platform_category_0".equals(tag)) {
          return new ActivityTemplatePlatformCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_platform_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPLATESUBCATEGORY: {
        if ("layout/activity_template_sub_category_0".equals(tag)) {
          return new ActivityTemplateSubCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_template_sub_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVTIYCANVAS: {
        if ("layout/activtiy_canvas_0".equals(tag)) {
          return new ActivtiyCanvasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activtiy_canvas is invalid. Received: " + tag);
      }
      case  LAYOUT_ALIGNMENTFONTSTYLELAYOUT: {
        if ("layout/alignment_font_style_layout_0".equals(tag)) {
          return new AlignmentFontStyleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alignment_font_style_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUEEXPORTFRAGMENT: {
        if ("layout/dialogue_export_fragment_0".equals(tag)) {
          return new DialogueExportFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogue_export_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUEFRGAMENTBRAND: {
        if ("layout/dialogue_frgament_brand_0".equals(tag)) {
          return new DialogueFrgamentBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogue_frgament_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUEPURCHASE: {
        if ("layout/dialogue_purchase_0".equals(tag)) {
          return new DialoguePurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogue_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUEPURCHASETEMPLATE: {
        if ("layout/dialogue_purchase_template_0".equals(tag)) {
          return new DialoguePurchaseTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogue_purchase_template is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUETEXTUREAD: {
        if ("layout/dialogue_texture_ad_0".equals(tag)) {
          return new DialogueTextureAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialogue_texture_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new FragmentAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      // Internal id 26; like every case in this method, it is reached from getDataBinder because
      // (26 - 1) / 50 is 0.
      case  LAYOUT_FRAGMENTEDITTEXT: {
        if ("layout/fragment_edit_text_0".equals(tag)) {
          return new FragmentEditTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVOURITEALLSHIMMERPLACEHOLDER: {
        if ("layout/fragment_favourite_all_shimmer_placeholder_0".equals(tag)) {
          return new FragmentFavouriteAllShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favourite_all_shimmer_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERNALGALLERY: {
        if ("layout/fragment_internal_gallery_0".equals(tag)) {
          return new FragmentInternalGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_internal_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWTEXT: {
        if ("layout/fragment_new_text_0".equals(tag)) {
          return new FragmentNewTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_text is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPEXELGALLERY: {
        if ("layout/fragment_pexel_gallery_0".equals(tag)) {
          return new FragmentPexelGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pexel_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLATFORMCATEGORYSHIMMERPLACEHOLDER: {
        if ("layout/fragment_platform_category_shimmer_placeholder_0".equals(tag)) {
          return new FragmentPlatformCategoryShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_platform_category_shimmer_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECT: {
        if ("layout/fragment_project_0".equals(tag)) {
          return new FragmentProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROJECTSHIMMERPLACEHOLDER: {
        if ("layout/fragment_project_shimmer_placeholder_0".equals(tag)) {
          return new FragmentProjectShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_project_shimmer_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBCATEGORYCAROUSEL: {
        if ("layout/fragment_sub_category_carousel_0".equals(tag)) {
          return new FragmentSubCategoryCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_category_carousel is invalid. Received: " + tag);
      }
      // Internal id 35 has its case between 34 and 36 here, because cases follow the numeric order
      // even though the constant declarations do not.
      case  LAYOUT_FRAGMENTSUBCATEGORYSTORY: {
        if ("layout/fragment_sub_category_story_0".equals(tag)) {
          return new FragmentSubCategoryStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_category_story is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBCATEGORYCAROUSELSHIMMERPLACEHOLDER: {
        if ("layout/fragment_subcategory_carousel_shimmer_placeholder_0".equals(tag)) {
          return new FragmentSubcategoryCarouselShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subcategory_carousel_shimmer_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBCATEGORYSHIMMERLANDSCAPE: {
        if ("layout/fragment_subcategory_shimmer_landscape_0".equals(tag)) {
          return new FragmentSubcategoryShimmerLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subcategory_shimmer_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBCATEGORYSHIMMERPORTRAIT: {
        if ("layout/fragment_subcategory_shimmer_portrait_0".equals(tag)) {
          return new FragmentSubcategoryShimmerPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subcategory_shimmer_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATEALLFAVOURITE: {
        if ("layout/fragment_template_all_favourite_0".equals(tag)) {
          return new FragmentTemplateAllFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_all_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATECAROUSALFAVOURITE: {
        if ("layout/fragment_template_carousal_favourite_0".equals(tag)) {
          return new FragmentTemplateCarousalFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_carousal_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATECAROUSELSHIMMERPLACEHOLDER: {
        if ("layout/fragment_template_carousel_shimmer_placeholder_0".equals(tag)) {
          return new FragmentTemplateCarouselShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_carousel_shimmer_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATESHIMMERPLACEHOLDER: {
        if ("layout/fragment_template_shimmer_placeholder_0".equals(tag)) {
          return new FragmentTemplateShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_shimmer_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATESTORYFAVOURITE: {
        if ("layout/fragment_template_story_favourite_0".equals(tag)) {
          return new FragmentTemplateStoryFavouriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_story_favourite is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATESTORYSHIMMERPLACEHOLDER: {
        if ("layout/fragment_template_story_shimmer_placeholder_0".equals(tag)) {
          return new FragmentTemplateStoryShimmerPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_template_story_shimmer_placeholder is invalid. Received: " + tag);
      }
      // Internal id 45; (45 - 1) / 50 is 0, so this case belongs in this method even though the
      // name sorts after the template favourite and placeholder layouts.
      case  LAYOUT_FRAGMENTTEMPLATES: {
        if ("layout/fragment_templates_0".equals(tag)) {
          return new FragmentTemplatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTEMPLATESPLATFORMCATEGORY: {
        if ("layout/fragment_templates_platform_category_0".equals(tag)) {
          return new FragmentTemplatesPlatformCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_templates_platform_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMOPTION: {
        // getLayoutId maps this same text, double underscore included, back to
        // R.layout.layout_bottom_option_. The two directions stay consistent only while both
        // strings are identical.
        if ("layout/layout_bottom_option__0".equals(tag)) {
          return new LayoutBottomOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_option_ is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBOTTOMPROJECTCREATION: {
        if ("layout/layout_bottom_project_creation_0".equals(tag)) {
          return new LayoutBottomProjectCreationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottom_project_creation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGIFPROGRESSDIALOG: {
        if ("layout/layout_gif_progress_dialog_0".equals(tag)) {
          return new LayoutGifProgressDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gif_progress_dialog is invalid. Received: " + tag);
      }
      // Internal id 50 is the last one this method serves. The next layout's case is in
      // internalGetViewDataBinding1.
      case  LAYOUT_LAYOUTPROJECTCONTROLBOTTOMFRAGMENT: {
        if ("layout/layout_project_control_bottom_fragment_0".equals(tag)) {
          return new LayoutProjectControlBottomFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_project_control_bottom_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case above. getDataBinder never sends such an id
    // here, because it picks this method only for ids 1 to 50, and each of those has a case.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 74, using the same tag rule as
   * internalGetViewDataBinding0. An exact match constructs the binding class for that layout; any
   * other non-null tag throws IllegalArgumentException with the layout name and the received
   * value.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The two methods split the cases so that neither switch holds more than 50. The split point
    // is fixed by the division in getDataBinder, so a case placed in the wrong method for its id
    // would never be reached.
    switch(internalId) {
      // Internal id 51 is the first in this block: (51 - 1) / 50 is 1, which routes it here.
      case  LAYOUT_LISTASPECTRATIOITEM: {
        if ("layout/list_aspect_ratio_item_0".equals(tag)) {
          return new ListAspectRatioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_aspect_ratio_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTASPECTRATIOITEMHOME: {
        if ("layout/list_aspect_ratio_item_home_0".equals(tag)) {
          return new ListAspectRatioItemHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_aspect_ratio_item_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDEFAULTCOLORITEM: {
        if ("layout/list_default_color_item_0".equals(tag)) {
          return new ListDefaultColorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_default_color_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDEFAULTGRADIENTITEM: {
        if ("layout/list_default_gradient_item_0".equals(tag)) {
          return new ListDefaultGradientItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_default_gradient_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTEXPLORETEMPLATEITEM: {
        if ("layout/list_explore_template_item_0".equals(tag)) {
          return new ListExploreTemplateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_explore_template_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPLATFORMCATEGORYITEM: {
        if ("layout/list_platform_category_item_0".equals(tag)) {
          return new ListPlatformCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_platform_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPROJECTADDITEM: {
        if ("layout/list_project_add_item_0".equals(tag)) {
          return new ListProjectAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_project_add_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPROJECTITEM: {
        if ("layout/list_project_item_0".equals(tag)) {
          return new ListProjectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_project_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATEALLFAVOURITEITEM: {
        if ("layout/list_template_all_favourite_item_0".equals(tag)) {
          return new ListTemplateAllFavouriteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_all_favourite_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATEALLFAVOURITESHIMMERITEM: {
        if ("layout/list_template_all_favourite_shimmer_item_0".equals(tag)) {
          return new ListTemplateAllFavouriteShimmerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_all_favourite_shimmer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATECAROUSEL: {
        if ("layout/list_template_carousel_0".equals(tag)) {
          return new ListTemplateCarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATECAROUSELITEM: {
        if ("layout/list_template_carousel_item_0".equals(tag)) {
          return new ListTemplateCarouselItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_carousel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATECREATENEWITEM: {
        if ("layout/list_template_create_new_item_0".equals(tag)) {
          return new ListTemplateCreateNewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_create_new_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATEITEM: {
        if ("layout/list_template_item_0".equals(tag)) {
          return new ListTemplateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATEPLATFORMITEM: {
        if ("layout/list_template_platform_item_0".equals(tag)) {
          return new ListTemplatePlatformItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_platform_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATESTORY: {
        if ("layout/list_template_story_0".equals(tag)) {
          return new ListTemplateStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_story is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEMPLATESTORYITEM: {
        if ("layout/list_template_story_item_0".equals(tag)) {
          return new ListTemplateStoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_template_story_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEXTURECATEGORYITEM: {
        if ("layout/list_texture_category_item_0".equals(tag)) {
          return new ListTextureCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_texture_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTTEXTUREITEM: {
        if ("layout/list_texture_item_0".equals(tag)) {
          return new ListTextureItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_texture_item is invalid. Received: " + tag);
      }
      // Internal ids 70 to 72 are the three project bottom-sheet layouts. Like every case, each
      // accepts one exact tag text and throws for anything else.
      case  LAYOUT_PROJECTDELETEBOTTOMSHEET: {
        if ("layout/project_delete_bottom_sheet_0".equals(tag)) {
          return new ProjectDeleteBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_delete_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTINFOBOTTOMSHEET: {
        if ("layout/project_info_bottom_sheet_0".equals(tag)) {
          return new ProjectInfoBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_info_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_PROJECTRENAMEBOTTOMSHEET: {
        if ("layout/project_rename_bottom_sheet_0".equals(tag)) {
          return new ProjectRenameBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for project_rename_bottom_sheet is invalid. Received: " + tag);
      }
      // Internal id 73; (73 - 1) / 50 is 1.
      case  LAYOUT_RECYCLERVIEWLAYOUT: {
        if ("layout/recyclerview_layout_0".equals(tag)) {
          return new RecyclerviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_layout is invalid. Received: " + tag);
      }
      // Internal id 74, the highest: (74 - 1) / 50 is 1, so it still belongs to this block.
      case  LAYOUT_STICKERTHEMECHANGEFRAGMENT: {
        if ("layout/sticker_theme_change_fragment_0".equals(tag)) {
          return new StickerThemeChangeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sticker_theme_change_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for an id without a case here. getDataBinder passes only ids 51 to 74 to this
    // method, and all of them have cases.
    return null;
  }

  /**
   * Turns a layout resource id and its inflated root view into the matching binding object. It
   * maps the resource id to an internal id, requires the root view to carry a tag, and picks a
   * switch method by dividing the internal id into blocks of 50. For example,
   * R.layout.activity_home maps to 4, and (4 - 1) / 50 is 0, so internalGetViewDataBinding0 checks
   * for layout/activity_home_0 and constructs ActivityHomeBindingImpl. A layout not in the table
   * gives null, and the view is not examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never registered yields SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids belong to this mapper. The tag is read only after this test, so
    // the tag of a view from an unregistered layout is never read.
    if(localizedLayoutId > 0) {
      // The tag is read once, and this same object is passed to the switch method, which compares
      // it with the expected text.
      final Object tag = view.getTag();
      // Without this check, a null tag would still fail the equality test in the switch methods,
      // but it would surface as IllegalArgumentException. Here it fails first with a
      // RuntimeException saying the view must have a tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the block: internal ids 1 to 50 give 0 and ids 51 to 74 give 1. For
      // example, id 50 gives 49 / 50 = 0 and id 51 gives 50 / 50 = 1. Subtracting 1 first keeps 50
      // in block 0 rather than starting block 1 with it.
      switch ((localizedLayoutId - 1) / 50) {
        // Block 0 holds internal ids 1 to 50, the layouts whose names start with activity,
        // activtiy, alignment, dialogue, fragment and layout.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 holds internal ids 51 to 74, the layouts whose names start with list, project,
        // recyclerview and sticker.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layout, or for a block number with no case. With ids capped at
    // 74, the division yields only 0 or 1.
    return null;
  }

  /**
   * Overload for a layout given as several root views. For a registered layout, it requires the
   * first view to carry a tag and throws RuntimeException otherwise. It constructs no binding
   * object, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null here, before views[0] is read; that read would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same rule as the single-view overload: 0 means the layout is not
    // registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here, and only for null; its value is not compared
      // with any expected text in this overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for an unregistered layout and for a registered layout whose first view is tagged
    // alike.
    return null;
  }

  /**
   * Maps tag text such as layout/activity_home_0 back to its R.layout id. A null tag, or text that
   * is not in InnerLayoutIdLookup, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but the table holds no null entry, so an early return and a
    // lookup give the same 0. The early return just skips the map.
    if (tag == null) {
      return 0;
    }
    // This is the first use of InnerLayoutIdLookup, so that nested class and its table are
    // initialised on the first getLayoutId call rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key makes the map return null, which is turned into 0 here rather than unboxed,
    // since unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a variable id, for example 33 gives homeViewModel and 38 gives
   * viewModel. Ids not in InnerBrLookup return null, because SparseArray.get yields null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initialises the nested InnerBrLookup class and its
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the two other mappers this one lists as dependencies. This mapper's own getDataBinder
   * returns null for their layouts, since those layouts are absent from its tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 equals the entries added. A fresh ArrayList is built on each call, so
    // changing the returned list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data-binding library's base adapters mapper, listed first and constructed with new on
    // each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper class from another package of this project, also constructed fresh on each call.
    result.add(new com.quarinia.obscura.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id-to-name table used only by convertBrIdToString. Its keys run from 0 to
   * 41 with none missing, so every id in that range has a name and any other id returns null.
   */
  private static class InnerBrLookup {
    /**
     * Shared by every mapper instance; it is filled once by the static block below and only read
     * after that.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "textDialog");
      sKeys.put(2, "paintFragment");
      sKeys.put(3, "storyViewHodler");
      sKeys.put(4, "signInClick");
      sKeys.put(5, "exportDialogue");
      sKeys.put(6, "adapterHolder");
      sKeys.put(7, "projectControl");
      sKeys.put(8, "projectFragment");
      sKeys.put(9, "pexelGallery");
      sKeys.put(10, "myPaymentNavigator");
      sKeys.put(11, "templatesFragment");
      sKeys.put(12, "internalGallery");
      sKeys.put(13, "carouselHolder");
      sKeys.put(14, "templateHolder");
      sKeys.put(15, "addHolder");
      sKeys.put(16, "templateCategoryViewModel");
      sKeys.put(17, "changePasswordViewModel");
      sKeys.put(18, "defaultTextureViewHolder");
      sKeys.put(19, "sliderFragment");
      sKeys.put(20, "myAccountNavigator");
      sKeys.put(21, "stickerThemeFragment");
      sKeys.put(22, "forgotPasswordClick");
      sKeys.put(23, "changePasswordNavigator");
      sKeys.put(24, "brandDialogue");
      sKeys.put(25, "otpViewModel");
      sKeys.put(26, "adDialogue");
      sKeys.put(27, "paymentModel");
      sKeys.put(28, "favouriteViewModel");
      sKeys.put(29, "defaultColorViewHolder");
      sKeys.put(30, "aspectHolder");
      sKeys.put(31, "defaultGradientViewHolder");
      sKeys.put(32, "textureDialogFragment");
      sKeys.put(33, "homeViewModel");
      sKeys.put(34, "editFragment");
      sKeys.put(35, "accountFragment");
      sKeys.put(36, "projectHolder");
      sKeys.put(37, "categoryViewModel");
      sKeys.put(38, "viewModel");
      sKeys.put(39, "categoryViewHolder");
      sKeys.put(40, "myAccount");
      // Id 41 is the highest key, so convertBrIdToString returns null for 42 and above, and for
      // any negative id.
      sKeys.put(41, "projectDialogue");
    }
  }

  /**
   * Holds the tag-text-to-resource-id table used only by getLayoutId. It runs in the opposite
   * direction to getDataBinder, which goes from resource id to internal id and then checks the
   * same tag text in a switch case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 74 up to a table of 128 buckets. At the default
     * load factor of 0.75 that gives a resize threshold of 96, so the 74 entries below are added
     * without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Each key is the same text the switch methods expect on a root view's tag, and each value
      // is the same R.layout id registered in INTERNAL_LAYOUT_ID_LOOKUP. A layout added to one
      // table but not the other is reachable in only one direction.
      sKeys.put("layout/activity_change_password_0", com.quarinia.panoslicepro.R.layout.activity_change_password);
      sKeys.put("layout/activity_faq_acitivity_0", com.quarinia.panoslicepro.R.layout.activity_faq_acitivity);
      sKeys.put("layout/activity_forgot_password_0", com.quarinia.panoslicepro.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_home_0", com.quarinia.panoslicepro.R.layout.activity_home);
      sKeys.put("layout/activity_language_0", com.quarinia.panoslicepro.R.layout.activity_language);
      sKeys.put("layout/activity_login_0", com.quarinia.panoslicepro.R.layout.activity_login);
      sKeys.put("layout/activity_otp_0", com.quarinia.panoslicepro.R.layout.activity_otp);
      sKeys.put("layout/activity_payment_0", com.quarinia.panoslicepro.R.layout.activity_payment);
      sKeys.put("layout/activity_privacy_policy_0", com.quarinia.panoslicepro.R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_profile_0", com.quarinia.panoslicepro.R.layout.activity_profile);
      sKeys.put("layout/activity_result_0", com.quarinia.panoslicepro.R.layout.activity_result);
      sKeys.put("layout/activity_sign_up_0", com.quarinia.panoslicepro.R.layout.activity_sign_up);
      sKeys.put("layout/activity_splash_0", com.quarinia.panoslicepro.R.layout.activity_splash);
      sKeys.put("layout/activity_template_baner_0", com.quarinia.panoslicepro.R.layout.activity_template_baner);
      sKeys.put("layout/activity_template_favourite_0", com.quarinia.panoslicepro.R.layout.activity_template_favourite);
      sKeys.put("layout/activity_template_platform_category_0", com.quarinia.panoslicepro.R.layout.activity_template_platform_category);
      sKeys.put("layout/activity_template_sub_category_0", com.quarinia.panoslicepro.R.layout.activity_template_sub_category);
      sKeys.put("layout/activtiy_canvas_0", com.quarinia.panoslicepro.R.layout.activtiy_canvas);
      sKeys.put("layout/alignment_font_style_layout_0", com.quarinia.panoslicepro.R.layout.alignment_font_style_layout);
      sKeys.put("layout/dialogue_export_fragment_0", com.quarinia.panoslicepro.R.layout.dialogue_export_fragment);
      sKeys.put("layout/dialogue_frgament_brand_0", com.quarinia.panoslicepro.R.layout.dialogue_frgament_brand);
      sKeys.put("layout/dialogue_purchase_0", com.quarinia.panoslicepro.R.layout.dialogue_purchase);
      sKeys.put("layout/dialogue_purchase_template_0", com.quarinia.panoslicepro.R.layout.dialogue_purchase_template);
      sKeys.put("layout/dialogue_texture_ad_0", com.quarinia.panoslicepro.R.layout.dialogue_texture_ad);
      sKeys.put("layout/fragment_account_0", com.quarinia.panoslicepro.R.layout.fragment_account);
      sKeys.put("layout/fragment_edit_text_0", com.quarinia.panoslicepro.R.layout.fragment_edit_text);
      sKeys.put("layout/fragment_favourite_all_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_favourite_all_shimmer_placeholder);
      sKeys.put("layout/fragment_internal_gallery_0", com.quarinia.panoslicepro.R.layout.fragment_internal_gallery);
      sKeys.put("layout/fragment_new_text_0", com.quarinia.panoslicepro.R.layout.fragment_new_text);
      sKeys.put("layout/fragment_pexel_gallery_0", com.quarinia.panoslicepro.R.layout.fragment_pexel_gallery);
      sKeys.put("layout/fragment_platform_category_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_platform_category_shimmer_placeholder);
      sKeys.put("layout/fragment_project_0", com.quarinia.panoslicepro.R.layout.fragment_project);
      sKeys.put("layout/fragment_project_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_project_shimmer_placeholder);
      sKeys.put("layout/fragment_sub_category_carousel_0", com.quarinia.panoslicepro.R.layout.fragment_sub_category_carousel);
      sKeys.put("layout/fragment_sub_category_story_0", com.quarinia.panoslicepro.R.layout.fragment_sub_category_story);
      sKeys.put("layout/fragment_subcategory_carousel_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_subcategory_carousel_shimmer_placeholder);
      sKeys.put("layout/fragment_subcategory_shimmer_landscape_0", com.quarinia.panoslicepro.R.layout.fragment_subcategory_shimmer_landscape);
      sKeys.put("layout/fragment_subcategory_shimmer_portrait_0", com.quarinia.panoslicepro.R.layout.fragment_subcategory_shimmer_portrait);
      sKeys.put("layout/fragment_template_all_favourite_0", com.quarinia.panoslicepro.R.layout.fragment_template_all_favourite);
      sKeys.put("layout/fragment_template_carousal_favourite_0", com.quarinia.panoslicepro.R.layout.fragment_template_carousal_favourite);
      sKeys.put("layout/fragment_template_carousel_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_template_carousel_shimmer_placeholder);
      sKeys.put("layout/fragment_template_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_template_shimmer_placeholder);
      sKeys.put("layout/fragment_template_story_favourite_0", com.quarinia.panoslicepro.R.layout.fragment_template_story_favourite);
      sKeys.put("layout/fragment_template_story_shimmer_placeholder_0", com.quarinia.panoslicepro.R.layout.fragment_template_story_shimmer_placeholder);
      sKeys.put("layout/fragment_templates_0", com.quarinia.panoslicepro.R.layout.fragment_templates);
      sKeys.put("layout/fragment_templates_platform_category_0", com.quarinia.panoslicepro.R.layout.fragment_templates_platform_category);
      // The key keeps the double underscore from a resource name that ends in one, matching the
      // text checked in internalGetViewDataBinding0.
      sKeys.put("layout/layout_bottom_option__0", com.quarinia.panoslicepro.R.layout.layout_bottom_option_);
      sKeys.put("layout/layout_bottom_project_creation_0", com.quarinia.panoslicepro.R.layout.layout_bottom_project_creation);
      sKeys.put("layout/layout_gif_progress_dialog_0", com.quarinia.panoslicepro.R.layout.layout_gif_progress_dialog);
      sKeys.put("layout/layout_project_control_bottom_fragment_0", com.quarinia.panoslicepro.R.layout.layout_project_control_bottom_fragment);
      sKeys.put("layout/list_aspect_ratio_item_0", com.quarinia.panoslicepro.R.layout.list_aspect_ratio_item);
      sKeys.put("layout/list_aspect_ratio_item_home_0", com.quarinia.panoslicepro.R.layout.list_aspect_ratio_item_home);
      sKeys.put("layout/list_default_color_item_0", com.quarinia.panoslicepro.R.layout.list_default_color_item);
      sKeys.put("layout/list_default_gradient_item_0", com.quarinia.panoslicepro.R.layout.list_default_gradient_item);
      sKeys.put("layout/list_explore_template_item_0", com.quarinia.panoslicepro.R.layout.list_explore_template_item);
      sKeys.put("layout/list_platform_category_item_0", com.quarinia.panoslicepro.R.layout.list_platform_category_item);
      sKeys.put("layout/list_project_add_item_0", com.quarinia.panoslicepro.R.layout.list_project_add_item);
      sKeys.put("layout/list_project_item_0", com.quarinia.panoslicepro.R.layout.list_project_item);
      sKeys.put("layout/list_template_all_favourite_item_0", com.quarinia.panoslicepro.R.layout.list_template_all_favourite_item);
      sKeys.put("layout/list_template_all_favourite_shimmer_item_0", com.quarinia.panoslicepro.R.layout.list_template_all_favourite_shimmer_item);
      sKeys.put("layout/list_template_carousel_0", com.quarinia.panoslicepro.R.layout.list_template_carousel);
      sKeys.put("layout/list_template_carousel_item_0", com.quarinia.panoslicepro.R.layout.list_template_carousel_item);
      sKeys.put("layout/list_template_create_new_item_0", com.quarinia.panoslicepro.R.layout.list_template_create_new_item);
      sKeys.put("layout/list_template_item_0", com.quarinia.panoslicepro.R.layout.list_template_item);
      sKeys.put("layout/list_template_platform_item_0", com.quarinia.panoslicepro.R.layout.list_template_platform_item);
      sKeys.put("layout/list_template_story_0", com.quarinia.panoslicepro.R.layout.list_template_story);
      sKeys.put("layout/list_template_story_item_0", com.quarinia.panoslicepro.R.layout.list_template_story_item);
      sKeys.put("layout/list_texture_category_item_0", com.quarinia.panoslicepro.R.layout.list_texture_category_item);
      sKeys.put("layout/list_texture_item_0", com.quarinia.panoslicepro.R.layout.list_texture_item);
      sKeys.put("layout/project_delete_bottom_sheet_0", com.quarinia.panoslicepro.R.layout.project_delete_bottom_sheet);
      sKeys.put("layout/project_info_bottom_sheet_0", com.quarinia.panoslicepro.R.layout.project_info_bottom_sheet);
      sKeys.put("layout/project_rename_bottom_sheet_0", com.quarinia.panoslicepro.R.layout.project_rename_bottom_sheet);
      sKeys.put("layout/recyclerview_layout_0", com.quarinia.panoslicepro.R.layout.recyclerview_layout);
      // This is the last of 74 entries and corresponds to the highest internal id, 74, in the
      // forward table.
      sKeys.put("layout/sticker_theme_change_fragment_0", com.quarinia.panoslicepro.R.layout.sticker_theme_change_fragment);
    }
  }
}
