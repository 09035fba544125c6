/*
 * Abstracts one open SQLite-style database so callers can query, run SQL, compile statements and
 * manage transactions without naming the backing library.
 */
package db.api;

import android.database.Cursor;

public interface DbConnection {

    Cursor rawQuery(String sql, String[] selectionArgs);

    void beginTransaction();

    void execSql(String sql);

    void execSqlWithArgs(String sql, Object[] bindArgs);

    DbStatement compileStatement(String sql);

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    /**
     * Exposes the engine object behind a wrapper; DbHelperImpl casts it to the engine's cursor
     * factory type.
     */
    interface Unwrappable {
        Object getReal();
    }

}
