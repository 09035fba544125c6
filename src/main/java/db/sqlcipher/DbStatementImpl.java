/*
 * Adapts an SQLCipher SQLiteStatement to DbStatement, forwarding each bind, execute and close call
 * unchanged.
 */
package db.sqlcipher;

import net.sqlcipher.database.SQLiteStatement;

import db.api.DbStatement;

public class DbStatementImpl implements DbStatement {

    /**
     * Set once; DbConnectionImpl.compileStatement creates these wrappers.
     */
    public SQLiteStatement statement;

    public DbStatementImpl(SQLiteStatement sqLiteStatement) {
        statement = sqLiteStatement;
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public void bindNull(int index) {
        // Indexes are 1-based as in SQLite, and a binding stays until it is rebound, so the
        // statement can run again with new values.
        statement.bindNull(index);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public long executeInsert() {
        // Returns the new row ID, or -1 if the insert failed.
        return statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        // Reads the first column of the first row; with no rows the statement throws instead of
        // returning.
        return statement.simpleQueryForLong();
    }

    @Override
    public void close() {
        // After close, the statement must not be bound or executed again.
        statement.close();
    }
}
