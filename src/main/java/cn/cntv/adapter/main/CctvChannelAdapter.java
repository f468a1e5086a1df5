package cn.cntv.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bririrel.beans.main.ChannelDetailBean;

import java.util.List;

/** 一行一个频道：名称及其正在播出的节目 */
public class CctvChannelAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChannelDetailBean> mItems;

	public CctvChannelAdapter(Context context) {
		mContext = context;
	}

	public void setItems(List<ChannelDetailBean> items) {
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
		ChannelDetailBean bean = mItems.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getPlayingEpg() == null ? "" : bean.getPlayingEpg());
		return convertView;
	}
}
