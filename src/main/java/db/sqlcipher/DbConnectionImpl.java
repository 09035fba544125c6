/*
 * Adapts an SQLCipher SQLiteDatabase to DbConnection by forwarding each call unchanged. Compiled
 * statements are wrapped in DbStatementImpl so callers stay on the neutral interface.
 */
package db.sqlcipher;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import db.api.DbConnection;
import db.api.DbStatement;

public class DbConnectionImpl implements DbConnection {

    /**
     * Every method forwards here, so it must hold an open database before any call.
     */
    public SQLiteDatabase database;

    public DbConnectionImpl(SQLiteDatabase sqLiteDatabase) {
        database = sqLiteDatabase;
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void execSql(String sql) {
        database.execSQL(sql);
    }

    @Override
    public void execSqlWithArgs(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public DbStatement compileStatement(String sql) {
        // Each call compiles and wraps a new statement, which the caller closes through
        // DbStatement.close.
        return new DbStatementImpl(database.compileStatement(sql));
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called since beginTransaction; otherwise
        // the transaction is rolled back.
        database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

}
