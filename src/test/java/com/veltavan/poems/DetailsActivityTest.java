/*
 * Drives DetailsActivity under Robolectric by opening it the way the app does. It taps a row in
 * MainActivity's list and replays the captured intent, then checks what the screen shows and what
 * each bottom navigation item does. The open, title and select helpers are shared by every test,
 * and each call to open starts from a fresh MainActivity. The checks cover the custom typeface,
 * the "No more" toast at both ends of previous and next, copying, sharing, the store page intent,
 * and that back finishes the screen without the application keeping it.
 */
package com.veltavan.poems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * Expected body of the poem at row 0, with newline line breaks. It is compared exactly, so any
     * change to the bundled text or its separators fails the display, copy and share checks.
     */
    private static final String TITLI_TEXT = "रंग बिरंगी तितली रानी,\nफूलों की है यह दीवानी,\n"
            + "पंख हिलाकर उड़ती जाए,\nहाथ किसी के कभी न आए।";

    /** Opens the poem at position as the app does: a tap on that row of the launcher's list. */
    private static DetailsActivity open(int position) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(position).performClick();
        // Under Robolectric the click only records the intent, which is then used to build
        // DetailsActivity so it gets the same extras as a real launch.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    private static String title(DetailsActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvtitle)).getText().toString();
    }

    private static void select(DetailsActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
    }

    @Test
    public void showsTappedPoemInHindiFont() {
        DetailsActivity activity = open(0);
        TextView text = activity.findViewById(R.id.tvResult);
        assertEquals("तितली", title(activity));
        assertEquals(TITLI_TEXT, text.getText().toString());
        // The same Typeface instance on title and body shows both come from one loaded font, and
        // the next line confirms it is not the default.
        assertSame(text.getTypeface(), ((TextView) activity.findViewById(R.id.tvtitle)).getTypeface());
        assertNotSame(Typeface.DEFAULT, text.getTypeface());
    }

    @Test
    public void previousAndNextStopAtBothEnds() {
        DetailsActivity activity = open(0);
        // navigation_home acts as "previous" here: at row 0 it only shows the toast and leaves the
        // title unchanged.
        select(activity, R.id.navigation_home);
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        assertEquals("तितली", title(activity));

        select(activity, R.id.navigation_next);
        assertEquals("दीवाली (Deewali)", title(activity));
        select(activity, R.id.navigation_home);
        assertEquals("तितली", title(activity));

        // Clearing toast history means the final toast assertion can only match a toast from the
        // position 4 activity.
        ShadowToast.reset();
        // Row 4 is the last bundled poem, so next must refuse and keep the title.
        activity = open(4);
        select(activity, R.id.navigation_next);
        assertEquals("No more", ShadowToast.getTextOfLatestToast());
        assertEquals("हाथी", title(activity));
    }

    @Test
    public void copyPutsPoemTextOnClipboard() {
        DetailsActivity activity = open(0);
        select(activity, R.id.navigation_dashboard);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TITLI_TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsPoemTextThroughChooser() {
        DetailsActivity activity = open(0);
        select(activity, R.id.navigation_notifications);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(TITLI_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reviewOpensStorePage() {
        DetailsActivity activity = open(0);
        select(activity, R.id.navigation_review);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.veltavan.poems",
                view.getDataString());
    }

    @Test
    public void backFinishesAndApplicationKeepsNoScreen() {
        DetailsActivity activity = open(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // After back, the application's context must not still be this finished activity.
        assertNotSame(activity, ((MainApplication) activity.getApplication()).getContext());
    }
}
