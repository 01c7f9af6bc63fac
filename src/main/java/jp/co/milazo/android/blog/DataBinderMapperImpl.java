/*
 * Converts between the app's layout resource ids, the tag strings placed on layout root views, and
 * the binding classes that wrap those views, and does the same for numeric binding-variable ids
 * and their names. The constructor tables are filled in static initializers.
 * INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small internal number from 1 to 72, and
 * the switch in getDataBinder turns that number into a constructor call after checking the view's
 * tag. getLayoutId goes the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString reads names from InnerBrLookup, and collectDependencies
 * hands back one further mapper from the base adapters library.
 */
package jp.co.milazo.android.blog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.milazo.android.blog.databinding.ActivityAboutBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityAlbumSelectBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityAmazonBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityArticleBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityGalleryBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityLicenseBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityLoginBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityMainBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityNoticeBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivitySelectCategoryBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivitySelectTagBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivitySettingWebViewBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivitySwitchBlogBindingImpl;
import jp.co.milazo.android.blog.databinding.ActivityYoutubeBindingImpl;
import jp.co.milazo.android.blog.databinding.ArticleRichtextEditorBindingImpl;
import jp.co.milazo.android.blog.databinding.CommentItemBindingImpl;
import jp.co.milazo.android.blog.databinding.DialogButtonBindingImpl;
import jp.co.milazo.android.blog.databinding.DialogInputBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentAccessAnalysisBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentAccessCountBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentAccessLogBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentAmazonDetailBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentAmazonMainBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentArticleListBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentArticleMainBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentArticlePreviewBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentArticleSettingBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentCommentDetailBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentCommentListBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentEmojiPickerBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentMessageDetailBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentMessageListBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentMypageBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentPictureDetailBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentPictureFolderListBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentPictureListBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentPictureUploadListBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentYoutubeDetailBindingImpl;
import jp.co.milazo.android.blog.databinding.FragmentYoutubeMainBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutAccessAnalysisTabberBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutAccessCountItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutAccessLogItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutAlbumSelectItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutAmazonItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutArticleItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutCategoryItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutColorPickerItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutCommentTabberBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutFolderItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutGalleryImageListItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutGalleryPhotoItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutListLoadingBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutMypageHeaderBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutNoticeItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutPictureMenuBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutPictureTabberBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutRecentrlyUsedTagItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutReplyCommentBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutSearchArticleDetailBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutSettingMenuBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutSubToolbarBackAndForwardBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutSwitchBlogItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutTagItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutToolbarBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutUploadItemBindingImpl;
import jp.co.milazo.android.blog.databinding.LayoutYoutubeItemBindingImpl;
import jp.co.milazo.android.blog.databinding.MessageItemBindingImpl;
import jp.co.milazo.android.blog.databinding.ProgressCountDialogBindingImpl;
import jp.co.milazo.android.blog.databinding.ProgressDialogBindingImpl;
import jp.co.milazo.android.blog.databinding.TabBarBindingImpl;

