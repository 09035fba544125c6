package com.alibaba.j256.ormlite.android.compat;

import android.database.Cursor;

import db.api.DbConnection;

/**
 * Hides query differences behind one interface. Callers get a hook here and pass it back to query.
 */
public interface ApiCompatibility {

    /**
     * Returns a cancellation hook to pass to query, or null.
     */
    CancellationHook getCancellationHook();

    /**
     * Runs a raw query on the given connection.
     */
    Cursor query(DbConnection db, String sql, String[] selectionArgs, CancellationHook cancellationHook);

    /**
     * Marker for a query cancellation hook.
     */
    public interface CancellationHook {
    }
}
