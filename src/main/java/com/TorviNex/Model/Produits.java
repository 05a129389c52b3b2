/*
 * Built from three strings; afterwards only the selected flag can change, through setSelected,
 * while the id and title stay as given.
 */
package com.TorviNex.Model;

/**
 * A product as the list shows it: its id, its title and its selected flag ("1" when bought), all
 * read as text from the cursor.
 */
public class Produits {

    private String id;
    private String title;
    /**
     * Compared as text: "1" means bought and the tests use "0" for not bought; nothing here limits
     * it to those two values.
     */
    private String selected;

    public Produits(String id, String title, String selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
