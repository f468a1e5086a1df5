/*
 * Wraps a single stream address string, the "hls" value.
 */
package cn.bririrel.beans.main;

public class HlsBean {
	private String hls;

	public String getHls() {
		return hls;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}
}
