/*
 * Defines an engine-neutral database helper. It opens readable or writable connections, supplies
 * ORMLite's connection source and DAOs, sets a password and write-ahead logging, and receives
 * lifecycle callbacks for configure, create, upgrade, downgrade and open, which DbHelperImpl
 * forwards to a delegate.
 */
package db.api;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public interface DbHelper {

    Object getReal();

    void setWriteAheadLoggingEnabled(boolean enabled);

    DbConnection getReadableDatabase();

    DbConnection getWritableDatabase();

    void close();

    void setPassword(String password);

    void onConfigure(DbConnection database);

    void onCreate(DbConnection database, ConnectionSource connectionSource);

    void onUpgrade(DbConnection database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    void onDowngrade(DbConnection database, int oldVersion, int newVersion);

    void onOpen(DbConnection database);

    <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException;

    ConnectionSource getConnectionSource();

    String getDatabaseName();

}
