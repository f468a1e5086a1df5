/*
 * Fetches a channel's program schedule for yesterday, today and tomorrow and shows it in a popup
 * as three swipeable list pages. The constructor binds the views and the download button, then
 * queues a network command. Its callback first normalizes the three day lists in dealData and only
 * then builds the pages in initViewPager. Tapping a row compares the current time in seconds with
 * that row's start and end seconds, then replays a past program, toggles a reservation alarm for a
 * future one, or plays the live stream. The callback, the row click handler and the download
 * button share the fetched EpgBean, the day lists and the selected page index cuIndex.
 */
package cn.bririrel.fm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.cntv.adapter.main.EpgAdapter;
import cn.cntv.command.AbstractCommand;
import cn.cntv.command.ICallBack;
import cn.cntv.command.main.ChannelCctvCommand;
import cn.cntv.command.main.EpgCommand;
import cn.cntv.services.MainService;
import cn.cntv.services.MyAlarmManager;
import cn.cntv.views.XListView;
import cn.cntv.views.indicator.MyViewPage;
import cn.cntv.views.indicator.TabPageIndicator;
import cn.bririrel.activity.more.DownLoadActivity;
import cn.bririrel.beans.main.ChannelDetailBean;
import cn.bririrel.beans.main.EpgBean;
import cn.bririrel.beans.main.EpgDayBean;
import cn.bririrel.beans.main.HlsBean;
import cn.bririrel.db.FavBean;
import cn.bririrel.db.ResDao;
import cn.bririrel.log.Logs;
import cn.bririrel.utils.DialogUtils;
import cn.bririrel.utils.StringTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 节目单弹窗
 * 
 */
public class EpgPopupWindow extends PopupWindow{

	private Context mContext;
	private LayoutInflater mInflater;
	private LinearLayout mLoadingLayout;
	private MyViewPage mViewPager;
	private TabPageIndicator mTabPageIndicator;
	private MyPagerAdapter mMyPagerAdapter;
	private EpgAdapter[] mEpgAdapter;
	/**
	 * Sets the size of both arrays and the number of pages built; sectionTitles must hold as many
	 * entries, since getPageTitle indexes it by page position.
	 */
	private int mPageCount = 3;
	private XListView[] mListViews;
	private List<View> viewList;
	private List<String> sectionTitles = new ArrayList<String>();
	/**
	 * exIndex only records the page selected before the latest page change.
	 */
	private int exIndex = 0;
	/**
	 * Index of the selected page: 0 is yesterday, 1 today and 2 tomorrow. It starts at 1 because
	 * initViewPager opens the pager on page 1, and the row click handler picks its day list by
	 * this value.
	 */
	private int cuIndex = 1;
	private static final String backPlay2 = "&useip=1&bitrate=";
	private static final String backPlay = "http://203.0.113.10/cache?id=386&start=15M1D4h04m00s0&end=15M1D4h04m30s0&deviceid=00000000-0000-0000-0000-000000000000"
			+ backPlay2 + 64;
	private static final String epgHead = "http://api2.qingting.fm/v6/media/channellives/";
	private static final String epgTail = "/programs/day/";
	private static final String epgUrlHead = "http://api.qingting.fm/api/qtradiov2/livechannelplaying?ids=";

	private static final String epgUrlEnd = "&current_time=";
	/**
	 * Path tail "/programs/day/" followed by the three day values joined with "/", built in
	 * initData.
	 */
	private String mEpgEnd;
	private MainApplication mMainApplication;
	private static final String liveHead = "http://203.0.113.20";
	private static final String proviceHead = "http://api2.qingting.fm/v5/media/categories/";
	private static final String proviceEnd = "/livechannels/curpage/1/pagesize/512";
	private String mChannelName;
	private String mChannelId;
	/**
	 * Set only by dealData; they stay null until a response has arrived and been read.
	 */
	private List<EpgDayBean> day1Beans, day2Beans, day3Beans;

	/**
	 * Null until a response arrives and converts; it is reset to null when conversion fails, so
	 * the download button keeps refusing.
	 */
	private EpgBean mEpgBean;
	private Button mDownButton;
	private View mView;

