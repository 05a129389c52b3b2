/*
 * Drives ProduitsActivity opened with the extra "ID" set to "1". twoLists seeds a second list so
 * each test can check that actions on list 1 leave list 2's Gâteau alone. Tests cover row order,
 * adding from the menu, ticking by tap or check box, renaming, deleting one product, clearing
 * bought ones, emptying the list, showing its creation date and leaving by Up or Back. Rows show
 * the title in R.id.NomProduit and a check box in R.id.check, and a bought row's title is struck
 * through.
 */
package com.TorviNex.shopping_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.TorviNex.DataBase.CourseBDD;
import com.TorviNex.DataBase.ProduitBDD;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

public class ProduitsActivityTest extends AppTest {

    private ProduitsActivity start() {
        ProduitsActivity activity = Robolectric.buildActivity(ProduitsActivity.class,
                new Intent().putExtra("ID", "1")).setup().get();
        idle();
        return activity;
    }

    private static ListView products(ProduitsActivity activity) {
        return activity.findViewById(R.id.list_produits);
    }

    /** List 1 "Semaine" holds Pain (id 1) and Lait (id 2); list 2 "Fête" holds Gâteau (id 3). */
    private static void twoLists() {
        addList("Semaine", "2026-01-01 10:00:00");
        addList("Fête", "2026-01-02 10:00:00");
        addProduct("1", "Pain");
        addProduct("1", "Lait");
        addProduct("2", "Gâteau");
    }

