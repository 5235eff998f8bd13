/*
 * Stores and reads per-user search history rows in HistoryTable through the shared NarenDbHelper.
 * An insert first calls isExitHistorylist, which opens and closes its own handle, and is skipped
 * when a row with the same userId and searchTime exists. Reads return at most the ten newest
 * entries for a user. Inserts and deletes signal observers on changeUri. Exceptions in each query
 * are caught and logged, so callers see failure only as an empty or partial list, false, or no
 * change.
 */
package com.cyrevan.naren.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cyrevan.naren.database.NarenDbHelper;
import com.cyrevan.naren.model.SearchKeyWords;
import com.cyrevan.naren.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPositionHistoryDao {

	/**
	 * Observers registered on this URI are notified after each insert and delete made by this
	 * class.
	 */
	public static Uri changeUri = Uri
			.parse("content://searchPostionHistoryDao/change");
	private NarenDbHelper dbHelper;
	private Context context = null;

	public SearchPositionHistoryDao(Context context) {
		this.context = context;
		// The helper is process-wide, so this context affects it only on first creation; the field
		// above is still used for change notifications.
		dbHelper = NarenDbHelper.getInstance(context);
	}

	public void insertSearchPostionHistoryList(SearchKeyWords history) {

		SQLiteDatabase db = null;

		try {
			// A row counts as a duplicate by userId and searchTime alone, even when its keywords
			// differ, and the new search is then dropped silently.
			if (!isExitHistorylist(history)) {

				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				// The fifteen values bind by position to the column list, so the last one,
				// getCompanyOrPostion, lands in iscompany; reordering either list breaks the
				// mapping.
				db.execSQL(
						"insert into HistoryTable(userId,searchTime,editTextKeyWords,tradeKeyWordsId,tradeKeyWords,"
								+ "typeKeyWordsId,typeKeyWords,locationKeyWordsId,locationKeyWords,salaryKeyWords,"
								+ "propertyKeyWordsId,propertyKeyWords,scaleKeyWordsId,scaleKeyWords,iscompany)"
								+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ",
						new String[] { history.getUserId(),
								history.getSearchTime(),
								history.getEditTextKeyWords(),
								history.getTradeKeyWordsId(),
								history.getTradeKeyWords(),
								history.getTypeKeyWordsId(),
								history.getTypeKeyWords(),
								history.getLocationKeyWordsId(),
								history.getLocationKeyWords(),
								history.getSalaryKeyWords(),
								history.getPropertyKeyWordsId(),
								history.getPropertyKeyWords(),
								history.getScaleKeyWordsId(),
								history.getScaleKeyWords(),
								history.getCompanyOrPostion() });

				// Reached only when a row was written, so duplicates trigger no notification.
				context.getContentResolver().notifyChange(changeUri, null);
			}
		} catch (Exception e) {
			LogUtils.e("SearchPostionHistoryDao", "插入搜索记录失败！ ");
		} finally {
			// db stays null for duplicates, so this cleanup runs only on the insert path.
			if (db != null && db.isOpen()) {
				db.setTransactionSuccessful();
				db.endTransaction();
				db.close();
			}
		}
	}

	public boolean isExitHistorylist(SearchKeyWords history) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		boolean b = false;

		try {

			db = dbHelper.getReadableDatabase();
			cursor = db.rawQuery("select * from HistoryTable where userId =? "
					+ "and searchTime =?", new String[] { history.getUserId(),
					history.getSearchTime() });
			// Any matching row makes the result true; if the query throws, b stays false and the
			// insert goes ahead.
			if (cursor.getCount() > 0) {
				b = true;
			}

		} catch (Exception e) {
			LogUtils.e("SearchPostionHistoryDao", String.valueOf(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return b;
	}

	public List<SearchKeyWords> selectSearchPostionHistoryList(String id) {
		Cursor cursor = null;
		SQLiteDatabase db = null;
		List<SearchKeyWords> list = new ArrayList<SearchKeyWords>();
		try {
			db = dbHelper.getReadableDatabase();
			// searchTime is TEXT, so ordering is string comparison, for example "9" sorts above
			// "10"; limit 0,10 skips none and keeps ten.
			cursor = db
					.rawQuery(
							"select * from HistoryTable where userId =? order by searchTime"
									+ " desc limit 0,10", new String[] { id });

			// Each column is looked up by name, so the column order in the table does not matter;
			// iscompany fills companyOrPostion.
			while (cursor.moveToNext()) {
				SearchKeyWords history = new SearchKeyWords();
				history.setUserId(cursor.getString(cursor
						.getColumnIndex("userId")));
				history.setSearchTime(cursor.getString(cursor
						.getColumnIndex("searchTime")));
				history.setEditTextKeyWords(cursor.getString(cursor
						.getColumnIndex("editTextKeyWords")));
				history.setTradeKeyWordsId(cursor.getString(cursor
						.getColumnIndex("tradeKeyWordsId")));
				history.setTradeKeyWords(cursor.getString(cursor
						.getColumnIndex("tradeKeyWords")));
				history.setTypeKeyWordsId(cursor.getString(cursor
						.getColumnIndex("typeKeyWordsId")));
				history.setTypeKeyWords(cursor.getString(cursor
						.getColumnIndex("typeKeyWords")));
				history.setLocationKeyWordsId(cursor.getString(cursor
						.getColumnIndex("locationKeyWordsId")));
				history.setLocationKeyWords(cursor.getString(cursor
						.getColumnIndex("locationKeyWords")));
				history.setSalaryKeyWords(cursor.getString(cursor
						.getColumnIndex("salaryKeyWords")));
				history.setPropertyKeyWordsId(cursor.getString(cursor
						.getColumnIndex("propertyKeyWordsId")));
				history.setPropertyKeyWords(cursor.getString(cursor
						.getColumnIndex("propertyKeyWords")));
				history.setScaleKeyWordsId(cursor.getString(cursor
						.getColumnIndex("scaleKeyWordsId")));
				history.setScaleKeyWords(cursor.getString(cursor
						.getColumnIndex("scaleKeyWords")));
				history.setCompanyOrPostion(cursor.getString(cursor
						.getColumnIndex("iscompany")));
				list.add(history);
			}
		} catch (Exception e) {
			LogUtils.e("SearchPostionHistoryDao", "获取搜索记录失败！ ");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		// Rows are added one at a time, so an exception partway through returns the rows read
		// before it.
		return list;
	}

	public void deleteSearchPostionHistoryList(String id) {

		SQLiteDatabase db = null;

		try {
			db = dbHelper.getReadableDatabase();
			// Removes every history row for the user; the notification below is sent even when no
			// row matched.
			db.execSQL("delete from HistoryTable where userId =?",
					new String[] { id });
			context.getContentResolver().notifyChange(changeUri, null);
		} catch (Exception e) {
			LogUtils.e("SearchPostionHistoryDao", "删除搜索记录失败");
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
}
