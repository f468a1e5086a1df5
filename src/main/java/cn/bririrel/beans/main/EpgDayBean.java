/*
 * Holds one program of a day. The raw "HH:mm:ss" strings come from the guide answer; the numeric
 * times, parent channel and addresses are filled in through setters.
 */
package cn.bririrel.beans.main;

/**
 * 一天中的一个节目：开始、结束时间（"HH:mm:ss" 与秒数）及其频道的地址
 */
public class EpgDayBean {
	private String id;
	private String name;
	private String broadcasttime;
	private String broadcastendtime;
	/**
	 * Start and end as epoch seconds. The adapters compare them with currentTimeMillis / 1000, and
	 * the alarm multiplies st by 1000.
	 */
	private long st;
	private long et;
	/**
	 * The parent channel's id. The alarm intent sends it as a string, so 15 becomes "15".
	 */
	private int parentId;
	private String parentName;
	/**
	 * DownLoadActivity appends downloadTail to this value to form the download address.
	 */
	private String download;
	private String downloadTail;
	/**
	 * Display text for the row, shown after the program name.
	 */
	private String dbTime;
	/**
	 * Its hls address is what the reservation alarm plays.
	 */
	private HlsBean transcode;
	private HlsBean replay;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBroadcasttime() {
		return broadcasttime;
	}

	public void setBroadcasttime(String broadcasttime) {
		this.broadcasttime = broadcasttime;
	}

	public String getBroadcastendtime() {
		return broadcastendtime;
	}

	public void setBroadcastendtime(String broadcastendtime) {
		this.broadcastendtime = broadcastendtime;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public long getEt() {
		return et;
	}

	public void setEt(long et) {
		this.et = et;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getDownload() {
		return download;
	}

	public void setDownload(String download) {
		this.download = download;
	}

	public String getDownloadTail() {
		return downloadTail;
	}

	public void setDownloadTail(String downloadTail) {
		this.downloadTail = downloadTail;
	}

	public String getDbTime() {
		return dbTime;
	}

	public void setDbTime(String dbTime) {
		this.dbTime = dbTime;
	}

	public HlsBean getTranscode() {
		return transcode;
	}

	public void setTranscode(HlsBean transcode) {
		this.transcode = transcode;
	}

	public void setReplay(HlsBean replay) {
		this.replay = replay;
	}
}