	/**
	 * The order matters: initView must bind mDownButton before initAction attaches its listener,
	 * and initData runs last because it starts the request.
	 */
	public EpgPopupWindow(Context context, String channelId, String channelName) {
		super(context);
		mChannelName = channelName;
		mChannelId = channelId;
		mContext = context;
		mMainApplication = (MainApplication) context.getApplicationContext();
		mInflater = LayoutInflater.from(context);
		mView = mInflater.inflate(R.layout.epg_list_popupwindow, null);
		setContentView(mView);
		setFocusable(true);
		setOutsideTouchable(false);
		//设置窗口进出动画
		setAnimationStyle(R.style.popupAnimationAlpha);
		initView();
		initAction();
		initData();
	}

	/**
	 * The titles are added in page order, so getPageTitle(0) is "昨天". The arrays and viewList are
	 * allocated here, before the request, so that initViewPager can fill them later in the
	 * callback.
	 */
	private void initData() {
		sectionTitles.add("昨天");
		sectionTitles.add("今天");
		sectionTitles.add("明天");
		mListViews = new XListView[mPageCount];
		mEpgAdapter = new EpgAdapter[mPageCount];
		viewList = new ArrayList<View>();
		Date day1 = StringTools.getDay(new Date(System.currentTimeMillis()), -1);
		Date day2 = StringTools.getDay(new Date(System.currentTimeMillis()), 0);
		Date day3 = StringTools.getDay(new Date(System.currentTimeMillis()), 1);
		String getDay1 = StringTools.getWeekOfDateNum(day1);
		String getDay2 = StringTools.getWeekOfDateNum(day2);
		String getDay3 = StringTools.getWeekOfDateNum(day3);
		Logs.e("jsx=d1=", getDay1);
		Logs.e("jsx=d2=", getDay2);
		Logs.e("jsx=d3=", getDay3);
		// The same three values go both into the URL and into the command, as epgHead + channel id
		// + mEpgEnd.
		mEpgEnd = epgTail + getDay1 + "/" + getDay2 + "/" + getDay3;
		//请求节目单明细接口
		getEpgDayInfo(epgHead + mChannelId + mEpgEnd, getDay1, getDay2, getDay3);
	}

	/**
	 * Builds an EpgCommand for the given URL and days, registers the result callback and queues
	 * the command through MainService; the result comes back only through the callback.
	 */
	private void getEpgDayInfo(String url, String d1, String d2, String d3) {
		Logs.e("jsx=getEpgDayInfo=", url);
		EpgCommand cnEpgCommand = new EpgCommand(url, mChannelId, d1, d2,d3);
		cnEpgCommand.addCallBack("ChannelCctvCommand",
				new ICallBack<EpgBean>() {
					@Override
					public void callBack(AbstractCommand<EpgBean> sender,EpgBean result, Exception error) {
						// dealData must run before initViewPager. The pages and the click handler
						// read the day lists and the St/Et values it fills in, so a schedule it
						// could not fill is neither shown nor handed to the download screen. A
						// null result shows the timeout toast; the error argument is not read.
						if (result != null) {
							// The channel name passed to the constructor replaces the response's
							// name before dealData runs, because dealData copies that name into
							// every row as parentName.
							mEpgBean = result;
							mEpgBean.setName(mChannelName);
							if (dealData()) {
								initViewPager();
							} else {
								mEpgBean = null;
								DialogUtils.getInstance().showToast(mContext, "接口数据转换失败");
							}
						} else {
							DialogUtils.getInstance().showToast(mContext,
									"连接超时");
						}
					}
				});
		MainService.addTaskAtFirst(cnEpgCommand);
	}

