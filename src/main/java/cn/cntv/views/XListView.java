/*
 * ListView with a text header row that reads the drag direction when the finger lifts. It reports
 * refresh, load more, or left and right slips to one listener.
 */
package cn.cntv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带一个表头行（最后刷新时间）的列表，所以第 n 行数据的位置是 n + 1。
 * 在顶部下拉刷新，在底部上拉加载更多，横向滑动为左右滑。
 */
public class XListView extends ListView {
	/**
	 * Added as a non-selectable header, so it counts in getCount and positions.
	 */
	private TextView mHeader;
	private String mRefreshTime = "";
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = true;
	private IXListViewListener mListener;
	private float mDownX, mDownY;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		void onRightSlip();

		void onLeftSlip();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setPadding(0, 16, 0, 16);
		addHeaderView(mHeader, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/**
	 * Puts back the last refresh time after the refreshing text. Call it once the refresh work is
	 * done.
	 */
	public void stopRefresh() {
		mHeader.setText(mRefreshTime);
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
		mHeader.setText(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The down point is kept so the lift can be measured against it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && mListener != null) {
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			// The threshold is 50 dp. At density 2 that is 100 px.
			float slip = 50 * getResources().getDisplayMetrics().density;
			// Sideways wins only when it passes the threshold and is larger than the vertical
			// move. Right-positive dx means a right slip.
			if (Math.abs(dx) > slip && Math.abs(dx) > Math.abs(dy)) {
				if (dx > 0) {
					mListener.onRightSlip();
				} else {
					mListener.onLeftSlip();
				}
			} else if (dy > slip && mEnablePullRefresh && getFirstVisiblePosition() == 0) {
				mHeader.setText("正在刷新…");
				mListener.onRefresh();
			} else if (dy < -slip && mEnablePullLoad && getLastVisiblePosition() == getCount() - 1) {
				mListener.onLoadMore();
			}
		}
		// Always passed on, so normal scrolling still works alongside the gestures.
		return super.onTouchEvent(ev);
	}
}
