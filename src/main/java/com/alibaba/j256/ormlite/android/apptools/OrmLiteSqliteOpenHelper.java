/*
 * Wraps one real DbHelper, chosen once when the object is built, and forwards every database call
 * to it. Every constructor passes its arguments to init, filling the rest with null and, when no
 * mode is given, MODE_ADAPTIVE. init turns adaptive mode into one of the two forced modes by
 * asking SqlCipherChecker. It then builds a DbHelperImpl or an OpenHelperWrapper and passes this
 * instance along. The lifecycle callbacks here do nothing, and hasSecurity reports the mode that
 * init settled on.
 */
package com.alibaba.j256.ormlite.android.apptools;

import android.content.Context;

import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import db.api.DbConnection;
import db.api.DbConnection.Unwrappable;
import db.api.DbHelper;
import db.helper.api.ErrorHandler;
import db.api.SqlCipherChecker;
import db.sqlcipher.DbHelperImpl;
import app.ormlite.sqlite.OpenHelperWrapper;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * Database helper that delegates every call to an Alibaba or Android backed helper chosen by the ormlite mode.
 */
public class OrmLiteSqliteOpenHelper implements DbHelper {
    /**
     * Tag passed to the trace logger for the init messages.
     */
    public static final String TAG = "OrmLiteSqliteOpenHelper";

    /**
     * Input value only: init replaces it with MODE_FORCE_ALIBABA or MODE_FORCE_ANDROID, so mMode
     * never holds it after construction.
     */
    public static final int MODE_ADAPTIVE = 0;

    public static final int MODE_FORCE_ALIBABA = 1;

    public static final int MODE_FORCE_ANDROID = 2;

    /**
     * Target of every delegating method. It stays null when init receives a mode other than 0, 1
     * or 2, and any forwarding call then throws NullPointerException.
     */
    public DbHelper mRealHelper;

