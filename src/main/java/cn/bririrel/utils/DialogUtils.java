/*
 * Eager single instance that shows short toasts.
 */
package cn.bririrel.utils;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {
	private static final DialogUtils instance = new DialogUtils();

	public static DialogUtils getInstance() {
		return instance;
	}

	public void showToast(Context context, String msg) {
		// Must be called on the main thread, like any Toast.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
