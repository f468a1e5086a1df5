/*
 * Fetches one region's channel list and parses it with ChannelDetailBean.
 */
package cn.cntv.command.main;

import cn.bririrel.beans.main.ChannelDetailBean;
import cn.cntv.command.AbstractCommand;

import java.util.List;

/** 一个地区的频道列表 */
public class ChannelCctvCommand extends AbstractCommand<List<ChannelDetailBean>> {
	private String url;

	public ChannelCctvCommand(String url) {
		this.url = url;
	}

	@Override
	protected List<ChannelDetailBean> execute() throws Exception {
		return ChannelDetailBean.convertFromJsonObject(fetch(url));
	}
}
