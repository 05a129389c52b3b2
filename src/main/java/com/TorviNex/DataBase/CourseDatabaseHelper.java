/*
 * Opens the SQLite database file that holds shopping lists and keeps its writable handle for the
 * data-access classes. getInstance builds the helper lazily on its first call. The constructor
 * opens the database at once, which runs onCreate on first use to create the LISTECOURSES table,
 * and getDb hands out that stored handle. AndroidContext must already hold a context before the
 * first call, because the constructor reads it.
 */
package com.TorviNex.DataBase;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.TorviNex.shopping_list.AndroidContext;

public class CourseDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHelper";
    /**
     * Once set, this helper is kept for the life of the process, and every later getInstance call
     * returns it and its handle.
     */
    private static CourseDatabaseHelper o_instance = null;
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "LISTECOURSES";
    /**
     * Stays null if opening the database failed, so getDb then returns null and a caller's query
     * throws.
     */
    public SQLiteDatabase o_db = null;
    

    public CourseDatabaseHelper(){
        super(AndroidContext.getContext(),DATABASE_NAME,null,DATABASE_VERSION);
        Log.i(TAG,"DataBaseHelper :" + AndroidContext.getContext());
        try {
            // Because the database is opened here rather than later, onCreate or onUpgrade runs
            // inside the constructor.
            o_db = this.getWritableDatabase();
        }
        catch (Exception e)
        {
            Toast.makeText(AndroidContext.getContext(),"o_db is : " + this.o_db,Toast.LENGTH_SHORT).show();
            Log.i(TAG,"o_db is : " + e.getMessage());

        }
    }

    public static CourseDatabaseHelper getInstance(){
        if(o_instance == null){
            o_instance = new CourseDatabaseHelper();
        }
        return o_instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        try {
            // The database file and the table share the name LISTECOURSES, and id is assigned
            // automatically, so inserts leave it out.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS LISTECOURSES" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "LISTE varchar, DATENOW varchar,title varchar" +
                    ");");
        }
        catch (Exception e){
            Toast.makeText(AndroidContext.getContext(),"erreur de création de base de données ",Toast.LENGTH_SHORT).show();
            Log.i(TAG,"erreur de création de base de données ");
        }
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // On a version change the table is dropped along with every list, then rebuilt empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS LISTECOURSES");
        onCreate(sqLiteDatabase);
    }

    public SQLiteDatabase getDb(){
        return o_db;
    }
}
