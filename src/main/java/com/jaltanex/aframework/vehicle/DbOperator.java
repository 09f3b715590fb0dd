package com.jaltanex.aframework.vehicle;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * Reads rows of the vehicle database into the classes that their @Table names.
 */
public class DbOperator {
    private final SQLiteDatabase db;

    public DbOperator(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Called for each row after its @Column fields are filled, to read the columns no field holds.
     */
    public interface DbConverter<T> {
        void fillItem(Cursor cursor, T item);
    }

    /**
     * Returns the first matching row, or null when none matches or the query fails.
     */
    public <T> T getItem(Class<T> cls, WhereBuilder where) {
        List<T> items = query(cls, where, null, " LIMIT 1");
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    /**
     * Returns every matching row in query order, or null when the query fails.
     */
    public <T> List<T> execQuery(Class<T> cls, WhereBuilder where, DbConverter<T> converter) {
        return query(cls, where, converter, "");
    }

    private <T> List<T> query(Class<T> cls, WhereBuilder where, DbConverter<T> converter, String limit) {
        String sql = "SELECT * FROM \"" + cls.getAnnotation(Table.class).name() + "\" WHERE " + where + limit;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            List<T> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                T item = cls.getDeclaredConstructor().newInstance();
                fillColumns(cursor, item);
                if (converter != null) {
                    converter.fillItem(cursor, item);
                }
                items.add(item);
            }
            return items;
        } catch (Exception ex) {
            Log.e("DbOperator", "query failed: " + sql, ex);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void fillColumns(Cursor cursor, Object item) throws IllegalAccessException {
        for (Class<?> cls = item.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                int index = column == null ? -1 : cursor.getColumnIndex(column.name());
                if (index < 0) {
                    continue;
                }
                Object value = ColumnConverterFactory.getColumnConverter(field.getType()).getFieldValue(cursor, index);
                if (value != null) {
                    field.setAccessible(true);
                    field.set(item, value);
                }
            }
        }
    }
}
