/*
 * Holds one search result as six strings with getters and setters. Nothing here parses or checks
 * them, so any field stays null until it is set.
 */
package cn.bririrel.beans.search;

public class SearchBean {
	private String pid;
	private String name;
	private String parentid;
	private String cover;
	private String catname;
	private String freq;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getFreq() {
		return freq;
	}

	public void setFreq(String freq) {
		this.freq = freq;
	}
}
