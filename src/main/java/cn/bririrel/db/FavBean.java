/*
 * Holds a channel being played or kept as a favorite: stream and replay addresses, title, bitrate,
 * id and current program name, all as strings.
 */
package cn.bririrel.db;

/**
 * 播放中或收藏的频道
 */
public class FavBean {
	private String hls_url;
	private String replay_url;
	private String title;
	private String bitrate;
	private String id;
	/**
	 * Has a setter but no getter here.
	 */
	private String down_url;
	/**
	 * May be null; MainActivity shows an empty string for it in that case.
	 */
	private String playingEpg;

	public String getHls_url() {
		return hls_url;
	}

	public void setHls_url(String hls_url) {
		this.hls_url = hls_url;
	}

	public String getReplay_url() {
		return replay_url;
	}

	public void setReplay_url(String replay_url) {
		this.replay_url = replay_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBitrate() {
		return bitrate;
	}

	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}

	public String getPlayingEpg() {
		return playingEpg;
	}

	public void setPlayingEpg(String playingEpg) {
		this.playingEpg = playingEpg;
	}
}
