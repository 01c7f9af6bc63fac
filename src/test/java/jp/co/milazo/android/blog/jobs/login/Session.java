package jp.co.milazo.android.blog.jobs.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.activity.MainActivity;
import jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemBinding;
import jp.co.milazo.android.blog.databinding.LayoutSettingMenuItemForAboutBinding;
import jp.co.milazo.android.blog.support.BlogServer;
import jp.co.milazo.android.blog.utils.AppVersion;
import jp.co.milazo.android.blog.utils.SettingMenu;

/**
 * Test support for the login, entry and drawer job tests: a fresh server with the app's static
 * state reset, a member logged in as LoginActivity leaves it, and lookups of the dialogs and menu
 * rows the screens show.
 */
final class Session {

    private Session() {}

    /** Fresh stand-in server, no saved data, static flags back to their start values. */
    static Context reset() {
        BlogServer.freshApp();
        return resetVersionCheck();
    }

    /** As reset(), with the member logged in through LoginLoader and the blog saved into the token. */
    static Context loggedIn(String member, String password, String blogId) {
        BlogServer.loggedIn(member, password, blogId);
        return resetVersionCheck();
    }

    /** The version check and the main screen's page back to their start values. */
    private static Context resetVersionCheck() {
        App.checkedAppVersion = false;
        AppVersion.reset();
        MainActivity.currentPage = MainActivity.Page.NONE;
        return RuntimeEnvironment.getApplication();
    }

    /** Waits until no dialog is showing (progress dialogs of the version check and of loads). */
    static void awaitNoDialog() {
        BlogServer.await("dialogs to close", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The message text of the latest dialog shown (an AlertDialog). */
    static String latestMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** The row of a setting menu (drawer or About screen) bound to the item, or null. */
    static View menuRow(View root, SettingMenu.Item item) {
        ViewDataBinding binding = DataBindingUtil.getBinding(root);
        if (binding instanceof LayoutSettingMenuItemBinding
                && ((LayoutSettingMenuItemBinding) binding).getItem() == item
                || binding instanceof LayoutSettingMenuItemForAboutBinding
                && ((LayoutSettingMenuItemForAboutBinding) binding).getItem() == item) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = menuRow(group.getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
