/*
 * Parses which program each channel is playing now into id and name pairs from the "data" array.
 */
package cn.bririrel.beans.main;

import cn.cntv.exception.CntvException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道 id 与其正在播出的节目名
 */
public class PlayingEpgBean {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Both keys are required on every element; one bad element raises CntvException for the whole
	 * list.
	 */
	public static List<PlayingEpgBean> convertFromJsonObject(String httpResult)
			throws CntvException {
		List<PlayingEpgBean> beans = new ArrayList<PlayingEpgBean>();
		try {
			JSONArray jsonArray = new JSONObject(httpResult).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jp = jsonArray.getJSONObject(i);
				PlayingEpgBean bean = new PlayingEpgBean();
				// Read as a string, so matching it against the int id of ChannelDetailBean needs a
				// conversion.
				bean.id = jp.getString("id");
				bean.name = jp.getString("name");
				beans.add(bean);
			}
		} catch (JSONException e) {
			throw new CntvException("接口数据转换失败", e);
		}
		return beans;
	}
}
