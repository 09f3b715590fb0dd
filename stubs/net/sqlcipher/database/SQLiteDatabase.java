/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase. The real libsqlcipher.so is built
 * for Android only and can't load in a desktop JVM, so this hands every call to Android's own
 * SQLiteDatabase, which Robolectric runs on real SQLite. It does NOT encrypt: the password is
 * ignored. Only the members that this project calls, in the real API's signatures.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.CursorWrapper;

import java.io.File;

import net.sqlcipher.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public interface CursorFactory {
    }

    /**
     * The real one loads libsqlcipher.so; Android's SQLite needs nothing loaded.
     */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new SQLCipherCursor(db.rawQuery(sql, selectionArgs));
    }

    public void close() {
        db.close();
    }

    private static class SQLCipherCursor extends CursorWrapper implements Cursor {
        SQLCipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
