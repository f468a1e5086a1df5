/*
 * Lists the programs, across the three days held in the application's shared EpgBean, whose end
 * time has already passed, and downloads the one the user taps. One list row is built per kept
 * program. The tapped row's download address is handed to the system DownloadManager, which runs
 * the download outside this activity.
 */
package cn.bririrel.activity.more;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.bririrel.beans.main.EpgBean;
import cn.bririrel.beans.main.EpgDayBean;
import cn.bririrel.fm.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下载：列出频道三天中已播完的节目，下载点击的那一个
 */
public class DownLoadActivity extends BaseActivity {
	/**
	 * Kept in the same order as the row strings, so a list position indexes this list directly;
	 * the plain ListView has no header row to offset it.
	 */
	private List<EpgDayBean> mItems = new ArrayList<EpgDayBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		EpgBean epgBean = application.items;
		// Seconds, to match the units of getEt.
		long now = System.currentTimeMillis() / 1000;
		List<String> rows = new ArrayList<String>();
		for (List<EpgDayBean> day : Arrays.asList(epgBean.getDay1Beans(),
				epgBean.getDay2Beans(), epgBean.getDay3Beans())) {
			for (EpgDayBean bean : day) {
				// Only finished programs are kept; a program whose end equals now is still
				// skipped, because the test is strict.
				if (now > bean.getEt()) {
					mItems.add(bean);
					rows.add(bean.getName() + "  " + bean.getDbTime());
				}
			}
		}
		// Built in code with no layout file, so the list is the whole content view.
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				EpgDayBean bean = mItems.get(position);
				// The address is the program's download prefix joined with its tail; neither is
				// checked before Uri.parse. The title set below is the name the download manager
				// shows for this entry.
				DownloadManager.Request request = new DownloadManager.Request(
						Uri.parse(bean.getDownload() + bean.getDownloadTail()));
				request.setTitle(bean.getName());
				((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
			}
		});
		setContentView(listView);
	}
}
