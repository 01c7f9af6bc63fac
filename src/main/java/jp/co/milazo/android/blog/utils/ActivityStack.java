/*
 * Holds registered activities in a static list so all can be finished at once; removeStack
 * finishes each, then replaces the list with an empty one.
 */
package jp.co.milazo.android.blog.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

	private static List<Activity> stackList = new ArrayList<>();

	private ActivityStack() {}

	// スタックを削除
	public static void removeStack() {
		for (Activity activity : stackList){
			activity.finish();
		}
		stackList = new ArrayList<>();
	}

	// 保持するActivityを追加
	public static void addStack(Activity activity) {
		stackList.add(activity);
	}
}
