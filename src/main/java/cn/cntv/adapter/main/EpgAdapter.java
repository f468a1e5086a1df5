package cn.cntv.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bririrel.beans.main.EpgDayBean;
import cn.bririrel.db.ResDao;

import java.util.List;

/** 一行一个节目：名称、时间及其状态（回听、直播、预约） */
public class EpgAdapter extends BaseAdapter {
	private Context mContext;
	private List<EpgDayBean> mItems;

	public EpgAdapter(Context context) {
		mContext = context;
	}

	public void setItems(List<EpgDayBean> items) {
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		EpgDayBean bean = mItems.get(position);
		long now = System.currentTimeMillis() / 1000;
		String state;
		if (now > bean.getEt()) {
			state = "回听";
		} else if (now >= bean.getSt()) {
			state = "直播";
		} else {
			ResDao dao = new ResDao(mContext);
			state = dao.hasInfo(bean.getId()) ? "已预约" : "预约";
			dao.close();
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getDbTime() + "  " + state);
		return convertView;
	}
}
