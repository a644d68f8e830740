/*
 * Holds one process-wide SQLiteOpenHelper, set by init and read by getInstance, which gives null
 * until init has run; the classes passed to init decide the schema that onCreate builds by
 * reflection.
 */
package com.jalveren.platform.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 数据库：每个实体类一张表，每个声明的字段一个 TEXT 列
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;
    private final Class<?>[] tables;

    private DBHelper(Context context, String name, int version, Class<?>[] tables) {
        super(context, name, null, version);
        this.tables = tables;
    }

    public static void init(String name, int version, Class<?>[] tables, Context context) {
        instance = new DBHelper(context, name, version, tables);
    }

    public static DBHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : tables) {
            // For UserToken this builds CREATE TABLE IF NOT EXISTS UserToken (userInfo TEXT).
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.getSimpleName()).append(" (");
            String separator = "";
            for (Field field : table.getDeclaredFields()) {
                // Static and synthetic fields are skipped, so only instance fields become columns.
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    sql.append(separator).append(field.getName()).append(" TEXT");
                    separator = ", ";
                }
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning onCreate adds tables for newly listed classes; IF NOT EXISTS leaves existing
        // tables, their columns and their rows as they are.
        onCreate(db);
    }
}