	/**
	 * Fills in each row of the three day lists in place, using the same steps for every day. It
	 * completes missing or midnight end times, then computes start and end seconds from the day in
	 * "yyyyMMdd" form plus the time. It also copies the channel's id, name, download link and
	 * stream addresses into each row. Finally it builds the display range and the download query
	 * tail.
	 */
	protected boolean dealData() {
		Date day1 = StringTools.getDay(new Date(System.currentTimeMillis()), -1);
		Date day2 = StringTools.getDay(new Date(System.currentTimeMillis()), 0);
		Date day3 = StringTools.getDay(new Date(System.currentTimeMillis()), 1);
		// These eight-digit day strings are used only for St/Et; the URL used the values from
		// getWeekOfDateNum instead.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String getDay1 = sdf.format(day1);
		String getDay2 = sdf.format(day2);
		String getDay3 = sdf.format(day3);
		// One try covers all three days. An exception on any row stops the work and returns false,
		// as the remaining rows, and any later day, keep no St/Et or download tail.
		try {
			day1Beans = mEpgBean.getDay1Beans();
			day2Beans = mEpgBean.getDay2Beans();
			day3Beans = mEpgBean.getDay3Beans();
			for (int i = 0; i < day1Beans.size(); i++) {
				EpgDayBean bean = day1Beans.get(i);
				// A row without an end time ends where the next row starts. For example, if the
				// next row starts at "08:00:00", this row ends at "08:00:00", and the last row of
				// the day ends at "23:59:00". An end of "00:00:00" or "0:00" is also moved to
				// "23:59:00", which keeps the end on the same day as the start.
				if (bean.getBroadcastendtime() == null
						|| bean.getBroadcastendtime().equals("")) {
					if (i == day1Beans.size() - 1) {
						bean.setBroadcastendtime("23:59:00");
					} else {
						bean.setBroadcastendtime(day1Beans.get(i + 1)
								.getBroadcasttime());
					}
				} else if (bean.getBroadcastendtime()
						.equals("00:00:00")
						|| bean.getBroadcastendtime().equals(
								"0:00")) {
					bean.setBroadcastendtime("23:59:00");
				}
				// The start is padded to the two-digit hour form, so the day string plus the time
				// has the same layout as every other row.
				if (bean.getBroadcasttime().equals("0:00:00")) {
					bean.setBroadcasttime("00:00:00");
				}
				// St and Et are in seconds; the click handler and the current-row search compare
				// them with System.currentTimeMillis() / 1000.
				bean.setSt(StringTools.getDateSecondsNew(getDay1 + bean.getBroadcasttime()));
				bean.setEt(StringTools.getDateSecondsNew(getDay1 + bean.getBroadcastendtime()));
				bean.setParentId(mEpgBean.getId());
				bean.setParentName(mEpgBean.getName());
				bean.setDownload(mEpgBean.getDownload());
				// Each row gets its own HlsBean objects holding the channel's transcode and replay
				// addresses. A null transcode or replay on the channel throws here, and dealData
				// then returns false.
				HlsBean hlsBean = new HlsBean();
				hlsBean.setHls(mEpgBean.getTranscode().getHls());
				bean.setTranscode(hlsBean);
				HlsBean hlsBean2 = new HlsBean();
				hlsBean2.setHls(mEpgBean.getReplay().getHls());
				bean.setReplay(hlsBean2);
				// Display range, formed as the start text, "至", and the end text.
				bean.setDbTime(StringTools.getDbTimeString(bean.getSt())
						+ "至"
						+ StringTools.getDbTimeString(bean.getEt()));
				// Query tail "&start=…&end=…", built from this day's Date and the row's start and
				// end times.
				bean.setDownloadTail("&start="
						+ StringTools.getRadioString(day1, bean
								.getBroadcasttime())
						+ "&end="
						+ StringTools.getRadioString(day1, bean
								.getBroadcastendtime()));
			}
			// Same steps for today's rows, using day2 and getDay2.
			for (int i = 0; i < day2Beans.size(); i++) {
				EpgDayBean bean = day2Beans.get(i);
				if (bean.getBroadcastendtime() == null
						|| bean.getBroadcastendtime().equals("")) {
					if (i == day2Beans.size() - 1) {
						bean.setBroadcastendtime("23:59:00");
					} else {
						bean.setBroadcastendtime(day2Beans.get(i + 1)
								.getBroadcasttime());
					}
				} else if (bean.getBroadcastendtime()
						.equals("00:00:00")
						|| bean.getBroadcastendtime().equals(
								"0:00")) {
					bean.setBroadcastendtime("23:59:00");
				}
				if (bean.getBroadcasttime().equals("0:00:00")) {
					bean.setBroadcasttime("00:00:00");
				}
				bean.setSt(StringTools.getDateSecondsNew(getDay2 + bean.getBroadcasttime()));
				bean.setEt(StringTools.getDateSecondsNew(getDay2 + bean.getBroadcastendtime()));
				bean.setParentId(mEpgBean.getId());
				bean.setParentName(mEpgBean.getName());
				bean.setDownload(mEpgBean.getDownload());
				HlsBean hlsBean = new HlsBean();
				hlsBean.setHls(mEpgBean.getTranscode().getHls());
				bean.setTranscode(hlsBean);
				HlsBean hlsBean2 = new HlsBean();
				hlsBean2.setHls(mEpgBean.getReplay().getHls());
				bean.setReplay(hlsBean2);
				bean.setDbTime(StringTools.getDbTimeString(bean.getSt())
						+ "至"
						+ StringTools.getDbTimeString(bean.getEt()));
				bean.setDownloadTail("&start="
						+ StringTools.getRadioString(day2, bean
								.getBroadcasttime())
						+ "&end="
						+ StringTools.getRadioString(day2, bean
								.getBroadcastendtime()));
			}
			// Same steps for tomorrow's rows, using day3 and getDay3.
			for (int i = 0; i < day3Beans.size(); i++) {
				EpgDayBean bean = day3Beans.get(i);
				if (bean.getBroadcastendtime() == null
						|| bean.getBroadcastendtime().equals("")) {
					if (i == day3Beans.size() - 1) {
						bean.setBroadcastendtime("23:59:00");
					} else {
						bean.setBroadcastendtime(day3Beans.get(i + 1)
								.getBroadcasttime());
					}
				} else if (bean.getBroadcastendtime()
						.equals("00:00:00")
						|| bean.getBroadcastendtime().equals(
								"0:00")) {
					bean.setBroadcastendtime("23:59:00");
				}
				if (bean.getBroadcasttime().equals("0:00:00")) {
					bean.setBroadcasttime("00:00:00");
				}
				bean.setSt(StringTools.getDateSecondsNew(getDay3 + bean.getBroadcasttime()));
				bean.setEt(StringTools.getDateSecondsNew(getDay3 + bean.getBroadcastendtime()));
				bean.setParentId(mEpgBean.getId());
				bean.setParentName(mEpgBean.getName());
				bean.setDownload(mEpgBean.getDownload());
				HlsBean hlsBean = new HlsBean();
				hlsBean.setHls(mEpgBean.getTranscode().getHls());
				bean.setTranscode(hlsBean);
				HlsBean hlsBean2 = new HlsBean();
				hlsBean2.setHls(mEpgBean.getReplay().getHls());
				bean.setReplay(hlsBean2);
				bean.setDbTime(StringTools.getDbTimeString(bean.getSt())
						+ "至"
						+ StringTools.getDbTimeString(bean.getEt()));
				bean.setDownloadTail("&start="
						+ StringTools.getRadioString(day3, bean
								.getBroadcasttime())
						+ "&end="
						+ StringTools.getRadioString(day3, bean
								.getBroadcastendtime()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	protected void initViewPager() {
		// Stays 0 when no row of today covers the current time, so today's list then opens at its
		// first row.
		int firstHour = 0;
		for (int i = 0; i < mPageCount; i++) {
			RelativeLayout pager = (RelativeLayout) LayoutInflater.from(mContext)
					.inflate(R.layout.main_pager, null);
			mListViews[i] = (XListView) pager.findViewById(R.id.lanmu_detail_xlistview);
			 LinearLayout loadingLayout =(LinearLayout) pager.findViewById(R.id.loading_view_top);
			// Each page has its own loading view, which is hidden at once because the data is
			// already present.
			loadingLayout.setVisibility(View.GONE);
			viewList.add(pager);
			mListViews[i].setPullLoadEnable(false);
			mListViews[i].setPullRefreshEnable(false);
			mListViews[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Position 0 is skipped and the rest are shifted by one, so position 1
							// maps to the first bean of the list.
							if (position >= 1) {
								Date day1 = StringTools.getDay(new Date(System.currentTimeMillis()),-1);
								Date day2 = StringTools.getDay(new Date(System.currentTimeMillis()), 0);
								Date day3 = StringTools.getDay(new Date(System.currentTimeMillis()), 1);
								EpgDayBean epgDayBean;
								Date getSelectDay;
								/**
								 * 默认是 day2 今天
								 */
								if (cuIndex == 0) {
									getSelectDay = day1;
									epgDayBean = day1Beans.get(position - 1);
								} else if (cuIndex == 1) {
									getSelectDay = day2;
									epgDayBean = day2Beans.get(position - 1);
								} else {
									getSelectDay = day3;
									epgDayBean = day3Beans.get(position - 1);
								}
								// 获取当前的秒数
								long date = System.currentTimeMillis() / 1000;
								if (date > epgDayBean.getEt()) {
									// 播放回听
									FavBean favBean = new FavBean();
									favBean.setBitrate(mEpgBean.getBitrate()[0]
											+ "");
									favBean.setDown_url(mEpgBean.getDownload());
									favBean.setHls_url(mEpgBean.getTranscode()
											.getHls());
									favBean.setReplay_url(mEpgBean.getReplay()
											.getHls());
									favBean.setTitle(mEpgBean.getName());
									favBean.setId(mEpgBean.getId()+"");
									favBean.setPlayingEpg(epgDayBean.getName());
									// Replay address: the replay stream, a fixed bitrate of 24,
									// the device id and the program's start and end for the
									// selected day.
									String mUri = mEpgBean.getReplay()
											.getHls()
											+ "?bitrate="
											+ 24
											+ "&deviceid="
											+ mMainApplication.getDeviceId_2()
											+ "&start="
											+ StringTools.getRadioString(
													getSelectDay, epgDayBean
															.getBroadcasttime())
											+ "&end="
											+ StringTools.getRadioString(
													getSelectDay, epgDayBean
															.getBroadcastendtime());

									((MainActivity) mContext)
											.playFromPopupWindow(favBean, mUri,
													false);
								} else if (date < epgDayBean.getSt()) {
									//节目预约
									ResDao mLocalDao = new ResDao(mContext);
									Logs.e("jsx==yy=getReplay().getHls()=", epgDayBean.getSt()+"");
									// Tapping a reserved program removes the stored entry by id
									// and stops its alarm; otherwise a new reservation is
									// attempted.
									if (mLocalDao
											.hasInfo(epgDayBean.getId() + ""))
									{
										mLocalDao.deleteInfo(epgDayBean.getId() + "");
										DialogUtils.getInstance().showToast(
												mContext, "取消预约");
										MyAlarmManager.getInstance()
												.stopSigleAlarmTime(mContext,
														epgDayBean);

									} else {
										// Starts less than 180 seconds away get no alarm. For
										// example, St − now = 120 shows the "about to air" toast,
										// while 1000 stores the row and starts its alarm.
										if ((epgDayBean.getSt() - date) < 180) {
											DialogUtils.getInstance()
													.showToast(mContext,"节目即将播出，不需要预约");
										} else {
											mLocalDao.addInfo(epgDayBean);
											MyAlarmManager.getInstance()
													.startSigleAlarmTime(
															mContext,
															epgDayBean);
											DialogUtils.getInstance().showToast(mContext, "预约成功");
										}
									}
									// The DAO is closed on every path before the selected page's
									// rows are redrawn.
									mLocalDao.close();

									mEpgAdapter[cuIndex]
											.notifyDataSetChanged();
								} else {
									// 播放直播
									FavBean favBean = new FavBean();
									favBean.setBitrate(mEpgBean.getBitrate()[0]
											+ "");
									favBean.setDown_url(mEpgBean.getDownload());
									favBean.setHls_url(mEpgBean.getTranscode()
											.getHls());
									favBean.setReplay_url(mEpgBean.getReplay()
											.getHls());
									favBean.setTitle(mEpgBean.getName());
									favBean.setId(mEpgBean.getId()+"");
									favBean.setPlayingEpg(epgDayBean.getName());
									SharedPreferences sp = mContext
											.getSharedPreferences("ad_on_off",
													Context.MODE_PRIVATE);
									// The "bite" preference, which defaults to 0 when unset, picks
									// the live bitrate: 0 gives 24 and any other value gives 64.
									int bite = sp.getInt("bite", 0);
									String mUri = mEpgBean.getTranscode()
											.getHls()
											+ "?bitrate="
											+ (bite == 0 ? 24 : 64)
											+ "&deviceid="
											+ mMainApplication.getDeviceId_2();
									((MainActivity) mContext)
											.playFromPopupWindow(favBean, mUri,
													true);
								}
							}
						}
					});
			mEpgAdapter[i] = new EpgAdapter(mContext);
			if (i == 0) {
				mEpgAdapter[i].setItems(day1Beans);
			} else if (i == 1) {
				mEpgAdapter[i].setItems(day2Beans);
				// Finds the first row of today whose St to Et range contains now. For example,
				// with rows 8:00–9:00 and 9:00–10:00 at 9:30, firstHour is 1. The null check
				// allows a missing day list.
				for (int it = 0; day2Beans != null && it < day2Beans.size(); it++) {
					EpgDayBean bean = day2Beans.get(it);
					long date = System.currentTimeMillis() / 1000;
					if (date <= bean.getEt() && date >= bean.getSt())
					{
						firstHour = it;
						break;
					}
				}
			} else if (i == 2) {
				mEpgAdapter[i].setItems(day3Beans);
			}
			mListViews[i].setAdapter(mEpgAdapter[i]);
			if (i == 1) {
				// The selection is applied after setAdapter, so the list has rows to scroll to.
				mListViews[i].setSelection(firstHour);
			}
		}
		mMyPagerAdapter = new MyPagerAdapter(viewList);
		mViewPager.setAdapter(mMyPagerAdapter);
		mTabPageIndicator.setViewPager(mViewPager);
		mTabPageIndicator.setVisibility(View.VISIBLE);
		// A limit equal to the page count keeps all three prebuilt pages attached while swiping.
		mViewPager.setOffscreenPageLimit(mPageCount);
		// Opens on today, which matches cuIndex's initial value of 1; the page listener is
		// attached only after this call.
		mViewPager.setCurrentItem(1);
		mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				//滑动VIEWPAGE 的回调函数
			}
			@Override
			public void onPageSelected(int index) {
				//得到滑动到的界面上的子控件的下标
				exIndex = cuIndex;
				// Keeps the click handler in step with the page the user swiped to.
				cuIndex = index;
			}
		});
		initListAction();
		// The popup's own loading view is hidden only here, so it stays visible when the request
		// or the conversion fails.
		mLoadingLayout.setVisibility(View.GONE);
	}

