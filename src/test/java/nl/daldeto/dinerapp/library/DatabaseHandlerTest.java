/*
 * Checks the app's local SQLite store on its own under Robolectric. It stores a user, a park, and
 * a tree of categories with sub-categories, then reads them back by the keys the app uses. It also
 * checks that the reset methods empty their tables and that a schema upgrade drops the data but
 * leaves usable tables.
 */
package nl.daldeto.dinerapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userIsKeptAndReadBack() {
        DatabaseHandler db = new DatabaseHandler(context);
        // Robolectric gives each test a fresh application, so the store starts empty.
        assertTrue(db.getUserDetails().isEmpty());
        // The values are positional, so a shifted argument would show up as a wrong value under
        // one of the keys read back below.
        db.addUser("7", "anna", "anna@example.org", "f", "3", "Jansen", "nl", "1", "0", "0",
                "2026-07-01", "2026-07-14", "Dorpsstraat 1", "1234AB", "Ede", "0612345678",
                "Demo", "guest", "30", "1", "0", "0", "10", "12");
        HashMap<String, String> user = db.getUserDetails();
        assertEquals("anna", user.get("username"));
        assertEquals("Jansen", user.get("name"));
        assertEquals("2026-07-14", user.get("leave"));
        assertEquals("12", user.get("room"));
        assertEquals(1, db.getRowCount());
        db.resetTableUser();
        assertEquals(0, db.getRowCount());
    }

    @Test
    public void parcIsKeptAndReadBackByIdAndName() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addParc("5", "O'Hara Park", "9", "Ede", "info", "open", "note", "prices", "p.png",
                "map.png", "banner text", "banner.png");
        assertEquals("9", db.getParcWithId("5").get("areaid"));
        // The quote in the name must survive both storing and lookup by name.
        assertEquals("O'Hara Park", db.getParcWithId("5").get("name"));
        assertEquals("map.png", db.getParcWithName("O'Hara Park").get("map"));
        // The area id stored as the string "9" comes back as the int 9.
        assertEquals(9, db.getAreaId("O'Hara Park"));
        assertEquals("O'Hara Park", db.getParcs().get(0));
    }

    @Test
    public void categoryTreeIsKeptAndReadBack() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addCategory("1", "Eten", "Food", "Essen", "Manger", "Comer", "", "", "", "", "", "0",
                "1", 2, "f.png", "", "", "", "", "1", "0", "1", "", "", "", "", "1");
        db.addCategory("2", "Info", "Info", "Info", "Info", "Info", "", "", "", "", "", "0",
                "2", 1, "i.png", "", "", "", "", "0", "0", "1", "", "", "", "", "1");
        db.addSubCategory("10", "Pizza", "Pizza", "Pizza", "Pizza", "Pizza", "", "", "", "", "",
                "1", "1", 1, "s.png", "", "", "", "", "0", "1", "0", "0", "2", "", "", "", "", "3");
        ArrayList<HashMap<String, Object>> categories = db.getCategories();
        // Category 2 was added after category 1 but comes first, so the list is not in insertion
        // order.
        assertEquals("2", categories.get(0).get("id"));
        // subcatnum counts the sub-categories stored under the category: one pizza entry gives
        // "1".
        assertEquals("1", categories.get(1).get("subcatnum"));
        ArrayList<HashMap<String, Object>> subs = db.getSubCategories("1");
        assertEquals(1, subs.size());
        assertEquals("Pizza", subs.get(0).get("en"));
        // getCategory also finds a sub-category by its id; listtype is its last argument.
        assertEquals("3", db.getCategory("10").get("listtype"));
        assertTrue(db.getSubCategories("2").isEmpty());
        db.resetTablesCategories();
        assertTrue(db.getCategories().isEmpty());
        // Resetting the categories also empties the sub-categories, since sub-category 10 can no
        // longer be found.
        assertTrue(db.getCategory("10").isEmpty());
    }

    @Test
    public void schemaUpgradeWipesAndRecreates() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addParc("5", "Park", "9", "Ede", "", "", "", "", "", "", "", "");
        SQLiteDatabase sql = db.getWritableDatabase();
        // The upgrade hook is called directly with an older and a newer schema number.
        db.onUpgrade(sql, 19, 20);
        assertTrue(db.getParcs().isEmpty());
        db.addParc("6", "Other", "1", "Ede", "", "", "", "", "", "", "", "");
        // A new park can be stored after the upgrade, so the tables were created again and not
        // only dropped.
        assertEquals(1, db.getParcs().size());
    }
}
