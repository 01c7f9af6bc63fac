package jp.co.milazo.android.blog.utils.data;

/**
 * <p>Menuクラス
 */
public class Menu {
	/** メニューのキャンセル */
	public static final int MENU_CANCEL = -1;
}
