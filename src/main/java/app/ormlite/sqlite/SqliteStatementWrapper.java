/*
 * Exposes an Android SQLiteStatement through DbStatement, forwarding each bind, execute, query and
 * close call unchanged to the wrapped statement.
 */
package app.ormlite.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.api.DbStatement;

public class SqliteStatementWrapper implements DbStatement{
    public SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement){
        this.statement = statement;
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public void bindNull(int index) {
        // Bind indices follow SQLite's convention and start at 1 for the first placeholder.
        this.statement.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.statement.bindDouble(index,value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.statement.bindLong(index,value);
    }

    @Override
    public void bindString(int index, String value) {
        this.statement.bindString(index,value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        this.statement.bindBlob(index,value);
    }

    @Override
    public long executeInsert() {
        // Android returns the new row ID, or -1 if the insert failed.
        return this.statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        // Reads the first column of the first result row; Android throws SQLiteDoneException when
        // the query returns no rows.
        return this.statement.simpleQueryForLong();
    }

    @Override
    public void close() {
        this.statement.close();
    }
}
