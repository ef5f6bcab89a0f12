/*
 * SQLiteOpenHelper subclass: the table name given to the constructor is used when the platform
 * calls onCreate or onUpgrade. Callers open a database with open, pass SQL strings to the query
 * and exec wrappers, then close it through close.
 */
package org.wellefen.chonhodong.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database and runs the SQL its callers hand it. Creates the reading table on
 * first use: one row per book (0 to 65) with its read chapters as "+0+3+".
 */
public class ChonDBWorker extends SQLiteOpenHelper {

	private String mTableName;

	public ChonDBWorker(Context context, String dbName, String tableName, int version) {
		super(context, dbName, null, version);
		mTableName = tableName;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + mTableName + " ( BibleName INTEGER, Chapter TEXT )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Raising the version drops the table, and every saved chapter mark with it, before
		// recreating it empty.
		db.execSQL("DROP TABLE IF EXISTS " + mTableName);
		onCreate(db);
	}

	/** "read" opens the database read-only, anything else for writing. */
	public SQLiteDatabase open(String mode) {
		return "read".equals(mode) ? getReadableDatabase() : getWritableDatabase();
	}

	public Cursor getAllMethod(SQLiteDatabase db, String sql) {
		// The returned cursor is left open; the caller must close it before closing the database.
		return db.rawQuery(sql, null);
	}

	public void insertMethod(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	public void removeMethod(SQLiteDatabase db, String sql) {
		// Same as insertMethod: any statement is executed as given, so the method name only marks
		// intent.
		db.execSQL(sql);
	}

	public void close(SQLiteDatabase db) {
		db.close();
	}
}
