/*
 * Drives CourseActivity through Robolectric: lists are seeded straight into the database, then
 * each test checks what the screen shows and what the database holds after adding with the
 * floating button, opening, renaming or deleting a list. Rows show the title in R.id.contact and
 * the list id in R.id.paths, newest list first. Deleting a list takes its products with it. The
 * last test checks that both screens put one banner, sized to their ad container, and get through
 * a full pause, resume and destroy cycle.
 */
package com.TorviNex.shopping_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.TorviNex.DataBase.CourseBDD;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

public class CourseActivityTest extends AppTest {

    private CourseActivity start() {
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // Runs queued main-looper work after setup, so anything the activity posts while loading
        // rows is done before a test reads the list.
        idle();
        return activity;
    }

    private static ListView lists(CourseActivity activity) {
        return activity.findViewById(R.id.list);
    }

    @Test
    public void showsEveryListNewestFirstWithItsHiddenId() {
        addList("Semaine", "2026-01-01 10:00:00");
        addList("Fête", "2026-01-02 10:00:00");

        ListView list = lists(start());

        assertEquals(Arrays.asList("Fête", "Semaine"), shown(list, R.id.contact));
        // Fête was inserted second, so its id 2 is shown first.
        assertEquals(Arrays.asList("2", "1"), shown(list, R.id.paths));
    }

    @Test
    public void noListShowsAnEmptyList() {
        // With no rows the adapter must still be set and report 0; a null adapter would fail here
        // with NullPointerException.
        assertEquals(0, lists(start()).getAdapter().getCount());
    }

    @Test
    public void fabAddsTheTypedListWithTheDateAtTheTop() {
        addList("Semaine", "2026-01-01 10:00:00");
        CourseActivity activity = start();

        // The floating button opens an input dialog, which dialog() then finds as the latest
        // AlertDialog.
        activity.findViewById(R.id.fab).performClick();
        ((EditText) dialog().findViewById(R.id.EditText1)).setText("Marché");
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("Marché", "Semaine"), shown(lists(activity), R.id.contact));
        // The new list is id 2 after the seeded id 1; its date is stamped by the app, so only its
        // yyyy-MM-dd HH:mm:ss shape is checked.
        assertTrue(new CourseBDD().getDateCreationList("2").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void addDialogCancelSavesNothingAndAnEmptyTitleIsSaved() {
        CourseActivity activity = start();

        activity.findViewById(R.id.fab).performClick();
        ((EditText) dialog().findViewById(R.id.EditText1)).setText("Oubliée");
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancel stores no row even though a title was typed.
        assertEquals(0, new CourseBDD().getAllListeCourses().getCount());

        activity.findViewById(R.id.fab).performClick();
        // Confirming with the field left empty stores a list titled "", shown as an empty row.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList(""), shown(lists(activity), R.id.contact));
    }

    @Test
    public void tapOpensTheListsProductsWithItsId() {
        addList("Semaine", "2026-01-01 10:00:00");
        addList("Fête", "2026-01-02 10:00:00");
        CourseActivity activity = start();

        // Row 1 is Semaine, whose id is "1", because the newer Fête is shown at row 0.
        tap(lists(activity), 1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProduitsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("ID"));
    }

    @Test
    public void renameStoresAndShowsTheNewTitle() {
        addList("Semaine", "2026-01-01 10:00:00");
        CourseActivity activity = start();

        longPressAndPick(lists(activity), 0, R.id.action_modifNameCourse);
        EditText name = dialog().findViewById(R.id.EditTextCourse);
        // The rename dialog opens filled with the current title.
        assertEquals("Semaine", name.getText().toString());
        name.setText("Week-end");
        press(AlertDialog.BUTTON_POSITIVE);

        // Checked both in the database and on screen, so the list must be reloaded after saving.
        assertEquals("Week-end", new CourseBDD().getNameListeCourse("1"));
        assertEquals(Collections.singletonList("Week-end"), shown(lists(activity), R.id.contact));
    }

    @Test
    public void deleteRemovesTheListAndItsProductsOnly() {
        addList("Semaine", "2026-01-01 10:00:00");
        addList("Fête", "2026-01-02 10:00:00");
        addProduct("1", "Pain");
        addProduct("2", "Gâteau");
        CourseActivity activity = start();

        // Row 1 is Semaine (id 1); its product Pain must go with it while Fête and Gâteau stay.
        longPressAndPick(lists(activity), 1, R.id.action_deleteCourse);
        assertEquals(activity.getString(R.string.ask_deleteList), shadowOf(dialog()).getMessage());
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(Collections.singletonList("Fête"), shown(lists(activity), R.id.contact));
        assertEquals(Collections.emptyList(), storedProducts("1"));
        assertEquals(Collections.singletonList("Gâteau:0"), storedProducts("2"));
    }

    @Test
    public void deleteAnsweredNoOrPopupCancelKeepsTheList() {
        addList("Semaine", "2026-01-01 10:00:00");
        addProduct("1", "Pain");
        CourseActivity activity = start();

        longPressAndPick(lists(activity), 0, R.id.action_deleteCourse);
        press(AlertDialog.BUTTON_NEGATIVE);
        // The popup's cancel item must close it without asking or deleting anything.
        longPressAndPick(lists(activity), 0, R.id.action_annuler);

        // Still one list with Pain unbought: neither No in the confirm dialog nor the popup's
        // cancel changed the database.
        assertEquals(1, new CourseBDD().getAllListeCourses().getCount());
        assertEquals(Collections.singletonList("Pain:0"), storedProducts("1"));
    }

    @Test
    public void bothScreensPutABannerOfTheContainersWidthAndFollowTheScreen() {
        addList("Semaine", "2026-01-01 10:00:00");
        ActivityController<CourseActivity> lists = Robolectric.buildActivity(CourseActivity.class).setup();
        ActivityController<ProduitsActivity> products = Robolectric.buildActivity(ProduitsActivity.class,
                new Intent().putExtra("ID", "1")).setup();
        idle();

        for (FrameLayout container : new FrameLayout[]{lists.get().findViewById(R.id.ad_container1),
                products.get().findViewById(R.id.ad_container2)}) {
            // Exactly one child each: a second banner or none fails here.
            assertEquals(1, container.getChildCount());
            AdView banner = (AdView) container.getChildAt(0);
            float density = container.getResources().getDisplayMetrics().density;
            assertEquals(lists.get().getString(R.string.admob_Banner_id), banner.getAdUnitId());
            // The ad width is the container's width in pixels divided by density and cut to int,
            // e.g. 1080 px at density 2.625 gives 411 dp.
            assertEquals((int) (container.getWidth() / density), banner.getAdSize().getWidth());
        }
        // Walks both screens through pause, resume, stop and destroy so any banner lifecycle calls
        // they make run; the test only checks that nothing throws.
        lists.pause().resume().pause().stop().destroy();
        products.pause().resume().pause().stop().destroy();
    }
}
