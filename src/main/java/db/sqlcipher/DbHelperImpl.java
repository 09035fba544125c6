/*
 * Implements DbHelper on top of a SqlCryptoOpenHelper built in the constructor and handed the
 * delegate. The constructors differ only in how that helper is built: with a cursor factory
 * unwrapped from a neutral wrapper, with null factory and error handler, or with a config stream
 * taken directly or opened from a file. Database getters wrap the helper's SQLiteDatabase in a new
 * DbConnectionImpl, and password, WAL, name and connection-source calls go straight to the helper.
 * Lifecycle callbacks go straight to the delegate.
 */
package db.sqlcipher;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

import db.api.DbConnection;
import db.api.DbHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.sql.SQLException;

public class DbHelperImpl implements DbHelper {

    /**
     * Set once by whichever constructor runs; all database, password, WAL and ORMLite calls go
     * through it.
     */
    public SqlCryptoOpenHelper helper;

    /**
     * Must be non-null before any lifecycle callback, since each forwards to it without a check.
     */
    public DbHelper delegate;

    public DbHelperImpl(Context context, String databaseName,
                 DbConnection.Unwrappable factory, int databaseVersion, DbHelper delegate) {
        this.delegate = delegate;
        SQLiteDatabase.CursorFactory realFactory = null;
        // A null wrapper means no custom factory; otherwise its real object must be an SQLCipher
        // CursorFactory or the cast throws ClassCastException.
        if (factory != null) {
            realFactory = (SQLiteDatabase.CursorFactory) factory.getReal();
        }

        helper = new SqlCryptoOpenHelper(context, databaseName, realFactory, databaseVersion, delegate);
    }

    public DbHelperImpl(Context context, String databaseName, int databaseVersion, DbHelper delegate) {
        this.delegate = delegate;
        // The casts on the null arguments select the overload that takes a cursor factory and an
        // error handler.
        helper = new SqlCryptoOpenHelper(context, databaseName, (SQLiteDatabase.CursorFactory) null,
                databaseVersion, (DatabaseErrorHandler) null, delegate);
    }

    public DbHelperImpl(Context context, String databaseName, int databaseVersion, InputStream configStream, DbHelper delegate) {
        this.delegate = delegate;
        helper = new SqlCryptoOpenHelper(context, databaseName, null, databaseVersion, configStream, delegate);
    }

    public DbHelperImpl(Context context, String databaseName, int databaseVersion, File configStream, DbHelper delegate) {
        this.delegate = delegate;
        InputStream input;
        // A null file is passed on as a null stream instead of failing.
        if (configStream == null) {
            input = null;
        } else {
            try {
                input = new FileInputStream(configStream);
            } catch (FileNotFoundException e) {
                // Rewraps the checked exception as unchecked, so the file must exist and be
                // readable when this constructor runs.
                throw new IllegalArgumentException("Could not open config file " + configStream, e);
            }
        }
        // The opened stream goes to the helper; this class keeps no reference to it.
        helper = new SqlCryptoOpenHelper(context, databaseName, null, databaseVersion, input, delegate);
    }

    @Override
    public Object getReal() {
        return helper;
    }

    @Override
    public DbConnection getReadableDatabase() {
        // Each call makes a new wrapper, so two calls give distinct DbConnection objects around
        // whatever database the helper returns.
        return new DbConnectionImpl(helper.getReadableDatabase());
    }

    @Override
    public DbConnection getWritableDatabase() {
        return new DbConnectionImpl(helper.getWritableDatabase());
    }

    @Override
    public void close() {
        helper.close();
    }

    @Override
    public void setPassword(String password) {
        helper.setPassword(password);
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        // Built against the helper's connection source, so DAOs work on the same SQLCipher
        // database the helper opens.
        return DaoManager.createDao(helper.getConnectionSource(), clazz);
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return helper.getConnectionSource();
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void onConfigure(DbConnection database) {
        // These callbacks pass their arguments to the delegate unchanged; any schema work happens
        // there.
        delegate.onConfigure(database);
    }

    @Override
    public void onCreate(DbConnection database, ConnectionSource connectionSource) {
        delegate.onCreate(database, connectionSource);
    }

    @Override
    public void onUpgrade(DbConnection database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        delegate.onUpgrade(database, connectionSource, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(DbConnection database, int oldVersion, int newVersion) {
        delegate.onDowngrade(database, oldVersion, newVersion);
    }

    @Override
    public void onOpen(DbConnection database) {
        delegate.onOpen(database);
    }

}
