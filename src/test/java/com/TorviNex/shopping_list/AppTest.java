/*
 * Base class for the Robolectric tests: before each test it drops the two database helpers' cached
 * instances and gives AndroidContext the test application. Its helpers seed rows through the app's
 * own CourseBDD and ProduitBDD, read products back as "title:selected" strings, and act as a user
 * on rows, popups and dialog buttons. The acting helpers end by running the main looper, so work a
 * click posts is done before the test asserts.
 */
package com.TorviNex.shopping_list;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.TorviNex.DataBase.Course;
import com.TorviNex.DataBase.CourseBDD;
import com.TorviNex.DataBase.CourseDatabaseHelper;
import com.TorviNex.DataBase.Produit;
import com.TorviNex.DataBase.ProduitBDD;
import com.TorviNex.DataBase.ProduitDataBaseHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts each test on new, empty databases, and drives rows, popups and dialogs as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshDatabases() throws Exception {
        // Robolectric keeps the helpers' singletons from the previous test, open on its databases.
        for (Class<?> helper : new Class<?>[]{CourseDatabaseHelper.class, ProduitDataBaseHelper.class}) {
            Field instance = helper.getDeclaredField("o_instance");
            instance.setAccessible(true);
            // A null static field makes the next lookup build a new helper; if the field is
            // renamed, getDeclaredField throws NoSuchFieldException and every test fails here.
            instance.set(null, null);
        }
        // Runs after the reset and before any test code; the BDD classes used below are built with
        // no context argument.
        AndroidContext.setContext(RuntimeEnvironment.getApplication());
    }

    /** Saves a list as the app does; the ids of a new database count from 1. */
    protected static void addList(String title, String date) {
        Course course = new Course();
        course.setTitle(title);
        course.setDatenow(date);
        new CourseBDD().insertCourse(course);
    }

    protected static void addProduct(String listId, String title) {
        Produit produit = new Produit();
        // listId is the owning list's id as text; this helper does not check that such a list
        // exists.
        produit.setPtrcatid(listId);
        produit.setTitle(title);
        new ProduitBDD().insertProduit(produit);
    }

    /** Titles of the list's products in the database, as "title:selected". */
    protected static List<String> storedProducts(String listId) {
        List<String> products = new ArrayList<>();
        // The returned order is the cursor's order; the tests expect newest first, e.g. Lait
        // before Pain when Pain was added first.
        Cursor cursor = new ProduitBDD().getAllProduitsForCourse(listId);
        while (cursor.moveToNext()) {
            // getColumnIndex gives -1 for an unknown column name, and getString then fails, so a
            // renamed column breaks every caller.
            products.add(cursor.getString(cursor.getColumnIndex("titleProduct")) + ":"
                    + cursor.getString(cursor.getColumnIndex("selected")));
        }
        cursor.close();
        return products;
    }

    /** Whether the cursor that a database class last opened is closed. */
    protected static boolean lastCursorClosed(Object bdd) throws Exception {
        // getDeclaredField looks only at bdd's own class, so the field named cursor must be
        // declared there, not in a superclass.
        Field cursor = bdd.getClass().getDeclaredField("cursor");
        cursor.setAccessible(true);
        // If no cursor was ever stored in the field, it is null and this throws
        // NullPointerException.
        return ((Cursor) cursor.get(bdd)).isClosed();
    }

    protected static View row(ListView list, int position) {
        // Asks the adapter for a new view (convertView null), so the result does not depend on
        // which children the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The text of the view textId in each row the list shows. */
    protected static List<String> shown(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads the count from the adapter on every call, so rows always reflect the adapter's
        // current data.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static void tap(ListView list, int position) {
        // position is passed as the item id too, so a listener that reads the id sees the row
        // index, not a database id.
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    /** Long-presses a row, then picks itemId in the popup that opens. */
    protected static void longPressAndPick(ListView list, int position, int itemId) {
        // Calls the long-click listener directly instead of sending a touch; if the screen set
        // none this throws NullPointerException.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        // Takes the latest popup, so if the long press opened none, a popup from earlier in the
        // test would be picked.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void press(int button) {
        // Acts on the latest dialog only; getButton gives null for a button the dialog lacks,
        // which makes this throw.
        dialog().getButton(button).performClick();
        idle();
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so handlers posted by clicks and dialogs
        // finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
