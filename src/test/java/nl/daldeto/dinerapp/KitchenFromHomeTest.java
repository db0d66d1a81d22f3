/*
 * Robolectric tests showing that staff reach the kitchen categories both through tiles from the
 * home and through the monitor in the home's options menu. tiles reads the static
 * SubMainActivity.catNames, so it always reflects the screen that loaded last. tap clicks a tile
 * at its grid position and gives back the intent that settle reports.
 */
package nl.daldeto.dinerapp;

import static nl.daldeto.dinerapp.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The kitchen (category 7406) is reached from the home through the main-category screen 203, and its
 * monitor of open orders from the home's options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class KitchenFromHomeTest {

    private static List<String> tiles() {
        List<String> ids = new ArrayList<>();
        for (HashMap<String, Object> tile : SubMainActivity.catNames) ids.add(tile.get("id").toString());
        return ids;
    }

    /** Taps the tile with the given id and gives the screen it starts. */
    private static Intent tap(Activity screen, String id) throws Exception {
        GridView grid = screen.findViewById(R.id.gridview);
        int i = tiles().indexOf(id);
        assertTrue("tile " + id + " in " + tiles(), i >= 0);
        // The tile's real view is passed with the click, and the assert above makes sure a missing
        // id fails with the ids that were shown.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return settle(screen);
    }

    @Test
    public void staffReachTheKitchenFromTheHomeAndGoBack() throws Exception {
        Activity home = register("staff@demo.test");
        SubMainActivity departments = StartAndHomeTest.openTile(home, "203");
        assertEquals("203", departments.getIntent().getStringExtra("pos"));
        assertTrue(tiles().toString(), tiles().contains("7406"));

        // Kitchen has one sub-category (open orders), which a top category opens directly
        Intent next = tap(departments, "7406");
        assertEquals("7427", next.getStringExtra("pos"));
        // Since 7406 has one sub-category, tapping it finishes the departments screen and goes
        // straight to 7427.
        assertTrue(departments.isFinishing());
        SubMainActivity kitchen = open(next);
        assertEquals("Open orders", kitchen.getActionBar().getTitle().toString());
        assertTrue(tiles().toString(), tiles().containsAll(List.of("6406", "6408", "7434", "7428")));
        assertEquals(OpenOrdersActivity.class.getName(), tap(kitchen, "6406").getComponent().getClassName());

        // Back from the open orders reloads the kitchen's own tiles (7427 returns to 7406)
        kitchen.onBackPressed();
        assertTrue(kitchen.isFinishing());
        assertEquals(List.of("7427"), tiles());
    }

    @Test
    public void staffOpenTheKitchenMonitorFromTheHomesMenuAndItPollsTheOpenOrders() throws Exception {
        Activity home = register("staff@demo.test");
        SubMainActivity kitchen = DoorsAndPrintingTest.kitchen(home);
        Intent intent = kitchen.getIntent();
        // The menu sets pos, headcatid and mainid all to 7406.
        assertEquals(List.of("7406", "7406", "7406"), List.of(intent.getStringExtra("pos"),
                intent.getStringExtra("headcatid"), intent.getStringExtra("mainid")));
        assertEquals("Kitchen", kitchen.getActionBar().getTitle().toString());
        assertEquals(List.of("7427"), tiles());

        // The poll fetched today's orders and their revenue; no printer is chosen, so nothing is printed
        DoorsAndPrintingTest.waitFor(() -> DoorsAndPrintingTest.prefs("SETTINGS").contains("revenue"));
        // The poll stores today's revenue as an int under SETTINGS, and the test waits for that
        // key before reading it.
        assertEquals(20, DoorsAndPrintingTest.prefs("SETTINGS").getInt("revenue", -1));
        assertTrue(DoorsAndPrintingTest.prefs("PRINT").getAll().isEmpty());
        kitchen.finish();
    }
}
