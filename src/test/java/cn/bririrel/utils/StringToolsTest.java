/*
 * Checks StringTools' conversions between broadcast times, replay time strings, epoch seconds,
 * shifted days and weekday numbers, all in the JVM's default time zone.
 */
package cn.bririrel.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class StringToolsTest {

	private static Date date(String yyyyMMdd) throws Exception {
		return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
	}

	@Test
	public void replayTimesTakeTheBackPlayForm() throws Exception {
		Date day = date("20150104");
		// Two-digit year, then month and day without padding, then the hour and minute as two
		// digits each and a fixed s0; 0:00:00 gets its hour padded to 00.
		assertEquals("15M1D4h04m00s0", StringTools.getRadioString(day, "04:00:00"));
		assertEquals("15M1D4h04m30s0", StringTools.getRadioString(day, "04:30:00"));
		assertEquals("15M1D4h00m00s0", StringTools.getRadioString(day, "0:00:00"));
		assertEquals("15M12D31h23m59s0", StringTools.getRadioString(date("20151231"), "23:59:00"));
	}

	@Test
	public void secondsDaysAndWeekdays() throws Exception {
		long midnight = date("20150104").getTime() / 1000;
		// The input is the day's yyyyMMdd run straight into HH:mm:ss.
		assertEquals(midnight, StringTools.getDateSecondsNew("2015010400:00:00"));
		assertEquals(midnight + 4 * 3600 + 30 * 60, StringTools.getDateSecondsNew("2015010404:30:00"));
		assertEquals("04:30", StringTools.getDbTimeString(midnight + 4 * 3600 + 30 * 60));
		assertEquals("00:00", StringTools.getDbTimeString(midnight));
		// getDay steps back across a year end and forward past the last day of a 28-day February.
		assertEquals(date("20141231"), StringTools.getDay(date("20150101"), -1));
		assertEquals(date("20150301"), StringTools.getDay(date("20150228"), 1));
		// 2015-01-04 is a Sunday: 7; Monday is 1
		assertEquals("7", StringTools.getWeekOfDateNum(date("20150104")));
		assertEquals("1", StringTools.getWeekOfDateNum(date("20150105")));
	}
}
