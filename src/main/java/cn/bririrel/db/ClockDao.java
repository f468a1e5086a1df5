/*
 * Stores a saved entry in the "clockinfo" table of the database opened through DBOpenHelper.
 * addInfo clears the table before inserting, so after each call it holds just that entry.
 * queryInfo reads rows back as FavBean objects, and hasInfo and deleteInfo match rows on the id
 * column. All methods share the single writable handle opened in the constructor until close is
 * called.
 */
package cn.bririrel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClockDao {

	private SQLiteDatabase db;

	public ClockDao(Context context) {
		DBOpenHelper helper = new DBOpenHelper(context);
		// No method reopens this handle, so calls made after close() work on a closed database.
		db = helper.getWritableDatabase();

	}

	/**
	 * 清空后添加单条记录
	 */
	public void addInfo(FavBean bean) {
		// Clearing first means the table holds only the newly inserted row afterwards.
		deleteAll();
		ContentValues values = new ContentValues();
		values.put("hls_url", bean.getHls_url());
		values.put("replay_url", bean.getReplay_url());
		values.put("title", bean.getTitle());
		values.put("bitrate", bean.getBitrate());
		values.put("id", bean.getId());
		db.insert("clockinfo", null, values);
	}

	/**
	 * 根据事件id来删除单条事件
	 * 
	 * @param vSetId
	 *            事件id
	 */
	public long deleteInfo(String vSetId) {
		// Returns the number of rows removed, which is 0 when no row has that id.
		return db.delete("clockinfo", "id = ? ", new String[] { vSetId });
	}

	/**
	 * 查询所有的事件
	 */
	public List<FavBean> queryInfo() {
		List<FavBean> lists = new ArrayList<FavBean>();
		Cursor cursor = db.rawQuery(" select * from clockinfo", null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				FavBean bean = new FavBean();
				bean.setHls_url(cursor.getString(cursor.getColumnIndex("hls_url")));
				bean.setReplay_url(cursor.getString(cursor.getColumnIndex("replay_url")));
				bean.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				bean.setBitrate(cursor.getString(cursor.getColumnIndex("bitrate")));
				bean.setId(cursor.getString(cursor.getColumnIndex("id")));
				lists.add(bean);
			}
			cursor.close();
		} else {
			cursor.close();
		}
		// Reverses the order in which the cursor returned the rows, so the last row read comes
		// first.
		Collections.reverse(lists);
		return lists;
	}

	// 查询事件id是否已经存在
	public boolean hasInfo(String vset_id) {
		// Only the number of matching rows is used here.
		Cursor cursor = db.rawQuery(" select * from clockinfo where id = ?", new String[] { String.valueOf(vset_id) });
		boolean result;
		if (cursor.getCount() > 0) {
			cursor.close();
			result = true;
		} else {
			cursor.close();
			result = false;
		}
		return result;
		
	}

	// 删除所有数据
	public void deleteAll() {
		String sql = "delete  from clockinfo";
		db.execSQL(sql);		
	}

	// 关闭数据库
	public void close() {
		// The isOpen check lets close be called more than once without touching an already closed
		// database.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

}