/**
 * Every shown method reads from static tables and keeps no per-instance state, so separate
 * instances give the same answers. Registering a layout takes four matching edits: a new LAYOUT_
 * constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder whose
 * tag string and binding class match that layout, and a put into InnerLayoutIdLookup. If any one
 * of them is missing, that layout's binding cannot be created or its tag cannot be resolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold and getDataBinder treats 0 as "not one of ours". If any layout were given 0, it could
   * never reach the switch and would always get null.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYALBUMSELECT = 2;

  private static final int LAYOUT_ACTIVITYAMAZON = 3;

  private static final int LAYOUT_ACTIVITYARTICLE = 4;

  private static final int LAYOUT_ACTIVITYGALLERY = 5;

  private static final int LAYOUT_ACTIVITYLICENSE = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYNOTICE = 9;

  private static final int LAYOUT_ACTIVITYSELECTCATEGORY = 10;

  private static final int LAYOUT_ACTIVITYSELECTTAG = 11;

  private static final int LAYOUT_ACTIVITYSETTINGWEBVIEW = 12;

  private static final int LAYOUT_ACTIVITYSWITCHBLOG = 13;

  private static final int LAYOUT_ACTIVITYYOUTUBE = 14;

  /**
   * These constants only have to be unique and greater than zero, and they must be compile-time
   * constants so they can be used as case labels. They run in alphabetical order of the layout
   * file names only by convention, and none of the shown code depends on that order.
   */
  private static final int LAYOUT_ARTICLERICHTEXTEDITOR = 15;

  private static final int LAYOUT_COMMENTITEM = 16;

  private static final int LAYOUT_DIALOGBUTTON = 17;

  private static final int LAYOUT_DIALOGINPUT = 18;

  private static final int LAYOUT_FRAGMENTACCESSANALYSIS = 19;

  private static final int LAYOUT_FRAGMENTACCESSCOUNT = 20;

  private static final int LAYOUT_FRAGMENTACCESSLOG = 21;

  private static final int LAYOUT_FRAGMENTAMAZONDETAIL = 22;

  private static final int LAYOUT_FRAGMENTAMAZONMAIN = 23;

  private static final int LAYOUT_FRAGMENTARTICLELIST = 24;

  private static final int LAYOUT_FRAGMENTARTICLEMAIN = 25;

  private static final int LAYOUT_FRAGMENTARTICLEPREVIEW = 26;

  private static final int LAYOUT_FRAGMENTARTICLESETTING = 27;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 28;

  private static final int LAYOUT_FRAGMENTCOMMENTLIST = 29;

  private static final int LAYOUT_FRAGMENTEMOJIPICKER = 30;

  private static final int LAYOUT_FRAGMENTMESSAGEDETAIL = 31;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 32;

  private static final int LAYOUT_FRAGMENTMYPAGE = 33;

  private static final int LAYOUT_FRAGMENTPICTUREDETAIL = 34;

  private static final int LAYOUT_FRAGMENTPICTUREFOLDERLIST = 35;

  private static final int LAYOUT_FRAGMENTPICTURELIST = 36;

  private static final int LAYOUT_FRAGMENTPICTUREUPLOADLIST = 37;

  private static final int LAYOUT_FRAGMENTYOUTUBEDETAIL = 38;

  private static final int LAYOUT_FRAGMENTYOUTUBEMAIN = 39;

  /**
   * For layouts whose file name already begins with "layout_", the constant repeats the word, as
   * in LAYOUT_LAYOUTACCESSANALYSISTABBER. The first LAYOUT_ is the common prefix and the rest is
   * the file name with its underscores removed.
   */
  private static final int LAYOUT_LAYOUTACCESSANALYSISTABBER = 40;

  private static final int LAYOUT_LAYOUTACCESSCOUNTITEM = 41;

  private static final int LAYOUT_LAYOUTACCESSLOGITEM = 42;

  private static final int LAYOUT_LAYOUTALBUMSELECTITEM = 43;

  private static final int LAYOUT_LAYOUTAMAZONITEM = 44;

  private static final int LAYOUT_LAYOUTARTICLEITEM = 45;

  private static final int LAYOUT_LAYOUTCATEGORYITEM = 46;

  private static final int LAYOUT_LAYOUTCOLORPICKERITEM = 47;

  private static final int LAYOUT_LAYOUTCOMMENTTABBER = 48;

  private static final int LAYOUT_LAYOUTFOLDERITEM = 49;

  private static final int LAYOUT_LAYOUTGALLERYIMAGELISTITEM = 50;

  private static final int LAYOUT_LAYOUTGALLERYPHOTOITEM = 51;

  private static final int LAYOUT_LAYOUTLISTLOADING = 52;

  private static final int LAYOUT_LAYOUTMYPAGEHEADER = 53;

  private static final int LAYOUT_LAYOUTNOTICEITEM = 54;

  private static final int LAYOUT_LAYOUTPICTUREMENU = 55;

  private static final int LAYOUT_LAYOUTPICTURETABBER = 56;

  /**
   * The misspelling "RECENTRLY" matches the resource name layout_recentrly_used_tag_item, its tag
   * string and its binding class. Correcting the spelling in one place only would break the link
   * between the constant, the R.layout field and the tag.
   */
  private static final int LAYOUT_LAYOUTRECENTRLYUSEDTAGITEM = 57;

  private static final int LAYOUT_LAYOUTREPLYCOMMENT = 58;

  private static final int LAYOUT_LAYOUTSEARCHARTICLEDETAIL = 59;

  private static final int LAYOUT_LAYOUTSETTINGMENU = 60;

  private static final int LAYOUT_LAYOUTSETTINGMENUITEM = 61;

  private static final int LAYOUT_LAYOUTSETTINGMENUITEMFORABOUT = 62;

  private static final int LAYOUT_LAYOUTSUBTOOLBARBACKANDFORWARD = 63;

  private static final int LAYOUT_LAYOUTSWITCHBLOGITEM = 64;

  private static final int LAYOUT_LAYOUTTAGITEM = 65;

  private static final int LAYOUT_LAYOUTTOOLBAR = 66;

  private static final int LAYOUT_LAYOUTUPLOADITEM = 67;

  private static final int LAYOUT_LAYOUTYOUTUBEITEM = 68;

  private static final int LAYOUT_MESSAGEITEM = 69;

  private static final int LAYOUT_PROGRESSCOUNTDIALOG = 70;

  private static final int LAYOUT_PROGRESSDIALOG = 71;

  /**
   * 72 is the highest internal number and also the number of registered layouts. It matches the
   * initial capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys, but
   * those capacities are only sizing hints, and going past 72 entries does not fail.
   */
  private static final int LAYOUT_TABBAR = 72;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. Using a
   * SparseIntArray keeps int keys unboxed. After the static block below fills it, the shown code
   * only reads from it, and each get is a binary search over the sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Worked example: after this put, looking up R.layout.activity_about gives 1
    // (LAYOUT_ACTIVITYABOUT), and getDataBinder sends that value to the first case of its switch.
    // If the same resource id were put twice, the later value would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_select, LAYOUT_ACTIVITYALBUMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amazon, LAYOUT_ACTIVITYAMAZON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_license, LAYOUT_ACTIVITYLICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_category, LAYOUT_ACTIVITYSELECTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_tag, LAYOUT_ACTIVITYSELECTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_web_view, LAYOUT_ACTIVITYSETTINGWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_blog, LAYOUT_ACTIVITYSWITCHBLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_youtube, LAYOUT_ACTIVITYYOUTUBE);
    // Each put pairs one layout resource with its own constant. Because R.layout ids are unique,
    // no two entries share a key, so the 72 puts leave 72 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_richtext_editor, LAYOUT_ARTICLERICHTEXTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, LAYOUT_COMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_button, LAYOUT_DIALOGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input, LAYOUT_DIALOGINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_analysis, LAYOUT_FRAGMENTACCESSANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_count, LAYOUT_FRAGMENTACCESSCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_access_log, LAYOUT_FRAGMENTACCESSLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amazon_detail, LAYOUT_FRAGMENTAMAZONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_amazon_main, LAYOUT_FRAGMENTAMAZONMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_main, LAYOUT_FRAGMENTARTICLEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_preview, LAYOUT_FRAGMENTARTICLEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_setting, LAYOUT_FRAGMENTARTICLESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_list, LAYOUT_FRAGMENTCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji_picker, LAYOUT_FRAGMENTEMOJIPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_detail, LAYOUT_FRAGMENTMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mypage, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_detail, LAYOUT_FRAGMENTPICTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_folder_list, LAYOUT_FRAGMENTPICTUREFOLDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_list, LAYOUT_FRAGMENTPICTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_upload_list, LAYOUT_FRAGMENTPICTUREUPLOADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_detail, LAYOUT_FRAGMENTYOUTUBEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_main, LAYOUT_FRAGMENTYOUTUBEMAIN);
    // Layouts with the "layout_" file prefix are registered the same way as activity, fragment and
    // item layouts. Only the resource id and the internal number matter here; the kind of layout
    // plays no part in the lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_access_analysis_tabber, LAYOUT_LAYOUTACCESSANALYSISTABBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_access_count_item, LAYOUT_LAYOUTACCESSCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_access_log_item, LAYOUT_LAYOUTACCESSLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_album_select_item, LAYOUT_LAYOUTALBUMSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_amazon_item, LAYOUT_LAYOUTAMAZONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_article_item, LAYOUT_LAYOUTARTICLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_category_item, LAYOUT_LAYOUTCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_color_picker_item, LAYOUT_LAYOUTCOLORPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_tabber, LAYOUT_LAYOUTCOMMENTTABBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_folder_item, LAYOUT_LAYOUTFOLDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gallery_image_list_item, LAYOUT_LAYOUTGALLERYIMAGELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gallery_photo_item, LAYOUT_LAYOUTGALLERYPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_loading, LAYOUT_LAYOUTLISTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mypage_header, LAYOUT_LAYOUTMYPAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notice_item, LAYOUT_LAYOUTNOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picture_menu, LAYOUT_LAYOUTPICTUREMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picture_tabber, LAYOUT_LAYOUTPICTURETABBER);
    // The R.layout field name has to match the resource file name exactly, including its spelling,
    // or this line would not compile.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_recentrly_used_tag_item, LAYOUT_LAYOUTRECENTRLYUSEDTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_comment, LAYOUT_LAYOUTREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_article_detail, LAYOUT_LAYOUTSEARCHARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_menu, LAYOUT_LAYOUTSETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_menu_item, LAYOUT_LAYOUTSETTINGMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_setting_menu_item_for_about, LAYOUT_LAYOUTSETTINGMENUITEMFORABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sub_toolbar_back_and_forward, LAYOUT_LAYOUTSUBTOOLBARBACKANDFORWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switch_blog_item, LAYOUT_LAYOUTSWITCHBLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag_item, LAYOUT_LAYOUTTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upload_item, LAYOUT_LAYOUTUPLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_youtube_item, LAYOUT_LAYOUTYOUTUBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item, LAYOUT_MESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_count_dialog, LAYOUT_PROGRESSCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog, LAYOUT_PROGRESSDIALOG);
    // This is the last of the 72 registrations, pairing tab_bar with 72. A layout left out of this
    // block gives 0 from the lookup, and getDataBinder then returns null for it even if a switch
    // case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_bar, LAYOUT_TABBAR);
  }

  /**
   * Creates the binding object for a single inflated root view. It first maps layoutId to an
   * internal number, then requires a non-null view tag, then requires the tag to equal the exact
   * string expected for that layout. Only when all three checks pass does it call the matching
   * BindingImpl constructor with the caller's component and view. An unregistered layoutId gives
   * null, a missing tag gives a RuntimeException, and a wrong tag gives an
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId, including 0 and ids of layouts that are not listed above, comes
    // back as 0 because SparseIntArray.get returns 0 for absent keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This guard is what turns an unknown layout into a null result instead of an exception. Such
    // ids skip the tag check entirely and go straight to the return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of unregistered
      // layouts never need a tag. If view is null, this call throws a NullPointerException.
      final Object tag = view.getTag();
      // This check runs before the switch, so any registered layout whose root view has no tag
      // fails here with a RuntimeException, not with the per-layout IllegalArgumentException
      // below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows the same pattern: compare the tag with one literal, construct the
      // binding on a match, and throw otherwise. No case falls through to another, because each
      // one ends in either a return or a throw.
      switch(localizedLayoutId) {
        // Worked example: layoutId R.layout.activity_about gives 1 from the lookup. If the view's
        // tag equals "layout/activity_about_0", the method returns a new ActivityAboutBindingImpl.
        // A tag such as "layout/activity_main_0" reaches the throw on the next lines instead.
        case  LAYOUT_ACTIVITYABOUT: {
          // The comparison is written as literal.equals(tag), so it uses String.equals and matches
          // only a String with exactly these characters. A tag of another type, or a String that
          // differs in any character, is rejected.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the tag that was received, which shows during debugging which
          // layout or view actually got passed in for this layout id.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMSELECT: {
          if ("layout/activity_album_select_0".equals(tag)) {
            return new ActivityAlbumSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAMAZON: {
          if ("layout/activity_amazon_0".equals(tag)) {
            return new ActivityAmazonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_amazon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLE: {
          if ("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLICENSE: {
          if ("layout/activity_license_0".equals(tag)) {
            return new ActivityLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_license is invalid. Received: " + tag);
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
        case  LAYOUT_ACTIVITYNOTICE: {
          if ("layout/activity_notice_0".equals(tag)) {
            return new ActivityNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCATEGORY: {
          if ("layout/activity_select_category_0".equals(tag)) {
            return new ActivitySelectCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTAG: {
          if ("layout/activity_select_tag_0".equals(tag)) {
            return new ActivitySelectTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGWEBVIEW: {
          if ("layout/activity_setting_web_view_0".equals(tag)) {
            return new ActivitySettingWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHBLOG: {
          if ("layout/activity_switch_blog_0".equals(tag)) {
            return new ActivitySwitchBlogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_blog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTUBE: {
          if ("layout/activity_youtube_0".equals(tag)) {
            return new ActivityYoutubeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_youtube is invalid. Received: " + tag);
        }
        // The tag string is always "layout/" plus the layout file name plus "_0". It must match,
        // character for character, both this case and this layout's key in InnerLayoutIdLookup.
        case  LAYOUT_ARTICLERICHTEXTEDITOR: {
          if ("layout/article_richtext_editor_0".equals(tag)) {
            return new ArticleRichtextEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_richtext_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTITEM: {
          if ("layout/comment_item_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUTTON: {
          if ("layout/dialog_button_0".equals(tag)) {
            return new DialogButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUT: {
          if ("layout/dialog_input_0".equals(tag)) {
            return new DialogInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSANALYSIS: {
          if ("layout/fragment_access_analysis_0".equals(tag)) {
            return new FragmentAccessAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSCOUNT: {
          if ("layout/fragment_access_count_0".equals(tag)) {
            return new FragmentAccessCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_count is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCESSLOG: {
          if ("layout/fragment_access_log_0".equals(tag)) {
            return new FragmentAccessLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMAZONDETAIL: {
          if ("layout/fragment_amazon_detail_0".equals(tag)) {
            return new FragmentAmazonDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amazon_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAMAZONMAIN: {
          if ("layout/fragment_amazon_main_0".equals(tag)) {
            return new FragmentAmazonMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_amazon_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLELIST: {
          if ("layout/fragment_article_list_0".equals(tag)) {
            return new FragmentArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLEMAIN: {
          if ("layout/fragment_article_main_0".equals(tag)) {
            return new FragmentArticleMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLEPREVIEW: {
          if ("layout/fragment_article_preview_0".equals(tag)) {
            return new FragmentArticlePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLESETTING: {
          if ("layout/fragment_article_setting_0".equals(tag)) {
            return new FragmentArticleSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
          if ("layout/fragment_comment_detail_0".equals(tag)) {
            return new FragmentCommentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTLIST: {
          if ("layout/fragment_comment_list_0".equals(tag)) {
            return new FragmentCommentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOJIPICKER: {
          if ("layout/fragment_emoji_picker_0".equals(tag)) {
            return new FragmentEmojiPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emoji_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEDETAIL: {
          if ("layout/fragment_message_detail_0".equals(tag)) {
            return new FragmentMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPAGE: {
          if ("layout/fragment_mypage_0".equals(tag)) {
            return new FragmentMypageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mypage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTUREDETAIL: {
          if ("layout/fragment_picture_detail_0".equals(tag)) {
            return new FragmentPictureDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTUREFOLDERLIST: {
          if ("layout/fragment_picture_folder_list_0".equals(tag)) {
            return new FragmentPictureFolderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_folder_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURELIST: {
          if ("layout/fragment_picture_list_0".equals(tag)) {
            return new FragmentPictureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTUREUPLOADLIST: {
          if ("layout/fragment_picture_upload_list_0".equals(tag)) {
            return new FragmentPictureUploadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_upload_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBEDETAIL: {
          if ("layout/fragment_youtube_detail_0".equals(tag)) {
            return new FragmentYoutubeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOUTUBEMAIN: {
          if ("layout/fragment_youtube_main_0".equals(tag)) {
            return new FragmentYoutubeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_youtube_main is invalid. Received: " + tag);
        }
        // Item and tabber layouts use the same single-view path as activity screens. Whether a
        // caller passes a list row's root or a screen's root makes no difference to the lookup or
        // to the tag check.
        case  LAYOUT_LAYOUTACCESSANALYSISTABBER: {
          if ("layout/layout_access_analysis_tabber_0".equals(tag)) {
            return new LayoutAccessAnalysisTabberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_access_analysis_tabber is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACCESSCOUNTITEM: {
          if ("layout/layout_access_count_item_0".equals(tag)) {
            return new LayoutAccessCountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_access_count_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACCESSLOGITEM: {
          if ("layout/layout_access_log_item_0".equals(tag)) {
            return new LayoutAccessLogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_access_log_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALBUMSELECTITEM: {
          if ("layout/layout_album_select_item_0".equals(tag)) {
            return new LayoutAlbumSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_album_select_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAMAZONITEM: {
          if ("layout/layout_amazon_item_0".equals(tag)) {
            return new LayoutAmazonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_amazon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTARTICLEITEM: {
          if ("layout/layout_article_item_0".equals(tag)) {
            return new LayoutArticleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_article_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCATEGORYITEM: {
          if ("layout/layout_category_item_0".equals(tag)) {
            return new LayoutCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLORPICKERITEM: {
          if ("layout/layout_color_picker_item_0".equals(tag)) {
            return new LayoutColorPickerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_color_picker_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTTABBER: {
          if ("layout/layout_comment_tabber_0".equals(tag)) {
            return new LayoutCommentTabberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_tabber is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOLDERITEM: {
          if ("layout/layout_folder_item_0".equals(tag)) {
            return new LayoutFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_folder_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGALLERYIMAGELISTITEM: {
          if ("layout/layout_gallery_image_list_item_0".equals(tag)) {
            return new LayoutGalleryImageListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gallery_image_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGALLERYPHOTOITEM: {
          if ("layout/layout_gallery_photo_item_0".equals(tag)) {
            return new LayoutGalleryPhotoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gallery_photo_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLISTLOADING: {
          if ("layout/layout_list_loading_0".equals(tag)) {
            return new LayoutListLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_list_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYPAGEHEADER: {
          if ("layout/layout_mypage_header_0".equals(tag)) {
            return new LayoutMypageHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mypage_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOTICEITEM: {
          if ("layout/layout_notice_item_0".equals(tag)) {
            return new LayoutNoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_notice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICTUREMENU: {
          if ("layout/layout_picture_menu_0".equals(tag)) {
            return new LayoutPictureMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picture_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICTURETABBER: {
          if ("layout/layout_picture_tabber_0".equals(tag)) {
            return new LayoutPictureTabberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picture_tabber is invalid. Received: " + tag);
        }
        // The misspelled layout name appears in the tag literal and in the message as well, so all
        // of them must stay identical to the resource name.
        case  LAYOUT_LAYOUTRECENTRLYUSEDTAGITEM: {
          if ("layout/layout_recentrly_used_tag_item_0".equals(tag)) {
            return new LayoutRecentrlyUsedTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_recentrly_used_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYCOMMENT: {
          if ("layout/layout_reply_comment_0".equals(tag)) {
            return new LayoutReplyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSEARCHARTICLEDETAIL: {
          if ("layout/layout_search_article_detail_0".equals(tag)) {
            return new LayoutSearchArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGMENU: {
          if ("layout/layout_setting_menu_0".equals(tag)) {
            return new LayoutSettingMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGMENUITEM: {
          if ("layout/layout_setting_menu_item_0".equals(tag)) {
            return new LayoutSettingMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGMENUITEMFORABOUT: {
          if ("layout/layout_setting_menu_item_for_about_0".equals(tag)) {
            return new LayoutSettingMenuItemForAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_menu_item_for_about is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBTOOLBARBACKANDFORWARD: {
          if ("layout/layout_sub_toolbar_back_and_forward_0".equals(tag)) {
            return new LayoutSubToolbarBackAndForwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sub_toolbar_back_and_forward is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWITCHBLOGITEM: {
          if ("layout/layout_switch_blog_item_0".equals(tag)) {
            return new LayoutSwitchBlogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_switch_blog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTAGITEM: {
          if ("layout/layout_tag_item_0".equals(tag)) {
            return new LayoutTagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUPLOADITEM: {
          if ("layout/layout_upload_item_0".equals(tag)) {
            return new LayoutUploadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_upload_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTYOUTUBEITEM: {
          if ("layout/layout_youtube_item_0".equals(tag)) {
            return new LayoutYoutubeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_youtube_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEM: {
          if ("layout/message_item_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSCOUNTDIALOG: {
          if ("layout/progress_count_dialog_0".equals(tag)) {
            return new ProgressCountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_count_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSDIALOG: {
          if ("layout/progress_dialog_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_dialog is invalid. Received: " + tag);
        }
        // This is the last case, for internal number 72. No default branch exists, but every value
        // the lookup can return above 0 has a case, so for registered layouts control never leaves
        // the switch without a return or a throw.
        case  LAYOUT_TABBAR: {
          if ("layout/tab_bar_0".equals(tag)) {
            return new TabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tab_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not registered in INTERNAL_LAYOUT_ID_LOOKUP. Returning
    // null, rather than throwing, tells the caller that this mapper has no binding for that id.
    return null;
  }

  /**
   * This variant receives several root views for one layout. It returns null for a null or empty
   * array and for unregistered layout ids, and it reads the tag only from the first element.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for null and empty first keeps the views[0] access below from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException. For example, an empty array gives
    // null whatever the layoutId is.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so unknown ids again become 0 and skip
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, so a null tag on any later element goes unnoticed here. A null
      // first element throws a NullPointerException at this call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view method, so a registered layout whose
        // first view has no tag fails the same way on both paths.
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are present, so every call that passes the tag check above leaves the
      // switch without matching anything and reaches the null return below.
      switch(localizedLayoutId) {
      }
    }
    // For every input that gets this far without an exception, the result is null.
    return null;
  }

  /**
   * Resolves a root view's tag string to the R.layout id it came from, giving 0 when the tag is
   * unknown. For example, "layout/tab_bar_0" gives R.layout.tab_bar, and "layout/tab_bar_1" gives
   * 0 because only the exact strings listed in InnerLayoutIdLookup are keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, and this return happens before
    // InnerLayoutIdLookup is touched.
    if (tag == null) {
      return 0;
    }
    // Referring to InnerLayoutIdLookup.sKeys here is the first access that makes Java initialize
    // that nested class. Its 72-entry map is therefore built on the first getLayoutId call with a
    // non-null tag, not when DataBinderMapperImpl itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check has to come before unboxing. Returning tmpVal directly when the key is absent
    // would throw a NullPointerException as Java unboxes the null Integer to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name, for example 14 into "item" or 0 into
   * "_all". Any id outside 0 to 21, including negative ones, gives null because SparseArray.get
   * returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first access to InnerBrLookup.sKeys here triggers that class's
    // static initializer, so the name table is filled lazily on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult alongside this one. Here that is a single base adapters
   * mapper, and a fresh list holding a fresh instance is created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added next. Adding more dependencies only needs
    // more add calls, because ArrayList grows by itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the library class is also called
    // DataBinderMapperImpl and would otherwise be read as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested static class it is initialized
   * only when convertBrIdToString first reads sKeys, and the shown code only reads it after that.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 22 matches the keys 0 through 21 put below. The keys are dense and start at
     * 0, so an id is valid here exactly when it falls in that range.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      // Id 0 maps to "_all", the only name here that starts with an underscore and does not belong
      // to a single variable.
      sKeys.put(0, "_all");
      // The ids after 0 are assigned to the variable names in alphabetical order. For example,
      // "accessData" is 1 and "articleData" is 2, so the order of names decides the numbers.
      sKeys.put(1, "accessData");
      sKeys.put(2, "articleData");
      sKeys.put(3, "articleLink");
      sKeys.put(4, "blogData");
      // Names may end in digits, as in "category1" and "category2". The lookup treats them as
      // ordinary strings, without any numeric meaning.
      sKeys.put(5, "category1");
      sKeys.put(6, "category2");
      sKeys.put(7, "color");
      sKeys.put(8, "currentTagNum");
      sKeys.put(9, "dao");
      sKeys.put(10, "data");
      sKeys.put(11, "editor");
      sKeys.put(12, "emailLink");
      sKeys.put(13, "id");
      // Worked example: convertBrIdToString(14) returns "item", and convertBrIdToString(22)
      // returns null because no put uses 22.
      sKeys.put(14, "item");
      sKeys.put(15, "listener");
      sKeys.put(16, "maxTagNum");
      sKeys.put(17, "no");
      sKeys.put(18, "tagList");
      sKeys.put(19, "title");
      sKeys.put(20, "urlLink");
      // This last entry gives the table 22 names with no gaps, from 0 to 21.
      sKeys.put(21, "version");
    }
  }

  /**
   * Holds the reverse table used by getLayoutId, from tag string to R.layout id. Its keys must
   * equal the literals tested in getDataBinder's switch cases, or a tag that getDataBinder accepts
   * would resolve to 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 72 is only a sizing hint, and the map still grows if more entries
     * are put. Keys are compared with String.equals, just as the tag checks in getDataBinder are.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Worked example: getLayoutId("layout/activity_about_0") finds this entry and returns
      // R.layout.activity_about. Passing that id to the single-view getDataBinder leads back to
      // the same tag literal in the LAYOUT_ACTIVITYABOUT case.
      sKeys.put("layout/activity_about_0", jp.co.milazo.android.blog.R.layout.activity_about);
      sKeys.put("layout/activity_album_select_0", jp.co.milazo.android.blog.R.layout.activity_album_select);
      sKeys.put("layout/activity_amazon_0", jp.co.milazo.android.blog.R.layout.activity_amazon);
      sKeys.put("layout/activity_article_0", jp.co.milazo.android.blog.R.layout.activity_article);
      sKeys.put("layout/activity_gallery_0", jp.co.milazo.android.blog.R.layout.activity_gallery);
      sKeys.put("layout/activity_license_0", jp.co.milazo.android.blog.R.layout.activity_license);
      sKeys.put("layout/activity_login_0", jp.co.milazo.android.blog.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", jp.co.milazo.android.blog.R.layout.activity_main);
      sKeys.put("layout/activity_notice_0", jp.co.milazo.android.blog.R.layout.activity_notice);
      sKeys.put("layout/activity_select_category_0", jp.co.milazo.android.blog.R.layout.activity_select_category);
      sKeys.put("layout/activity_select_tag_0", jp.co.milazo.android.blog.R.layout.activity_select_tag);
      sKeys.put("layout/activity_setting_web_view_0", jp.co.milazo.android.blog.R.layout.activity_setting_web_view);
      sKeys.put("layout/activity_switch_blog_0", jp.co.milazo.android.blog.R.layout.activity_switch_blog);
      sKeys.put("layout/activity_youtube_0", jp.co.milazo.android.blog.R.layout.activity_youtube);
      sKeys.put("layout/article_richtext_editor_0", jp.co.milazo.android.blog.R.layout.article_richtext_editor);
      sKeys.put("layout/comment_item_0", jp.co.milazo.android.blog.R.layout.comment_item);
      sKeys.put("layout/dialog_button_0", jp.co.milazo.android.blog.R.layout.dialog_button);
      sKeys.put("layout/dialog_input_0", jp.co.milazo.android.blog.R.layout.dialog_input);
      sKeys.put("layout/fragment_access_analysis_0", jp.co.milazo.android.blog.R.layout.fragment_access_analysis);
      sKeys.put("layout/fragment_access_count_0", jp.co.milazo.android.blog.R.layout.fragment_access_count);
      sKeys.put("layout/fragment_access_log_0", jp.co.milazo.android.blog.R.layout.fragment_access_log);
      sKeys.put("layout/fragment_amazon_detail_0", jp.co.milazo.android.blog.R.layout.fragment_amazon_detail);
      sKeys.put("layout/fragment_amazon_main_0", jp.co.milazo.android.blog.R.layout.fragment_amazon_main);
      sKeys.put("layout/fragment_article_list_0", jp.co.milazo.android.blog.R.layout.fragment_article_list);
      sKeys.put("layout/fragment_article_main_0", jp.co.milazo.android.blog.R.layout.fragment_article_main);
      sKeys.put("layout/fragment_article_preview_0", jp.co.milazo.android.blog.R.layout.fragment_article_preview);
      sKeys.put("layout/fragment_article_setting_0", jp.co.milazo.android.blog.R.layout.fragment_article_setting);
      sKeys.put("layout/fragment_comment_detail_0", jp.co.milazo.android.blog.R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_comment_list_0", jp.co.milazo.android.blog.R.layout.fragment_comment_list);
      sKeys.put("layout/fragment_emoji_picker_0", jp.co.milazo.android.blog.R.layout.fragment_emoji_picker);
      sKeys.put("layout/fragment_message_detail_0", jp.co.milazo.android.blog.R.layout.fragment_message_detail);
      sKeys.put("layout/fragment_message_list_0", jp.co.milazo.android.blog.R.layout.fragment_message_list);
      sKeys.put("layout/fragment_mypage_0", jp.co.milazo.android.blog.R.layout.fragment_mypage);
      sKeys.put("layout/fragment_picture_detail_0", jp.co.milazo.android.blog.R.layout.fragment_picture_detail);
      sKeys.put("layout/fragment_picture_folder_list_0", jp.co.milazo.android.blog.R.layout.fragment_picture_folder_list);
      sKeys.put("layout/fragment_picture_list_0", jp.co.milazo.android.blog.R.layout.fragment_picture_list);
      sKeys.put("layout/fragment_picture_upload_list_0", jp.co.milazo.android.blog.R.layout.fragment_picture_upload_list);
      sKeys.put("layout/fragment_youtube_detail_0", jp.co.milazo.android.blog.R.layout.fragment_youtube_detail);
      sKeys.put("layout/fragment_youtube_main_0", jp.co.milazo.android.blog.R.layout.fragment_youtube_main);
      sKeys.put("layout/layout_access_analysis_tabber_0", jp.co.milazo.android.blog.R.layout.layout_access_analysis_tabber);
      sKeys.put("layout/layout_access_count_item_0", jp.co.milazo.android.blog.R.layout.layout_access_count_item);
      sKeys.put("layout/layout_access_log_item_0", jp.co.milazo.android.blog.R.layout.layout_access_log_item);
      sKeys.put("layout/layout_album_select_item_0", jp.co.milazo.android.blog.R.layout.layout_album_select_item);
      sKeys.put("layout/layout_amazon_item_0", jp.co.milazo.android.blog.R.layout.layout_amazon_item);
      sKeys.put("layout/layout_article_item_0", jp.co.milazo.android.blog.R.layout.layout_article_item);
      sKeys.put("layout/layout_category_item_0", jp.co.milazo.android.blog.R.layout.layout_category_item);
      sKeys.put("layout/layout_color_picker_item_0", jp.co.milazo.android.blog.R.layout.layout_color_picker_item);
      sKeys.put("layout/layout_comment_tabber_0", jp.co.milazo.android.blog.R.layout.layout_comment_tabber);
      sKeys.put("layout/layout_folder_item_0", jp.co.milazo.android.blog.R.layout.layout_folder_item);
      sKeys.put("layout/layout_gallery_image_list_item_0", jp.co.milazo.android.blog.R.layout.layout_gallery_image_list_item);
      sKeys.put("layout/layout_gallery_photo_item_0", jp.co.milazo.android.blog.R.layout.layout_gallery_photo_item);
      sKeys.put("layout/layout_list_loading_0", jp.co.milazo.android.blog.R.layout.layout_list_loading);
      sKeys.put("layout/layout_mypage_header_0", jp.co.milazo.android.blog.R.layout.layout_mypage_header);
      sKeys.put("layout/layout_notice_item_0", jp.co.milazo.android.blog.R.layout.layout_notice_item);
      sKeys.put("layout/layout_picture_menu_0", jp.co.milazo.android.blog.R.layout.layout_picture_menu);
      sKeys.put("layout/layout_picture_tabber_0", jp.co.milazo.android.blog.R.layout.layout_picture_tabber);
      // The key keeps the same misspelling as the resource, so the tag and the map key still
      // match.
      sKeys.put("layout/layout_recentrly_used_tag_item_0", jp.co.milazo.android.blog.R.layout.layout_recentrly_used_tag_item);
      sKeys.put("layout/layout_reply_comment_0", jp.co.milazo.android.blog.R.layout.layout_reply_comment);
      sKeys.put("layout/layout_search_article_detail_0", jp.co.milazo.android.blog.R.layout.layout_search_article_detail);
      sKeys.put("layout/layout_setting_menu_0", jp.co.milazo.android.blog.R.layout.layout_setting_menu);
      sKeys.put("layout/layout_setting_menu_item_0", jp.co.milazo.android.blog.R.layout.layout_setting_menu_item);
      sKeys.put("layout/layout_setting_menu_item_for_about_0", jp.co.milazo.android.blog.R.layout.layout_setting_menu_item_for_about);
      sKeys.put("layout/layout_sub_toolbar_back_and_forward_0", jp.co.milazo.android.blog.R.layout.layout_sub_toolbar_back_and_forward);
      sKeys.put("layout/layout_switch_blog_item_0", jp.co.milazo.android.blog.R.layout.layout_switch_blog_item);
      sKeys.put("layout/layout_tag_item_0", jp.co.milazo.android.blog.R.layout.layout_tag_item);
      sKeys.put("layout/layout_toolbar_0", jp.co.milazo.android.blog.R.layout.layout_toolbar);
      sKeys.put("layout/layout_upload_item_0", jp.co.milazo.android.blog.R.layout.layout_upload_item);
      sKeys.put("layout/layout_youtube_item_0", jp.co.milazo.android.blog.R.layout.layout_youtube_item);
      sKeys.put("layout/message_item_0", jp.co.milazo.android.blog.R.layout.message_item);
      sKeys.put("layout/progress_count_dialog_0", jp.co.milazo.android.blog.R.layout.progress_count_dialog);
      sKeys.put("layout/progress_dialog_0", jp.co.milazo.android.blog.R.layout.progress_dialog);
      // This is the last of the 72 tag entries, matching the 72 resource registrations in
      // INTERNAL_LAYOUT_ID_LOOKUP one to one. A tag left out here makes getLayoutId return 0 for
      // that layout, even though getDataBinder would still accept it.
      sKeys.put("layout/tab_bar_0", jp.co.milazo.android.blog.R.layout.tab_bar);
    }
  }
}
