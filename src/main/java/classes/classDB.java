/*
 * Opens the local SQLite database DBHMcooking at schema version 1. When the database does not
 * exist yet, it creates the customer table with id, name, phone and two double coordinate columns.
 */
package classes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class classDB extends SQLiteOpenHelper {
    //создание таблицы в локальной базе если ее нет!!!
    String tablename = "customer";
    public classDB(Context context) {
        super(context, "DBHMcooking",null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table "+tablename+" (id integer,name text,phone text,coord1 Double,coord2 Double);");
    }

    /**
     * Upgrade is empty, so raising the version number keeps the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
