/*
 * Writes error logs in debug builds only.
 */
package cn.bririrel.log;

import android.util.Log;

import cn.bririrel.fm.BuildConfig;

public class Logs {

	public static void e(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
