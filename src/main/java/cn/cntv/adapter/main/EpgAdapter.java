/*
 * Adapter that shows each program with a state worked out from the clock every time the row is
 * drawn.
 */
package cn.cntv.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.bririrel.beans.main.EpgDayBean;
import cn.bririrel.db.ResDao;

import java.util.List;

/** 一行一个节目：名称、时间及其状态（回听、直播、预约） */
public class EpgAdapter extends ArrayAdapter<EpgDayBean> {

	public EpgAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_2);
	}

	public void setItems(List<EpgDayBean> items) {
		clear();
		addAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		EpgDayBean bean = getItem(position);
		// For example, with st 1000 and et 2000: now 2500 is replay, now 1000 to 2000 is live, and
		// now 900 checks the reservation table. An end equal to now still counts as live.
		long now = System.currentTimeMillis() / 1000;
		String state;
		if (now > bean.getEt()) {
			state = "回听";
		} else if (now >= bean.getSt()) {
			state = "直播";
		} else {
			// A database handle is opened and closed for each upcoming row on each draw.
			ResDao dao = new ResDao(getContext());
			state = dao.hasInfo(bean.getId()) ? "已预约" : "预约";
			dao.close();
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getDbTime() + "  " + state);
		return convertView;
	}
}
