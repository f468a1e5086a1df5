/*
 * Adapter that shows each channel's name with the program it is playing now.
 */
package cn.cntv.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.bririrel.beans.main.ChannelDetailBean;

import java.util.List;

/** 一行一个频道：名称及其正在播出的节目 */
public class CctvChannelAdapter extends ArrayAdapter<ChannelDetailBean> {

	public CctvChannelAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_2);
	}

	/**
	 * Replaces the whole list. ArrayAdapter refreshes the view after each of clear and addAll.
	 */
	public void setItems(List<ChannelDetailBean> items) {
		clear();
		addAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ChannelDetailBean bean = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getPlayingEpg() == null ? "" : bean.getPlayingEpg());
		return convertView;
	}
}
