/*
 * Main screen. It lists regions, remembers the chosen bitrate, and plays one stream at a time
 * through a single reused MediaPlayer. Region taps open a channel popup. The guide button opens
 * the guide for whatever playFromPopupWindow last recorded as playing. The activity publishes
 * itself in Constants.mActivity so a reservation alarm can start playback here, and removes itself
 * again when destroyed.
 */
package cn.bririrel.fm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bririrel.constants.Constants;
import cn.bririrel.db.FavBean;

import java.io.IOException;

/**
 * 主界面：地区列表、码率选择、正在播放的频道及其节目单按钮
 */
public class MainActivity extends BaseActivity {
	private ListView mRegions;
	private RadioGroup mBite;
	private Button mEpgButton;
	private TextView mNowPlaying;
	private MediaPlayer mPlayer;
	/**
	 * The channel last started successfully; the guide button and the notification read it.
	 */
	private FavBean mPlaying;

	/**
	 * The order is required: the layout must be set before initView finds its views, and the
	 * listeners in initAction use the fields initView fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Constants.mActivity = this;
		setContentView(R.layout.activity_main);
		initView();
		initAction();
		checkNetWork();
	}

	@Override
	protected void initView() {
		mRegions = (ListView) findViewById(R.id.regions);
		mRegions.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.region_names)));
		mBite = (RadioGroup) findViewById(R.id.bite);
		// The stored "bite" value 0 selects the 24 button; any other value selects the 64 button.
		int bite = getSharedPreferences("ad_on_off", MODE_PRIVATE).getInt("bite", 0);
		((RadioButton) findViewById(bite == 0 ? R.id.bite_24 : R.id.bite_64)).setChecked(true);
		mEpgButton = (Button) findViewById(R.id.btn_epg);
		mNowPlaying = (TextView) findViewById(R.id.now_playing);
	}

	@Override
	protected void initAction() {
		mRegions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes a second array, so region_ids must match region_names in
				// length and order.
				String attrId = getResources().getStringArray(R.array.region_ids)[position];
				show(new ChannelListPopupWindow(MainActivity.this, attrId));
			}
		});
		mBite.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Stores 0 for the 24 button and 1 otherwise; initView and AlarmReceiver read the
				// same key back.
				getSharedPreferences("ad_on_off", MODE_PRIVATE).edit()
						.putInt("bite", checkedId == R.id.bite_24 ? 0 : 1).commit();
			}
		});
		mEpgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(new EpgPopupWindow(MainActivity.this, mPlaying.getId(), mPlaying.getTitle()));
			}
		});
	}

	/**
	 * Shows the popup full screen, centred over the R.id.main view.
	 */
	private void show(PopupWindow popup) {
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		View parent = findViewById(R.id.main);
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Creates the player on first use; later calls reset it, because a new data source can be set
	 * only from the idle state. prepareAsync returns at once and playback starts in onPrepared.
	 */
	public void playFromPopupWindow(FavBean bean, String uri, boolean isLive) {
		if (mPlayer == null) {
			mPlayer = new MediaPlayer();
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
		} else {
			mPlayer.reset();
		}
		try {
			mPlayer.setDataSource(uri);
			mPlayer.prepareAsync();
		} catch (IOException e) {
			toastShort("无法播放");
			return;
		}
		mPlaying = bean;
		// For example, title "A", no program name and isLive true give "A" followed by two spaces,
		// an empty program part and then the live label.
		mNowPlaying.setText(bean.getTitle() + "  "
				+ (bean.getPlayingEpg() == null ? "" : bean.getPlayingEpg())
				+ (isLive ? "  直播" : "  回听"));
		mEpgButton.setEnabled(true);
	}

	/** 在后台且正在播放时，通知栏显示频道与节目 */
	public void isNeedShowNotify() {
		// Does nothing when nothing has played yet or the app is in the foreground.
		if (mPlaying != null && isBackground(this)) {
			PendingIntent open = PendingIntent.getActivity(this, 0,
					new Intent(this, MainActivity.class), 0);
			// The fixed id 1 means each call replaces the earlier notification instead of adding
			// one.
			Notification notification = new Notification.Builder(this)
					.setSmallIcon(android.R.drawable.ic_media_play)
					.setContentTitle(mPlaying.getTitle())
					.setContentText(mPlaying.getPlayingEpg())
					.setContentIntent(open).build();
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPlayer != null) {
			mPlayer.release();
		}
		// Cleared only if it still points here, so a newer instance that has already registered
		// stays reachable.
		if (Constants.mActivity == this) {
			Constants.mActivity = null;
		}
	}
}
