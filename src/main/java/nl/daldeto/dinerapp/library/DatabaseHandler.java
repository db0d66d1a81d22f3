/*
 * Keeps a local SQLite database with four tables: the signed-in user's profile, parcs, and a
 * two-level category tree whose rows carry five language columns, a parent, a position and image
 * layout fields. Callers empty a table with a reset method and refill it one row at a time with
 * the matching add method; no table has a primary key, so adding the same id twice leaves two
 * rows. Reads return HashMaps keyed by column name, filled by column index from SELECT *, so every
 * read method depends on the exact column order of the CREATE statements. Login data is treated as
 * one row, and any schema change needs a higher DATABASE_VERSION, which rebuilds all four tables
 * empty.
 */
package nl.daldeto.dinerapp.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each data method opens the database through getWritableDatabase or getReadableDatabase, which
 * SQLiteOpenHelper caches, and none of them closes it, so one connection is shared across calls;
 * every cursor is closed before its method returns.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 20;
 
    // Database Name
    private static final String DATABASE_NAME = "android_api";
 
    // Table names
    private static final String TABLE_LOGIN = "login";
    /**
     * The category and subcategory tables share most columns, so one set of KEY_ constants names
     * both; subcategory alone adds children and first, which moves its later column indexes up by
     * two.
     */
    private static final String TABLE_PARC = "parc";
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_SUBCATEGORY = "subcategory";
    
    // Login Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Name column of the parc table; getParcs, getParcWithName and getAreaId all read or match on
     * it.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_ADMIN = "admin";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_COMPANYID = "companyid";
    /**
     * Same text as KEY_NAME, so both constants name one column; this one is used for the login
     * table, where that column sits at index 5.
     */
    private static final String KEY_LASTNAME = "name";
    private static final String KEY_LANG = "lang";
    private static final String KEY_SENDMESSAGE = "sendmessage";
    private static final String KEY_ISADMIN = "isadmin";
    /**
     * The constant says arrival, but the column and the key returned by getUserDetails are both
     * "arrive".
     */
    private static final String KEY_ARRIVAL = "arrive";
    private static final String KEY_LEAVE = "leave";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_ZIP = "zip";
    private static final String KEY_CITY = "city";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_COMPANYNAME = "companyname";
    private static final String KEY_FUNCTION = "function";
    private static final String KEY_AGE = "age";
    private static final String KEY_PUSH = "push";
    private static final String KEY_NEWS = "news";
    private static final String KEY_ABROAD = "abroad";
    private static final String KEY_PUSHKM = "pushkm";
    private static final String KEY_ROOM = "room";
    
    // Parc Table Columns names
    private static final String KEY_INFO = "info";
    private static final String KEY_OPEN = "open";
    private static final String KEY_NOTE = "note";
    private static final String KEY_PRICES = "prices";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_MAP = "map";
    private static final String KEY_BANNERTEXT = "bannertext";
    private static final String KEY_BANNER = "banner";
    /**
     * Declared TEXT in the parc table but read back as an int by getAreaId.
     */
    private static final String KEY_AREAID = "areaid";
    
    // Category Table Columns names
    private static final String KEY_NL = "nl";
    private static final String KEY_EN = "en";
    private static final String KEY_DU = "du";
    private static final String KEY_FR = "fr";
    private static final String KEY_SP = "sp";
    private static final String KEY_SUBNL = "subnl";
    private static final String KEY_SUBEN = "suben";
    private static final String KEY_SUBDU = "subdu";
    private static final String KEY_SUBFR = "subfr";
    private static final String KEY_SUBSP = "subsp";
    /**
     * Stored as TEXT, so getSubCategories matches a parent by exact text, not by numeric value.
     */
    private static final String KEY_PARENT = "parent";
    /**
     * Besides id, the only category column declared INTEGER, so ORDER BY pos sorts numerically;
     * the add methods take it as an int.
     */
    private static final String KEY_POS = "pos";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_FILE = "file";
    private static final String KEY_FILE1 = "file1";
    private static final String KEY_FILE2 = "file2";
    private static final String KEY_FILE3 = "file3";
    private static final String KEY_FILE4 = "file4";
    private static final String KEY_CHILDREN = "children";
    private static final String KEY_SUBCATNUM = "subcatnum";
    private static final String KEY_FIRST = "first";
    private static final String KEY_RESERVE = "reserve";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FILETOP = "filetop";
    private static final String KEY_FILELEFT = "fileleft";
    private static final String KEY_FILEWIDTH = "filewidth";
    private static final String KEY_FILESCALE = "filescale";
    private static final String KEY_LISTTYPE = "listtype";
 
    /**
     * Opening is lazy: SQLiteOpenHelper creates or upgrades the file named DATABASE_NAME on the
     * first getReadableDatabase or getWritableDatabase call, not in this constructor.
     */
    public DatabaseHandler(Context context) {
        // A device whose stored version is lower than DATABASE_VERSION runs onUpgrade on first
        // open, which discards every stored row; the null argument selects the default cursor
        // factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the login table uses IF NOT EXISTS; the other three statements expect their table
        // to be absent, which holds because onCreate runs on a new database and onUpgrade drops
        // all four tables first. The column order here fixes the indexes getUserDetails and
        // updateUser read: id 0, username 1, name 5, room 23. username is the only column with a
        // constraint.
        String CREATE_LOGIN_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LOGIN + "("
                + KEY_ID + " INTEGER," 
                + KEY_USERNAME + " TEXT UNIQUE," 
                + KEY_EMAIL + " TEXT," 
                + KEY_GENDER + " TEXT," 
                + KEY_COMPANYID + " TEXT," 
                + KEY_LASTNAME + " TEXT," 
                + KEY_LANG + " TEXT," 
                + KEY_SENDMESSAGE + " TEXT," 
                + KEY_ISADMIN + " TEXT," 
                + KEY_ADMIN + " TEXT,"
                + KEY_ARRIVAL + " TEXT,"
                + KEY_LEAVE + " TEXT,"
                + KEY_ADDRESS + " TEXT,"
                + KEY_ZIP + " TEXT,"
                + KEY_CITY + " TEXT,"
                + KEY_PHONE + " TEXT,"
                + KEY_COMPANYNAME + " TEXT,"
                + KEY_FUNCTION + " TEXT,"
                + KEY_AGE + " TEXT,"
                + KEY_PUSH + " TEXT,"
                + KEY_NEWS + " TEXT,"
                + KEY_ABROAD + " TEXT,"
                + KEY_PUSHKM + " TEXT,"
                + KEY_ROOM + " TEXT" + ")";
        
        // Index order here is what getParcWithName and getParcWithId rely on: id 0, areaid 1, name
        // 2 (read alone by getParcs), up to banner at 11.
        String CREATE_PARC_TABLE = "CREATE TABLE " + TABLE_PARC + "("
                + KEY_ID + " INTEGER," 
                + KEY_AREAID + " TEXT," 
                + KEY_NAME + " TEXT," 
                + KEY_CITY + " TEXT," 
                + KEY_INFO + " TEXT," 
                + KEY_OPEN + " TEXT," 
                + KEY_NOTE + " TEXT," 
                + KEY_PRICES + " TEXT," 
                + KEY_PHOTO + " TEXT," 
                + KEY_MAP + " TEXT," 
                + KEY_BANNERTEXT + " TEXT, " 
                + KEY_BANNER + " TEXT" + ")";
        
        // Twenty-nine columns: children and first sit at indexes 19 and 20, so subcatnum is 21 and
        // listtype 28, as getSubCategories and getCategory read them.
        String CREATE_SUBCATEGORY_TABLE = "CREATE TABLE " + TABLE_SUBCATEGORY + "("
                + KEY_ID + " INTEGER," 
                + KEY_NL + " TEXT," 
                + KEY_EN + " TEXT," 
                + KEY_DU + " TEXT," 
                + KEY_FR + " TEXT," 
                + KEY_SP + " TEXT," 
                + KEY_SUBNL + " TEXT," 
                + KEY_SUBEN + " TEXT," 
                + KEY_SUBDU + " TEXT," 
                + KEY_SUBFR + " TEXT," 
                + KEY_SUBSP + " TEXT," 
                + KEY_PARENT + " TEXT," 
                + KEY_NUMBER + " TEXT," 
                + KEY_POS + " INTEGER," 
                + KEY_FILE + " TEXT," 
                + KEY_FILE1 + " TEXT," 
                + KEY_FILE2 + " TEXT,"
                + KEY_FILE3 + " TEXT,"
                + KEY_FILE4 + " TEXT,"
                + KEY_CHILDREN + " TEXT,"
                + KEY_FIRST + " TEXT,"
                + KEY_SUBCATNUM + " TEXT,"
                + KEY_RESERVE + " TEXT,"
                + KEY_TYPE + " TEXT,"
                + KEY_FILETOP + " TEXT,"
                + KEY_FILELEFT + " TEXT,"
                + KEY_FILEWIDTH + " TEXT,"
                + KEY_FILESCALE + " TEXT,"
                + KEY_LISTTYPE + " TEXT" + ")";
        
        // Twenty-seven columns, without children and first, so subcatnum is 19 and listtype 26 as
        // getCategories reads them; a column added here must also be read at the matching index
        // there.
        String CREATE_CATEGORY_TABLE = "CREATE TABLE " + TABLE_CATEGORY + "("
                + KEY_ID + " INTEGER," 
                + KEY_NL + " TEXT," 
                + KEY_EN + " TEXT," 
                + KEY_DU + " TEXT," 
                + KEY_FR + " TEXT," 
                + KEY_SP + " TEXT," 
                + KEY_SUBNL + " TEXT," 
                + KEY_SUBEN + " TEXT," 
                + KEY_SUBDU + " TEXT," 
                + KEY_SUBFR + " TEXT," 
                + KEY_SUBSP + " TEXT," 
                + KEY_PARENT + " TEXT," 
                + KEY_NUMBER + " TEXT," 
                + KEY_POS + " INTEGER," 
                + KEY_FILE + " TEXT," 
                + KEY_FILE1 + " TEXT," 
                + KEY_FILE2 + " TEXT,"
                + KEY_FILE3 + " TEXT,"
                + KEY_FILE4 + " TEXT,"
                + KEY_SUBCATNUM + " TEXT,"
                + KEY_RESERVE + " TEXT,"
                + KEY_TYPE + " TEXT,"
                + KEY_FILETOP + " TEXT,"
                + KEY_FILELEFT + " TEXT,"
                + KEY_FILEWIDTH + " TEXT,"
                + KEY_FILESCALE + " TEXT,"
                + KEY_LISTTYPE + " TEXT" + ")";
        
        // SQLiteOpenHelper runs onCreate inside a transaction, so if any of these four statements
        // throws, no table is kept and the new version is not recorded.
        db.execSQL(CREATE_LOGIN_TABLE);
        db.execSQL(CREATE_PARC_TABLE);
        db.execSQL(CREATE_SUBCATEGORY_TABLE);
        db.execSQL(CREATE_CATEGORY_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
        // Runs the same way for every version increase, whatever oldVersion is: there is no
        // per-version migration, so the stored user, parcs and categories are all lost and must be
        // reloaded through the add methods.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PARC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBCATEGORY);
 
        // Create tables again
        onCreate(db);
    }
    
    /**
     * Deletes all rows of the login table
     * */
    public void resetTableUser(){
    	// A null where clause deletes every row; afterwards getRowCount returns 0 and
    	// getUserDetails returns an empty map.
    	SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LOGIN, null, null);
    }
    
    /**
     * Deletes all rows of the parc table
     * */
    public void resetTableParc(){
    	// Emptying the table first lets addParc reload it without duplicates, since no parc column
    	// is unique.
    	SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PARC, null, null);
    }

    /**
     * Deletes all rows of the category and subcategory tables
     * */
    public void resetTablesCategories(){
    	// Each table is emptied by its own delete; addCategory and addSubCategory then refill
    	// them, and without this step a reload would leave duplicate rows because neither table
    	// has a unique column.
    	SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CATEGORY, null, null);
        db.delete(TABLE_SUBCATEGORY, null, null);
    }
    
    /**
     * Storing user details in database
     * */
    public void addUser(String id, String username, String email, String gender, String companyid, 
    		String lastname, String lang, String sendmessage, String isadmin, String admin, 
    		String arrive, String leave, String address, String zip, String city, 
    		String phone, String companyname, String function, String age, String push, String news, 
    		String abroad, String pushkm, String room) {
        // Parameter order differs from table order and from updateUser: here lastname follows
        // companyid, while updateUser takes name right after email. A second call with a username
        // already stored breaks the UNIQUE constraint; insert then returns -1 instead of throwing,
        // and no row is added.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        // id arrives as text but goes into an INTEGER column; SQLite stores numeric text such as
        // "42" as the integer 42 and keeps non-numeric text such as "null" as text.
        values.put(KEY_ID, id); // User ID
        values.put(KEY_USERNAME, username); // Username
        values.put(KEY_EMAIL, email); // Email
        values.put(KEY_GENDER, gender); // Gender
        values.put(KEY_COMPANYID, companyid); // Company ID
        // The surname goes into the shared "name" column, read back at index 5.
        values.put(KEY_LASTNAME, lastname); // Lastname
        values.put(KEY_LANG, lang); // Language
        values.put(KEY_SENDMESSAGE, sendmessage); // Sendmessage
        values.put(KEY_ISADMIN, isadmin); // Is admin
        values.put(KEY_ADMIN, admin); // Admin
        values.put(KEY_ARRIVAL, arrive); // Arrival
        values.put(KEY_LEAVE, leave); // Leave
        values.put(KEY_ADDRESS, address); // Address
        values.put(KEY_ZIP, zip); // Zip
        values.put(KEY_CITY, city); // City
        values.put(KEY_PHONE, phone); // Phone
        values.put(KEY_COMPANYNAME, companyname); // Companyname
        values.put(KEY_FUNCTION, function); // Function
        values.put(KEY_AGE, age); // Age
        values.put(KEY_PUSH, push); // Push
        values.put(KEY_NEWS, news); // News
        values.put(KEY_ABROAD, abroad); // Abroad
        values.put(KEY_PUSHKM, pushkm); // Push km
        values.put(KEY_ROOM, room); // Room
 
        // Inserting Row
        db.insert(TABLE_LOGIN, null, values);
    }
 
    /**
     * Arguments come in a different order from the columns, with name before areaid. Rows are
     * inserted with no duplicate check, so two calls with the same id leave two rows, and
     * getParcWithId then returns whichever one SQLite yields first.
     */
    public void addParc(String id, String name, String areaid, String city, String info, String open, String note, String prices, String photo, String map, String bannertext, String banner) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id); 
        values.put(KEY_AREAID, areaid); 
        values.put(KEY_NAME, name); 
        values.put(KEY_CITY, city); 
        values.put(KEY_INFO, info); 
        values.put(KEY_OPEN, open); 
        values.put(KEY_NOTE, note); 
        values.put(KEY_PRICES, prices); 
        values.put(KEY_PHOTO, photo); 
        values.put(KEY_MAP, map); 
        values.put(KEY_BANNERTEXT, bannertext); 
        values.put(KEY_BANNER, banner); 
 
        // Inserting Row
        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_PARC, null, values);
    }
    
    /**
     * id must be non-null, because it is compared with equals before anything is stored; position
     * is the one int argument and decides the order of getCategories.
     */
    public void addCategory(String id, String nl, String en, String du, String fr, String sp, String subnl, String suben, String subdu, String subfr, String subsp, String parent, String number, int position, String file, String file1, String file2, String file3, String file4, String subcatnum, String reserve, String type, String filetop, String fileleft, String filewidth, String filescale, String listtype) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues values = new ContentValues();
    	
    	// Category 57 is never stored
    	if (!id.equals("57")) {
	        // The check compares text, so an id such as "057" or " 57" does not equal "57" and is
	        // stored.
	        values.put(KEY_ID, id); 
	        values.put(KEY_NL, nl); 
	        values.put(KEY_EN, en); 
	        values.put(KEY_DU, du); 
	        values.put(KEY_FR, fr); 
	        values.put(KEY_SP, sp); 
	        values.put(KEY_SUBNL, subnl); 
	        values.put(KEY_SUBEN, suben);
	        values.put(KEY_SUBDU, subdu);
	        values.put(KEY_SUBFR, subfr);
	        values.put(KEY_SUBSP, subsp);
	        values.put(KEY_PARENT, parent); 
	        values.put(KEY_NUMBER, number); 
	        // Stored as an INTEGER, so positions 2 and 10 sort as 2 then 10; had they been text,
	        // "10" would sort before "2".
	        values.put(KEY_POS, position); 
	        values.put(KEY_FILE, file); 
	        values.put(KEY_FILE1, file1); 
	        values.put(KEY_FILE2, file2);
	        values.put(KEY_FILE3, file3);
	        values.put(KEY_FILE4, file4);
	        values.put(KEY_SUBCATNUM, subcatnum);
	        values.put(KEY_RESERVE, reserve);
	        values.put(KEY_TYPE, type);
	        values.put(KEY_FILETOP, filetop);
	        values.put(KEY_FILELEFT, fileleft);
	        values.put(KEY_FILEWIDTH, filewidth);
	        values.put(KEY_FILESCALE, filescale);
	        values.put(KEY_LISTTYPE, listtype);
	        
	        // Inserting Row
	        db.insert(TABLE_CATEGORY, null, values);
    	}
    }
    
    /**
     * Unlike addCategory, this stores every id including "57", and takes children and first
     * between file4 and subcatnum, matching the subcategory column order.
     */
    public void addSubCategory(String id, String nl, String en, String du, String fr, String sp, String subnl, String suben, String subdu, String subfr, String subsp, String parent, String number, int position, String file, String file1, String file2, String file3, String file4, String children, String first, String subcatnum, String reserve, String type, String filetop, String fileleft, String filewidth, String filescale, String listtype) {
    	SQLiteDatabase db = this.getWritableDatabase();
    	ContentValues values = new ContentValues();

        values.put(KEY_ID, id); 
        values.put(KEY_NL, nl); 
        values.put(KEY_EN, en); 
        values.put(KEY_DU, du); 
        values.put(KEY_FR, fr); 
        values.put(KEY_SP, sp); 
        values.put(KEY_SUBNL, subnl); 
        values.put(KEY_SUBEN, suben);
        values.put(KEY_SUBDU, subdu);
        values.put(KEY_SUBFR, subfr);
        values.put(KEY_SUBSP, subsp);
        values.put(KEY_PARENT, parent); 
        values.put(KEY_NUMBER, number); 
        values.put(KEY_POS, position); 
        values.put(KEY_FILE, file); 
        values.put(KEY_FILE1, file1); 
        values.put(KEY_FILE2, file2);
        values.put(KEY_FILE3, file3);
        values.put(KEY_FILE4, file4);
        // first is put before subcatnum and children after it, but ContentValues is keyed by
        // column name, so the order of put calls does not affect where values land.
        values.put(KEY_FIRST, first);
        values.put(KEY_SUBCATNUM, subcatnum);
        values.put(KEY_CHILDREN, children);
        values.put(KEY_RESERVE, reserve);
        values.put(KEY_TYPE, type);
        values.put(KEY_FILETOP, filetop);
        values.put(KEY_FILELEFT, fileleft);
        values.put(KEY_FILEWIDTH, filewidth);
        values.put(KEY_FILESCALE, filescale);
        values.put(KEY_LISTTYPE, listtype);
        
        // Inserting Row
        db.insert(TABLE_SUBCATEGORY, null, values);
    }
    
    /**
     * Update user details in database
     * */
    public void updateUser(String id, String username, String email, String name, String gender, 
    		String companyid, String lang, String sendmessage, String isadmin, String admin, 
    		String arrive, String leave, String address, String zip, String city, 
    		String phone, String companyname, String function, String age, String push, 
    		String news, String abroad, String pushkm, String room)    {
        // Every argument must be non-null, since each one is compared with equals; an empty string
        // means the stored column is left as it is.
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        // Values are keyed by column name, so a later put for the same key, as in the "null"
        // checks below, replaces the value set here.
        if (!id.equals("")) { values.put(KEY_ID, id); }
        if (!username.equals("")) { values.put(KEY_USERNAME, username); }
        if (!email.equals("")) { values.put(KEY_EMAIL, email); }
        if (!name.equals("")) { values.put(KEY_LASTNAME, name); }
        if (!gender.equals("")) { values.put(KEY_GENDER, gender); }
        if (!companyid.equals("")) { values.put(KEY_COMPANYID, companyid); }
        if (!lang.equals("")) { values.put(KEY_LANG, lang); }
        if (!sendmessage.equals("")) { values.put(KEY_SENDMESSAGE, sendmessage); }
        if (!isadmin.equals("")) { values.put(KEY_ISADMIN, isadmin); }
        if (!admin.equals("")) { values.put(KEY_ADMIN, admin); }
        if (!arrive.equals("")) { values.put(KEY_ARRIVAL, arrive); }
        if (!leave.equals("")) { values.put(KEY_LEAVE, leave); }
        if (!address.equals("")) { values.put(KEY_ADDRESS, address); }
        if (!zip.equals("")) { values.put(KEY_ZIP, zip); }
        if (!city.equals("")) { values.put(KEY_CITY, city); }
        if (!phone.equals("")) { values.put(KEY_PHONE, phone); }
        if (!companyname.equals("")) { values.put(KEY_COMPANYNAME, companyname); }
        if (!function.equals("")) { values.put(KEY_FUNCTION, function); }
        if (!age.equals("")) { values.put(KEY_AGE, age); }
        if (!push.equals("")) { values.put(KEY_PUSH, push); }
        if (!news.equals("")) { values.put(KEY_NEWS, news); }
        if (!abroad.equals("")) { values.put(KEY_ABROAD, abroad); }
        if (!pushkm.equals("")) { values.put(KEY_PUSHKM, pushkm); }
        if (!room.equals("")) { values.put(KEY_ROOM, room); }
 
        HashMap<String, String> user = new HashMap<String, String>();
        // whereId selects the row to update and starts as the given id; it is bound as text, and
        // SQLite converts numeric text compared with the INTEGER id column, so "17" matches a
        // stored 17.
        String whereId = id;
        // Reads whichever row SQLite returns first, with no ORDER BY, so this path relies on the
        // login table holding a single user.
        String selectQuery = "SELECT * FROM " + TABLE_LOGIN;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false and the block below is skipped, so whereId
        // stays equal to id and the update changes no row.
        cursor.moveToFirst();
        
        // Stored "null" strings are overwritten, even with empty values
        if(cursor.getCount() > 0){
        	// Each getString here must return non-null: a column holding SQL NULL would make the
        	// equals call throw, so this path assumes addUser stored a non-null value in every
        	// column.
        	if (cursor.getString(0).equals("null")) { values.put(KEY_ID, id); }
        	// Example: stored id "null" with id "42" gives whereId "null" and a new id of 42, so
        	// the row is re-keyed; id "" with stored 17 gives whereId "17"; id "42" with stored 17
        	// keeps whereId "42", which matches no row, so nothing is updated.
        	if (id.equals("") || cursor.getString(0).equals("null")) { whereId = cursor.getString(0); }
            // Example: a stored email of "null" with email "" ends up as "" after the update,
            // while a stored "x" with email "" is left as "x".
            if (cursor.getString(1).equals("null")) { values.put(KEY_USERNAME, username); }
            if (cursor.getString(2).equals("null")) { values.put(KEY_EMAIL, email); }
            if (cursor.getString(3).equals("null")) { values.put(KEY_GENDER, gender); }
            if (cursor.getString(4).equals("null")) { values.put(KEY_COMPANYID, companyid); }
            if (cursor.getString(5).equals("null")) { values.put(KEY_LASTNAME, name); }
            if (cursor.getString(6).equals("null")) { values.put(KEY_LANG, lang); }
            if (cursor.getString(7).equals("null")) { values.put(KEY_SENDMESSAGE, sendmessage); }
            if (cursor.getString(8).equals("null")) { values.put(KEY_ISADMIN, isadmin); }
            if (cursor.getString(9).equals("null")) { values.put(KEY_ADMIN, admin); }
            if (cursor.getString(10).equals("null")) { values.put(KEY_ARRIVAL, arrive); }
            if (cursor.getString(11).equals("null")) { values.put(KEY_LEAVE, leave); }
            if (cursor.getString(12).equals("null")) { values.put(KEY_ADDRESS, address); }
            if (cursor.getString(13).equals("null")) { values.put(KEY_ZIP, zip); }
            if (cursor.getString(14).equals("null")) { values.put(KEY_CITY, city); }
            if (cursor.getString(15).equals("null")) { values.put(KEY_PHONE, phone); }
            if (cursor.getString(16).equals("null")) { values.put(KEY_COMPANYNAME, companyname); }
            if (cursor.getString(17).equals("null")) { values.put(KEY_FUNCTION, function); }
            if (cursor.getString(18).equals("null")) { values.put(KEY_AGE, age); }
            if (cursor.getString(19).equals("null")) { values.put(KEY_PUSH, push); }
            if (cursor.getString(20).equals("null")) { values.put(KEY_NEWS, news); }
            if (cursor.getString(21).equals("null")) { values.put(KEY_ABROAD, abroad); }
            if (cursor.getString(22).equals("null")) { values.put(KEY_PUSHKM, pushkm); }
            if (cursor.getString(23).equals("null")) { values.put(KEY_ROOM, room); }
        }

        // If values is still empty here, because every argument was "" and no stored column read
        // "null", db.update throws IllegalArgumentException.
        cursor.close();
        
        // Updating Row
        db.update(TABLE_LOGIN, values, "id = ?", new String[] { whereId });
    }
    
    /**
     * Getting user data from database
     * */
	public HashMap<String, String> getUserDetails(){
		// Returns an empty map, not null, when no user is stored; otherwise only the first row is
		// read.
		HashMap<String,String> user = new HashMap<String,String>();
		String selectQuery = "SELECT * FROM " + TABLE_LOGIN;
        
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
        // Indexes follow the CREATE order; a column holding SQL NULL comes back as a null map
        // value, and the id is returned as text, so a stored 42 gives "42".
        user.put("id", cursor.getString(0));
        user.put("username", cursor.getString(1));
        user.put("email", cursor.getString(2));
        user.put("gender", cursor.getString(3));
        user.put("companyid", cursor.getString(4));
        user.put("name", cursor.getString(5));
        user.put("lang", cursor.getString(6));
        user.put("sendmessage", cursor.getString(7));
        user.put("isadmin", cursor.getString(8));
        user.put("admin", cursor.getString(9));
        user.put("arrive", cursor.getString(10));
        user.put("leave", cursor.getString(11));
        user.put("address", cursor.getString(12));
        user.put("zip", cursor.getString(13));
        user.put("city", cursor.getString(14));
        user.put("phone", cursor.getString(15));
        user.put("companyname", cursor.getString(16));
        user.put("function", cursor.getString(17));
        user.put("age", cursor.getString(18));
        user.put("push", cursor.getString(19));
        user.put("news", cursor.getString(20));
        user.put("abroad", cursor.getString(21));
        user.put("pushkm", cursor.getString(22));
        user.put("room", cursor.getString(23));
        }
        cursor.close();
 
        // return user
        return user;
	}
	
	/**
     * Getting categories
     * */
	public ArrayList<HashMap<String,Object>> getCategories(){
		// Every Object value in these maps is a String, pos included, because each column is read
		// with getString.
		ArrayList<HashMap<String,Object>> categories = new ArrayList<HashMap<String,Object>>();
		// pos is INTEGER, so the sort is numeric; rows with equal pos come back in an order SQLite
		// does not fix.
		String selectQuery = "SELECT * FROM " + TABLE_CATEGORY +" ORDER BY pos";
        
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        // The count check and the isAfterLast loop together make an empty table return an empty
        // list; after moveToFirst, the loop visits each row once.
        if(cursor.getCount() > 0){
        	while ( !cursor.isAfterLast() ) {
        		HashMap<String,Object> category = new HashMap<String,Object>();
        		category.put("id", cursor.getString(0));
        		category.put("nl", cursor.getString(1));
        		category.put("en", cursor.getString(2));
        		category.put("du", cursor.getString(3));
        		category.put("fr", cursor.getString(4));
        		category.put("sp", cursor.getString(5));
        		category.put("subnl", cursor.getString(6));
        		category.put("suben", cursor.getString(7));
        		category.put("subdu", cursor.getString(8));
        		category.put("subfr", cursor.getString(9));
        		category.put("subsp", cursor.getString(10));
        		category.put("parent", cursor.getString(11));
        		category.put("number", cursor.getString(12));
        		category.put("pos", cursor.getString(13));
        		category.put("file", cursor.getString(14));
        		category.put("file1", cursor.getString(15));
        		category.put("file2", cursor.getString(16));
        		category.put("file3", cursor.getString(17));
        		category.put("file4", cursor.getString(18));
        		// Index 19 holds subcatnum here but children in the subcategory table, so this
        		// mapping cannot be shared with getSubCategories.
        		category.put("subcatnum", cursor.getString(19));
        		category.put("reserve", cursor.getString(20));
        		category.put("type", cursor.getString(21));
        		category.put("filetop", cursor.getString(22));
        		category.put("fileleft", cursor.getString(23));
        		category.put("filewidth", cursor.getString(24));
        		category.put("filescale", cursor.getString(25));
        		category.put("listtype", cursor.getString(26));
        		categories.add(category);
        		cursor.moveToNext();
        	}
        }
        
        cursor.close();
        return categories;
	}
	
	/**
     * Getting the subcategories of a parent
     * */
	public ArrayList<HashMap<String,Object>> getSubCategories(String parent){
		// parent is bound rather than spliced into the SQL, so any text is matched literally; the
		// parent column is TEXT, so "5" and "05" count as different parents.
		String selectQuery = "SELECT * FROM " + TABLE_SUBCATEGORY + " WHERE "+ KEY_PARENT +" = ? ORDER BY pos";
		ArrayList<HashMap<String,Object>> subcategories = new ArrayList<HashMap<String,Object>>();
		
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null parent into the text "null", which matches only rows whose
        // parent was stored as that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(parent) });
        // Move to first row
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
        	while ( !cursor.isAfterLast() ) {
        		HashMap<String,Object> subcategory = new HashMap<String,Object>();
        		subcategory.put("id", cursor.getString(0));
        		subcategory.put("nl", cursor.getString(1));
        		subcategory.put("en", cursor.getString(2));
        		subcategory.put("du", cursor.getString(3));
        		subcategory.put("fr", cursor.getString(4));
        		subcategory.put("sp", cursor.getString(5));
        		subcategory.put("subnl", cursor.getString(6));
        		subcategory.put("suben", cursor.getString(7));
        		subcategory.put("subdu", cursor.getString(8));
        		subcategory.put("subfr", cursor.getString(9));
        		subcategory.put("subsp", cursor.getString(10));
        		subcategory.put("parent", cursor.getString(11));
        		subcategory.put("number", cursor.getString(12));
        		subcategory.put("pos", cursor.getString(13));
        		subcategory.put("file", cursor.getString(14));
        		subcategory.put("file1", cursor.getString(15));
        		subcategory.put("file2", cursor.getString(16));
        		subcategory.put("file3", cursor.getString(17));
        		subcategory.put("file4", cursor.getString(18));
        		// children and first occupy 19 and 20, pushing subcatnum to 21 compared with
        		// getCategories.
        		subcategory.put("children", cursor.getString(19));
        		subcategory.put("first", cursor.getString(20));
        		subcategory.put("subcatnum", cursor.getString(21));
        		subcategory.put("reserve", cursor.getString(22));
        		subcategory.put("type", cursor.getString(23));
        		subcategory.put("filetop", cursor.getString(24));
        		subcategory.put("fileleft", cursor.getString(25));
        		subcategory.put("filewidth", cursor.getString(26));
        		subcategory.put("filescale", cursor.getString(27));
        		subcategory.put("listtype", cursor.getString(28));
        		subcategories.add(subcategory);
        		cursor.moveToNext();
        	}
        }
        cursor.close();
        return subcategories;
	}
	
	/**
     * Getting a subcategory by its id
     * */
	public HashMap<String,Object> getCategory(String id){
		// Reads the subcategory table, not the category table, matching id against the INTEGER id
		// column; if several rows share the id, ORDER BY pos makes the one with the lowest pos the
		// row returned.
		String selectQuery = "SELECT * FROM " + TABLE_SUBCATEGORY + " WHERE "+ KEY_ID +" = ? ORDER BY pos";
		HashMap<String,Object> subcategory = new HashMap<String,Object>();
		
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
        // Move to first row
        cursor.moveToFirst();
        // With no matching id the method returns an empty map rather than null.
        if(cursor.getCount() > 0){
    		subcategory = new HashMap<String,Object>();
    		subcategory.put("id", cursor.getString(0));
    		subcategory.put("nl", cursor.getString(1));
    		subcategory.put("en", cursor.getString(2));
    		subcategory.put("du", cursor.getString(3));
    		subcategory.put("fr", cursor.getString(4));
    		subcategory.put("sp", cursor.getString(5));
    		subcategory.put("subnl", cursor.getString(6));
    		subcategory.put("suben", cursor.getString(7));
    		subcategory.put("subdu", cursor.getString(8));
    		subcategory.put("subfr", cursor.getString(9));
    		subcategory.put("subsp", cursor.getString(10));
    		subcategory.put("parent", cursor.getString(11));
    		subcategory.put("number", cursor.getString(12));
    		subcategory.put("pos", cursor.getString(13));
    		subcategory.put("file", cursor.getString(14));
    		subcategory.put("file1", cursor.getString(15));
    		subcategory.put("file2", cursor.getString(16));
    		subcategory.put("file3", cursor.getString(17));
    		subcategory.put("file4", cursor.getString(18));
    		subcategory.put("children", cursor.getString(19));
    		subcategory.put("first", cursor.getString(20));
    		subcategory.put("subcatnum", cursor.getString(21));
    		subcategory.put("reserve", cursor.getString(22));
    		subcategory.put("type", cursor.getString(23));
    		subcategory.put("filetop", cursor.getString(24));
    		subcategory.put("fileleft", cursor.getString(25));
    		subcategory.put("filewidth", cursor.getString(26));
    		subcategory.put("filescale", cursor.getString(27));
    		subcategory.put("listtype", cursor.getString(28));
        }
        cursor.close();
        return subcategory;
	}
	
	/**
     * Getting the number of rows in the login table
     * */
	public int getRowCount() {
		// Counts by running SELECT * and asking the cursor for its size; a result above 0 is what
		// lets getUserDetails and updateUser find a row.
		String countQuery = "SELECT * FROM " + TABLE_LOGIN;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount; 
	}
	
	/**
     * Getting parc names as an array
     * */
	public ArrayList<String> getParcs() {
		// Returns only the names, from index 2, sorted with SQLite's default binary collation,
		// which is case-sensitive: "Zoo" sorts before "aqua".
		String selectQuery = "SELECT * FROM " + TABLE_PARC + " ORDER BY name ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        ArrayList<String> parcs = new ArrayList<String>();
        
        // Move to first row
        cursor.moveToFirst();
        if(cursor.getCount() > 0){
        	while ( !cursor.isAfterLast() ) {
        		parcs.add(cursor.getString(2));
        		cursor.moveToNext();
        	}
        }
        cursor.close();
        return parcs;
	}
	
	/**
     * Getting parc with its name
     * */
	public HashMap<String, String> getParcWithName(String name) {
		// The name is spliced into the SQL as a literal, with each single quote doubled so it
		// stays inside the quotes: Kid's Park becomes 'Kid''s Park'. SQLite column names are
		// case-insensitive, so NAME matches the name column.
		String selectQuery = "SELECT * FROM " + TABLE_PARC + " WHERE NAME = '" + name.replace("'", "''") + "'";
        HashMap<String,String> parc = new HashMap<String,String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        // Move to first row
        cursor.moveToFirst();
        // Only the first matching row is read, and an unknown name gives an empty map; the match
        // is exact and case-sensitive against the TEXT column.
        if(cursor.getCount() > 0){
        	parc.put("id", cursor.getString(0));
        	parc.put("areaid", cursor.getString(1));
            parc.put("name", cursor.getString(2));
            parc.put("city", cursor.getString(3));
            parc.put("info", cursor.getString(4));
            parc.put("open", cursor.getString(5));
            parc.put("note", cursor.getString(6));
            parc.put("prices", cursor.getString(7));
            parc.put("photo", cursor.getString(8));
            parc.put("map", cursor.getString(9));
            parc.put("bannertext", cursor.getString(10));
            parc.put("banner", cursor.getString(11));
        }
        cursor.close();
        
        return parc;
	}
	
	/**
     * Getting parc with its id
     * */
	public HashMap<String, String> getParcWithId(String id) {
		// id is bound as text and converted for comparison with the INTEGER id column, so "7"
		// finds the row that addParc stored with id "7".
		String selectQuery = "SELECT * FROM " + TABLE_PARC + " WHERE " + KEY_ID + " = ?";
        HashMap<String,String> parc = new HashMap<String,String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(id) });
        
        // Move to first row
        cursor.moveToFirst();
        // Keys and indexes are the same as in getParcWithName; a change to the parc columns has to
        // be made in both methods.
        if(cursor.getCount() > 0){
        	parc.put("id", cursor.getString(0));
        	parc.put("areaid", cursor.getString(1));
            parc.put("name", cursor.getString(2));
            parc.put("city", cursor.getString(3));
            parc.put("info", cursor.getString(4));
            parc.put("open", cursor.getString(5));
            parc.put("note", cursor.getString(6));
            parc.put("prices", cursor.getString(7));
            parc.put("photo", cursor.getString(8));
            parc.put("map", cursor.getString(9));
            parc.put("bannertext", cursor.getString(10));
            parc.put("banner", cursor.getString(11));
        }
        cursor.close();
        
        return parc;
	}
	
	/**
     * Getting the area id of a parc by its name
     * */
	public int getAreaId(String name) {
		// Matches the exact name through a bound parameter; a null name is sent as the text
		// "null".
		String selectQuery = "SELECT "+ KEY_AREAID +" FROM " + TABLE_PARC + " WHERE NAME = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });
        
        // Move to first row
        cursor.moveToFirst();
        // Returns 0 when no parc has this name, which cannot be told apart from a stored area id
        // of 0.
        int count = cursor.getCount();
        int areaid = 0;
        if(count > 0){
        	while ( !cursor.isAfterLast() ) {
        		// getInt converts the TEXT areaid, so "12" gives 12 and non-numeric text gives 0;
        		// with several matching rows the loop keeps overwriting, so the last row SQLite
        		// returns wins.
        		areaid = cursor.getInt(0);
        		cursor.moveToNext();
        	}
        }
        cursor.close();
       
        return areaid;
	}
}
