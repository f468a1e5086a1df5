/*
 * Parses the channel list answer into one bean per channel: numeric id, name, bitrate list,
 * download address and two stream addresses. The same fill step also reads the channel part of a
 * program-guide answer. The name of the program now playing is set afterwards through
 * setPlayingEpg.
 */
package cn.bririrel.beans.main;

import cn.cntv.exception.CntvException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道：id、名称、码率、下载地址、直播与回听地址，以及正在播出的节目名
 */
public class ChannelDetailBean {
	private int id;
	private String name;
	/**
	 * One entry per element of the JSON "bitrate" array, in order; empty when that array is empty.
	 */
	private int[] bitrate;
	private String download;
	private HlsBean transcode;
	private HlsBean replay;
	private String playingEpg;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int[] getBitrate() {
		return bitrate;
	}

	public String getDownload() {
		return download;
	}

	public HlsBean getTranscode() {
		return transcode;
	}

	public HlsBean getReplay() {
		return replay;
	}

	public String getPlayingEpg() {
		return playingEpg;
	}

	public void setPlayingEpg(String playingEpg) {
		this.playingEpg = playingEpg;
	}

	/** 读取频道字段，EpgBean 也用它 */
	protected void fill(JSONObject jp) throws JSONException {
		// Every key here is required; a missing or wrongly typed key throws JSONException, which
		// the callers turn into CntvException.
		id = jp.getInt("id");
		name = jp.getString("name");
		JSONArray rates = jp.getJSONArray("bitrate");
		bitrate = new int[rates.length()];
		for (int i = 0; i < rates.length(); i++) {
			bitrate[i] = rates.getInt(i);
		}
		download = jp.getString("download");
		// Each of "transcode" and "replay" must be an object holding an "hls" string; the two
		// addresses go into separate HlsBean objects.
		transcode = new HlsBean();
		transcode.setHls(jp.getJSONObject("transcode").getString("hls"));
		replay = new HlsBean();
		replay.setHls(jp.getJSONObject("replay").getString("hls"));
	}

	/**
	 * Reads the top-level "data" array. One bad element throws away the whole list, so callers get
	 * either every channel or an exception. An empty array gives an empty list.
	 */
	public static List<ChannelDetailBean> convertFromJsonObject(String httpResult)
			throws CntvException {
		List<ChannelDetailBean> beans = new ArrayList<ChannelDetailBean>();
		try {
			JSONArray jsonArray = new JSONObject(httpResult).getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				ChannelDetailBean bean = new ChannelDetailBean();
				bean.fill(jsonArray.getJSONObject(i));
				beans.add(bean);
			}
		} catch (JSONException e) {
			throw new CntvException("接口数据转换失败", e);
		}
		return beans;
	}
}
