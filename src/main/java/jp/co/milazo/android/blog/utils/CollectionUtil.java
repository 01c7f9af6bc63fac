package jp.co.milazo.android.blog.utils;

import java.util.Collection;

/**
 * <p>コレクション操作ユーティリティ
 */
public class CollectionUtil {

	/**
	 * インスタンス化をprivate化で防ぐ
	 */
	private CollectionUtil() {}

	/**
	 * <p>null or 空ではないかチェックし、条件が成立するとtrue
	 * @param collection コレクション
	 * @return null or 空の時はtrue
	 */
	public static boolean isNullOrEmpty(Collection<?> collection) {
		return (collection == null || collection.isEmpty());
	}
}
