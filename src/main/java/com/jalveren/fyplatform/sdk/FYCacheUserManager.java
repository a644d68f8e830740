package com.jalveren.fyplatform.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalveren.platform.db.DBHelper;

/**
 * The cached user's JSON, one row in the UserToken table.
 */
public class FYCacheUserManager {

    public static String getCacheUserInfo() {
        try (Cursor cursor = DBHelper.getInstance().getReadableDatabase()
                .rawQuery("SELECT userInfo FROM UserToken LIMIT 1", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Replaces the cached user; returns the stored text, or null when it could not be stored.
     */
    public static String setCacheUserInfo(String userInfo) {
        SQLiteDatabase db = DBHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM UserToken");
            db.execSQL("INSERT INTO UserToken (userInfo) VALUES (?)", new Object[]{userInfo});
            db.setTransactionSuccessful();
            return userInfo;
        } catch (RuntimeException e) {
            Log.e("FYCacheUserManager", "cache user not stored", e);
            return null;
        } finally {
            db.endTransaction();
        }
    }
}
