/*
 * Follows the same pattern as the list helper, but for a separate database file that holds
 * products. getInstance lazily builds one shared helper, whose constructor opens the file for
 * writing and creates the LISTPRODUITS table on first use, and getDb returns that handle. A
 * product points to its list only through the number in ID_PTRCATID, and because the two tables
 * live in different files, no foreign key links them.
 */
package com.TorviNex.DataBase;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.TorviNex.shopping_list.AndroidContext;

public class ProduitDataBaseHelper extends SQLiteOpenHelper {

    private static ProduitDataBaseHelper o_instance = null;

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "LISTPRODUITS";
    public SQLiteDatabase o_db1 = null;
    boolean check = true;

    public  ProduitDataBaseHelper(){
        super(AndroidContext.getContext(),DATABASE_NAME,null,DATABASE_VERSION);

        try {
            // If this throws, o_db1 stays null and the toast shows it as null.
            o_db1 = this.getWritableDatabase();
        }
        catch (Exception e)
        {
            Toast.makeText(AndroidContext.getContext(),"o_db1 is : " + this.o_db1,Toast.LENGTH_SHORT).show();


        }
    }

    public static ProduitDataBaseHelper getInstance(){
        if(o_instance == null){
            o_instance = new ProduitDataBaseHelper();
        }
        return o_instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        try {
            // New rows start with selected at 0; updateSelect writes "1" or "0", which this
            // INTEGER column stores as numbers.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS LISTPRODUITS" +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "ID_PTRCATID INTEGER," +
                    "titleProduct varchar, selected INTEGER default 0" +
                    ");");
        }
        catch (Exception e){
            Toast.makeText(AndroidContext.getContext(),"erreur de création de base de données ",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change discards all products.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS LISTPRODUITS");
        onCreate(sqLiteDatabase);
    }

    public SQLiteDatabase getDb(){
        return o_db1;
    }
}
