/*
 * Base activity for the app's screens: it hides the title bar, holds the application object,
 * reports resume and pause to the Umeng analytics agent, and offers toast, progress-dialog,
 * network-check and background-check helpers. The resource, toast, dialog and network helpers all
 * go through the protected activity field, which nothing here assigns, so a subclass must set it
 * before calling them. The network checks share one test, whether an active network is present,
 * and the checking variants fall through to setNetworkMethod, which offers the wireless settings
 * in a dialog.
 */
package cn.bririrel.fm;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import cn.bririrel.constants.Constants;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BaseActivity extends Activity {
	
	protected MainApplication application;
	protected ProgressDialog dialog;
	protected Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化各配置
		super.onCreate(savedInstanceState);
		// The title feature must be requested before any content view is set, so subclasses should
		// call setContentView only after this super call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The cast assumes the manifest declares MainApplication as the application class; any
		// other class makes it throw ClassCastException.
		application = (MainApplication) getApplication();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.gc();
		MobclickAgent.onPause(this);
		// Only when an activity is registered in Constants and MainApplication.isShowGetAd is set
		// does pausing any screen ask that activity whether a notification is needed.
		if (Constants.mActivity!=null&&MainApplication.isShowGetAd)
		{
			Constants.mActivity.isNeedShowNotify();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	/**
	 * Empty hooks for subclasses to override; nothing in this class calls initView, initData,
	 * initAction or refresh.
	 */
	protected void initView() {
	}

	protected void initData() {
	}

	protected void initAction() {
	}

	protected void refresh(Object... param) {
	}

	protected String getResString(int id) {
		return activity.getResources().getString(id);
	}

	/**
	 * Both overloads return a dialog that is not yet shown and that the user can cancel with back,
	 * so the caller must call show(). The int overload resolves its text through getResString.
	 */
	public ProgressDialog createProgress(String message) {
		ProgressDialog ppd = new ProgressDialog(activity);
		ppd.setMessage(message);
		ppd.setIndeterminate(false);
		ppd.setCancelable(true);
		return ppd;
	}

	public ProgressDialog createProgress(int messageId) {
		ProgressDialog ppd = new ProgressDialog(activity);
		ppd.setMessage(getResString(messageId));
		ppd.setIndeterminate(false);
		ppd.setCancelable(true);
		return ppd;
	}

	protected void toastLong(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
	}

	protected void toastLong(int infoId) {
		Toast.makeText(activity, getResString(infoId), Toast.LENGTH_LONG)
				.show();
	}

	protected void toastShort(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	}

	protected void toastShort(int infoId) {
		Toast.makeText(activity, getResString(infoId), Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * True when the connectivity service reports an active network, which does not prove that the
	 * network reaches the internet.
	 */
	protected boolean isNetWork() {
		boolean networkOK = false;
		ConnectivityManager connectManager = (ConnectivityManager) activity
				.getSystemService(CONNECTIVITY_SERVICE);
		if (connectManager.getActiveNetworkInfo() != null)
			networkOK = true;
		return networkOK;
	}

	/**
	 * Same test as isNetWork, but with no network it also shows the settings dialog with isMustNet
	 * false, so cancelling keeps the screen open. The result is returned at once, before the user
	 * answers.
	 */
	protected boolean checkNetWork() {
		boolean networkOK = false;
		ConnectivityManager connectManager = (ConnectivityManager) activity
				.getSystemService(CONNECTIVITY_SERVICE);
		if (connectManager.getActiveNetworkInfo() != null)
			networkOK = true;
		if (!networkOK) {
			setNetworkMethod(activity, false);
		}
		return networkOK;
	}

	/**
	 * Passing true makes the dialog's cancel button finish the activity, for screens that cannot
	 * run offline.
	 */
	protected boolean checkNetWork(boolean isMustNet) {
		boolean networkOK = false;
		ConnectivityManager connectManager = (ConnectivityManager) activity
				.getSystemService(CONNECTIVITY_SERVICE);
		if (connectManager.getActiveNetworkInfo() != null)
			networkOK = true;
		if (!networkOK) {
			setNetworkMethod(activity, isMustNet);
		}
		return networkOK;
	}

	public static void setNetworkMethod(final Activity activity,
			final boolean isMustNet) {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.base_dialog_title)
				.setMessage(R.string.base_dialog_content)
				.setPositiveButton(R.string.base_dialog_btn_set,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Intent intent;
								// Releases newer than API 10 use the public wireless-settings
								// action. Older ones open the settings app's WirelessSettings
								// screen by its explicit component.
								if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
									intent = new Intent(
											android.provider.Settings.ACTION_WIRELESS_SETTINGS);
								} else {
									intent = new Intent();
									ComponentName comp = new ComponentName(
											"com.android.settings",
											"com.android.settings.WirelessSettings");
									intent.setComponent(comp);
									intent.setAction("android.intent.action.VIEW");
								}
								activity.startActivity(intent);
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (isMustNet) { // 当程序必须联网才能运行时
									activity.finish();
								}
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Adds nothing beyond the framework call.
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}
	/**
	 * 判断当前app是否处于后台
	 */
	public boolean isBackground(Context context) {
		// Scans the running processes for the one named after the package. Only
		// IMPORTANCE_BACKGROUND counts as background. Any other importance value returns false,
		// and so does finding no match.
		boolean isBackground = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.i("后台", appProcess.processName);
					isBackground = true;
				} else {
					Log.i("前台", appProcess.processName);
					isBackground = false;
				}
				break;
			}
		}
		return isBackground;
	}

}
