package cn.bririrel.fm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts stubs/api/server.py on a free port and points Java's HTTP proxy at it; helpers for the tests. */
public class ApiStandIn extends ExternalResource {
	private Process process;

	@Override
	protected void before() throws IOException {
		process = new ProcessBuilder("python3", "stubs/api/server.py").start();
		String port = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Override
	public void after() {
		process.destroy();
	}

	/** Runs the main looper (and its clock) until the condition holds: answers come from a worker thread. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	public static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a region row on the main screen, as a user does. */
	public static void tapRegion(MainActivity activity, int row) {
		ListView regions = activity.findViewById(R.id.regions);
		shadowOf(regions).performItemClick(row);
	}
}
