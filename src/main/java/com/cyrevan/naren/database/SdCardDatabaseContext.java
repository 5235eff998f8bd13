/*
 * Sends database files to a fixed directory on external storage when it is available, and
 * otherwise to the platform's default database path. getDatabasePath makes the directory and an
 * empty file ahead of time, and both openOrCreateDatabase overloads open whatever path it returns.
 */
package com.cyrevan.naren.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.cyrevan.naren.utils.LogUtils;
import com.cyrevan.naren.utils.SdCardUtils;

import java.io.File;
import java.io.IOException;

/**
 * Context wrapper that places the database file on external storage.
 */
public class SdCardDatabaseContext extends ContextWrapper {

	public SdCardDatabaseContext(Context base) {
		super(base);
	}

	/**
	 * The name argument is used only on the fallback path; on external storage every name maps to
	 * naren/db/naren.db under the storage root.
	 */
	@Override
	public File getDatabasePath(String name) {

		// Stays true when the file already exists, so an existing file is returned without any
		// attempt to create it.
		boolean bln = true;
		boolean sdExist = SdCardUtils.detectAvailable();
		if (sdExist) {

			String dbDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			dbDir += File.separator + "naren/db";
			String dbPath = dbDir + File.separator + "naren.db";

			File dirFile = new File(dbDir);
			if (!dirFile.exists()) {
				// The mkdirs result is not checked; if the directory cannot be made, createNewFile
				// throws and the default path is returned instead.
				dirFile.mkdirs();
			}

			File dbFile = new File(dbPath);
			if (!dbFile.exists()) {
				try {
					bln = dbFile.createNewFile();
				} catch (IOException e) {
					bln = false;
					e.printStackTrace();
				}
			}
			return bln == true ? dbFile : super.getDatabasePath(name);
		} else {
			LogUtils.e("SD卡管理：", "SD卡不存在，请加载SD卡");
		}
		return super.getDatabasePath(name);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory) {
		// The mode, factory and error handler arguments are not forwarded, so the database opens
		// with the default cursor factory.
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
	}

	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
	}

}
