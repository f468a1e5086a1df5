/*
 * Stand-in for the Umeng analytics SDK (an outside analytics service that no registry serves).
 * Only the calls that the app makes: each screen reports its resume and pause, and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
