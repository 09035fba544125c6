/*
 * Opens the SQLite file comsany.db at schema version 1 and, when the file is first created, adds
 * one search table keyed by an autoincrement id.
 */
package com.selbelia.comp.module.ui.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selbelia.comp.module.pay.PayService;

public class MyOpenHelper extends SQLiteOpenHelper {
    public static final String TAG = MyOpenHelper.class.getName();
    public MyOpenHelper(Context context) {
        super(context, "comsany.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建数据库完成后会调用 oncreate
        /**
         * search 代表的是 表名
         * integer 整型
         * primary key 代表主键
         * autoincrement 自动增长的
         * text 文本类型
         * varchar 字符串类型
         */
        sqLiteDatabase.execSQL("create table search(id integer primary key autoincrement,title text,dadetime varchar(32))");
    }

    /**
     * With the version fixed at 1, this runs only once that number is raised; it only logs and
     * keeps the schema as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        //数据库升级了
        PayService.log(TAG,"数据库升级了!!!");
    }
}
