/*
 * Feeds SearchBeans.convertFromJsonObject hand-written search answers and checks which of three
 * lists each group's docs go to and which keys fill each SearchBean, then that three kinds of bad
 * input all end in the same CntvException message.
 */
package cn.bririrel.beans.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.cntv.exception.CntvException;

import org.junit.Test;

public class SearchBeansTest {

	@Test
	public void groupsGoToTheirListsWithTheirKeys() throws CntvException {
		// Single-quoted strings are accepted as JSON here. The album group matches none of the
		// three lists, so it is dropped: four groups go in and three beans come out, as the size
		// check at the end shows.
		SearchBeans beans = SearchBeans.convertFromJsonObject("{'data':["
				+ "{'groupValue':'virtualprogram','doclist':{'docs':[{'pid':'12','name':'早新闻','parentid':3,'cover':'p.png','catname':'新闻'}]}},"
				+ "{'groupValue':'virtualchannel','doclist':{'docs':[{'pid':5,'name':'新闻台','cid':7}]}},"
				+ "{'groupValue':'channel_live','doclist':{'docs':[{'id':'386','title':'北京新闻广播','freqs':'FM100.6','category_name':'综合'}]}},"
				+ "{'groupValue':'album','doclist':{'docs':[{'pid':1}]}}]}");
		SearchBean program = beans.getpBeans().get(0);
		assertEquals("12 早新闻 3 p.png 新闻", program.getPid() + " " + program.getName() + " "
				+ program.getParentid() + " " + program.getCover() + " " + program.getCatname());
		SearchBean channel = beans.getcBeans().get(0);
		assertEquals("5 新闻台 7", channel.getPid() + " " + channel.getName() + " " + channel.getParentid());
		// channel_live docs use other keys: id, title, freqs and category_name land in pid, name,
		// freq and catname.
		SearchBean live = beans.getDtBeans().get(0);
		assertEquals("386 北京新闻广播 FM100.6 综合", live.getPid() + " " + live.getName() + " "
				+ live.getFreq() + " " + live.getCatname());
		assertEquals(3, beans.getpBeans().size() + beans.getcBeans().size() + beans.getDtBeans().size());
	}

	@Test
	public void malformedInputOrDataThrows() {
		// Text that is not JSON, data that is an object instead of an array, and a pid that is not
		// a number all fail the same way.
		for (String bad : new String[] { "not json", "{'data':{'a':1}}", "{'data':[{'groupValue':'virtualprogram','doclist':{'docs':[{'pid':'x'}]}}]}" }) {
			try {
				SearchBeans.convertFromJsonObject(bad);
				fail(bad);
			} catch (CntvException e) {
				assertEquals("接口数据转换失败", e.getMessage());
			}
		}
	}
}
