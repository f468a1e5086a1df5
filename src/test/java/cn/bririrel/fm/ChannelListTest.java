/*
 * Drives the channel list popup against the API server: the loading indicator, channel rows with
 * the programme on air, pull-to-refresh, playing at a chosen bitrate, and the timeout toast once
 * the server is gone.
 */
package cn.bririrel.fm;

import static cn.bririrel.fm.ApiStandIn.launch;
import static cn.bririrel.fm.ApiStandIn.openRegion;
import static cn.bririrel.fm.ApiStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.bririrel.beans.main.ChannelDetailBean;
import cn.cntv.views.XListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {
	@Rule
	public ApiStandIn api = new ApiStandIn();

	/** What stubs/api/data.json has on air on a news channel in this hour. */
	static String newsNow() {
		Calendar c = Calendar.getInstance();
		// Bands: before 6 is night, before 12 is morning (weekend mornings have their own show),
		// before 18 is midday, and the rest is evening; at 09:00 on a Saturday this gives 周末早新闻.
		int h = c.get(Calendar.HOUR_OF_DAY);
		int day = c.get(Calendar.DAY_OF_WEEK);
		if (h < 6) {
			return "夜间新闻";
		} else if (h < 12) {
			return day == Calendar.SATURDAY || day == Calendar.SUNDAY ? "周末早新闻" : "新闻早报";
		}
		return h < 18 ? "午间新闻" : "晚间新闻";
	}

	private static ChannelDetailBean channel(XListView list, int position) {
		return (ChannelDetailBean) list.getItemAtPosition(position);
	}

	@Test
	public void listsRegionChannelsWithProgrammeOnAir() {
		XListView list = openRegion(launch(), 0);
		View loading = ApiStandIn.popupView().findViewById(R.id.loading_view_top);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Three rows: position 0 is the list header, 1 and 2 are the region's two channels. The
		// wait needs both the rows and the first channel's programme on air.
		waitFor(() -> list.getCount() == 3 && channel(list, 1).getPlayingEpg() != null);
		assertEquals(View.GONE, loading.getVisibility());
		assertEquals("北京新闻广播", channel(list, 1).getName());
		assertEquals(newsNow(), channel(list, 1).getPlayingEpg());
		assertEquals("北京音乐广播", channel(list, 2).getName());
	}

	@Test
	public void pullDownRefetchesProgrammesAndShowsRefreshTime() {
		MainActivity activity = launch();
		XListView list = openRegion(activity, 0);
		waitFor(() -> list.getCount() == 3 && channel(list, 1).getPlayingEpg() != null);
		// Cleared so that the wait below can only pass once the refresh has fetched it again.
		channel(list, 1).setPlayingEpg(null);
		long t = SystemClock.uptimeMillis();
		// A downward drag of 400 px, from y 50 to 450, pulls the header out far enough to start a
		// refresh on release.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 450, 0));
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals("正在刷新…", header.getText().toString());
		waitFor(() -> channel(list, 1).getPlayingEpg() != null);
		assertEquals(newsNow(), channel(list, 1).getPlayingEpg());
		// After the refresh, the header shows its time to the minute, in this format.
		String time = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date());
		assertEquals(activity.getString(R.string.xlistview_header_last_time, time), header.getText().toString());
	}

	@Test
	public void tappingChannelPlaysItAtChosenBitrate() {
		MainActivity activity = launch();
		((RadioButton) activity.findViewById(R.id.bite_64)).performClick();
		// The 64 button was chosen before the tap, so the URL carries bitrate=64 instead of the
		// default 24.
		ApiStandIn.playFirstChannel(activity);
		String deviceId = ((MainApplication) activity.getApplication()).getDeviceId_2();
		assertEquals("http://live.fm.example/live/386.m3u8?bitrate=64&deviceid=" + deviceId,
				ApiStandIn.playing(activity));
		assertEquals("北京新闻广播  " + newsNow() + "  直播",
				((TextView) activity.findViewById(R.id.now_playing)).getText().toString());
	}

	@Test
	public void unreachableServerShowsTimeout() {
		// The server is killed before the app asks, so the region request fails and the timeout
		// toast appears.
		api.after();
		openRegion(launch(), 0);
		waitFor(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast()));
	}
}
