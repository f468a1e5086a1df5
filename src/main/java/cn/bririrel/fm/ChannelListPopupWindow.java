/*
 * Shows, in a popup, the channel list for the id passed in, then fills each row with the programme
 * now playing. The constructor builds the views, wires the listeners and starts getCctvInfor. Its
 * command callback stores the list, binds it to a CctvChannelAdapter, hides the loading view and
 * chains into getPlayingEpg; a pull to refresh repeats only that second request. getPlayingEpg's
 * callback writes programme names into the shared channel beans and redraws the adapter. Tapping a
 * row builds a FavBean and a stream URI and hands both to MainActivity.playFromPopupWindow.
 */
package cn.bririrel.fm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.cntv.adapter.main.CctvChannelAdapter;
import cn.cntv.command.AbstractCommand;
import cn.cntv.command.ICallBack;
import cn.cntv.command.main.ChannelCctvCommand;
import cn.cntv.command.main.PlayingEpgCommand;
import cn.cntv.services.MainService;
import cn.cntv.views.XListView;
import cn.bririrel.beans.main.ChannelDetailBean;
import cn.bririrel.beans.main.PlayingEpgBean;
import cn.bririrel.db.FavBean;
import cn.bririrel.log.Logs;
import cn.bririrel.utils.DialogUtils;

