package jp.co.milazo.android.blog.jobs.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.activity.ArticleActivity;
import jp.co.milazo.android.blog.data.entity.ArticleData;
import jp.co.milazo.android.blog.data.entity.CategoryData;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.loader.ArticleLoader;
import jp.co.milazo.android.blog.utils.loader.BlogInfoLoader;
import jp.co.milazo.android.blog.utils.loader.CategoryListLoader;
import jp.co.milazo.android.blog.utils.loader.MemberInfoLoader;
import jp.co.milazo.android.blog.utils.loader.SettingLoader;

/**
 * Test support for the editor job tests: a fresh stand-in server, the app's static flags reset,
 * hanako logged in through the real LoginLoader with blog 101 chosen as LoginActivity does, and the
 * member, blog and post setting info the main screen loads before the editor can be opened.
 */
final class EditorScreen {

    private EditorScreen() {}

    static void login() {
        BlogServer.loggedIn("hanako", "hanako2024", "101");
        Context context = RuntimeEnvironment.getApplication();
        if (new MemberInfoLoader(context).startLoad() != 1 || new BlogInfoLoader(context).startLoad() != 1
                || new SettingLoader(context).startLoad() != 1) {
            throw new AssertionError("member, blog or post setting info failed");
        }
    }

    /** Starts the editor with the intent and waits until its batch in flight is handled. */
    static ActivityController<ArticleActivity> open(Intent intent) {
        ActivityController<ArticleActivity> controller = Robolectric.buildActivity(ArticleActivity.class, intent).setup();
        idle(controller.get());
        return controller;
    }

    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
    }

    /** Waits until no progress dialog is shown, then lets the views draw (data binding runs on a frame). */
    static void idle(Activity activity) {
        BlogServer.await("the batch to finish", () -> !((Dialog) field(activity, "progressDialog")).isShowing());
        frame();
    }

    static void frame() {
        pause(100);
    }

    /** Lets the clock run, e.g. past the editor's 500 ms copy of the layout into the article. */
    static void pause(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The article as the server now holds it, read back through the app's own ArticleLoader. */
    static ArticleData serverArticle(String id) {
        Context context = RuntimeEnvironment.getApplication();
        if (new ArticleLoader(context, id, "1", false, false).startLoad() != 1) {
            throw new AssertionError("article " + id + " not on the server");
        }
        return App.getArticleData(context);
    }

    /** The id of the server's category of that name, read back through the app's CategoryListLoader. */
    static String serverCategoryId(String name) {
        Context context = RuntimeEnvironment.getApplication();
        if (new CategoryListLoader(context).startLoad() != 1) throw new AssertionError("no category list");
        for (CategoryData category : App.getCategoryListData(context).getList()) {
            if (name.equals(category.getName())) return category.getId();
        }
        return null;
    }

    /** The latest dialog, checked to be showing. */
    static AlertDialog dialog() {
        frame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog shown");
        return (AlertDialog) dialog;
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Clicks the dialog button and runs what it posts. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        frame();
    }

    /** Clicks the first view under root that has a click listener, outside any toolbar. */
    static boolean tap(View root) {
        if (root instanceof Toolbar) return false;
        if (root.hasOnClickListeners()) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
