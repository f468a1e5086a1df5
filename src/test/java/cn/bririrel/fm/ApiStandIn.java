/*
 * Gives the Robolectric tests a running API server and the shared steps that drive the app through
 * its screens. As a rule, it starts the server before each test and kills it afterwards, so every
 * test begins with fresh server state. The static helpers launch MainActivity, tap through its
 * lists and popups, and pump the main looper while answers arrive from a worker thread.
 */
package cn.bririrel.fm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.cntv.views.XListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Starts stubs/api/server.py on a free port and points Java's HTTP proxy at it; helpers for the tests. */
public class ApiStandIn extends ExternalResource {
	private Process process;

	@Override
	protected void before() throws IOException {
		process = new ProcessBuilder("python3", "stubs/api/server.py").start();
		// The server must print its port as its first line of output; readLine blocks until it
		// does.
		String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		// Gives every data source a 1000 ms duration and no preparation delay, so the player can
		// prepare whatever URL the app hands it.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Override
	public void after() {
		process.destroy();
	}

	/** Runs the main looper (and its clock) until the condition holds: answers come from a worker thread. */
	public static void waitFor(BooleanSupplier condition) {
		// At most 500 rounds: each moves the looper clock 50 ms and lets the worker run for 10 ms
		// of real time, so about 5 s real and 25 s simulated before the final assert fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	public static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a region row on the main screen, as a user does, and returns the channel list that opens. */
	public static XListView openRegion(MainActivity activity, int row) {
		ListView regions = activity.findViewById(R.id.regions);
		shadowOf(regions).performItemClick(row);
		return popupView().findViewById(R.id.lanmu_detail_xlistview);
	}

	public static View popupView() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Opens region 0 and taps its first channel (北京新闻广播) once the list is in. */
	public static void playFirstChannel(MainActivity activity) {
		XListView list = openRegion(activity, 0);
		waitFor(() -> list.getCount() > 1);
		// Position 1 because position 0 of an XListView is its header; the schedule button turning
		// enabled marks that playback has begun.
		shadowOf(list).performItemClick(1);
		waitFor(() -> activity.findViewById(R.id.btn_epg).isEnabled());
	}

	/** What the player was handed. */
	public static String playing(MainActivity activity) {
		MediaPlayer player = ReflectionHelpers.getField(activity, "mPlayer");
		return ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
	}
}
