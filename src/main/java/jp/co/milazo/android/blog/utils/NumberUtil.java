package jp.co.milazo.android.blog.utils;

/**
 * <p>数値操作ユーティリティ
 */
public class NumberUtil {

	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private NumberUtil() {}

	/**
	 * <p>文字列を数値に変換
	 * @param str 文字列
	 * @return 数値(null or 数値でない時は0)
	 */
	public static int parseInt(String str) {
		if (StringUtil.isEmpty(str)) {
			return 0;
		}
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
