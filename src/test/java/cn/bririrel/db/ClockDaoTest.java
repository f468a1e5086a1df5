/*
 * Runs ClockDao against a real SQLite database under Robolectric and checks that it holds a single
 * channel, which addInfo replaces and deleteInfo removes by id.
 */
package cn.bririrel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockDaoTest {

	private static FavBean channel(String id, String title) {
		FavBean bean = new FavBean();
		bean.setId(id);
		bean.setTitle(title);
		bean.setHls_url("http://live.fm.example/live/" + id + ".m3u8");
		bean.setReplay_url("http://replay.fm.example/cache/" + id + ".m3u8");
		bean.setBitrate("24");
		return bean;
	}

	@Test
	public void keepsOneChannelAndDeletesById() {
		ClockDao dao = new ClockDao(RuntimeEnvironment.getApplication());
		dao.addInfo(channel("386", "北京新闻广播"));
		dao.addInfo(channel("387", "北京音乐广播"));
		// The second addInfo replaced the first, so only 387 is left, with every field read back
		// as it was set.
		List<FavBean> all = dao.queryInfo();
		assertEquals(1, all.size());
		assertEquals("387 北京音乐广播 http://live.fm.example/live/387.m3u8 http://replay.fm.example/cache/387.m3u8 24",
				all.get(0).getId() + " " + all.get(0).getTitle() + " " + all.get(0).getHls_url() + " "
						+ all.get(0).getReplay_url() + " " + all.get(0).getBitrate());
		assertTrue(dao.hasInfo("387"));
		assertFalse(dao.hasInfo("386"));
		// deleteInfo returns how many rows went: 0 for an id that is not stored, 1 for the one
		// that is.
		assertEquals(0, dao.deleteInfo("386"));
		assertEquals(1, dao.deleteInfo("387"));
		dao.addInfo(channel("270", "上海新闻广播"));
		dao.deleteAll();
		assertTrue(dao.queryInfo().isEmpty());
		dao.close();
		// A second close must not throw.
		dao.close();
	}
}
