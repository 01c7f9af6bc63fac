/*
 * Tests MainActivity's side drawer and the screens and actions its rows lead to. Each test calls
 * Session.loggedIn with a member, password and blog id, starts MainActivity visible, and waits for
 * the version check and blog data before touching the drawer. select opens the drawer when the
 * screen has one, finds the row for a SettingMenu item, clicks it and runs the main looper. The
 * test then reads the started intent with getNextStartedActivity and, for some rows, builds that
 * screen from it. The last test drives back presses through closing the drawer, the exit toast and
 * finishing.
 */
package jp.co.milazo.android.blog.jobs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.AboutActivity;
import jp.co.milazo.android.blog.activity.LicenseActivity;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.activity.NoticeActivity;
import jp.co.milazo.android.blog.activity.SettingWebViewActivity;
import jp.co.milazo.android.blog.activity.SwitchBlogActivity;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.SettingMenu;

/**
 * MainActivity's drawer, the screens it opens (About, licence, blog choice) and back twice to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The blog name formatted into the settings, design, image, help, contact and rules URLs for
     * the member on blog 101.
     */
    private static final String HANAKO_BLOG = "hanako-diary";

    private MainActivity startMain(String member, String password, String blogId) {
        Session.loggedIn(member, password, blogId);
        // visible() attaches the window, so isShown checks on menu rows and texts can pass.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits for the version check flag and the blog data that MainActivity loads, then for any
        // dialog to close, so a test's dialog lookups find only its own.
        BlogServer.await("My Page and the version check", () -> App.checkedAppVersion && App.getBlogData(activity) != null);
        Session.awaitNoDialog();
        return activity;
    }

    /** Opens MainActivity's drawer as a swipe or the toolbar toggle does; other screens have none. */
    private static void openDrawer(Activity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Screens without a drawer, such as AboutActivity, skip this, and select then finds the
        // row among the screen's own views.
        if (drawer != null) {
            // false opens the drawer without animation, and idling the looper runs what the open
            // posts.
            drawer.openDrawer(GravityCompat.START, false);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void select(Activity activity, SettingMenu.Item item) {
        openDrawer(activity);
        View row = Session.menuRow(activity.getWindow().getDecorView(), item);
        // A missing row fails here with the item named, not later with a null pointer.
        assertNotNull("no menu row for " + item, row);
        row.performClick();
        // Runs what the click posts, such as a started activity or a dialog.
        ShadowLooper.idleMainLooper();
    }

    private static boolean showsText(View view, String text) {
        // Depth-first: a matching TextView returns its isShown, and a hidden match only returns
        // false to its parent, whose loop goes on; so the result is true when any exact match is
        // shown.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void switchBlogRestartsMainOnTheChosenBlog() {
        // Logs in on blog 102, where the switch row is shown; on blog 101 it is hidden, as a later
        // test checks.
        MainActivity main = startMain("taro", "taro2024", "102");
        Context context = main;
        openDrawer(main);
        assertTrue(Session.menuRow(main.getWindow().getDecorView(), SettingMenu.Item.SWITCH_BLOG).isShown());

        select(main, SettingMenu.Item.SWITCH_BLOG);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SwitchBlogActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The request code 100 and mode 2 that MainActivity sends are checked exactly, so a change
        // to either fails here.
        assertEquals(100, pick.requestCode);
        assertEquals(2, pick.intent.getIntExtra("SwitchBlogMode", 0));

        SwitchBlogActivity chooser = Robolectric.buildActivity(SwitchBlogActivity.class, pick.intent).setup().visible().get();
        ListView blogs = chooser.findViewById(R.id.blog_list_view);
        // The chooser loads its blogs from the server; two rows mean both have arrived.
        BlogServer.await("blog rows", () -> blogs.getChildCount() == 2);
        // The current blog, the first row, has the select icon; the other row keeps the icon's
        // space with INVISIBLE.
        assertEquals(View.VISIBLE, blogs.getChildAt(0).findViewById(R.id.select_icon).getVisibility());
        assertEquals(View.INVISIBLE, blogs.getChildAt(1).findViewById(R.id.select_icon).getVisibility());
        // Choosing the second row finishes the chooser; its result code and intent are passed back
        // to main by hand.
        blogs.getChildAt(1).performClick();
        shadowOf(main).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        // Main saves the new blog id 103, drops the old blog's data and starts itself again.
        assertEquals("103", App.getTokenData(context).getBlogId());
        assertNull(App.getBlogData(context));
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blogAndDesignSettingsOpenInTheAppsWebView() {
        MainActivity main = startMain("hanako", "hanako2024", "101");
        openDrawer(main);
        assertTrue(Session.menuRow(main.getWindow().getDecorView(), SettingMenu.Item.BLOG_SETTING).isShown());
        // On blog 101 the switch row exists but is hidden, since menuRow found it; the check is on
        // visibility, not presence.
        assertFalse(Session.menuRow(main.getWindow().getDecorView(), SettingMenu.Item.SWITCH_BLOG).isShown());

        select(main, SettingMenu.Item.BLOG_SETTING);
        // Each intent is read right after its select, as getNextStartedActivity hands them out in
        // the order they were started.
        Intent settings = shadowOf(main).getNextStartedActivity();
        select(main, SettingMenu.Item.DESIGN_SETTING);
        Intent design = shadowOf(main).getNextStartedActivity();

        assertEquals(main.getString(R.string.milazo_blog_design_manage_url, HANAKO_BLOG), design.getStringExtra("LoadUrl"));
        assertEquals(SettingWebViewActivity.class.getName(), settings.getComponent().getClassName());
        String url = main.getString(R.string.milazo_blog_settings_url, HANAKO_BLOG);
        assertEquals(url, settings.getStringExtra("LoadUrl"));
        // The web screen loads the LoadUrl extra into its WebView and shows the blog settings
        // title.
        SettingWebViewActivity web = Robolectric.buildActivity(SettingWebViewActivity.class, settings).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(showsText(web.getWindow().getDecorView(), main.getString(R.string.setting_title_blog)));
    }

    @Test
    public void imageHelpAndContactOpenTheBlogsPagesInTheBrowser() {
        MainActivity main = startMain("hanako", "hanako2024", "101");
        // Items and URL resources are parallel arrays: item i has to open the URL at index i.
        SettingMenu.Item[] items = {SettingMenu.Item.IMAGE_MNG, SettingMenu.Item.HELP, SettingMenu.Item.CONTACT_US};
        int[] urls = {R.string.milazo_blog_image_manage_url, R.string.milazo_blog_help_url, R.string.milazo_blog_contact_url};

        for (int i = 0; i < items.length; i++) {
            select(main, items[i]);
            Intent browser = shadowOf(main).getNextStartedActivity();
            // These rows leave the app: each starts an ACTION_VIEW intent with its URL formatted
            // with the blog name.
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(main.getString(urls[i], HANAKO_BLOG), browser.getDataString());
        }
    }

    @Test
    public void noticeEntryOpensTheNoticeScreen() {
        MainActivity main = startMain("hanako", "hanako2024", "101");

        select(main, SettingMenu.Item.NOTICE);

        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionItsPagesAndTheLicence() throws Exception {
        MainActivity main = startMain("hanako", "hanako2024", "101");
        select(main, SettingMenu.Item.ABOUT);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // visible() again, so the check on the version text can use isShown.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().visible().get();
        assertTrue(showsText(about.getWindow().getDecorView(), App.getAppVersion()));
        // AboutActivity has no drawer, so select finds the rules and licence rows among its own
        // views.
        select(about, SettingMenu.Item.RULES);
        Intent rules = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals(main.getString(R.string.milazo_blog_rules_url, HANAKO_BLOG), rules.getDataString());
        select(about, SettingMenu.Item.LICENSE);
        Intent licence = shadowOf(about).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), licence.getComponent().getClassName());

        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        String asset;
        // The asset name comes from a string resource; the licence screen has to show that file's
        // text, compared with both sides trimmed.
        try (InputStream in = screen.getAssets().open(screen.getString(R.string.license_file))) {
            asset = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(asset.length() > 0);
        TextView text = screen.findViewById(R.id.license);
        assertEquals(asset.trim(), text.getText().toString().trim());
    }

    @Test
    public void logoutAfterConfirmationClearsDataAndReturnsToLogin() {
        MainActivity main = startMain("hanako", "hanako2024", "101");
        Context context = main;

        select(main, SettingMenu.Item.LOGOUT);
        // The logout row asks for confirmation first; the negative button must leave the token in
        // place.
        assertEquals(main.getString(R.string.dialog_main_logout_message), Session.latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(App.getTokenData(context));

        select(main, SettingMenu.Item.LOGOUT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(App.getTokenData(context));
        assertNull(App.getBlogData(context));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheDrawerThenExitsOnTheSecondPress() {
        MainActivity main = startMain("hanako", "hanako2024", "101");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        openDrawer(main);
        List<Integer> states = new ArrayList<>();
        // The listener is added after the drawer is open, so it records only the state changes
        // caused by the back presses.
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });

        // With the drawer open, back closes it instead of counting toward the exit.
        main.onBackPressed();
        // The first press only starts the drawer's closing slide; the slide is finished at once here.
        assertEquals(Collections.singletonList(DrawerLayout.STATE_SETTLING), states);
        // No toast yet, so the first press did not count toward the exit.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Ends the close without animation, so the next press sees a closed drawer.
        drawer.closeDrawer(GravityCompat.START, false);

        // With the drawer closed, the first press only shows the exit toast and keeps the
        // activity; the second press finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_msg_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
