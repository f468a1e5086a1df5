/*
 * Schedules and cancels one wake-up alarm per reserved program. The program's details travel as
 * intent extras to the receiver.
 */
package cn.cntv.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.bririrel.beans.main.EpgDayBean;
import cn.bririrel.constants.Constants;

/**
 * 节目预约的闹钟：在节目开始时广播 Constants.ALARM_ACTION，由 AlarmReceiver 接收
 */
public class MyAlarmManager {
	private static final MyAlarmManager instance = new MyAlarmManager();

	public static MyAlarmManager getInstance() {
		return instance;
	}

	public void startSigleAlarmTime(Context context, EpgDayBean bean) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// st is in seconds; the alarm takes milliseconds, so st 1000 becomes 1000000. RTC_WAKEUP
		// wakes the device.
		am.set(AlarmManager.RTC_WAKEUP, bean.getSt() * 1000, getOperation(context, bean));
	}

	public void stopSigleAlarmTime(Context context, EpgDayBean bean) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(getOperation(context, bean));
	}

	/**
	 * The returned PendingIntent carries the data AlarmReceiver reads back.
	 */
	private PendingIntent getOperation(Context context, EpgDayBean bean) {
		Intent intent = new Intent(Constants.ALARM_ACTION);
		intent.putExtra(Constants.RES_ID, bean.getId());
		intent.putExtra(Constants.RES_NAME, bean.getName());
		// Appending "" turns the int id into a string extra.
		intent.putExtra(Constants.RES_P_ID, bean.getParentId() + "");
		intent.putExtra(Constants.RES_P_NAME, bean.getParentName());
		intent.putExtra(Constants.RES_PLAY_HLS, bean.getTranscode().getHls());
		// 每个节目一个请求码，取消时找到同一个闹钟
		return PendingIntent.getBroadcast(context, bean.getId().hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