import com.lemon.android.animation.LemonAnimationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChannelListPopupWindow extends PopupWindow {
	/**
	 * The list URL is this prefix, then the constructor's channelId, then this suffix, which asks
	 * for page 1 with up to 1000 entries so the whole list comes in one request.
	 */
	private static final String proviceHead = "http://api2.qingting.fm/v6/media/categories/5/channels/order/0/attr/";
	private static final String proviceEnd = "/curpage/1/pagesize/1000";
	/**
	 * The EPG URL is this prefix, a comma-separated list of channel ids, then epgUrlEnd and the
	 * current time floored to the hour.
	 */
	private static final String epgUrlHead = "http://api.qingting.fm/v6/media/livechannelplaying?ids=";
	private static final String epgUrlEnd = "&current_time=";
	private XListView mXListView;
	private Context mContext;
	private LayoutInflater mInflater;
	private View mView;
	private CctvChannelAdapter mCctvChannelAdapter;
	/**
	 * Set only by the list callback, so it stays null until the first successful load. Item
	 * clicks, pull-to-refresh and EPG matching all read it.
	 */
	private List<ChannelDetailBean> mChannelDetailBeans;
	private LinearLayout mLoadingLayout;
	private String channelId;
	private MainApplication mMainApplication;

	/**
	 * The init order matters: initView finds the views that initAction attaches listeners to, and
	 * initData starts the request last. The context must be a MainActivity, since item clicks cast
	 * it to one. setFocusable(true) lets the popup take key events such as back.
	 */
	public ChannelListPopupWindow(Context context, String id) {
		super(context);
		channelId=id;
		mContext = context;
		mMainApplication=(MainApplication) context.getApplicationContext();
		mInflater = LayoutInflater.from(mContext);
		mView = mInflater.inflate(R.layout.channel_list_popupwindow, null);
		this.setContentView(mView);
		setFocusable(true);
		setOutsideTouchable(false);
		this.setAnimationStyle(R.style.popupAnimationAlpha);
		initView();
		initAction();
		initData();
	}

	private void initData() {
		getCctvInfor(proviceHead+channelId+proviceEnd);
	}

	private void initAction() {
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				LemonAnimationUtils.doingClickAnimation(view,
						new LemonAnimationUtils.DoingAnimationListener() {
							@Override
							public void onDoingAnimationEnd() {
								// Rows are offset by one: position 0 is ignored, and position n
								// reads list index n-1.
								if (position >= 1) {
									ChannelDetailBean bean = mChannelDetailBeans
											.get(position - 1);

									FavBean favBean = new FavBean();
									// Stores only the first entry of the channel's bitrate array.
									favBean.setBitrate(bean.getBitrate()[0] + "");
									favBean.setDown_url(bean.getDownload());
									favBean.setHls_url(bean.getTranscode()
											.getHls());
									favBean.setReplay_url(bean.getReplay()
											.getHls());
									favBean.setTitle(bean.getName());
									favBean.setId(bean.getId() + "");
									favBean.setPlayingEpg(bean.getPlayingEpg());
									String bitrate;
									// The saved "bite" preference picks the quality: 0 or unset
									// gives bitrate=24, and any other value gives 64. The play URI
									// is the HLS address with that bitrate and the device id
									// appended as query parameters.
									int bite=mContext.getSharedPreferences("ad_on_off", Context.MODE_PRIVATE).getInt("bite", 0);
									if (bite==0) {
										bitrate="24";
									}else {
										bitrate="64";
									}
									String mUri =bean.getTranscode()
											.getHls()+"?bitrate="+ bitrate+"&deviceid="+ mMainApplication.getDeviceId_2();
									((MainActivity) mContext).playFromPopupWindow(favBean,
											mUri, true);
								}

							}
						});
			}
		});
		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {

				// If a pull happens before the channel list has loaded, the null list throws here:
				// no request is sent, and the header is reset as a failed refresh does.
				try {
					String url = epgUrlHead;
					// Rebuilds the EPG URL the same way the list callback does, so a pull updates
					// the playing names without reloading the channels.
					for (int i = 0; i < mChannelDetailBeans.size(); i++) {
						if (i == 0) {
						} else {
							url += ",";
						}
						url += mChannelDetailBeans.get(i).getId();
					}
					long time = System.currentTimeMillis() / 1000;
					long time1 = (time / 3600);
					url += epgUrlEnd + (3600 * time1);
					getPlayingEpg(url);
				} catch (Exception e) {
					mXListView.stopRefresh();
				}
			
			}
			
			@Override
			public void onLoadMore() {

			}

			@Override
			public void onRightSlip() {
				
			}

			@Override
			public void onLeftSlip() {
				
			}
		});
	}

	private void initView() {
		mXListView = (XListView) mView.findViewById(R.id.lanmu_detail_xlistview);
		mLoadingLayout = (LinearLayout) mView
				.findViewById(R.id.loading_view_top);
		// Loading more is off because the list arrives as one page; only pull-to-refresh is used.
		mXListView.setPullLoadEnable(false);
	}

	private void getCctvInfor(String cctvUrl) {

		Logs.e("jsx=getCctvInfor=", cctvUrl);
		ChannelCctvCommand cmd = new ChannelCctvCommand(cctvUrl);
		cmd.addCallBack("ChannelCctvCommand",
				new ICallBack<List<ChannelDetailBean>>() {

					@Override
					public void callBack(
							AbstractCommand<List<ChannelDetailBean>> command,
							final List<ChannelDetailBean> result, Exception ex) {

						// A null result only shows a "connection timed out" toast. The loading
						// view stays, and no EPG request follows.
						if (result != null) {
							mChannelDetailBeans = result;
							mCctvChannelAdapter = new CctvChannelAdapter(
									mContext);
							mCctvChannelAdapter.setItems(mChannelDetailBeans);
							mXListView.setAdapter(mCctvChannelAdapter);
							mLoadingLayout.setVisibility(View.GONE);
							String url = epgUrlHead;
							// A comma goes before every id but the first, so ids 3 and 7 give
							// "3,7".
							for (int i = 0; i < result.size(); i++) {
								if (i == 0) {
								} else {
									url += ",";
								}
								url += result.get(i).getId();
							}
							// Seconds since the epoch are floored to the hour. At 7265 s,
							// 7265/3600 is 2, so 7200 is sent.
							long time = System.currentTimeMillis() / 1000;
							long time1 = (time / 3600);
							url += epgUrlEnd + (3600 * time1);
							getPlayingEpg(url);
						} else {
							DialogUtils.getInstance().showToast(mContext,
									"连接超时");
						}
					}
				});
		MainService.addTaskAtFirst(cmd);
	}

	protected void getPlayingEpg(String url) {
		Logs.e("jsx=getPlayingEpg=", url);
		PlayingEpgCommand cmd = new PlayingEpgCommand(url);
		cmd.addCallBack("getPlayingEpg", new ICallBack<List<PlayingEpgBean>>() {
			@Override
			public void callBack(AbstractCommand<List<PlayingEpgBean>> command,
					List<PlayingEpgBean> result, Exception ex) {
					// Stops the refresh header on every outcome, success or failure.
					mXListView.stopRefresh();
				if (result != null) {
					// For each programme, the first channel whose id as text equals the programme
					// id takes its name. Programmes that match no channel are skipped. The cost is
					// programmes × channels comparisons.
					for (int i = 0; i < result.size(); i++) {
						PlayingEpgBean playingBean = result.get(i);
						for (int j = 0; j < mChannelDetailBeans.size(); j++) {
							ChannelDetailBean bean = mChannelDetailBeans.get(j);
							if (bean!=null&&bean.getId() + ""!= null&&playingBean.getId().equals(bean.getId() + "")
									) {
								bean.setPlayingEpg(playingBean.getName());
								break;
							}
						}
					}
					mCctvChannelAdapter.notifyDataSetChanged();
        			
					// After a successful update, the header's last-refreshed label shows the local
					// time as month/day/year hour:minute.
					SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy HH:mm");
					mXListView.setRefreshTime(mContext.getString(R.string.xlistview_header_last_time,format2.format(new Date(System.currentTimeMillis()))));
				} else {
					DialogUtils.getInstance().showToast(mContext,
							"连接超时");
				}
			}
		});
		MainService.addTaskAtFirst(cmd);
	}

	

	
}
