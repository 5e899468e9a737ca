/*
 * Turns Android layout resource ids and root view tags into concrete data binding objects for
 * fifty layouts, and maps binding variable indexes to their names. A static SparseIntArray maps
 * each R.layout id to a private index from 1 to 50. getDataBinder looks up that index, checks the
 * root view's tag against the exact "layout/<name>_0" string for that layout and constructs the
 * matching BindingImpl. getLayoutId goes the other way through a string-keyed HashMap, and
 * convertBrIdToString reads a six-entry table of variable names. Layouts not listed here get null
 * or 0 rather than an error, and collectDependencies returns three further mappers; every table is
 * filled in a static initializer before any method can read it.
 */
package com.jm.qsy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jm.qsy.databinding.ActivityFeedbackBindingImpl;
import com.jm.qsy.databinding.ActivityGuideBindingImpl;
import com.jm.qsy.databinding.ActivityLoginBindingImpl;
import com.jm.qsy.databinding.ActivityMainBindingImpl;
import com.jm.qsy.databinding.ActivityMakingBindingImpl;
import com.jm.qsy.databinding.ActivityOauthBindingImpl;
import com.jm.qsy.databinding.ActivityPicRemoveWatermarkResultBindingImpl;
import com.jm.qsy.databinding.ActivityPictureCropBindingImpl;
import com.jm.qsy.databinding.ActivityPicturePreviewBindingImpl;
import com.jm.qsy.databinding.ActivityPrivacySettingBindingImpl;
import com.jm.qsy.databinding.ActivityRecordBindingImpl;
import com.jm.qsy.databinding.ActivitySplashAdBindingImpl;
import com.jm.qsy.databinding.ActivitySplashBindingImpl;
import com.jm.qsy.databinding.ActivityTransparentLoginBindingImpl;
import com.jm.qsy.databinding.ActivityVipBindingImpl;
import com.jm.qsy.databinding.ActivityVipV2BindingImpl;
import com.jm.qsy.databinding.ActivityWebBindingImpl;
import com.jm.qsy.databinding.ActivityWmGhostcutRegionBindingImpl;
import com.jm.qsy.databinding.ActivityWmSubtitleRegionBindingImpl;
import com.jm.qsy.databinding.ActivityWmWorkspaceBindingImpl;
import com.jm.qsy.databinding.DialogAgreementBindingImpl;
import com.jm.qsy.databinding.DialogMineUsageDetailBindingImpl;
import com.jm.qsy.databinding.DialogNewUserBindingImpl;
import com.jm.qsy.databinding.DialogPermissionTipsBindingImpl;
import com.jm.qsy.databinding.DialogPictureWatermarkTipsBindingImpl;
import com.jm.qsy.databinding.DialogSubscribeBindingImpl;
import com.jm.qsy.databinding.DialogVideoTeachBindingImpl;
import com.jm.qsy.databinding.DialogWmLinkRightsBindingImpl;
import com.jm.qsy.databinding.DialogWmProFullEraseConfirmTipBindingImpl;
import com.jm.qsy.databinding.DialogWmProcessConsumeTipBindingImpl;
import com.jm.qsy.databinding.DialogWmRegionConfirmTipBindingImpl;
import com.jm.qsy.databinding.DialogWmVideoSaveDisclaimerBindingImpl;
import com.jm.qsy.databinding.FragmentHomeBindingImpl;
import com.jm.qsy.databinding.FragmentHomeWatermarkV2BindingImpl;
import com.jm.qsy.databinding.FragmentMineBindingImpl;
import com.jm.qsy.databinding.FragmentPhotoBindingImpl;
import com.jm.qsy.databinding.FragmentPictureWatermarkBindingImpl;
import com.jm.qsy.databinding.FragmentRecordBindingImpl;
import com.jm.qsy.databinding.FragmentTextBindingImpl;
import com.jm.qsy.databinding.FragmentVideoBindingImpl;
import com.jm.qsy.databinding.FragmentWebBindingImpl;
import com.jm.qsy.databinding.FragmetPictureBindingImpl;
import com.jm.qsy.databinding.ItemLogoBindingImpl;
import com.jm.qsy.databinding.ItemMineBindingImpl;
import com.jm.qsy.databinding.ItemMineUsageDetailBindingImpl;
import com.jm.qsy.databinding.ItemPrivacySetBindingImpl;
import com.jm.qsy.databinding.ItemRecordBindingImpl;
import com.jm.qsy.databinding.ItemVipBindingImpl;
import com.jm.qsy.databinding.ItemVipV2PillBindingImpl;
import com.jm.qsy.databinding.ItemWmWorkspaceFileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the androidx DataBinderMapper contract. Each lookup answers only for the layouts listed
 * here and returns null or 0 for anything else, so other layouts are left to the mappers returned
 * by collectDependencies.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * These are private indexes, separate from R.layout ids, and they serve only as switch labels in
   * getDataBinder. They run from 1 to 50 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as an unknown layout. A new layout would need the next
   * free number, 51, plus an entry in both lookup tables and a switch case.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYGUIDE = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMAKING = 5;

  private static final int LAYOUT_ACTIVITYOAUTH = 6;

  private static final int LAYOUT_ACTIVITYPICREMOVEWATERMARKRESULT = 7;

  private static final int LAYOUT_ACTIVITYPICTURECROP = 8;

  private static final int LAYOUT_ACTIVITYPICTUREPREVIEW = 9;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 10;

  private static final int LAYOUT_ACTIVITYRECORD = 11;

  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_ACTIVITYSPLASHAD = 13;

  private static final int LAYOUT_ACTIVITYTRANSPARENTLOGIN = 14;

  private static final int LAYOUT_ACTIVITYVIP = 15;

  private static final int LAYOUT_ACTIVITYVIPV2 = 16;

  private static final int LAYOUT_ACTIVITYWEB = 17;

  private static final int LAYOUT_ACTIVITYWMGHOSTCUTREGION = 18;

  private static final int LAYOUT_ACTIVITYWMSUBTITLEREGION = 19;

  private static final int LAYOUT_ACTIVITYWMWORKSPACE = 20;

  private static final int LAYOUT_DIALOGAGREEMENT = 21;

  private static final int LAYOUT_DIALOGMINEUSAGEDETAIL = 22;

  private static final int LAYOUT_DIALOGNEWUSER = 23;

  private static final int LAYOUT_DIALOGPERMISSIONTIPS = 24;

  private static final int LAYOUT_DIALOGPICTUREWATERMARKTIPS = 25;

  private static final int LAYOUT_DIALOGSUBSCRIBE = 26;

  private static final int LAYOUT_DIALOGVIDEOTEACH = 27;

  private static final int LAYOUT_DIALOGWMLINKRIGHTS = 28;

  /**
   * This is numbered 30 although it is declared before the 29 below. The numbers follow the order
   * of the layout names, where dialog_wm_pro_full_erase_confirm_tip sorts ahead of
   * dialog_wm_process_consume_tip because '_' comes before 'c'. The fields follow their
   * underscore-free names, where PROCESS sorts before PROFULL. Lookups depend only on each value
   * being unique and matching its switch label, not on declaration order.
   */
  private static final int LAYOUT_DIALOGWMPROCESSCONSUMETIP = 30;

  private static final int LAYOUT_DIALOGWMPROFULLERASECONFIRMTIP = 29;

  private static final int LAYOUT_DIALOGWMREGIONCONFIRMTIP = 31;

  private static final int LAYOUT_DIALOGWMVIDEOSAVEDISCLAIMER = 32;

  private static final int LAYOUT_FRAGMENTHOME = 33;

  private static final int LAYOUT_FRAGMENTHOMEWATERMARKV2 = 34;

  private static final int LAYOUT_FRAGMENTMINE = 35;

  private static final int LAYOUT_FRAGMENTPHOTO = 36;

  private static final int LAYOUT_FRAGMENTPICTUREWATERMARK = 37;

  private static final int LAYOUT_FRAGMENTRECORD = 38;

  private static final int LAYOUT_FRAGMENTTEXT = 39;

  private static final int LAYOUT_FRAGMENTVIDEO = 40;

  private static final int LAYOUT_FRAGMENTWEB = 41;

  private static final int LAYOUT_FRAGMETPICTURE = 42;

  private static final int LAYOUT_ITEMLOGO = 43;

  private static final int LAYOUT_ITEMMINE = 44;

  private static final int LAYOUT_ITEMMINEUSAGEDETAIL = 45;

  private static final int LAYOUT_ITEMPRIVACYSET = 46;

  private static final int LAYOUT_ITEMRECORD = 47;

  private static final int LAYOUT_ITEMVIP = 48;

  private static final int LAYOUT_ITEMVIPV2PILL = 49;

  /**
   * This is the highest index, and its value equals the number of layouts, which is also the
   * initial capacity given to both layout tables.
   */
  private static final int LAYOUT_ITEMWMWORKSPACEFILE = 50;

  /**
   * Maps the resource integers in R.layout to the compact indexes above. It is sized 50 so the 50
   * puts below fit without growing. Only the static block writes to it. Its default of 0 for a
   * missing key is what marks a layout id as not belonging here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Each layout appears three times: here, in InnerLayoutIdLookup, and as a switch case in
    // getDataBinder. If a layout is missing from this table, getDataBinder returns null for it. If
    // it is missing from the string table, getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_making, LAYOUT_ACTIVITYMAKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oauth, LAYOUT_ACTIVITYOAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_remove_watermark_result, LAYOUT_ACTIVITYPICREMOVEWATERMARKRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_crop, LAYOUT_ACTIVITYPICTURECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_preview, LAYOUT_ACTIVITYPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_ad, LAYOUT_ACTIVITYSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transparent_login, LAYOUT_ACTIVITYTRANSPARENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_v2, LAYOUT_ACTIVITYVIPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wm_ghostcut_region, LAYOUT_ACTIVITYWMGHOSTCUTREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wm_subtitle_region, LAYOUT_ACTIVITYWMSUBTITLEREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wm_workspace, LAYOUT_ACTIVITYWMWORKSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement, LAYOUT_DIALOGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mine_usage_detail, LAYOUT_DIALOGMINEUSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_user, LAYOUT_DIALOGNEWUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_tips, LAYOUT_DIALOGPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picture_watermark_tips, LAYOUT_DIALOGPICTUREWATERMARKTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscribe, LAYOUT_DIALOGSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_teach, LAYOUT_DIALOGVIDEOTEACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wm_link_rights, LAYOUT_DIALOGWMLINKRIGHTS);
    // Index 29 is put before 30 here, matching the layout name order even though the two constants
    // are declared the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wm_pro_full_erase_confirm_tip, LAYOUT_DIALOGWMPROFULLERASECONFIRMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wm_process_consume_tip, LAYOUT_DIALOGWMPROCESSCONSUMETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wm_region_confirm_tip, LAYOUT_DIALOGWMREGIONCONFIRMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wm_video_save_disclaimer, LAYOUT_DIALOGWMVIDEOSAVEDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_watermark_v2, LAYOUT_FRAGMENTHOMEWATERMARKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_watermark, LAYOUT_FRAGMENTPICTUREWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text, LAYOUT_FRAGMENTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmet_picture, LAYOUT_FRAGMETPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logo, LAYOUT_ITEMLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_usage_detail, LAYOUT_ITEMMINEUSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_privacy_set, LAYOUT_ITEMPRIVACYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_v2_pill, LAYOUT_ITEMVIPV2PILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wm_workspace_file, LAYOUT_ITEMWMWORKSPACEFILE);
  }

  /**
   * Returns new instances of three other mappers: the androidx base-adapters mapper and the
   * mappers in com.chad.library and com.common.frame. Layout ids, tags and variable ids that this
   * class answers with null or 0 have to be resolved by one of these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below. Both the list and the mapper
    // instances are created anew on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.frame.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It translates layoutId to the
   * local index and returns null if the index is 0. Otherwise the root view's tag must be non-null
   * and must equal that layout's exact tag string, and the matching BindingImpl is built from the
   * given component and view. For example, R.layout.item_vip maps to 48, so a view tagged
   * "layout/item_vip_0" yields an ItemVipBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, which is why no local index uses
    // 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout not listed here the tag is never read, so such views need not carry a tag and
    // always get null.
    if(localizedLayoutId > 0) {
      // getTag returns the view's untyped tag object. For a listed layout it must hold the
      // layout's tag string, or one of the exceptions below is thrown.
      final Object tag = view.getTag();
      // A null tag on a listed layout is treated as an error rather than as an unknown layout. It
      // throws instead of returning null, so a caller never silently gets no binding for a layout
      // this class owns.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with "literal".equals(tag), which returns false instead of throwing
      // when the tag is not a String. A tag of any other type therefore ends in that case's
      // IllegalArgumentException. No case falls through, because each one either returns or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // Only the exact string with the _0 suffix is accepted. A view whose tag names another
          // layout, or this layout with any other suffix, is rejected even though the layout id
          // matched.
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          // The message includes the received tag, so the mismatched view can be identified from
          // the exception alone.
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAKING: {
          if ("layout/activity_making_0".equals(tag)) {
            return new ActivityMakingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_making is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOAUTH: {
          if ("layout/activity_oauth_0".equals(tag)) {
            return new ActivityOauthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oauth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICREMOVEWATERMARKRESULT: {
          if ("layout/activity_pic_remove_watermark_result_0".equals(tag)) {
            return new ActivityPicRemoveWatermarkResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_remove_watermark_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTURECROP: {
          if ("layout/activity_picture_crop_0".equals(tag)) {
            return new ActivityPictureCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREPREVIEW: {
          if ("layout/activity_picture_preview_0".equals(tag)) {
            return new ActivityPicturePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHAD: {
          if ("layout/activity_splash_ad_0".equals(tag)) {
            return new ActivitySplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSPARENTLOGIN: {
          if ("layout/activity_transparent_login_0".equals(tag)) {
            return new ActivityTransparentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transparent_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPV2: {
          if ("layout/activity_vip_v2_0".equals(tag)) {
            // activity_vip and activity_vip_v2 have distinct tags. A view tagged
            // "layout/activity_vip_0" that arrives with the activity_vip_v2 layout id throws here
            // and is not bound as an ActivityVipBindingImpl.
            return new ActivityVipV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWMGHOSTCUTREGION: {
          if ("layout/activity_wm_ghostcut_region_0".equals(tag)) {
            return new ActivityWmGhostcutRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wm_ghostcut_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWMSUBTITLEREGION: {
          if ("layout/activity_wm_subtitle_region_0".equals(tag)) {
            return new ActivityWmSubtitleRegionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wm_subtitle_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWMWORKSPACE: {
          if ("layout/activity_wm_workspace_0".equals(tag)) {
            return new ActivityWmWorkspaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wm_workspace is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENT: {
          if ("layout/dialog_agreement_0".equals(tag)) {
            return new DialogAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMINEUSAGEDETAIL: {
          if ("layout/dialog_mine_usage_detail_0".equals(tag)) {
            return new DialogMineUsageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mine_usage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWUSER: {
          if ("layout/dialog_new_user_0".equals(tag)) {
            return new DialogNewUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONTIPS: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICTUREWATERMARKTIPS: {
          if ("layout/dialog_picture_watermark_tips_0".equals(tag)) {
            return new DialogPictureWatermarkTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picture_watermark_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIBE: {
          if ("layout/dialog_subscribe_0".equals(tag)) {
            return new DialogSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOTEACH: {
          if ("layout/dialog_video_teach_0".equals(tag)) {
            return new DialogVideoTeachBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_teach is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWMLINKRIGHTS: {
          if ("layout/dialog_wm_link_rights_0".equals(tag)) {
            return new DialogWmLinkRightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wm_link_rights is invalid. Received: " + tag);
        }
        // This case carries local index 29. The case order follows the numbers, not the order in
        // which the constants are declared.
        case  LAYOUT_DIALOGWMPROFULLERASECONFIRMTIP: {
          if ("layout/dialog_wm_pro_full_erase_confirm_tip_0".equals(tag)) {
            return new DialogWmProFullEraseConfirmTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wm_pro_full_erase_confirm_tip is invalid. Received: " + tag);
        }
        // This case carries local index 30, one above the case before it.
        case  LAYOUT_DIALOGWMPROCESSCONSUMETIP: {
          if ("layout/dialog_wm_process_consume_tip_0".equals(tag)) {
            return new DialogWmProcessConsumeTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wm_process_consume_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWMREGIONCONFIRMTIP: {
          if ("layout/dialog_wm_region_confirm_tip_0".equals(tag)) {
            return new DialogWmRegionConfirmTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wm_region_confirm_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWMVIDEOSAVEDISCLAIMER: {
          if ("layout/dialog_wm_video_save_disclaimer_0".equals(tag)) {
            return new DialogWmVideoSaveDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wm_video_save_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWATERMARKV2: {
          if ("layout/fragment_home_watermark_v2_0".equals(tag)) {
            return new FragmentHomeWatermarkV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_watermark_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTO: {
          if ("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTUREWATERMARK: {
          if ("layout/fragment_picture_watermark_0".equals(tag)) {
            return new FragmentPictureWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORD: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXT: {
          if ("layout/fragment_text_0".equals(tag)) {
            return new FragmentTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        // The tag string, the resource name and the binding class all use the spelling
        // fragmet_picture. All three must keep that same spelling for this case to match.
        case  LAYOUT_FRAGMETPICTURE: {
          if ("layout/fragmet_picture_0".equals(tag)) {
            return new FragmetPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmet_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGO: {
          if ("layout/item_logo_0".equals(tag)) {
            return new ItemLogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEUSAGEDETAIL: {
          if ("layout/item_mine_usage_detail_0".equals(tag)) {
            return new ItemMineUsageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_usage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRIVACYSET: {
          if ("layout/item_privacy_set_0".equals(tag)) {
            return new ItemPrivacySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_privacy_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIP: {
          if ("layout/item_vip_0".equals(tag)) {
            return new ItemVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPV2PILL: {
          if ("layout/item_vip_v2_pill_0".equals(tag)) {
            return new ItemVipV2PillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_v2_pill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWMWORKSPACEFILE: {
          if ("layout/item_wm_workspace_file_0".equals(tag)) {
            return new ItemWmWorkspaceFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wm_workspace_file is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local index is 0, meaning a layout id not listed here. Every index
    // from 1 to 50 has a case that returns or throws, so null is this class's answer for an
    // unknown layout.
    return null;
  }

  /**
   * Handles layouts whose inflation yields several root views, passed in order. A null or empty
   * array returns null before any lookup. For a listed layout the first view must still carry a
   * tag, or a RuntimeException is thrown. Because the switch below has no cases, the result is
   * null for every layout id, listed or not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs first, so views[0] below always exists. A null array is handled the
    // same way as an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Returned both for unknown layouts and, once the tag check passes, for every listed layout,
    // so none of them is bound through this overload.
    return null;
  }

  /**
   * Performs the reverse lookup, from a root view tag to its R.layout id. A null tag, or a tag not
   * in the table, returns 0, which is the same "not listed" value used elsewhere. For example,
   * "layout/item_logo_0" returns R.layout.item_logo, while "layout/item_logo_1" returns 0 because
   * only the _0 forms are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers and returns null for a missing key. The result is checked
    // before unboxing, so an unknown tag gives 0 instead of a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable index from InnerBrLookup; for example, 5 gives
   * "viewModel" and 0 gives "_all". Any index outside 0 to 5, including a negative one, gives null
   * because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names of the six variable indexes, keyed by the same integers used as variable ids.
   * The private constructor means it is never instantiated; only its static table is used, and
   * that table is filled when convertBrIdToString first touches the class.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 6 matches the six entries. The field is package-private, so
     * convertBrIdToString reads it directly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 holds "_all". Indexes 1 to 5 hold the other variable names in alphabetical order,
      // from "isSelect" to "viewModel".
      sKeys.put(0, "_all");
      sKeys.put(1, "isSelect");
      sKeys.put(2, "item");
      sKeys.put(3, "listener");
      sKeys.put(4, "privacyTitle");
      sKeys.put(5, "viewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * This is the string-keyed counterpart of INTERNAL_LAYOUT_ID_LOOKUP: it maps each expected root
   * tag back to its R.layout id for getLayoutId. It is also a static holder with a private
   * constructor, so its table is filled on the first call to getLayoutId that gets past the null
   * check.
   */
  public static class InnerLayoutIdLookup {
    /**
     * It is created with capacity 50 for 50 entries. Only the static block below writes to it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(50);

    static {
      // Every key is exactly the string that the matching switch case in getDataBinder accepts. So
      // any tag that getLayoutId resolves to a layout id is also one that getDataBinder will bind
      // for that id. Changing a tag on only one side breaks that round trip.
      sKeys.put("layout/activity_feedback_0", com.jm.qsy.R.layout.activity_feedback);
      sKeys.put("layout/activity_guide_0", com.jm.qsy.R.layout.activity_guide);
      sKeys.put("layout/activity_login_0", com.jm.qsy.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.jm.qsy.R.layout.activity_main);
      sKeys.put("layout/activity_making_0", com.jm.qsy.R.layout.activity_making);
      sKeys.put("layout/activity_oauth_0", com.jm.qsy.R.layout.activity_oauth);
      sKeys.put("layout/activity_pic_remove_watermark_result_0", com.jm.qsy.R.layout.activity_pic_remove_watermark_result);
      sKeys.put("layout/activity_picture_crop_0", com.jm.qsy.R.layout.activity_picture_crop);
      sKeys.put("layout/activity_picture_preview_0", com.jm.qsy.R.layout.activity_picture_preview);
      sKeys.put("layout/activity_privacy_setting_0", com.jm.qsy.R.layout.activity_privacy_setting);
      sKeys.put("layout/activity_record_0", com.jm.qsy.R.layout.activity_record);
      sKeys.put("layout/activity_splash_0", com.jm.qsy.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_ad_0", com.jm.qsy.R.layout.activity_splash_ad);
      sKeys.put("layout/activity_transparent_login_0", com.jm.qsy.R.layout.activity_transparent_login);
      sKeys.put("layout/activity_vip_0", com.jm.qsy.R.layout.activity_vip);
      sKeys.put("layout/activity_vip_v2_0", com.jm.qsy.R.layout.activity_vip_v2);
      sKeys.put("layout/activity_web_0", com.jm.qsy.R.layout.activity_web);
      sKeys.put("layout/activity_wm_ghostcut_region_0", com.jm.qsy.R.layout.activity_wm_ghostcut_region);
      sKeys.put("layout/activity_wm_subtitle_region_0", com.jm.qsy.R.layout.activity_wm_subtitle_region);
      sKeys.put("layout/activity_wm_workspace_0", com.jm.qsy.R.layout.activity_wm_workspace);
      sKeys.put("layout/dialog_agreement_0", com.jm.qsy.R.layout.dialog_agreement);
      sKeys.put("layout/dialog_mine_usage_detail_0", com.jm.qsy.R.layout.dialog_mine_usage_detail);
      sKeys.put("layout/dialog_new_user_0", com.jm.qsy.R.layout.dialog_new_user);
      sKeys.put("layout/dialog_permission_tips_0", com.jm.qsy.R.layout.dialog_permission_tips);
      sKeys.put("layout/dialog_picture_watermark_tips_0", com.jm.qsy.R.layout.dialog_picture_watermark_tips);
      sKeys.put("layout/dialog_subscribe_0", com.jm.qsy.R.layout.dialog_subscribe);
      sKeys.put("layout/dialog_video_teach_0", com.jm.qsy.R.layout.dialog_video_teach);
      sKeys.put("layout/dialog_wm_link_rights_0", com.jm.qsy.R.layout.dialog_wm_link_rights);
      sKeys.put("layout/dialog_wm_pro_full_erase_confirm_tip_0", com.jm.qsy.R.layout.dialog_wm_pro_full_erase_confirm_tip);
      sKeys.put("layout/dialog_wm_process_consume_tip_0", com.jm.qsy.R.layout.dialog_wm_process_consume_tip);
      sKeys.put("layout/dialog_wm_region_confirm_tip_0", com.jm.qsy.R.layout.dialog_wm_region_confirm_tip);
      sKeys.put("layout/dialog_wm_video_save_disclaimer_0", com.jm.qsy.R.layout.dialog_wm_video_save_disclaimer);
      sKeys.put("layout/fragment_home_0", com.jm.qsy.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_watermark_v2_0", com.jm.qsy.R.layout.fragment_home_watermark_v2);
      sKeys.put("layout/fragment_mine_0", com.jm.qsy.R.layout.fragment_mine);
      sKeys.put("layout/fragment_photo_0", com.jm.qsy.R.layout.fragment_photo);
      sKeys.put("layout/fragment_picture_watermark_0", com.jm.qsy.R.layout.fragment_picture_watermark);
      sKeys.put("layout/fragment_record_0", com.jm.qsy.R.layout.fragment_record);
      sKeys.put("layout/fragment_text_0", com.jm.qsy.R.layout.fragment_text);
      sKeys.put("layout/fragment_video_0", com.jm.qsy.R.layout.fragment_video);
      sKeys.put("layout/fragment_web_0", com.jm.qsy.R.layout.fragment_web);
      sKeys.put("layout/fragmet_picture_0", com.jm.qsy.R.layout.fragmet_picture);
      sKeys.put("layout/item_logo_0", com.jm.qsy.R.layout.item_logo);
      sKeys.put("layout/item_mine_0", com.jm.qsy.R.layout.item_mine);
      sKeys.put("layout/item_mine_usage_detail_0", com.jm.qsy.R.layout.item_mine_usage_detail);
      sKeys.put("layout/item_privacy_set_0", com.jm.qsy.R.layout.item_privacy_set);
      sKeys.put("layout/item_record_0", com.jm.qsy.R.layout.item_record);
      sKeys.put("layout/item_vip_0", com.jm.qsy.R.layout.item_vip);
      sKeys.put("layout/item_vip_v2_pill_0", com.jm.qsy.R.layout.item_vip_v2_pill);
      sKeys.put("layout/item_wm_workspace_file_0", com.jm.qsy.R.layout.item_wm_workspace_file);
    }

    private InnerLayoutIdLookup() {}
  }
}
