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
 * 各画面 (fragment_*) のレイアウトを Binding の inflate で作り、タグと id から
 * すべてのビューとインクルードが結び付くことを確かめる。タグや id が違えば Impl の生成で
 * 落ちるか、フィールドが null になる。
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentLayoutsInflateTest {

    private static final Class<?>[] BINDINGS = {
            FragmentAccessAnalysisBinding.class, FragmentAccessCountBinding.class,
            FragmentAccessLogBinding.class, FragmentAmazonDetailBinding.class,
            FragmentAmazonMainBinding.class, FragmentArticleListBinding.class,
            FragmentArticleMainBinding.class, FragmentArticlePreviewBinding.class,
            FragmentArticleSettingBinding.class, FragmentCommentDetailBinding.class,
            FragmentCommentListBinding.class, FragmentEmojiPickerBinding.class,
            FragmentMessageDetailBinding.class, FragmentMessageListBinding.class,
            FragmentMypageBinding.class, FragmentPictureDetailBinding.class,
            FragmentPictureFolderListBinding.class, FragmentPictureListBinding.class,
            FragmentPictureUploadListBinding.class, FragmentYoutubeDetailBinding.class,
            FragmentYoutubeMainBinding.class,
    };

    @Test
    public void everyFragmentLayoutInflatesWithAllViewsBound() throws Exception {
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
