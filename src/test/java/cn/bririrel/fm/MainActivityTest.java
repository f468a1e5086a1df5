/*
 * Checks MainActivity on its own: the first screen it shows, the dialog it shows when no network
 * is active, and when it posts a notification of what is playing. Before each pause, the
 * notification test sets the app's process importance through the ActivityManager shadow, since
 * the notification only appears after a pause while that importance is background and something
 * plays.
 */
package cn.bririrel.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public ApiStandIn api = new ApiStandIn();

	/** The README's start: the main screen as it comes up, printed. */
	@Test
	public void start() {
		MainActivity activity = ApiStandIn.launch();
		ListView regions = activity.findViewById(R.id.regions);
		StringBuilder names = new StringBuilder();
		// Each region row reads as its region name when appended.
		for (int i = 0; i < regions.getCount(); i++) {
			names.append(i == 0 ? "" : " ").append(regions.getItemAtPosition(i));
		}
		RadioButton bite24 = activity.findViewById(R.id.bite_24);
		RadioButton bite64 = activity.findViewById(R.id.bite_64);
		Button epg = activity.findViewById(R.id.btn_epg);
		// Prints the screen for reading, then asserts it: three regions, 24k checked by default,
		// the schedule button disabled until something plays, and no dialog while the network is
		// up.
		System.out.println("正在播放: " + ((TextView) activity.findViewById(R.id.now_playing)).getText());
		System.out.println("地区: " + names);
		System.out.println("码率: " + (bite24.isChecked() ? "[24k] 64k" : "24k [64k]"));
		System.out.println("按钮: " + epg.getText() + (epg.isEnabled() ? "" : "（播放后可用）"));
		assertEquals("北京 上海 广东", names.toString());
		assertEquals(true, bite24.isChecked());
		assertFalse(epg.isEnabled());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noNetworkPromptsAndCancelCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the activity shows its dialog on launch.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity activity = ApiStandIn.launch();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.base_dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.base_dialog_content), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Cancel closes the dialog through a message on the main looper, which must run before
		// isShowing is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancel closes only the dialog; the activity stays.
		assertFalse(activity.isFinishing());
	}

	private static void appIs(MainActivity activity, int importance) {
		// Replaces the process list with one entry for the app's package, so the importance set
		// here is what the activity finds.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
		info.importance = importance;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(info));
	}

	@Test
	public void notifiesWhatPlaysOnlyInBackground() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// In the background with nothing played: no notification.
		appIs(activity, ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		controller.pause().resume();
		assertEquals(0, shadowOf(nm).size());

		ApiStandIn.playFirstChannel(activity);
		// Playing, but in the foreground: still none.
		appIs(activity, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		controller.pause().resume();
		assertEquals(0, shadowOf(nm).size());

		appIs(activity, ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND);
		// In the background while playing, pausing posts a notification with the channel name and
		// the programme on air, the same one the channel list shows.
		controller.pause();
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("北京新闻广播", shadowOf(notification).getContentTitle().toString());
		assertEquals(ChannelListTest.newsNow(), shadowOf(notification).getContentText().toString());
	}
}
