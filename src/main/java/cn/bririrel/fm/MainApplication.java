/*
 * Holds state for the whole app: a static flag, the guide data shared with the download screen,
 * and a per-install id.
 */
package cn.bririrel.fm;

import android.app.Application;
import android.content.SharedPreferences;

import cn.bririrel.beans.main.EpgBean;

import java.util.UUID;

public class MainApplication extends Application {
	/** 为 true 时，离开界面会检查是否显示播放通知 */
	public static boolean isShowGetAd;
	/** 节目单弹窗交给下载界面的频道节目 */
	public EpgBean items;

	@Override
	public void onCreate() {
		super.onCreate();
		isShowGetAd = true;
	}

	/** 本次安装的固定 id */
	public String getDeviceId_2() {
		// A random UUID is made once and stored. Later calls return the same value until the app's
		// data is cleared.
		SharedPreferences sp = getSharedPreferences("device", MODE_PRIVATE);
		String id = sp.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("id", id).commit();
		}
		return id;
	}
}
