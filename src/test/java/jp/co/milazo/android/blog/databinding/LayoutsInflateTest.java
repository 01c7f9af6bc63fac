/*
 * Walks a fixed list of generated binding classes, inflating each one's layout with a themed
 * inflater and checking the result field by field. Each class is reached only through reflection:
 * its static one-argument inflate is looked up and invoked, and for data-binding classes the
 * pending expressions are run at once. Every public final field declared on the class must then be
 * non-null, with the class and field name as the failure message. One test covers the whole list,
 * so the first class that fails stops the run.
 */
package jp.co.milazo.android.blog.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Inflates every layout through its Binding's inflate and checks that the tags and ids bind every
 * view and included layout: a wrong tag or id fails in the Impl's constructor or bind, or leaves a
 * field null.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    /**
     * Classes are listed by hand, so a new layout's binding is checked only once it is added here.
     * Each entry must expose a static inflate(LayoutInflater), or the lookup below throws
     * NoSuchMethodException.
     */
    private static final Class<?>[] BINDINGS = {
            ActivityAboutBinding.class, ActivityAlbumSelectBinding.class, ActivityAmazonBinding.class,
            ActivityArticleBinding.class, ActivityGalleryBinding.class, ActivityLicenseBinding.class,
            ActivityLoginBinding.class, ActivityMainBinding.class, ActivityNoticeBinding.class,
            ActivitySelectCategoryBinding.class, ActivitySelectTagBinding.class,
            ActivitySettingWebViewBinding.class, ActivitySwitchBlogBinding.class,
            ActivityYoutubeBinding.class, DialogBaseMainBinding.class, DialogButtonBinding.class,
            DialogDatepickerBinding.class, DialogInputBinding.class, DialogInputLinkBinding.class,
            DialogInputRichLinkBinding.class, ProgressCountDialogBinding.class,
            ProgressDialogBinding.class, TabBarBinding.class, FragmentAccessAnalysisBinding.class,
            FragmentAccessCountBinding.class, FragmentAccessLogBinding.class,
            FragmentAmazonDetailBinding.class, FragmentAmazonMainBinding.class,
            FragmentArticleListBinding.class, FragmentArticleMainBinding.class,
            FragmentArticlePreviewBinding.class, FragmentArticleSettingBinding.class,
            FragmentCommentDetailBinding.class, FragmentCommentListBinding.class,
            FragmentEmojiPickerBinding.class, FragmentMessageDetailBinding.class,
            FragmentMessageListBinding.class, FragmentMypageBinding.class,
            FragmentPictureDetailBinding.class, FragmentPictureFolderListBinding.class,
            FragmentPictureListBinding.class, FragmentPictureUploadListBinding.class,
            FragmentYoutubeDetailBinding.class, FragmentYoutubeMainBinding.class,
            ArticleRichtextEditorBinding.class, CommentItemBinding.class, MessageItemBinding.class,
            LayoutAccessAnalysisTabberBinding.class, LayoutAccessCountItemBinding.class,
            LayoutAccessLogItemBinding.class, LayoutAlbumSelectItemBinding.class,
            LayoutAmazonItemBinding.class, LayoutArticleItemBinding.class,
            LayoutCategoryItemBinding.class, LayoutColorPickerItemBinding.class,
            LayoutCommentTabberBinding.class, LayoutFolderItemBinding.class,
            LayoutGalleryImageListItemBinding.class, LayoutGalleryPhotoItemBinding.class,
            LayoutListLoadingBinding.class, LayoutMypageHeaderBinding.class,
            LayoutNoticeItemBinding.class, LayoutPictureMenuBinding.class,
            LayoutPictureTabberBinding.class, LayoutRecentrlyUsedTagItemBinding.class,
            LayoutReplyCommentBinding.class, LayoutSearchArticleDetailBinding.class,
            LayoutSettingMenuBinding.class, LayoutSettingMenuItemBinding.class,
            LayoutSettingMenuItemForAboutBinding.class, LayoutSubToolbarBackAndForwardBinding.class,
            LayoutSwitchBlogItemBinding.class, LayoutTagItemBinding.class, LayoutToolbarBinding.class,
            LayoutUploadItemBinding.class, LayoutYoutubeItemBinding.class,
    };

    @Test
    public void everyBindingLayoutInflatesWithAllViewsBound() throws Exception {
        // Wraps the Robolectric application in an AppCompat theme, so layouts that use AppCompat
        // widgets or attributes from that theme can resolve them while inflating.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<?> cls : BINDINGS) {
            // The method is static, so the receiver is null. An exception thrown inside the
            // generated constructor or bind arrives wrapped in an InvocationTargetException and
            // fails the test.
            Object binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // Guards against an inflate that returns some other type; the simple name identifies
            // the class in the message.
            assertTrue(cls.getSimpleName(), cls.isInstance(binding));
            // Only data-binding classes hold pending expressions. Running them now makes a broken
            // binding expression fail here rather than waiting for a later frame.
            if (binding instanceof ViewDataBinding) {
                ((ViewDataBinding) binding).executePendingBindings();
            }
            // getDeclaredFields sees only fields declared on this class, not inherited ones, and
            // the modifier check skips every non-public member.
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
                    // The message joins the class and field name, so a view whose tag or id did
                    // not bind is reported by the field left null.
                    assertNotNull(cls.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
