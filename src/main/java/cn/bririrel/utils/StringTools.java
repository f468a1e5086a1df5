/*
 * Date helpers for guide times. Text is formatted and parsed in the default time zone, and epoch
 * seconds are used throughout.
 */
package cn.bririrel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringTools {

	/** 与date相隔days天的日期 */
	public static Date getDay(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/** 星期几：周一为1，周日为7 */
	public static String getWeekOfDateNum(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// DAY_OF_WEEK is 1 for Sunday, so Sunday gives 0 and becomes 7, and Saturday, 7, gives 6.
		int week = c.get(Calendar.DAY_OF_WEEK) - 1;
		return (week == 0 ? 7 : week) + "";
	}

	/** "yyyyMMdd" + "HH:mm:ss" 转为秒数 */
	public static long getDateSecondsNew(String time) {
		try {
			// For example, "20150104" + "04:00:00" parses as "2015010404:00:00". SimpleDateFormat
			// is lenient by default, so an out-of-range hour such as 25 rolls into the next day
			// instead of failing.
			return new SimpleDateFormat("yyyyMMddHH:mm:ss").parse(time).getTime() / 1000;
		} catch (ParseException e) {
			throw new IllegalArgumentException(time, e);
		}
	}

	/** 秒数转为 "HH:mm" */
	public static String getDbTimeString(long seconds) {
		return new SimpleDateFormat("HH:mm").format(new Date(seconds * 1000));
	}

	/** 回听与下载的时间，如 2015年1月4日04:00:00 为 15M1D4h04m00s0 */
	public static String getRadioString(Date day, String time) {
		// Goes through epoch seconds so that a rolled-over time also moves the date part of the
		// output.
		long seconds = getDateSecondsNew(new SimpleDateFormat("yyyyMMdd").format(day) + time);
		return new SimpleDateFormat("yy'M'M'D'd'h'HH'm'mm's's").format(new Date(seconds * 1000));
	}
}
