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
 * 一覧の行やツールバーなどのレイアウトを各 Binding の inflate で作り、タグと id から
 * すべてのビューが結び付くことを確かめる。タグや id が違えば Impl の生成で落ちるか、
 * フィールドが null になる。
 */
@RunWith(RobolectricTestRunner.class)
public class ItemLayoutsInflateTest {

    private static final Class<?>[] BINDINGS = {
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
            LayoutSettingMenuItemForAboutBinding.class,
            LayoutSubToolbarBackAndForwardBinding.class, LayoutSwitchBlogItemBinding.class,
            LayoutTagItemBinding.class, LayoutToolbarBinding.class, LayoutUploadItemBinding.class,
            LayoutYoutubeItemBinding.class,
    };

    @Test
    public void everyBindingLayoutInflatesWithAllViewsBound() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<?> cls : BINDINGS) {
            ViewDataBinding binding = (ViewDataBinding) cls
                    .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertTrue(cls.getSimpleName(), cls.isInstance(binding));
            binding.executePendingBindings();
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
                    assertNotNull(cls.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
