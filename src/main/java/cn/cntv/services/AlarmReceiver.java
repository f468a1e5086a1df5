/*
 * Fires when a reserved program starts. It removes the reservation, and if a MainActivity is
 * registered it plays the channel live at the stored bitrate.
 */
package cn.cntv.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.bririrel.constants.Constants;
import cn.bririrel.db.FavBean;
import cn.bririrel.db.ResDao;
import cn.bririrel.fm.MainApplication;

/**
 * 预约的节目开始：在 MainActivity 直播其频道，并删除这条预约
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ResDao dao = new ResDao(context);
		// The reservation is removed even when no activity is there to play it.
		dao.deleteInfo(intent.getStringExtra(Constants.RES_ID));
		dao.close();
		if (Constants.mActivity != null) {
			FavBean bean = new FavBean();
			bean.setId(intent.getStringExtra(Constants.RES_P_ID));
			bean.setTitle(intent.getStringExtra(Constants.RES_P_NAME));
			bean.setHls_url(intent.getStringExtra(Constants.RES_PLAY_HLS));
			bean.setPlayingEpg(intent.getStringExtra(Constants.RES_NAME));
			int bite = context.getSharedPreferences("ad_on_off", Context.MODE_PRIVATE).getInt("bite", 0);
			// Preference 0 gives "?bitrate=24"; any other value gives 64. The per-install id is
			// appended as deviceid.
			String uri = bean.getHls_url() + "?bitrate=" + (bite == 0 ? "24" : "64")
					+ "&deviceid=" + ((MainApplication) context.getApplicationContext()).getDeviceId_2();
			Constants.mActivity.playFromPopupWindow(bean, uri, true);
		}
	}
}
