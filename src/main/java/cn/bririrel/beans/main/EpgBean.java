/*
 * Parses one channel's program guide. The "data" object supplies the channel fields through the
 * inherited fill. Its "programs" object supplies three day lists, each read by convertDay.
 */
package cn.bririrel.beans.main;

import cn.cntv.exception.CntvException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道与其昨天、今天、明天的节目单
 */
public class EpgBean extends ChannelDetailBean {
	private List<EpgDayBean> day1Beans;
	private List<EpgDayBean> day2Beans;
	private List<EpgDayBean> day3Beans;

	public List<EpgDayBean> getDay1Beans() {
		return day1Beans;
	}

	public List<EpgDayBean> getDay2Beans() {
		return day2Beans;
	}

	public List<EpgDayBean> getDay3Beans() {
		return day3Beans;
	}

	/**
	 * "data" 为频道字段，其 "programs" 按星期几（d1、d2、d3）各有一组节目
	 */
	public static EpgBean convertFromJsonObject(String httpResult, String d1,
			String d2, String d3) throws CntvException {
		EpgBean bean = new EpgBean();
		try {
			JSONObject json = new JSONObject(httpResult).getJSONObject("data");
			// Reuses the channel parsing, so the same required keys apply here too.
			bean.fill(json);
			JSONObject programs = json.getJSONObject("programs");
			// A missing day key fails the whole conversion rather than leaving that day empty.
			bean.day1Beans = convertDay(programs.getJSONArray(d1));
			bean.day2Beans = convertDay(programs.getJSONArray(d2));
			bean.day3Beans = convertDay(programs.getJSONArray(d3));
		} catch (JSONException e) {
			throw new CntvException("接口数据转换失败", e);
		}
		return bean;
	}

	/**
	 * Only id, name and the two time strings are read. st, et, dbTime and the address fields stay
	 * 0 or null until they are set through setters.
	 */
	private static List<EpgDayBean> convertDay(JSONArray jsonArray)
			throws JSONException {
		List<EpgDayBean> beans = new ArrayList<EpgDayBean>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jp = jsonArray.getJSONObject(i);
			EpgDayBean bean = new EpgDayBean();
			bean.setId(jp.getString("id"));
			bean.setName(jp.getString("name"));
			bean.setBroadcasttime(jp.getString("broadcasttime"));
			// optString returns an empty string for a missing end time, where the other keys would
			// throw.
			bean.setBroadcastendtime(jp.optString("broadcastendtime"));
			beans.add(bean);
		}
		return beans;
	}
}
