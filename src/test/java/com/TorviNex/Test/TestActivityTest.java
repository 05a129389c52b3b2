/*
 * Starts TestActivity, checks that its list shows four fixed items in order, and checks that
 * tapping the third raises a toast.
 */
package com.TorviNex.Test;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.TorviNex.shopping_list.AppTest;
import com.TorviNex.shopping_list.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TestActivityTest extends AppTest {

    @Test
    public void showsTheFourSampleItemsAndToastsOnTap() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_produits);

        assertEquals(Arrays.asList("CAFE", "Beurre", "Pain", "Savon"), shown(list, R.id.NomProduit));
        tap(list, 2);
        // The expected text ends in a space, so a trimmed message would fail this check.
        assertEquals("Click ok ", ShadowToast.getTextOfLatestToast());
    }
}
