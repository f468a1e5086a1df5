/*
 * Fetches the programs playing now on each channel.
 */
package cn.cntv.command.main;

import cn.bririrel.beans.main.PlayingEpgBean;
import cn.cntv.command.AbstractCommand;

import java.util.List;

/** 各频道正在播出的节目 */
public class PlayingEpgCommand extends AbstractCommand<List<PlayingEpgBean>> {
	private String url;

	public PlayingEpgCommand(String url) {
		this.url = url;
	}

	@Override
	protected List<PlayingEpgBean> execute() throws Exception {
		return PlayingEpgBean.convertFromJsonObject(fetch(url));
	}
}
