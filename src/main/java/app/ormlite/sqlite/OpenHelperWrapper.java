/*
 * Adapts an Android SQLite open helper to the DbHelper interface. Each constructor stores the
 * delegate and builds a SqliteHelper from the context, name and version, plus one of these: a
 * config file, a config stream, nothing extra, or an unwrapped cursor factory. The same delegate
 * is also handed to that helper. Database access, DAO creation, closing and the
 * write-ahead-logging switch go to the helper, and every returned SQLiteDatabase is wrapped in a
 * new SqliteDatabaseWrapper. The five lifecycle callbacks pass straight to the delegate.
 */
package app.ormlite.sqlite;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import db.api.DbConnection;
import db.api.DbHelper;
import db.api.Unwrappable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.sql.SQLException;

public class OpenHelperWrapper implements DbHelper{
    /**
     * Receives the lifecycle callbacks forwarded below; it is not null-checked, so a null delegate
     * surfaces as a NullPointerException only when one of them runs.
     */
    public DbHelper delegate;

    public SqliteHelper helper;

    public OpenHelperWrapper(Context context,String databaseName,int databaseVersion,File inputFile,
                             DbHelper delegate){
        this.delegate = delegate;
        InputStream stream = null;
        if(inputFile != null){
            try {
                // The opened stream is handed to SqliteHelper and is not closed in this class; a
                // null inputFile leaves the stream null.
                stream = new FileInputStream(inputFile);
            } catch (FileNotFoundException e) {
                // A missing or unreadable file becomes an unchecked IllegalArgumentException, with
                // the original exception kept as the cause.
                throw new IllegalArgumentException("Could not open config file " + inputFile, e);
            }
        }
        // The null is cast so the compiler picks the SqliteHelper constructor that takes a config
        // stream.
        helper = new SqliteHelper(context,databaseName,(SQLiteDatabase.CursorFactory)null,databaseVersion,
                stream,delegate);
    }

    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return DaoManager.createDao(helper.getConnectionSource(), clazz);
    }

    public OpenHelperWrapper(Context context,String databaseName,int databaseVersion,
                             DbHelper delegate){
        this.delegate = delegate;
        // Casting null to DatabaseErrorHandler selects the overload without a config stream.
        helper = new SqliteHelper(context,databaseName,(SQLiteDatabase.CursorFactory)null,databaseVersion,
                (DatabaseErrorHandler)null,delegate);
    }

    public OpenHelperWrapper(Context context,String databaseName,int databaseVersion,InputStream inputStream,
                          DbHelper delegate){
        this.delegate = delegate;
        helper = new SqliteHelper(context,databaseName,(SQLiteDatabase.CursorFactory)null,databaseVersion,
                inputStream,delegate);
    }

    public OpenHelperWrapper(Context context,String databaseName,Unwrappable factory,int databaseVersion,
                             DbHelper delegate){
        this.delegate = delegate;
        // A null factory is passed on as null; otherwise getReal must return a
        // SQLiteDatabase.CursorFactory, or the cast throws ClassCastException.
        SQLiteDatabase.CursorFactory factory2 = factory == null ? null : (SQLiteDatabase.CursorFactory)factory.getReal();
        helper = new SqliteHelper(context,databaseName,factory2,databaseVersion,delegate);
    }

    @Override
    public void close() {
        helper.close();
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return helper.getConnectionSource();
    }

    @Override
    public String getDatabaseName(){
        return helper.getDatabaseName();
    }

    @Override
    public DbConnection getReadableDatabase() {
        // A new wrapper is created on each call, so two calls return distinct wrapper objects even
        // when the helper hands back the same database.
        return new SqliteDatabaseWrapper(helper.getReadableDatabase());
    }

    @Override
    public Object getReal() {
        // Returns the SqliteHelper, not the delegate, so unwrapping yields the Android-side
        // helper.
        return helper;
    }

    @Override
    public DbConnection getWritableDatabase() {
        return new SqliteDatabaseWrapper(helper.getWritableDatabase());
    }

    @Override
    public void onConfigure(DbConnection db) {
        this.delegate.onConfigure(db);
    }

    @Override
    public void onCreate(DbConnection db, ConnectionSource connectionSource) {
        this.delegate.onCreate(db,connectionSource);
    }

    @Override
    public void onDowngrade(DbConnection db, int oldVersion, int newVersion) {
        this.delegate.onDowngrade(db,oldVersion,newVersion);
    }

    @Override
    public void onOpen(DbConnection db) {
        this.delegate.onOpen(db);
    }

    @Override
    public void onUpgrade(DbConnection db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        this.delegate.onUpgrade(db,connectionSource,oldVersion,newVersion);
    }

    // Plain Android SQLite cannot be encrypted, so the password is ignored
    @Override
    public void setPassword(String password) {
        LoggerFactory.getTraceLogger().warn("AndroidOrmLiteSqliteOpenHelperWrapper","can not encrypt android sqlite!!");
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }
}
