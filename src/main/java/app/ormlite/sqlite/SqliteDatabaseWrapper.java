/*
 * Exposes an Android SQLiteDatabase through the DbConnection interface by forwarding each call
 * unchanged; only compileStatement adds a layer, wrapping the compiled statement in a
 * SqliteStatementWrapper.
 */
package app.ormlite.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import db.api.DbConnection;
import db.api.DbStatement;

public class SqliteDatabaseWrapper implements DbConnection{
    public SQLiteDatabase database;
    public SqliteDatabaseWrapper(SQLiteDatabase database){
        this.database = database;
    }

    @Override
    public Cursor rawQuery(String sql, String[] params) {
        return this.database.rawQuery(sql,params);
    }

    @Override
    public void beginTransaction() {
        // Pair with endTransaction, typically in a finally block; under Android's rules the work
        // commits only if setTransactionSuccessful was called before endTransaction, and otherwise
        // it rolls back.
        this.database.beginTransaction();
    }

    @Override
    public void execSql(String sql) {
        this.database.execSQL(sql);
    }

    @Override
    public void execSqlWithArgs(String sql, Object[] params) {
        this.database.execSQL(sql,params);
    }

    @Override
    public DbStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(this.database.compileStatement(sql));
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction(){
        this.database.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }
}
