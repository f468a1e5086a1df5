/*
 * Stores program reservations. Each instance opens its own writable handle, so every caller must
 * close it when done.
 */
package cn.bririrel.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.bririrel.beans.main.EpgDayBean;

/**
 * 节目预约，表 "resinfo"，以节目 id 为键
 */
public class ResDao {

	private SQLiteDatabase db;

	public ResDao(Context context) {
		// Opened in the constructor. Getting a writable database creates the tables on first use
		// through DBOpenHelper.
		db = new DBOpenHelper(context).getWritableDatabase();
	}

	public void addInfo(EpgDayBean bean) {
		ContentValues values = new ContentValues();
		values.put("id", bean.getId());
		values.put("name", bean.getName());
		values.put("parent_name", bean.getParentName());
		values.put("st", bean.getSt());
		// replace inserts the row or overwrites the one with the same id, so reserving a program
		// twice leaves a single row.
		db.replace("resinfo", null, values);
	}

	/**
	 * Returns the number of rows deleted, 0 when the id was not reserved.
	 */
	public long deleteInfo(String id) {
		return db.delete("resinfo", "id = ? ", new String[] { id });
	}

	public boolean hasInfo(String id) {
		Cursor cursor = db.rawQuery("select id from resinfo where id = ?", new String[] { id });
		boolean result = cursor.getCount() > 0;
		cursor.close();
		return result;
	}

	public void close() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
}
