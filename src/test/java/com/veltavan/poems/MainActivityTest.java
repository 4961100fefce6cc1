/*
 * Checks MainActivity's list: which titles it shows from bundled data versus a hindi.db already on
 * the device, and that tapping a row starts DetailsActivity with that row's position. It also
 * checks that the application does not keep the activity after it is destroyed. Titles are read
 * back from the RecyclerView's laid-out child views, so only rows bound on screen count.
 */
package com.veltavan.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The five bundled titles, in the order the list must show them on a fresh start.
     */
    private static final List<String> BUNDLED_TITLES =
            Arrays.asList("तितली", "दीवाली (Deewali)", "बारिश", "सूरज", "हाथी");

    private static List<String> shownTitles(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        }
        return titles;
    }

    /**
     * Writes hindi.db before MainActivity launches so it finds an existing file, with row 46
     * titled by the argument and row 7 titled Local.
     */
    private static void writeLocalDatabase(String titleOf46) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("hindi.db", 0, null);
        // Dropping first lets a second call in the same test replace the table instead of failing
        // on CREATE.
        db.execSQL("DROP TABLE IF EXISTS rhymes");
        db.execSQL("CREATE TABLE rhymes(_id INTEGER PRIMARY KEY, title TEXT, desc TEXT)");
        db.execSQL("INSERT INTO rhymes VALUES (46, ?, 'x'), (7, 'Local', 'y')", new Object[] {titleOf46});
        // Closing releases this handle before MainActivity opens the same file.
        db.close();
    }

    @Test
    public void freshStartListsBundledTitlesInOrder() {
        assertEquals(BUNDLED_TITLES, shownTitles(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void localDatabaseIsKeptOnlyWhenItHoldsDeewali() {
        writeLocalDatabase("Deewali local");
        // Row 46 is listed before row 7, in the order they were inserted rather than by _id.
        assertEquals(Arrays.asList("Deewali local", "Local"),
                shownTitles(Robolectric.setupActivity(MainActivity.class)));

        writeLocalDatabase("Holi");
        // With row 46 titled Holi, the bundled titles return, so the local file was not kept.
        assertEquals(BUNDLED_TITLES, shownTitles(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void tapOnRowOpensDetailsWithItsPosition() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing "data" extra fail instead of reading as row 0.
        assertEquals(2, started.getIntExtra("data", -1));
    }

    @Test
    public void destroyedListIsNotKeptByApplication() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Steps through pause and stop so destroy runs in lifecycle order.
        controller.pause().stop().destroy();
        assertNotSame(activity, ((MainApplication) RuntimeEnvironment.getApplication()).getContext());
    }
}