	private void initListAction() {
	}

	/**
	 * The download button hands the schedule over through the application's items field rather
	 * than through the intent, and only once mEpgBean is set.
	 */
	private void initAction() {
		mDownButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEpgBean == null) {
					DialogUtils.getInstance().showToast(mContext,"请等待数据加载完成！");
				} else {
					mMainApplication.items = mEpgBean;
					Intent intent = new Intent();
					intent.setClass(mContext, DownLoadActivity.class);
					mContext.startActivity(intent);
				}
			}
		});
	}

	/**
	 *  控件初始化
	 */
	private void initView() {
		mLoadingLayout = (LinearLayout) mView.findViewById(R.id.loading_view_top);
		mViewPager = (MyViewPage) mView.findViewById(R.id.pager);
		mTabPageIndicator = (TabPageIndicator) mView.findViewById(R.id.indicator);
		// Turns off the over-scroll glow only on API levels above FROYO.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		mDownButton  = (Button) mView.findViewById(R.id.btnDown);
	}

	 
	/**
	 * ViewPager适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<View> mViews = null;

		public MyPagerAdapter(List<View> views) {
			mViews = views;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		/**
		 * Tab titles come from sectionTitles in page order.
		 */
		public CharSequence getPageTitle(int position) {
			return sectionTitles.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews.get(position));
			Logs.e("jsx===destroyItem==", position + "");
		}

		@Override
		public Object instantiateItem(View container, int position) {
			Logs.e("jsx===instantiateItem==", position + "");
			((ViewPager) container).addView(mViews.get(position));
			return mViews.get(position);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No pager state is saved, so restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Queues a ChannelCctvCommand for the URL; the callback shows the timeout toast only when the
	 * result is null and does not store a non-null list.
	 */
	@SuppressWarnings("unused")
	private void getCctvInfor(String url) {
		ChannelCctvCommand cnCctvModelCommand = new ChannelCctvCommand(url);
		cnCctvModelCommand.addCallBack("ChannelCctvCommand",new ICallBack<List<ChannelDetailBean>>() {
			@Override
			public void callBack(AbstractCommand<List<ChannelDetailBean>> sender,List<ChannelDetailBean> result, Exception error) {
				if (result == null) {
					DialogUtils.getInstance().showToast(mContext, "连接超时");
				}
			}
		});
		MainService.addTaskAtFirst(cnCctvModelCommand);
	}
}
