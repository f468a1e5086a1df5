/*
 * Fetches a guide and parses it for three day keys.
 */
package cn.cntv.command.main;

import cn.bririrel.beans.main.EpgBean;
import cn.cntv.command.AbstractCommand;

/** 一个频道在 d1、d2、d3 三天的节目单 */
public class EpgCommand extends AbstractCommand<EpgBean> {
	private String url;
	private String d1, d2, d3;

	public EpgCommand(String url, String channelId, String d1, String d2, String d3) {
		this.url = url;
		// d1 to d3 become the keys read from the guide's "programs" object, in that order.
		this.d1 = d1;
		this.d2 = d2;
		this.d3 = d3;
	}

	@Override
	protected EpgBean execute() throws Exception {
		return EpgBean.convertFromJsonObject(fetch(url), d1, d2, d3);
	}
}
