package com.TorviNex.DataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Data access for LISTPRODUITS. ID_PTRCATID holds the id of the owning list from CourseBDD.
 */
public class ProduitBDD {

    private static final String TAG = "ProduitBDD";
    private static final String COL_ID = "id";
    SQLiteDatabase dh;
    Cursor cursor;

    //On récupère la BDD via le helper

    public ProduitBDD() {

        try {
            // If this fails, the exception is only logged and dh stays null.
            dh = ProduitDataBaseHelper.getInstance().getDb();
        }
        catch (Exception e)
        {

            Log.i(TAG,"Erreur au niveau de la classe " + "ProduitBDD " );
        }

    }

    //Permet de récupérer tout les produits appartenant à une liste .
    public Cursor getAllProduitsForCourse (String id_list_corses){
        // Unchecked products (selected 0) come before checked ones, and within each group the
        // newest come first.
        cursor=dh.rawQuery("SELECT * FROM LISTPRODUITS where ID_PTRCATID=? " + "order by selected asc, id desc",new String[]{String.valueOf(id_list_corses)});
        return cursor;
    }

    //sert à enregistrer un produit en BDD
    public void insertProduit(Produit produit) {
        ContentValues values = new ContentValues();
        values.put("ID_PTRCATID", produit.getPtrcatid());
        values.put("titleProduct", produit.getTitle());
        // selected takes its column default of 0, so a new product starts unchecked.
        dh.insert("LISTPRODUITS", null, values);
    }

    //supprime un produit
    public void deleteProduit(String id) {
        dh.delete("LISTPRODUITS", "id=?", new String[]{id});

    }
    //supprime tous les produits sélectionnés d'une liste
    public void deleteALLProduitSelected(String condition) {

        // condition is the list id. Only that list's rows marked "1" are removed.
        dh.delete("LISTPRODUITS", "selected=? and ID_PTRCATID=?", new String[]{"1",condition});


    }

    //supprime tous les produits d'une liste
    public void deleteALLProduitForCourse(String condition) {

        // condition is the owning list id. Use this alongside CourseBDD.deleteListeCourse so a
        // deleted list leaves no products behind.
        dh.delete("LISTPRODUITS", "ID_PTRCATID=?", new String[]{condition});


    }

    public String getEtatProduit(String id){
        cursor=dh.rawQuery("SELECT * FROM LISTPRODUITS where id=?",new String[]{String.valueOf(id)});
        String etat = null;
        if (cursor.moveToFirst()){
            // Returns the flag as text, "0" or "1" as written by updateSelect, or null for an
            // unknown id.
            etat = cursor.getString(cursor.getColumnIndex("selected"));
        }
        cursor.close();
        return etat;
    }

    //met à jour l'état de sélection d'un produit
    public void updateSelect(String id, boolean check){
        // Stored as "1" or "0" so that deleteALLProduitSelected can match selected=1.
        ContentValues values = new ContentValues();
        if (check)
        {
            values.put("selected", "1");
            dh.update("LISTPRODUITS", values, "id=?", new String[]{id});
        }
        else
        {
            values.put("selected", "0");
            dh.update("LISTPRODUITS", values, "id=?", new String[]{id});
        }

    }

    public String getNameProduct(String id) {
        cursor=dh.rawQuery("SELECT * FROM LISTPRODUITS where id=?",new String[]{String.valueOf(id)});
        String name = null;
        if (cursor.moveToFirst()){
            // Returns null when no product has this id.
            name = cursor.getString(cursor.getColumnIndex("titleProduct"));
        }
        cursor.close();
        return name;
    }

    //modifier le titre d'un produit!
    public void setNameProduct(Produit produit) {
        ContentValues values = new ContentValues();
        values.put("titleProduct", produit.getTitle());
        dh.update("LISTPRODUITS", values, "id =" + produit.getId(), null);
    }

}