    @Test
    public void showsThisListsProductsUncheckedFirstNewestFirstUnderItsName() {
        twoLists();
        addProduct("1", "Beurre");
        // Marks Pain bought; Beurre, added last, is the newest unbought product.
        new ProduitBDD().updateSelect("1", true);

        ProduitsActivity activity = start();

        assertEquals("Semaine", activity.getSupportActionBar().getTitle());
        // Unbought rows come first, newest first (Beurre, then Lait); bought Pain drops to the end
        // although it is the oldest.
        assertEquals(Arrays.asList("Beurre", "Lait", "Pain"), shown(products(activity), R.id.NomProduit));
        View bought = row(products(activity), 2);
        assertTrue(((CheckBox) bought.findViewById(R.id.check)).isChecked());
        assertTrue((((TextView) bought.findViewById(R.id.NomProduit)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        View toBuy = row(products(activity), 0);
        assertFalse(((CheckBox) toBuy.findViewById(R.id.check)).isChecked());
        // An unbought row's title carries no strike-through flag.
        assertEquals(0, ((TextView) toBuy.findViewById(R.id.NomProduit)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void menuAddsTheTypedProductUncheckedToThisList() {
        twoLists();
        ProduitsActivity activity = start();

        // clickMenuItem runs the activity's menu handler with the item R.id.action_addProd.
        shadowOf(activity).clickMenuItem(R.id.action_addProd);
        ((EditText) dialog().findViewById(R.id.EditText1)).setText("Œufs");
        press(AlertDialog.BUTTON_POSITIVE);

        // The new product is stored unbought and, being newest, is read first.
        assertEquals(Arrays.asList("Œufs:0", "Lait:0", "Pain:0"), storedProducts("1"));
        assertEquals(Arrays.asList("Œufs", "Lait", "Pain"), shown(products(activity), R.id.NomProduit));
    }

    @Test
    public void tapAndCheckBoxFlipTheBoughtStateBothWays() throws Exception {
        twoLists();
        ProduitsActivity activity = start();

        // Row 1 is Pain (id 1); one tap flips its flag to "1" and a second tap back to "0".
        tap(products(activity), 1);
        assertEquals(Arrays.asList("Lait:0", "Pain:1"), storedProducts("1"));
        tap(products(activity), 1);
        assertEquals(Arrays.asList("Lait:0", "Pain:0"), storedProducts("1"));

        // Row 0 is Lait, id 2; the same box is toggled twice, so its listener must write each
        // change to the database.
        CheckBox box = row(products(activity), 0).findViewById(R.id.check);
        box.setChecked(true);
        assertEquals("1", new ProduitBDD().getEtatProduit("2"));
        // A newly built row must show the new state, so the adapter's own data changed too.
        assertTrue(((CheckBox) row(products(activity), 0).findViewById(R.id.check)).isChecked());
        box.setChecked(false);
        ProduitBDD produitBDD = new ProduitBDD();
        assertEquals("0", produitBDD.getEtatProduit("2"));
        // getEtatProduit must close the cursor it opened to read the flag.
        assertTrue(lastCursorClosed(produitBDD));
        assertFalse(((CheckBox) row(products(activity), 0).findViewById(R.id.check)).isChecked());
    }

    @Test
    public void renameStoresTheNewProductName() throws Exception {
        twoLists();
        ProduitsActivity activity = start();

        longPressAndPick(products(activity), 1, R.id.action_modifNameProduct);
        EditText name = dialog().findViewById(R.id.EditTextCourse);
        assertEquals("Pain", name.getText().toString());
        // Reading the current name to fill the dialog must have closed its cursor; produitBDD is
        // read directly from the activity.
        assertTrue(lastCursorClosed(activity.produitBDD));
        name.setText("Baguette");
        press(AlertDialog.BUTTON_POSITIVE);

        // Renamed Pain keeps its place after Lait.
        assertEquals(Arrays.asList("Lait", "Baguette"), shown(products(activity), R.id.NomProduit));
    }

    @Test
    public void deleteRemovesThatProductAlone() {
        twoLists();
        ProduitsActivity activity = start();

        // Row 0 is Lait, the newest; Pain in list 1 and Gâteau in list 2 must remain.
        longPressAndPick(products(activity), 0, R.id.action_deleteProduit);
        assertEquals(activity.getString(R.string.ask_deleteProduct), shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(Collections.singletonList("Pain:0"), storedProducts("1"));
        assertEquals(Collections.singletonList("Gâteau:0"), storedProducts("2"));
    }

    @Test
    public void clearingBoughtKeepsUncheckedAndOtherLists() {
        twoLists();
        // Pain in list 1 and Gâteau in list 2 are both bought, so clearing must be limited to list
        // 1.
        new ProduitBDD().updateSelect("1", true);
        new ProduitBDD().updateSelect("3", true);
        ProduitsActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_deleteProduitAchete);
        assertEquals(activity.getString(R.string.ask_netoyage), shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(Collections.singletonList("Lait:0"), storedProducts("1"));
        assertEquals(Collections.singletonList("Gâteau:1"), storedProducts("2"));
        assertEquals(Collections.singletonList("Lait"), shown(products(activity), R.id.NomProduit));
    }

    @Test
    public void emptyingRemovesEveryProductButKeepsTheList() {
        twoLists();
        ProduitsActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_deleteAllProduct);
        assertEquals(activity.getString(R.string.ask_deleteAllArticle), shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        // The screen shows nothing, yet the list row itself and list 2's product survive.
        assertEquals(0, products(activity).getAdapter().getCount());
        assertEquals("Semaine", new CourseBDD().getNameListeCourse("1"));
        assertEquals(Collections.singletonList("Gâteau:0"), storedProducts("2"));
    }

    @Test
    public void menuShowsTheCreationDate() {
        twoLists();
        ProduitsActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.action_datecreated);

        // The message is the datecreated string, one space, then the stored date text unchanged.
        assertEquals(activity.getString(R.string.datecreated) + " 2026-01-01 10:00:00",
                shadowOf(dialog()).getMessage());
    }

    @Test
    public void upAndBackReturnToTheLists() {
        twoLists();
        ProduitsActivity activity = start();

        // android.R.id.home is the Up button of the action bar.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent lists = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), lists.getComponent().getClassName());
        // With FLAG_ACTIVITY_CLEAR_TOP Android closes the activities above an existing
        // CourseActivity in the task instead of stacking a new one.
        assertTrue((lists.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
        // Back also starts CourseActivity, read here as the next started intent after the Up one
        // was taken.
        activity.onBackPressed();
        assertEquals(CourseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
