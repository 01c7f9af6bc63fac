package jp.co.milazo.android.blog.utils;

/**
 * SettingMenu.
 */
public class SettingMenu {
    // 隠蔽コンストラクタ
    private SettingMenu() {}

    /**
     * Every item needs a case in SettingBar.execute. Without one, execute does nothing and still
     * returns true.
     */
    public enum Item {
        SWITCH_BLOG,
        ACCESS_ANALYSIS,
        BLOG_SETTING,
        DESIGN_SETTING,
        IMAGE_MNG,
        NOTICE,
        HELP,
        CONTACT_US,
        ABOUT,
        LOGOUT,
        RULES,
        PRIVACY_AND_POLICY,
        GUIDELINE,
        LICENSE
    }
}
