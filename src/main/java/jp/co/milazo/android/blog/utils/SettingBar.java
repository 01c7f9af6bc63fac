/*
 * Turns a chosen SettingMenu.Item into an action on the wrapped activity: it logs an analytics
 * event, then opens an in-app screen, an in-app web view, an external view of a URL, the blog
 * picker or a logout prompt. Blog-specific URLs come from string resources formatted with the
 * current blog's name by getBlogUrl, and getBlogUri parses that into a Uri for ACTION_VIEW
 * intents. The activity given to the constructor is the one every intent, dialog and string lookup
 * uses. Logout takes two steps: the menu only shows a confirmation, and the data wipe runs in its
 * OK handler.
 */
package jp.co.milazo.android.blog.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.activity.AboutActivity;
import jp.co.milazo.android.blog.activity.LicenseActivity;
import jp.co.milazo.android.blog.activity.LoginActivity;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.activity.NoticeActivity;
import jp.co.milazo.android.blog.activity.SettingWebViewActivity;
import jp.co.milazo.android.blog.activity.SwitchBlogActivity;

public class SettingBar {
    /**
     * Context for every intent, dialog and resource lookup; ACCESS_ANALYSIS also casts it to
     * MainActivity.
     */
    Activity activity;

    public SettingBar(Activity activity){
        this.activity = activity;
    }

    /**
     * Every path returns true, whether an item was handled, fell to default, or threw, so callers
     * cannot use the result to detect failure.
     */
    public boolean execute(SettingMenu.Item item) {
        Intent intent;
        try {
            // Each case logs its analytics event before acting, so the event is recorded even if
            // the action then throws and is swallowed.
            switch (item) {
                case ACCESS_ANALYSIS:
                    // A non-MainActivity host makes the cast on the next line throw
                    // ClassCastException, which the outer catch absorbs.
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "access");
                    ((MainActivity) activity).moveAccessAnalysis();
                    return true;
                case SWITCH_BLOG:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "blog-select");
                    switchBlog();
                    return true;
                case BLOG_SETTING:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "setting-blog");
                    intent = new Intent(activity, SettingWebViewActivity.class);
                    // SettingWebViewActivity receives the page through the "LoadUrl" extra and its
                    // heading through "Title"; both keys must match what that activity reads.
                    intent.putExtra("LoadUrl", getBlogUrl(R.string.milazo_blog_settings_url));
                    intent.putExtra("Title", activity.getString(R.string.setting_title_blog));
                    activity.startActivity(intent);
                    return true;
                case DESIGN_SETTING:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "setting-design");
                    intent = new Intent(activity, SettingWebViewActivity.class);
                    intent.putExtra("LoadUrl", getBlogUrl(R.string.milazo_blog_design_manage_url));
                    intent.putExtra("Title", activity.getString(R.string.setting_title_design));
                    activity.startActivity(intent);
                    return true;
                case IMAGE_MNG:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "setting-image");
                    // ACTION_VIEW hands the URL to whatever app handles it; if none does,
                    // startActivity throws and the catch ends the call quietly.
                    intent = new Intent(Intent.ACTION_VIEW, getBlogUri(R.string.milazo_blog_image_manage_url));
                    activity.startActivity(intent);
                    return true;
                case NOTICE:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "notice");
                    intent = new Intent(activity, NoticeActivity.class);
                    activity.startActivity(intent);
                    return true;
                case HELP:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "help");
                    intent = new Intent(Intent.ACTION_VIEW, getBlogUri(R.string.milazo_blog_help_url));
                    activity.startActivity(intent);
                    return true;
                case CONTACT_US:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "contact-us");
                    intent = new Intent(Intent.ACTION_VIEW, getBlogUri(R.string.milazo_blog_contact_url));
                    activity.startActivity(intent);
                    return true;
                case ABOUT:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "about");
                    intent = new Intent(activity, AboutActivity.class);
                    activity.startActivity(intent);
                    return true;
                case LOGOUT:
                    AnalyticsUtil.trackEvent(App.getInstance(), "setting", "click", "logout");
                    logout();
                    return true;

                // These four items log under the "about" category rather than "setting".
                case RULES:
                    AnalyticsUtil.trackEvent(App.getInstance(), "about", "click", "terms-of-service");
                    intent = new Intent(Intent.ACTION_VIEW, getBlogUri(R.string.milazo_blog_rules_url));
                    activity.startActivity(intent);
                    return true;
                case PRIVACY_AND_POLICY:
                    AnalyticsUtil.trackEvent(App.getInstance(), "about", "click", "policy");
                    intent = new Intent(Intent.ACTION_VIEW, getBlogUri(R.string.milazo_blog_privacy_url));
                    activity.startActivity(intent);
                    return true;
                case GUIDELINE:
                    AnalyticsUtil.trackEvent(App.getInstance(), "about", "click", "guidelines");
                    intent = new Intent(Intent.ACTION_VIEW, getBlogUri(R.string.milazo_blog_guideline_url));
                    activity.startActivity(intent);
                    return true;
                case LICENSE:
                    AnalyticsUtil.trackEvent(App.getInstance(), "about", "click", "license");
                    intent = new Intent(activity, LicenseActivity.class);
                    activity.startActivity(intent);
                    return true;

                // Items with no case here do nothing and still return true.
                default:
                    break;
            }
        } catch (Exception e) {
            // だめならかえる
        }
        // Reached after the default case or after any exception from the cases above.
        return true;
    }

    /**
     * Mode 2 and request code 100 travel to SwitchBlogActivity; the chosen blog comes back through
     * the host activity's onActivityResult under code 100.
     */
    boolean switchBlog() {
        Intent intent = new Intent(activity, SwitchBlogActivity.class);
        intent.putExtra("SwitchBlogMode", 2);
        activity.startActivityForResult(intent, 100);
        return true;
    }


    /**
     * Returns true as soon as the dialog is shown; nothing is cleared unless the user presses OK,
     * and cancel just dismisses.
     */
    boolean logout() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_confirm_title)
                .setMessage(R.string.dialog_main_logout_message)
                .setPositiveButton(R.string.dialog_text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored data and cookies are cleared before the login screen starts, and
                        // finish() removes this screen so back does not return to the signed-out
                        // session.
                        App.removeAllData(activity, false);
                        App.clearCookieData(activity);
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);

                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.dialog_text_cancel, null)
                .show();

        return true;
    }

    Uri getBlogUri(int resId) {
        return Uri.parse(getBlogUrl(resId));
    }

    /**
     * The resource string takes the blog name as its format argument, so each URL resource must
     * carry one placeholder for it.
     */
    String getBlogUrl(int resId) {
        return activity.getString(resId, App.getBlogData(activity).getName());
    }

}
