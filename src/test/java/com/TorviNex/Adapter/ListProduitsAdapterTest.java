/*
 * Tests ListProduitsAdapter on its own, fed three parallel lists of ids, titles and selected flags
 * instead of a cursor, against a database seeded through AppTest. A row flagged "1" must come out
 * checked and struck through, ticking a box must reach the database, and the delete button must
 * remove the product from storage and from the ListView.
 */
package com.TorviNex.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.TorviNex.DataBase.ProduitBDD;
import com.TorviNex.shopping_list.AppTest;
import com.TorviNex.shopping_list.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ListProduitsAdapterTest extends AppTest {

    @Test
    public void rowsShowTheStateStoreTicksAndDeleteTheirProduct() {
        addList("Semaine", "2026-01-01 10:00:00");
        addProduct("1", "Pain");
        addProduct("1", "Lait");
        // Marks Pain (id 1) bought in the database, so it agrees with the "1" flag given to the
        // adapter below.
        new ProduitBDD().updateSelect("1", true);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        ListProduitsAdapter adapter = new ListProduitsAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("1", "2")), new ArrayList<>(Arrays.asList("Pain", "Lait")),
                new ArrayList<>(Arrays.asList("1", "0")));
        list.setAdapter(adapter);

        View bought = adapter.getView(0, null, list);
        assertTrue(((CheckBox) bought.findViewById(R.id.check)).isChecked());
        assertTrue((((TextView) bought.findViewById(R.id.NomProduit)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        ((CheckBox) adapter.getView(1, null, list).findViewById(R.id.check)).setChecked(true);
        // Ticking row 1 (Lait, id 2) stores "1" at once; storedProducts reads newest first, so
        // Lait comes before Pain.
        assertEquals(Arrays.asList("Lait:1", "Pain:1"), storedProducts("1"));
        assertTrue(((CheckBox) adapter.getView(1, null, list).findViewById(R.id.check)).isChecked());

        // Row 0 is Pain, id 1; its delete button must drop it from the database and from the
        // adapter's data, so the list shows only Lait.
        adapter.getView(0, null, list).findViewById(R.id.btn_delete).performClick();
        assertEquals(Collections.singletonList("Lait:1"), storedProducts("1"));
        assertEquals(Collections.singletonList("Lait"), shown(list, R.id.NomProduit));
    }
}
