/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor, whose native library loads on Android only.
 * See stubs/net/sqlcipher/database/SQLiteDatabase.java.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