    /**
     * The initial value is always overwritten in init. After that it holds the resolved mode,
     * which hasSecurity reads.
     */
    public int mMode = MODE_FORCE_ALIBABA;

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version) {
        init(context, databaseName, openHelper, version, OrmLiteSqliteOpenHelper.MODE_ADAPTIVE, null, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, int ormliteMode) {
        init(context, databaseName, openHelper, version, ormliteMode, null, null, null);
    }

    /**
     * The error handler is only tested for non-null in init, where it selects the helper
     * constructor that takes neither a config source nor openHelper.
     */
    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, ErrorHandler errorHandler) {
        init(context, databaseName, openHelper, version, OrmLiteSqliteOpenHelper.MODE_ADAPTIVE, errorHandler, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, ErrorHandler errorHandler, int ormliteMode) {
        init(context, databaseName, openHelper, version, ormliteMode, errorHandler, null, null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, File configFile) {
        init(context, databaseName, openHelper, version, OrmLiteSqliteOpenHelper.MODE_ADAPTIVE, null, null, configFile);
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, File configFile, int ormliteMode) {
        init(context, databaseName, openHelper, version, ormliteMode, null, null, configFile);
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, InputStream configInputStream) {
        init(context, databaseName, openHelper, version, OrmLiteSqliteOpenHelper.MODE_ADAPTIVE, null, configInputStream,
            null);
    }

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, Unwrappable openHelper, int version, InputStream configInputStream, int ormliteMode) {
        init(context, databaseName, openHelper, version, ormliteMode, null, configInputStream, null);
    }

    public void onCreate(DbConnection db) {
        // do nothing
    }

    @Override
    public void onCreate(DbConnection db, ConnectionSource connectionSource) {
        // do nothing
    }

    public void onUpgrade(DbConnection db, int oldVersion, int newVersion) {
        // do nothing
    }

    @Override
    public void onUpgrade(DbConnection db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // do nothing
    }

    @Override
    public void onOpen(DbConnection db) {
    }

    @Override
    public void onConfigure(DbConnection db) {
    }

    @Override
    public void onDowngrade(DbConnection db, int oldVersion, int newVersion) {
    }

    /**
     * Like every forwarding method, this needs init to have assigned mRealHelper.
     */
    @Override
    public void close() {
        mRealHelper.close();
    }

    /**
     * Within each mode the source is chosen in a fixed order: errorHandler, then
     * configInputStream, then configFile, then the default. Only the default branch passes
     * openHelper on. For example, a non-null stream together with a non-null file uses the stream,
     * and the file is ignored.
     */
    private void init(Context context, String databaseName, Unwrappable openHelper, int version, int ormliteMode, ErrorHandler errorHandler, InputStream configInputStream,
                      File configFile) {
        LoggerFactory.getTraceLogger().debug(TAG, "init ormlite: " + ormliteMode);
        mMode = ormliteMode;
        // adaptive mode picks the Alibaba helper when the checker reports it usable
        if (mMode == OrmLiteSqliteOpenHelper.MODE_ADAPTIVE) {
            // Example: if the checker returns false, mMode becomes 2 and the switch below builds
            // an OpenHelperWrapper.
            mMode = SqlCipherChecker.isAvailable() ? OrmLiteSqliteOpenHelper.MODE_FORCE_ALIBABA : OrmLiteSqliteOpenHelper.MODE_FORCE_ANDROID;
        }

        switch (mMode) {
            case OrmLiteSqliteOpenHelper.MODE_FORCE_ALIBABA:
                if (errorHandler != null) {
                    mRealHelper = new DbHelperImpl(context, databaseName, version, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by errorHandler");
                } else if (configInputStream != null) {
                    mRealHelper = new DbHelperImpl(context, databaseName, version, configInputStream, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by inputStream");
                } else if (configFile != null) {
                    mRealHelper = new DbHelperImpl(context, databaseName, version, configFile, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by configFile");
                } else {
                    mRealHelper = new DbHelperImpl(context, databaseName, openHelper, version, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init alibaba ormlite by default");
                }
                break;
            case OrmLiteSqliteOpenHelper.MODE_FORCE_ANDROID:
                if (errorHandler != null) {
                    mRealHelper = new OpenHelperWrapper(context, databaseName, version, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by errorHandler");
                } else if (configInputStream != null) {
                    mRealHelper = new OpenHelperWrapper(context, databaseName, version, configInputStream, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by inputStream");
                } else if (configFile != null) {
                    mRealHelper = new OpenHelperWrapper(context, databaseName, version, configFile, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by configFile");
                } else {
                    mRealHelper = new OpenHelperWrapper(context, databaseName, openHelper, version, this);
                    LoggerFactory.getTraceLogger().debug(TAG, "init android ormlite by default");
                }
                break;
            // Unknown modes fall through here without building a helper, so mRealHelper stays
            // null.
            default:
        }
    }

    @Override
    public ConnectionSource getConnectionSource() {
        return mRealHelper.getConnectionSource();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return mRealHelper.getDao(clazz);
    }

    @Override
    public String getDatabaseName() {
        return mRealHelper.getDatabaseName();
    }

    @Override
    public DbConnection getReadableDatabase() {
        return mRealHelper.getReadableDatabase();
    }

    @Override
    public Object getReal() {
        return mRealHelper.getReal();
    }

    @Override
    public DbConnection getWritableDatabase() {
        return mRealHelper.getWritableDatabase();
    }

    /**
     * True only when the resolved mode is MODE_FORCE_ALIBABA. For adaptive construction this means
     * the checker reported availability during init, not at the time of this call.
     */
    public boolean hasSecurity() {
        return mMode == MODE_FORCE_ALIBABA;
    }

    /**
     * Forwarded unchanged; the wrapper does not keep the password.
     */
    @Override
    public void setPassword(String password) {
        mRealHelper.setPassword(password);
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        mRealHelper.setWriteAheadLoggingEnabled(enabled);
    }
}
