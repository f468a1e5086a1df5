/*
 * Checks the schedule popup that the main screen's button opens for the playing channel. Each test
 * first plays 北京新闻广播 via ApiStandIn, then reads the popup's three day lists from its private
 * mListViews field and taps rows in them. A tap plays a replay for yesterday's programme and the
 * live stream for the one on air, and it reserves or cancels a future one through ResDao and
 * AlarmManager; the download button hands ended programmes to DownLoadActivity. The last test
 * swaps in its own server to feed a schedule that cannot be parsed.
 */
package cn.bririrel.fm;

import static cn.bririrel.fm.ApiStandIn.launch;
import static cn.bririrel.fm.ApiStandIn.playing;
import static cn.bririrel.fm.ApiStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bririrel.activity.more.DownLoadActivity;
import cn.bririrel.beans.main.EpgDayBean;
import cn.bririrel.db.ResDao;
import cn.cntv.views.XListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EpgPopupTest {
	@Rule
	public ApiStandIn api = new ApiStandIn();
	private MainActivity activity;
	private View view;
	/**
	 * Index 0 is yesterday, 1 today, 2 tomorrow; in each, position 0 is the list header and
	 * programmes start at 1.
	 */
	private XListView[] days;

	/** Plays 北京新闻广播 and opens its schedule with the main screen's button. */
	private void openSchedule() {
		activity = launch();
		ApiStandIn.playFirstChannel(activity);
		activity.findViewById(R.id.btn_epg).performClick();
		view = ApiStandIn.popupView();
		// The tab strip turns visible once the schedule is in, so this is the wait for its answer.
		waitFor(() -> view.findViewById(R.id.indicator).getVisibility() == View.VISIBLE);
		days = ReflectionHelpers.getField(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "mListViews");
	}

	private void tapTab(int day) {
		((ViewGroup) view.findViewById(R.id.indicator)).getChildAt(day).performClick();
	}

	private static String row(XListView list, int position) {
		// text1 holds the programme name; text2 holds its times and then, after two spaces, its
		// state, which the tests strip off or match.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(android.R.id.text1)).getText() + " "
				+ ((TextView) row.findViewById(android.R.id.text2)).getText();
	}

	private static Calendar day(int days) {
		// Shifts today by the given number of days while keeping the time of day, so -1 gives
		// yesterday and 1 tomorrow.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	private String nowPlaying() {
		return ((TextView) activity.findViewById(R.id.now_playing)).getText().toString();
	}

	private String live(int bitrate) {
		return "http://live.fm.example/live/386.m3u8?bitrate=" + bitrate + "&deviceid="
				+ ((MainApplication) activity.getApplication()).getDeviceId_2();
	}

	@Test
	public void showsThreeDaysOfTheChannel() {
		openSchedule();
		ViewGroup tabs = view.findViewById(R.id.indicator);
		assertEquals("昨天", ((TextView) tabs.getChildAt(0)).getText());
		assertEquals("明天", ((TextView) tabs.getChildAt(2)).getText());
		String[] states = { "回听", null, "预约" };
		for (int i = 0; i < 3; i++) {
			// The morning show depends on the weekday of that tab's own day, which is i - 1 days
			// from today.
			int weekDay = day(i - 1).get(Calendar.DAY_OF_WEEK);
			boolean weekend = weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
			// Five rows: the header and four programmes.
			assertEquals(5, days[i].getCount());
			// "0:00:00" starts at 00:00, a missing end takes the next start, an end of 00:00:00 is 23:59
			String morning = weekend ? "周末早新闻" : "新闻早报";
			assertEquals(morning + " 06:00至12:00", row(days[i], 2).replaceAll("  .*", ""));
			assertEquals("夜间新闻 00:00至06:00", row(days[i], 1).replaceAll("  .*", ""));
			assertEquals("晚间新闻 18:00至23:59", row(days[i], 4).replaceAll("  .*", ""));
			// Today's state is not checked: whether its third programme is past, on air or ahead
			// depends on the hour the test runs.
			if (states[i] != null) {
				assertTrue(row(days[i], 3).endsWith("  " + states[i]));
			}
		}
	}

	@Test
	public void yesterdaysTabPlaysReplay() {
		openSchedule();
		tapTab(0);
		shadowOf(days[0]).performItemClick(1);
		// Replay bounds take the form of StringTools.getRadioString: two-digit year, M and month,
		// D and day, then hour, minute and s0. Row 1 runs from 00:00 to 06:00, hence start
		// h00m00s0 and end h06m00s0, at the default bitrate 24.
		String day = new SimpleDateFormat("yy'M'M'D'd").format(day(-1).getTime());
		assertEquals("http://replay.fm.example/cache/386.m3u8?bitrate=24&deviceid="
				+ ((MainApplication) activity.getApplication()).getDeviceId_2()
				+ "&start=" + day + "h00m00s0&end=" + day + "h06m00s0", playing(activity));
		assertEquals("北京新闻广播  夜间新闻  回听", nowPlaying());
	}

	@Test
	public void programmeOnAirPlaysLive() {
		openSchedule();
		// st and et are in seconds since the epoch, and both ends count as on air.
		long now = System.currentTimeMillis() / 1000;
		for (int i = 1; i < days[1].getCount(); i++) {
			EpgDayBean bean = (EpgDayBean) days[1].getItemAtPosition(i);
			if (bean.getSt() <= now && now <= bean.getEt()) {
				shadowOf(days[1]).performItemClick(i);
				assertEquals(live(24), playing(activity));
				assertEquals("北京新闻广播  " + bean.getName() + "  直播", nowPlaying());
				return;
			}
		}
		throw new AssertionError("nothing on air today");
	}

	@Test
	public void tomorrowsProgrammeIsReservedAndCancelled() {
		openSchedule();
		tapTab(2);
		EpgDayBean bean = (EpgDayBean) days[2].getItemAtPosition(2);
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		ResDao dao = new ResDao(activity);

		// A reservation stores the programme id in ResDao and sets an alarm at its start time, in
		// milliseconds.
		shadowOf(days[2]).performItemClick(2);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		assertTrue(dao.hasInfo(bean.getId()));
		assertEquals(bean.getSt() * 1000, shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs());
		assertTrue(row(days[2], 2).endsWith("已预约"));

		// The same tap toggles: a reserved programme is cancelled, its row deleted and its alarm
		// removed.
		shadowOf(days[2]).performItemClick(2);
		assertEquals("取消预约", ShadowToast.getTextOfLatestToast());
		assertFalse(dao.hasInfo(bean.getId()));
		assertNull(shadowOf(am).peekNextScheduledAlarm());

		// one that starts in under three minutes is not reserved
		EpgDayBean soon = (EpgDayBean) days[2].getItemAtPosition(3);
		// 170 s ahead falls 10 s short of 180 s; setSt changes the bean that the list holds, so
		// the tap sees the new start.
		soon.setSt(System.currentTimeMillis() / 1000 + 170);
		shadowOf(days[2]).performItemClick(3);
		assertEquals("节目即将播出，不需要预约", ShadowToast.getTextOfLatestToast());
		assertFalse(dao.hasInfo(soon.getId()));
		assertNull(shadowOf(am).peekNextScheduledAlarm());
	}

	@Test
	public void alarmPlaysReservedProgrammeLive() {
		openSchedule();
		tapTab(2);
		EpgDayBean bean = (EpgDayBean) days[2].getItemAtPosition(4);
		shadowOf(days[2]).performItemClick(4);
		// The bitrate is switched after reserving, yet the stream below is at 64: it is read when
		// the alarm fires, not stored with the reservation.
		activity.findViewById(R.id.bite_64).performClick();
		AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		try {
			// Fires the alarm's PendingIntent at once instead of advancing the clock; idling the
			// main looper then lets the app handle it.
			alarm.operation.send();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(live(64), playing(activity));
		assertEquals("北京新闻广播  晚间新闻  直播", nowPlaying());
		// Once the alarm has played the programme, its reservation is gone.
		assertFalse(new ResDao(activity).hasInfo(bean.getId()));
	}

	@Test
	public void downloadScreenListsEndedProgrammesAndQueuesTheTapped() {
		openSchedule();
		view.findViewById(R.id.btnDown).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Activity download = Robolectric.buildActivity(DownLoadActivity.class, intent).setup().get();
		// The download screen's list is the first view in its content frame.
		ListView list = (ListView) ((ViewGroup) download.findViewById(android.R.id.content)).getChildAt(0);
		long now = System.currentTimeMillis() / 1000;
		int ended = 0;
		for (XListView day : days) {
			for (int i = 1; i < day.getCount(); i++) {
				// Counts every programme in the three days whose end has passed; all four of
				// yesterday's have, so there are at least 4.
				ended += now > ((EpgDayBean) day.getItemAtPosition(i)).getEt() ? 1 : 0;
			}
		}
		assertTrue(ended >= 4);
		assertEquals(ended, list.getCount());
		// Items are plain strings, the name and times joined by two spaces, with yesterday's first
		// programme leading.
		assertEquals("夜间新闻  00:00至06:00", list.getItemAtPosition(0));

		shadowOf(list).performItemClick(0);
		DownloadManager dm = (DownloadManager) download.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		DownloadManager.Request request = shadowOf(dm).getRequest(0);
		String day = new SimpleDateFormat("yy'M'M'D'd").format(day(-1).getTime());
		// The download URI carries the channel id and the same start and end form as a replay.
		assertEquals("http://download.fm.example/cache?id=386&start=" + day + "h00m00s0&end=" + day + "h06m00s0",
				shadowOf(request).getUri().toString());
		assertEquals("夜间新闻", shadowOf(request).getTitle().toString());
	}

	@Test
	public void scheduleWithAProgrammeLackingItsStartIsNotShown() throws IOException {
		activity = launch();
		ApiStandIn.playFirstChannel(activity);
		// the schedule answer comes from a server whose second programme has no start time
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Answers any path: each of the last three segments of the request path becomes a
			// programme key, and every one gets a second programme whose broadcasttime is empty.
			String[] path = exchange.getRequestURI().getPath().split("/");
			String programs = "";
			for (int i = path.length - 3; i < path.length; i++) {
				programs += ",\"" + path[i] + "\":[{\"id\":\"1\",\"name\":\"早间\",\"broadcasttime\":\"06:00:00\"},"
						+ "{\"id\":\"2\",\"name\":\"午间\",\"broadcasttime\":\"\"}]";
			}
			// substring(1) drops the comma in front of the first entry.
			byte[] body = ("{\"data\":{\"id\":386,\"name\":\"n\",\"bitrate\":[24],\"download\":\"d\",\"transcode\":{\"hls\":\"t\"},"
					+ "\"replay\":{\"hls\":\"r\"},\"programs\":{" + programs.substring(1) + "}}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Only the proxy port moves, so the schedule request goes to this server; the channel was
		// already loaded from the API server.
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		activity.findViewById(R.id.btn_epg).performClick();
		view = ApiStandIn.popupView();
		// Either outcome ends the wait, so a schedule that did load fails the assertions below
		// rather than timing out.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null || view.findViewById(R.id.indicator).getVisibility() == View.VISIBLE);
		server.stop(0);
		assertEquals("接口数据转换失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view.findViewById(R.id.indicator).getVisibility());
		// With no schedule loaded, the download button answers with a wait toast.
		view.findViewById(R.id.btnDown).performClick();
		assertEquals("请等待数据加载完成！", ShadowToast.getTextOfLatestToast());
	}
}
