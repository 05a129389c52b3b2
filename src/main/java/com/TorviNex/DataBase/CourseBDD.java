package com.TorviNex.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Data access for the LISTECOURSES table, using the single database handle opened by
 * CourseDatabaseHelper.
 */
public class  CourseBDD {

    private static final String TAG = "Course";
    private static final String COL_ID = "id";
    SQLiteDatabase dh;
    Cursor cursor;

    //On récupère la BDD via le helper

    public CourseBDD() {
        try {
            // If this fails, the exception is only logged and dh is left null for every later
            // call.
            dh = CourseDatabaseHelper.getInstance().getDb();
        }
        catch (Exception e)
        {

            Log.i(TAG,"Erreur au niveau de la classe " + "Course " );
        }
    }

    //Permet de récupérer toutes les listes de courses présentes dans la table .
    public Cursor getAllListeCourses (){
        String[] colonnes = new  String[] {"id","LISTE","DATENOW","title"};
        // id is autoincremented, so descending id lists the newest list first.
        String orderby = "id desc";
        cursor =dh.query("LISTECOURSES",colonnes,null,null,null,null,orderby);
        return cursor;
    }

    //sert a récupérer la date de création de la liste de courses
    public String getDateCreationList(String id){
        // Returns null when no row has this id.
        cursor=dh.rawQuery("SELECT * FROM LISTECOURSES where id=?",new String[]{String.valueOf(id)});
        String date = null;
        if (cursor.moveToFirst()){
            date = cursor.getString(cursor.getColumnIndex("DATENOW"));
        }
        cursor.close();
        return date;
    }

    //sert à enregistrer une nouvelle liste en BDD
    public void insertCourse(Course course) {
        ContentValues values = new ContentValues();
        values.put("DATENOW", course.getDatenow());
        values.put("title", course.getTitle());
        // id comes from AUTOINCREMENT and LISTE is left null.
        dh.insert("LISTECOURSES", null, values);
    }

    //sert a récupérer le titre de la liste de courses
    public String getNameListeCourse(String id){
        cursor=dh.rawQuery("SELECT * FROM LISTECOURSES where id=?",new String[]{String.valueOf(id)});
        String name = null;
        if (cursor.moveToFirst()){
            name = cursor.getString(cursor.getColumnIndex("title"));
        }
        cursor.close();
        return name;
    }

    //renomme la liste de courses
    public void setNameListeCourse (Course course){
        ContentValues values = new ContentValues();
        values.put("title", course.getTitle());
        dh.update("LISTECOURSES", values, "id =" + course.getId(), null);
    }

    //supprime une liste de courses
    public void deleteListeCourse(String id) {
        // Only the list row goes; its products sit in the separate LISTPRODUITS database and stay
        // there.
        dh.delete("LISTECOURSES", "id=?", new String[]{id});

    }

}
