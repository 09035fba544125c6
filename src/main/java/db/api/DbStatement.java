/*
 * Wraps one compiled SQL statement: bind parameters by index, execute, insert or read one long,
 * then close.
 */
package db.api;

public interface DbStatement {

    void execute();

    void bindNull(int index);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    long executeInsert();

    long simpleQueryForLong();

    void close();

}
