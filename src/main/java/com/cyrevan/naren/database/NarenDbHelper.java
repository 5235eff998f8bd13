/*
 * Opens the app's SQLite database "naren.db" at schema version 2 through one lazily created shared
 * helper, built on an SdCardDatabaseContext so that wrapper chooses where the file lives. onCreate
 * makes the chat and search-history tables, and onUpgrade drops both and rebuilds them, so any
 * version change discards every stored row.
 */
package com.cyrevan.naren.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NarenDbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 2;
	public Context context = null;
	public static NarenDbHelper instance = null;

	/**
	 * Called directly, this uses the given context unwrapped, so the default database location
	 * applies instead of the external-storage one.
	 */
	public NarenDbHelper(Context context) {
		super(context, "naren.db", null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Synchronized so that concurrent first calls build only one helper; later calls ignore their
	 * context argument and return the helper made first.
	 */
	public static synchronized NarenDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NarenDbHelper(new SdCardDatabaseContext(context));
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS SingleChatTable (id INTEGER PRIMARY KEY AUTOINCREMENT,messageId TEXT,fromId TEXT,toID TEXT,msgtype TEXT,time TEXT,text TEXT,picture TEXT,sendorreceive BOOL,isRead BOOL )");
		db.execSQL("CREATE TABLE IF NOT EXISTS  HistoryTable (id INTEGER PRIMARY KEY AUTOINCREMENT,userId TEXT,searchTime TEXT,editTextKeyWords TEXT,tradeKeyWordsId TEXT,tradeKeyWords TEXT,typeKeyWordsId TEXT,typeKeyWords TEXT,locationKeyWordsId TEXT,locationKeyWords TEXT,salaryKeyWords TEXT,propertyKeyWordsId TEXT,propertyKeyWords TEXT,scaleKeyWordsId TEXT,scaleKeyWords TEXT,iscompany TEXT )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS SingleChatTable");
		db.execSQL("DROP TABLE IF EXISTS  HistoryTable");
		// Tables are recreated empty after the drops above, so upgrading keeps the schema but none
		// of the data.
		onCreate(db);
	}

}
