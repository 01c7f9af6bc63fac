/*
 * Shows the about screen. onCreate inflates the layout through data binding, gives the binding
 * this activity as its menu listener along with the app version to display, and makes the
 * toolbar's navigation icon close the screen. Each menu choice arrives in onSelectMenu and is
 * passed to a new SettingBar built on this activity.
 */
package jp.co.milazo.android.blog.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import jp.co.milazo.android.blog.App;
import jp.co.milazo.android.blog.R;
import jp.co.milazo.android.blog.databinding.ActivityAboutBinding;
import jp.co.milazo.android.blog.listener.SettingMenuListener;
import jp.co.milazo.android.blog.utils.AnalyticsUtil;
import jp.co.milazo.android.blog.utils.SettingBar;
import jp.co.milazo.android.blog.utils.SettingMenu;

/**
 * このアプリについて画面。アプリのバージョンと、利用規約・プライバシーポリシー・ガイドライン・ライセンスの
 * メニューを表示する。メニューの処理は SettingBar に任せる。
 */
public class AboutActivity extends AppCompatActivity implements SettingMenuListener {

    ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView both inflates the layout and installs it as the content view, so binding
        // must be assigned here before the toolbar and the variables below are touched.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        binding.toolbar.layoutToolbar.setNavigationIcon(R.drawable.icon_tabbar_close);
        binding.toolbar.layoutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.setListener(this);
        binding.setVersion(App.getAppVersion());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is logged in onStart rather than onCreate, so coming back to this screen from
        // another activity logs a view again.
        AnalyticsUtil.trackEvent(App.getInstance(), "about", "view", null);
    }

    @Override
    public void onSelectMenu(SettingMenu.Item item) {
        // A new SettingBar is created for each selection, with this activity as its context.
        new SettingBar(this).execute(item);
    }
}
