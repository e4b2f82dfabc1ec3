/*
 * Provides a static, reflection-driven layer over one SQLite database. init opens the database on
 * a background thread and makes sure each listed class's table exists. After that, the insert,
 * update, select, count and delete methods map the public fields named in each class's Table
 * annotation to and from columns. The static tables map caches known table names; it is filled
 * from sqlite_master, consulted by existOrCreateTable and trimmed by dropTable. Every data method
 * uses the shared static database, so init must finish, as signalled through IComplete, before
 * they are called, and close sets the reference back to null.
 */
package com.velnotia.dayrecord.common_utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.velnotia.dayrecord.NKApplication;
import com.velnotia.dayrecord.imageupload.bean.PicInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLO {
	private static final String TAG = "SQLO";
	/**
	 * Last value handed out by getSequence; it only grows while the process lives.
	 */
	static long lastseq;
	/**
	 * Table names known to exist, each stored as both key and value; read by existOrCreateTable
	 * and dropTable.
	 */
	static Map<String, String> tables;
	static SQLiteDatabase database;
	static {
		tables = new HashMap<String, String>();
	}

	/**
	 * Opening happens only while database is still null, so a repeat call just fires the listener.
	 * The listener runs on the worker thread, and it also runs when opening or table setup threw,
	 * so it does not by itself signal success.
	 */
	public static void init(final Context context,final List<Class> classes,final IComplete listener) {
		new Thread() {
			public void run() {
				if (database == null) {
					try {
						database = context.openOrCreateDatabase(
								VELNOTIA_DB_NAME, 0, null);
						initTables(classes);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				listener.onComplete();
			};
		}.start();
	}

	public static void close() {
		try {
			if (database != null && database.isOpen()) {
				database.close();
			}
			database = null;
		} catch (Exception e) {
		}
	}

	/**
	 * Loads every name found in sqlite_master into tables first, so existOrCreateTable can skip
	 * classes whose table already exists. A null list leaves both the cache and the schema
	 * untouched.
	 */
	private static void initTables(List<Class> classes) {
		Cursor cursor = null;
		if (classes == null)
			return;
		try {
			cursor = database.query("sqlite_master", new String[] { "name" },
					null, null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String tn = cursor.getString(0);
				tables.put(tn, tn);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		for (Class clazz : classes) {
			existOrCreateTable(clazz);
		}
	}

	/**
	 * The class must carry a Table annotation, since tbl is dereferenced without a check. When the
	 * app reports a first launch, the PicInfo table is dropped before the existence check, so it
	 * gets recreated from its csql on that pass. Later classes in the same loop find the name
	 * already gone from tables and drop nothing.
	 */
	public static void existOrCreateTable(Class clazz) {
		Table tbl = (Table) clazz.getAnnotation(Table.class);
		boolean isUpdated = NKApplication.getInstance()
				.isFirstInApp();
		NLog.i(TAG+":existOrCreateTable  table:"+tables.get(tbl.name())+";isFirstInApp:"+isUpdated);
		if(isUpdated){
			SQLO.dropTable(PicInfo.class);
		}
		NLog.i(TAG+":existOrCreateTable after delete hasTable:"+tables.get(tbl.name()));
		if (tables.get(tbl.name()) == null) {
			// table不存在，创建
			createTable(tbl.csql());
		}
	}

	/**
	 * Errors from the statement, such as a table that already exists, are printed and swallowed.
	 * The tables cache is not updated here.
	 */
	public static void createTable(String csql) {
		try {
			database.execSQL(csql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void insert(List list) throws Exception {
		if (list == null || list.size() == 0)
			return;
		for (Object item : list) {
			insert(item);
		}
	}

	/**
	 * Acts only when the class's table name is in the cache. It removes the name afterwards, so a
	 * later existOrCreateTable call will run the create statement again.
	 */
	public static <T> void dropTable(Class<T> clazz) {
		Table tbl = clazz.getAnnotation(Table.class);
		String hasTable = tables.get(tbl.name());
		if (hasTable != null) {
			database.execSQL("DROP TABLE IF EXISTS PicInfo");
			tables.remove(tbl.name());
		}
	}

	/**
	 * Runs count(*) with the given where clause and its ? arguments. A class without Table, an
	 * empty cursor or any query error all yield 0, so a 0 result does not tell failure apart from
	 * no matching rows.
	 */
	public static int getCount(Class clazz, String whereClause,
			String[] whereArgs) {
		Table tbl = (Table) clazz.getAnnotation(Table.class);
		if (tbl == null)
			return 0;
		Cursor cursor = null;
		try {
			cursor = database.query(tbl.name(),
					new String[] { "count(*)" }, whereClause, whereArgs, null,
					null, null);
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				return 0;
			}
			return cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	/**
	 * Same count as the filtered overload but over the whole table, with the same 0 fallbacks.
	 */
	public static int getCount(Class clazz) {
		Table tbl = (Table) clazz.getAnnotation(Table.class);
		if (tbl == null)
			return 0;
		Cursor cursor = null;
		try {
			cursor = database.query(tbl.name(),
					new String[] { "count(*)" }, null,
					null, null, null, null);
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				return 0;
			}
			return cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}
	

	/**
	 * Reads every row of the class's table through the raw-SQL overload.
	 */
	public static <T> ArrayList select(Class<T> clazz) throws Exception {

		Table tbl = clazz.getAnnotation(Table.class);
		String sql = "select * from " + tbl.name();
		return select(clazz, sql);
	}

	/**
	 * Builds one new instance per row through the no-arg constructor. For each name in fields, it
	 * sets the public field of that name when the result has a matching column. Only String,
	 * int/Integer, long/Long and double/Double fields are filled; fields of other types keep their
	 * defaults. Reflection errors propagate to the caller.
	 */
	public static <T> ArrayList select(Class<T> clazz, String sql)
			throws Exception {
		Table tbl = clazz.getAnnotation(Table.class);
		ArrayList rt = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				T t = clazz.newInstance();
				for (int i = 0; i < tbl.fields().length; i++) {
					String field = tbl.fields()[i];
					int columnIndex = cursor.getColumnIndex(field);
					if (columnIndex > -1) {
						Field f = clazz.getField(field);
						Class type = f.getType();
						if (type == String.class) {
							f.set(t, cursor.getString(columnIndex));
						} else if (type == Integer.class || type == int.class) {
							f.set(t, cursor.getInt(columnIndex));
						} else if (type == Long.class || type == long.class) {
							f.set(t, cursor.getLong(columnIndex));
						} else if (type == Double.class || type == double.class) {
							f.set(t, cursor.getDouble(columnIndex));
						}
					}
				}
				rt.add(t);
				cursor.moveToNext();
			}

		} finally {
			if (cursor != null)
				cursor.close();
		}
		return rt;
	}

	/**
	 * Maps only the first row of the query, in the same way as select, and returns null when the
	 * query yields no rows.
	 */
	public static <T> T selectById(Class<T> clazz, String sql) throws Exception {
		Table tbl = clazz.getAnnotation(Table.class);
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				return null;
			}
			T t = clazz.newInstance();
			for (int i = 0; i < tbl.fields().length; i++) {
				String field = tbl.fields()[i];
				int columnIndex = cursor.getColumnIndex(field);
				if (columnIndex > -1) {
					Field f = clazz.getField(field);
					Class type = f.getType();
					if (type == String.class) {
						f.set(t, cursor.getString(columnIndex));
					} else if (type == Integer.class || type == int.class) {
						f.set(t, cursor.getInt(columnIndex));
					} else if (type == Long.class || type == long.class) {
						f.set(t, cursor.getLong(columnIndex));
					} else if (type == Double.class || type == double.class) {
						f.set(t, cursor.getDouble(columnIndex));
					}
				}
			}
			return t;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Replaces the row instead of editing it. It deletes rows whose id column equals the object's
	 * id value, quoting that value with sqlEscapeString when it is a String, then inserts the
	 * object again. Example: an id of a'b gives where id ='a''b'.
	 */
	public static void update(Object o) throws Exception {
		Table tbl = o.getClass().getAnnotation(Table.class);

		Field f = o.getClass().getField(tbl.id());
		Object value = f.get(o);

		String where = " where " + tbl.id() + " =";
		if (value instanceof String) {
			where += DatabaseUtils.sqlEscapeString(value.toString());

		} else {
			where += value.toString();
		}
		execute("delete from " + tbl.name() + where);
		insert(o);
	}

	/**
	 * Writes the non-null field values of o1 into the row whose id equals o's id value. Null
	 * fields are left out of ContentValues, so those columns keep their stored values. Every name
	 * in fields must exist as a public field on both classes, or getField throws.
	 */
	public static void update(Object o, Object o1) throws Exception {
		Table tbl = o.getClass().getAnnotation(Table.class);
		String table = tbl.name();
		String[] fields = tbl.fields();
		ContentValues values = new ContentValues();

		for (int i = 0; i < fields.length; i++) {
			Field f = o.getClass().getField(fields[i]);
			Field f1 = o1.getClass().getField(fields[i]);
			Object value = f1.get(o1);
			Class type = f.getType();
			if (value != null) {
				if (type == String.class) {
					values.put(fields[i], value.toString());
				} else if (type == Integer.class) {
					values.put(fields[i], (Integer) value);
				} else if (type == int.class) {
					values.put(fields[i], new Integer(value.toString()));
				} else if (type == Long.class || type == long.class) {
					values.put(fields[i], (Long) value);
				} else if (type == Double.class || type == double.class) {
					values.put(fields[i], (Double) value);
				}
			}
		}

		database.update(table, values, tbl.id() + "=?",
				new String[] { String.valueOf(o.getClass().getField(tbl.id()).get(o)) });
	}

	/**
	 * Returns without writing when the database is not open. Null fields are skipped; the id
	 * null-column hack lets an object whose fields are all null still insert a row.
	 */
	public static void insert(Object o) throws Exception {
		if (database == null)
			return;
		ContentValues values = new ContentValues();
		Table tbl = o.getClass().getAnnotation(Table.class);
		String table = tbl.name();
		String[] fields = tbl.fields();

		for (int i = 0; i < fields.length; i++) {
			Field f = o.getClass().getField(fields[i]);
			Object value = f.get(o);
			Class type = f.getType();
			if (value != null) {
				if (type == String.class) {
					values.put(fields[i], value.toString());
				} else if (type == Integer.class) {
					values.put(fields[i], (Integer) value);
				} else if (type == int.class) {
					values.put(fields[i], new Integer(value.toString()));
				} else if (type == Long.class || type == long.class) {
					values.put(fields[i], (Long) value);
				} else if (type == Double.class || type == double.class) {
					values.put(fields[i], (Double) value);
				}
			}
		}

		database.insert(table, "id", values);
	}

	/**
	 * Uses the same id-based where clause as update. Any failure, including a missing annotation
	 * or field, is printed and swallowed.
	 */
	public static void delete(Object o) {
		try {
			Table tbl = o.getClass().getAnnotation(Table.class);
			Field f = o.getClass().getField(tbl.id());
			Object value = f.get(o);
			String where = " where " + tbl.id() + " =";
			if (value instanceof String) {
				where += DatabaseUtils.sqlEscapeString(value.toString());
			} else {
				where += value.toString();
			}

			execute("delete from " + tbl.name() + where);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs raw SQL on the shared database without catching anything, so SQL errors reach the
	 * caller.
	 */
	public static void execute(String sql) {
		database.execSQL(sql);
	}

	/**
	 * Returns the current millisecond time, or one more than the last value when called again
	 * within the same millisecond or after the clock steps back, so values keep increasing.
	 * Example: two calls at ct 1000 return "1000" and then "1001".
	 */
	public static String getSequence() {
		long ct = System.currentTimeMillis();
		if (lastseq >= ct) {
			lastseq++;
		} else {
			lastseq = ct;
		}
		return String.valueOf(lastseq);
	}

	/**
	 * Reports only whether the reference is null, not whether the connection is still open.
	 */
	public static boolean isClosed() {
		return database == null ? true : false;
	}
	
	private static  final String  VELNOTIA_DB_NAME="velnotia.db";

	/**
	 * Callback for init, invoked on its worker thread.
	 */
	public interface IComplete {
		void onComplete();
	}
}
