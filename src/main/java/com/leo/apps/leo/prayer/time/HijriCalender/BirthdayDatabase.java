/*
 * Keeps birthdays in a local SQLite database through the platform's open helper: one table of name
 * and details text rows, and one of integer id and image blob rows. Birthdays are added, listed
 * and deleted by name; picture rows are deleted one id at a time or all at once. Any version
 * change drops both tables and creates them again, so stored rows are lost on upgrade.
 */
package com.leo.apps.leo.prayer.time.HijriCalender;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class BirthdayDatabase extends SQLiteOpenHelper {
    public BirthdayDatabase(Context context) {
        // Version 1; raising this number makes onUpgrade run the next time the database is opened.
        super(context, "Student.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table student_table (NAME TEXT,Details TEXT)");
        db.execSQL("create table student_table_pic (ID INTEGER,image BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS student_table");
        db.execSQL("DROP TABLE IF EXISTS student_table_pic");
        onCreate(db);
    }

    public boolean insertBirthday(String name, String details) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("Details", details);
        // SQLiteDatabase.insert returns -1 on failure and the new row id otherwise, so any other
        // value counts as success.
        if (db.insert("student_table", null, contentValues) == -1) {
            return false;
        }
        return true;
    }

    public Cursor getAllBirthdays() {
        // Columns come back in table order, NAME at index 0 and Details at index 1, which
        // loadBirthdays relies on.
        return getWritableDatabase().rawQuery("select * from student_table", null);
    }

    public Integer deleteBirthday(String name) {
        // Returns the count of rows removed; every row with exactly this name goes, so duplicate
        // names are deleted together.
        return getWritableDatabase().delete("student_table", "NAME = ?", new String[]{name});
    }

    public void deleteAllPictures() {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement statement = db.compileStatement("DELETE FROM student_table_pic ");
        statement.clearBindings();
        statement.execute();
        statement.close();
        db.close();
    }
    public void deletePicture(String id) {
        SQLiteDatabase db = getWritableDatabase();
        SQLiteStatement statement = db.compileStatement("DELETE FROM student_table_pic WHERE id = ?");
        statement.clearBindings();
        // The id is bound as text and compared with the INTEGER column under SQLite's type
        // affinity rules.
        statement.bindString(1, id);
        statement.execute();
        statement.close();
        db.close();
    }

    public Cursor rawQuery(String query) {
        // Runs caller-built SQL with no bound arguments; the caller owns the returned cursor and
        // must close it.
        return getReadableDatabase().rawQuery(query, null);
    }


}
