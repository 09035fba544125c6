/*
 * Runs raw queries directly on the connection and offers no cancellation support.
 */
package com.alibaba.j256.ormlite.android.compat;

import android.database.Cursor;

import db.api.DbConnection;

public class BasicApiCompatibility implements ApiCompatibility {

    /**
     * Returns null, so callers that pass this hook on to query give it null.
     */
    @Override
    public CancellationHook getCancellationHook() {
        return null;
    }

    /**
     * Runs the query without using the cancellation hook.
     */
    @Override
    public Cursor query(DbConnection db, String sql, String[] selectionArgs, CancellationHook cancellationHook) {
        return db.rawQuery(sql, selectionArgs);
    }
}
