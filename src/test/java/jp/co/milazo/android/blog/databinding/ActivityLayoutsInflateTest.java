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
 * 画面・ダイアログ・タブバーのレイアウトを各 Binding の inflate で作り、タグと id から
 * すべてのビューと取り込みレイアウトが結び付くことを確かめる。タグや id が違えば
 * Impl の生成か bind で落ちるか、フィールドが null になる。
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLayoutsInflateTest {

    private static final Class<?>[] BINDINGS = {
            ActivityAboutBinding.class, ActivityAlbumSelectBinding.class,
            ActivityAmazonBinding.class, ActivityArticleBinding.class,
            ActivityGalleryBinding.class, ActivityLicenseBinding.class,
            ActivityLoginBinding.class, ActivityMainBinding.class, ActivityNoticeBinding.class,
            ActivitySelectCategoryBinding.class, ActivitySelectTagBinding.class,
            ActivitySettingWebViewBinding.class, ActivitySwitchBlogBinding.class,
            ActivityYoutubeBinding.class, DialogBaseMainBinding.class, DialogButtonBinding.class,
            DialogDatepickerBinding.class, DialogInputBinding.class,
            DialogInputLinkBinding.class, DialogInputRichLinkBinding.class,
            ProgressCountDialogBinding.class, ProgressDialogBinding.class, TabBarBinding.class,
    };

    @Test
    public void everyBindingLayoutInflatesWithAllViewsBound() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Class<?> cls : BINDINGS) {
            Object binding = cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertTrue(cls.getSimpleName(), cls.isInstance(binding));
            if (binding instanceof ViewDataBinding) {
                ((ViewDataBinding) binding).executePendingBindings();
            }
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers())) {
                    assertNotNull(cls.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
