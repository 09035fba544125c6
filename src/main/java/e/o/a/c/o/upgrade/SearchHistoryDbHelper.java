/*
 * Keeps search keywords in a local SQLite table and returns them newest first. saveHistory deletes
 * any row with the same title before inserting, so a repeated keyword moves to the end, and
 * getSearchHistory reverses the rows its query returns. Each call reopens the database through
 * getReadableDatabase, which normally yields the same read-write database as getWritableDatabase,
 * so the writes below work.
 */
package e.o.a.c.o.upgrade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.shop.analytics.UserTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {

    public static final String TAG = SearchHistoryDbHelper.class.getName();

    public SearchHistoryDbHelper(Context context) {
        // Database file comsany.db at schema version 1; raising the version makes onUpgrade run.
        super(context, "comsany.db", null, 1);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table search(id integer primary key autoincrement,title text,dadetime varchar(32))");
    }
    
    /**
     * 获取搜索记录
     */
    public List<String> getSearchHistory() {
        SQLiteDatabase db = getReadableDatabase();
        List<String> history = new ArrayList<>();
        Cursor cursor = db.rawQuery(String.format("select * from %s", "search"), null);
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            history.add(title);
        }
        cursor.close();
        db.close();
        Collections.reverse(history);
        return history;
    }

    /**
     * 删除某一条历史记录
     */
    public void deleteHistory(String title) {
        SQLiteDatabase db = getReadableDatabase();
        // Leaves the database open: saveHistory calls this while still holding the database and
        // inserts afterwards, and the helper hands back its already-open instance.
        db.execSQL(String.format("delete from %s where title=?", "search"), new Object[]{String.valueOf(title)});
    }

    /**
     * 清空搜索记录
     */
    public void clearHistory() {
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(String.format("delete from %s", "search"));
        db.close();
    }

    /**
     * 保存历史记录
     *
     * @param title 搜索关键词
     */
    public void saveHistory(String title) {
        SQLiteDatabase db = getReadableDatabase();
        // 查询搜索记录表里面是否存在相同的title，若存在，则先删除
        Cursor cursor = db.rawQuery(String.format("select * from %s where title=?", "search"), new String[]{String.valueOf(title)});
        // One matching row is enough, because the delete removes every row with that title.
        if (cursor.moveToNext()) {
            deleteHistory(title);
        }
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("title", title);
        db.insert("search", null, values);
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        UserTracker.UserTrackerHolder.INSTANCE.isNotRelease();
    }
}
