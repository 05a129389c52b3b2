/*
 * Plain holder that a caller fills with setters before ProduitBDD.insertProduit stores it; the
 * tests never set the id or a bought state, and a new product reads back as unbought ("0").
 */
package com.TorviNex.DataBase;

/**
 * One row of the LISTPRODUITS table. ptrcatid is the id of the list that owns the product.
 */
public class Produit {

    private int id;
    /**
     * Text although it refers to a list's numeric id; the tests pass "1" or "2".
     */
    private String ptrcatid;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPtrcatid() {
        return ptrcatid;
    }

    public void setPtrcatid(String ptrcatid) {
        this.ptrcatid = ptrcatid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
