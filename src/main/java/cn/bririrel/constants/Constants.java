/*
 * Shared string keys, action names and a base address used across the app, plus a static slot for
 * the main activity that any class can read or replace.
 */
package cn.bririrel.constants;

import cn.bririrel.fm.MainActivity;

public class Constants {
	public static final String RES_NAME = "RES_NAME";
	public static final String RES_BIT = "RES_BIT";
	public static final String RES_ID = "RES_ID";
	public static final String RES_PLAY_HLS = "RES_PLAY_HLS";
	public static final String RES_REPLAY_HLS = "RES_REPLAY_HLS";
	public static final String RES_P_NAME = "RES_P_NAME";	
	public static final String RES_P_ID = "RES_P_ID";
	public static final String VOD_PID = "pid";
	/**
	 * Mutable and static, so it holds whatever activity was assigned last until something
	 * overwrites it.
	 */
	public static MainActivity mActivity;
	public static final String ALARM_ACTION = "cn.fm.alarm.action.ALARM_ACTION";
	public static final String IP = "http://ip.qingting.fm/";
	public static final String DOWNLOAD_ACTION = "android.intent.action.MY_RECEIVER_xjs";
	
}
