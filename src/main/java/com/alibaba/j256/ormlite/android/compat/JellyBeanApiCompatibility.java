/*
 * Repeats the base class behaviour: it supplies no cancellation hook and runs a plain raw query.
 */
package com.alibaba.j256.ormlite.android.compat;

import android.database.Cursor;

import db.api.DbConnection;

public class JellyBeanApiCompatibility extends BasicApiCompatibility {

    @Override
    public CancellationHook getCancellationHook() {
        return null;
    }

    /**
     * The hook argument is ignored, as in the base class.
     */
    @Override
    public Cursor query(DbConnection db, String sql, String[] selectionArgs, CancellationHook cancellationHook) {
        return db.rawQuery(sql, selectionArgs);
    }
}
