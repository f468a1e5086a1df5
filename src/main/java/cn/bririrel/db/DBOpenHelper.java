/*
 * Creates the local database file "fm.db" at version 1 with two tables. onCreate runs only when
 * the file does not exist yet, so a schema change reaches existing installs only through a higher
 * version and onUpgrade.
 */
package cn.bririrel.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context) {
		super(context, "fm.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 闹钟频道
		db.execSQL("create table clockinfo (hls_url text, replay_url text, title text, bitrate text, id text)");
		// 节目预约
		db.execSQL("create table resinfo (id text primary key, name text, parent_name text, st integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
