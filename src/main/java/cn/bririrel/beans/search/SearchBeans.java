/*
 * Turns a search response, given as JSON text, into three lists of SearchBean: channels, programs
 * and live stations. convertFromJsonObject parses the top-level "data" value as an array of
 * groups. Each group's "groupValue" picks the target list, and every entry of that group's
 * doclist.docs becomes a bean. Only fields that are present and non-empty are copied into a bean,
 * so absent keys leave that bean property unset. Groups with any other groupValue are ignored, and
 * a JSONException anywhere ends the parse as a CntvException.
 */
package cn.bririrel.beans.search;

import cn.cntv.exception.CntvException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBeans {
	/**
	 * Filled from the "virtualchannel" group.
	 */
	private List<SearchBean> cBeans;
	/**
	 * Filled from the "channel_live" group.
	 */
	private List<SearchBean> dtBeans;
	public List<SearchBean> getDtBeans() {
		return dtBeans;
	}

	public void setDtBeans(List<SearchBean> dtBeans) {
		this.dtBeans = dtBeans;
	}

	/**
	 * Filled from the "virtualprogram" group.
	 */
	private List<SearchBean> pBeans;

	public List<SearchBean> getpBeans() {
		return pBeans;
	}

	public void setpBeans(List<SearchBean> pBeans) {
		this.pBeans = pBeans;
	}

	public List<SearchBean> getcBeans() {
		return cBeans;
	}

	public void setcBeans(List<SearchBean> cBeans) {
		this.cBeans = cBeans;
	}

	/**
	 * The three lists are created empty before parsing and attached afterwards, so a response with
	 * no "data" or no known groups still gives empty lists rather than null ones. For example,
	 * data holding one virtualprogram group with two docs and one unrecognised group yields pBeans
	 * of size 2 and empty cBeans and dtBeans.
	 */
	public static SearchBeans convertFromJsonObject(String httpResult)
			throws CntvException {
		SearchBeans jsonResult = new SearchBeans();
		List<SearchBean> channelBeans = new ArrayList<SearchBean>();
		List<SearchBean> programBeans = new ArrayList<SearchBean>();
		List<SearchBean> diantaiBeans = new ArrayList<SearchBean>();

		try {
			JSONObject json = new JSONObject(httpResult);
			if ("".equals(json)) {
				jsonResult = null;
			} else {
				if (json.has("data")&&json.get("data")!=null&&!"".equals(json.getString("data"))) {
					// The "data" value is read as text and parsed again as a JSON array before the
					// groups are walked.
					JSONArray jsonArray = new JSONArray(json.getString("data"));
					if (jsonArray != null && jsonArray.length() > 0) {
						for(int i=0;i<jsonArray.length();i++){
							JSONObject jp1 = jsonArray.getJSONObject(i);
							// The three groupValue checks are tested in order, and the first match
							// decides which list the group's docs go to.
							if(jp1.has("groupValue")&&jp1.get("groupValue")!=null&&"virtualprogram".equals(jp1.getString("groupValue"))){
								if(jp1.has("doclist")&&jp1.get("doclist")!=null&&!"".equals(jp1.getString("doclist"))){
									JSONObject jp2 = jp1.getJSONObject("doclist");
									if(jp2.has("docs")&&jp2.get("docs")!=null&&!"".equals(jp2.getString("docs"))){
										JSONArray jsonArray1 = jp2.getJSONArray("docs");
										if (jsonArray1 != null && jsonArray1.length() > 0) {
											for(int j=0;j<jsonArray1.length();j++){
												SearchBean bean = new SearchBean();
												JSONObject jp = jsonArray1.getJSONObject(j);
												// getLong throws JSONException when pid is not
												// numeric, which aborts the whole conversion rather
												// than skipping this entry.
												if(jp.has("pid")&&jp.get("pid")!=null&&!"".equals(jp.getLong("pid"))){
													// The numeric id is stored as a decimal string, so a
													// pid of 123 becomes "123".
													bean.setPid(jp.getLong("pid")+"");
												}
												if(jp.has("name")&&jp.get("name")!=null&&!"".equals(jp.getString("name"))){
													bean.setName(jp.getString("name"));
												}
												if(jp.has("parentid")&&jp.get("parentid")!=null&&!"".equals(jp.getLong("parentid"))){
													bean.setParentid(jp.getLong("parentid")+"");
												}
												if(jp.has("cover")&&jp.get("cover")!=null&&!"".equals(jp.getString("cover"))){
													bean.setCover(jp.getString("cover"));
												}
												if(jp.has("catname")&&jp.get("catname")!=null&&!"".equals(jp.getString("catname"))){
													bean.setCatname(jp.getString("catname"));
												}
												programBeans.add(bean);
											}
										}
									}
									
								}
							}else if(jp1.has("groupValue")&&jp1.get("groupValue")!=null&&"virtualchannel".equals(jp1.getString("groupValue"))){
								if(jp1.has("doclist")&&jp1.get("doclist")!=null&&!"".equals(jp1.getString("doclist"))){
									JSONObject jp2 = jp1.getJSONObject("doclist");
									if(jp2.has("docs")&&jp2.get("docs")!=null&&!"".equals(jp2.getString("docs"))){
										JSONArray jsonArray1 = jp2.getJSONArray("docs");
										if (jsonArray1 != null && jsonArray1.length() > 0) {
											for(int j=0;j<jsonArray1.length();j++){
												SearchBean bean = new SearchBean();
												JSONObject jp = jsonArray1.getJSONObject(j);
												// Channel docs use the same pid and name keys as
												// programs but carry "cid" instead of "parentid".
												if(jp.has("pid")&&jp.get("pid")!=null&&!"".equals(jp.getLong("pid"))){
													bean.setPid(jp.getLong("pid")+"");
												}
												if(jp.has("name")&&jp.get("name")!=null&&!"".equals(jp.getString("name"))){
													bean.setName(jp.getString("name"));
												}
												if(jp.has("cid")&&jp.get("cid")!=null&&!"".equals(jp.getLong("cid"))){
													// The channel's "cid" is put in the parentid slot,
													// so callers read it back through the parentid
													// getter.
													bean.setParentid(jp.getLong("cid")+"");
												}
												if(jp.has("cover")&&jp.get("cover")!=null&&!"".equals(jp.getString("cover"))){
													bean.setCover(jp.getString("cover"));
												}
												if(jp.has("catname")&&jp.get("catname")!=null&&!"".equals(jp.getString("catname"))){
													bean.setCatname(jp.getString("catname"));
												}
												channelBeans.add(bean);
											}
										}
									}
									
								}
							}else if(jp1.has("groupValue")&&jp1.get("groupValue")!=null&&"channel_live".equals(jp1.getString("groupValue"))){
								if(jp1.has("doclist")&&jp1.get("doclist")!=null&&!"".equals(jp1.getString("doclist"))){
									JSONObject jp2 = jp1.getJSONObject("doclist");
									if(jp2.has("docs")&&jp2.get("docs")!=null&&!"".equals(jp2.getString("docs"))){
										JSONArray jsonArray1 = jp2.getJSONArray("docs");
										if (jsonArray1 != null && jsonArray1.length() > 0) {
											for(int j=0;j<jsonArray1.length();j++){
												SearchBean bean = new SearchBean();
												JSONObject jp = jsonArray1.getJSONObject(j);
												// Live-station docs use different keys: "id" and
												// "title" fill pid and name, "freqs" fills freq, and
												// "category_name" fills catname.
												if(jp.has("id")&&jp.get("id")!=null&&!"".equals(jp.getString("id"))){
													bean.setPid(jp.getString("id"));
												}
												if(jp.has("title")&&jp.get("title")!=null&&!"".equals(jp.getString("title"))){
													bean.setName(jp.getString("title"));
												}
												if(jp.has("freqs")&&jp.get("freqs")!=null&&!"".equals(jp.getString("freqs"))){
													bean.setFreq(jp.getString("freqs"));
												}
												if(jp.has("cover")&&jp.get("cover")!=null&&!"".equals(jp.getString("cover"))){
													bean.setCover(jp.getString("cover"));
												}
												if(jp.has("category_name")&&jp.get("category_name")!=null&&!"".equals(jp.getString("category_name"))){
													bean.setCatname(jp.getString("category_name"));
												}
												diantaiBeans.add(bean);
											}
										}
									}
									
								}
							}
						}
					
					}
				}
				// This runs after the group loop, so the lists are attached even when "data" was
				// missing or empty.
				jsonResult.setcBeans(channelBeans);
				jsonResult.setpBeans(programBeans);
				jsonResult.setDtBeans(diantaiBeans);
			}

		} catch (JSONException e) {
			throw new CntvException("接口数据转换失败", e);
		}
		return jsonResult;
	}

}
