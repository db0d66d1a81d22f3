/*
 * Shows a form for a four-character code (or a zip when the filterzip resource is "yes") and the
 * stay dates, then registers them with the GetUpdate web service and stores the answer. setupView
 * runs setGeneral first, because setGeneral loads the SETTINGS preferences and the DatabaseHandler
 * that every later step reads. It then either builds the form or, when resources fix the code,
 * starts AttemptUpdate at once. AttemptUpdate reads the boxes and date fields, replaces the local
 * user, category, subcategory and park records with the server's, saves flags through storeUpdate
 * and opens MainActivity or SelectParcActivity. The two static date-picker fragments reach the
 * date fields through the static datestart and dateend fields, while AttemptBackground and
 * showHeaderLogo add the background image and the header logo.
 */
package nl.daldeto.dinerapp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import nl.daldeto.dinerapp.library.Application;
import nl.daldeto.dinerapp.library.AttemptButtonBackground;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;
import nl.daldeto.dinerapp.ui.AbstractActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the form's views and the values AttemptUpdate passes from its background work to its
 * onPostExecute in fields, so the task and the UI callbacks share them.
 */
public class SettingsActivity extends AbstractActivity {
    /**
     * Cleared in setupView when the enddate resource is non-empty, which hides both date fields
     * and their labels.
     */
    boolean showDates = true;
    int width;
    int height;
    RelativeLayout back;
    ViewGroup _root;
    ImageView      _view;
    /**
     * Each box holds one character of the code; the register button and AttemptUpdate join them in
     * order num1 to num4.
     */
    EditText num1,num2,num3,num4;
    /**
     * Read from "showheader" in setGeneral; false turns the action bar into a transparent overlay
     * and lets setBackground pad the scroll view instead.
     */
    Boolean showHeader = true;
    /**
     * Read from "showgeneraltitlebelow"; true moves the title from the action bar into the
     * R.id.titlebelow text view.
     */
    Boolean showTitleBelow = true;
    /**
     * Set by the box watchers to the four characters joined, and only once all four boxes are
     * non-empty.
     */
    String number;
    String countrycode;
    /**
     * Code sent as "company" to GetUpdate and saved as "collid" after success. It is filled from
     * the boxes or from the code resource, and it is cleared in zip mode.
     */
    String parcid;
    String countryid;
    String title;

    /**
     * The "SETTINGS" preferences, assigned in setGeneral; null until setGeneral has run.
     */
    SharedPreferences settings;
    /**
     * Shared by AttemptUpdate and AttemptParcs; each replaces it in onPreExecute and dismisses it
     * in onPostExecute.
     */
    ProgressDialog pDialog;
    DatabaseHandler db;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapter2;
    /**
     * Result of storeUpdate, written on the background thread and read in onPostExecute to choose
     * the next screen.
     */
    boolean selectparc;

    /**
     * Static so the static DatePickerFragment classes, which hold no reference to the activity,
     * can read and write the date fields; they point at the views of the last form built.
     */
    static EditText datestart, dateend;

    /**
     * showmessage asks onPostExecute for the no-admin toast; startup is true while setupView
     * prefills the boxes, so their watchers do not move focus.
     */
    boolean showmessage,startup;
    int langid;
    private Locale myLocale;
    /**
     * The server's FilterParcZip flag, passed on to SelectParcActivity as an extra.
     */
    boolean filterparczip;


    /**
     * All set-up happens in setupView, which calls setGeneral before any setContentView, so the
     * window feature request made there is still allowed.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();

    }

    /**
     * Chooses from string resources and stored settings whether to show the form or update at
     * once, then builds and wires the form. setGeneral must run first because settings and db are
     * used throughout.
     */
    public void setupView() {
        setGeneral();
        SharedPreferences prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Because && binds tighter than ||, this reads as (stored parcid non-empty and code
        // resource empty) or enddate resource empty. For example, an empty enddate resource takes
        // the form path even when a code resource is set.
        if (!settings.getString("parcid", null).equals("") && getResources().getString(R.string.code).equals("") || getResources().getString(R.string.enddate).equals("")) {
            // A collective build sends the code resource without showing the form; parcid is set
            // before startAttemptUpdate because doInBackground reads the field.
            if (getResources().getString(R.string.collective).equals("true")) {
                parcid = getResources().getString(R.string.code);
                startAttemptUpdate();
            } else
                {
                setContentView(R.layout.activity_settings);

                setBackground();

                // Stops the watchers' focus jumps while setText prefills the boxes below; it is
                // reset to false once the form is built.
                startup = true;
                showTitleBelow = settings.getBoolean("showgeneraltitlebelow", false);
                title = getResources().getString(R.string.stay);
                // With the title shown below, the action bar title is blanked so the title does
                // not appear twice.
                if (!showTitleBelow) {
                    setTitle(title);
                } else {
                    setTitle("");
                }
                // Kept for AttemptParcs, which sends it as "country".
                countrycode = getSharedPreferences("CountryCode", Context.MODE_PRIVATE).getString("Code", null);
                // user also supplies the stored arrive and leave dates used to prefill the date
                // fields below.
                HashMap<String, String> user = db.getUserDetails();
                db.getParcWithId(user.get("companyid"));


                if (!getResources().getString(R.string.enddate).equals("")) {
                    showDates = false;
                }

                Button register = (Button) findViewById(R.id.register);
                num1 = (EditText) findViewById(R.id.numbers1);
                num2 = (EditText) findViewById(R.id.numbers2);
                num3 = (EditText) findViewById(R.id.numbers3);
                num4 = (EditText) findViewById(R.id.numbers4);
                     // The prefill comes from the saved "collid", or from "filterzip" when the app
                     // filters by zip; a null value leaves the boxes empty.
                     String zip = prefs.getString("collid", null);
                if(getString(R.string.filterzip).equals("yes")){
                     zip = settings.getString("filterzip", null);
                }
                // Splits the stored code one character per box and needs at least four characters;
                // longer values are cut, e.g. "1234AB" fills the boxes with 1, 2, 3 and 4.
                if (zip != null) {
                    num1.setText(zip.substring(0,1));
                    num2.setText(zip.substring(1,2));
                    num3.setText(zip.substring(2,3));
                    num4.setText(zip.substring(3,4));
                }

                // The watchers on num1 to num3 share one pattern: rebuild number once all four
                // boxes are filled and, outside startup, move focus to the next box and select its
                // text so the next keystroke replaces it.
                num1.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {
                        if (!num1.getText().toString().equals("") && !num2.getText().toString().equals("") && !num3.getText().toString().equals("") && !num4.getText().toString().equals("")) {
                            number = num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString();
                        }
                        if (!num1.getText().toString().equals("")) {
                            if (!startup) {
                                num2.requestFocus();
                                num2.selectAll();
                            }
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });
                num2.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {
                        if (!num1.getText().toString().equals("") && !num2.getText().toString().equals("") && !num3.getText().toString().equals("") && !num4.getText().toString().equals("")) {
                            number = num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString();
                        }
                        if (!num2.getText().toString().equals("")) {
                            if (!startup) {
                                num3.requestFocus();
                                num3.selectAll();
                            }
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });


                num3.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {
                        if (!num1.getText().toString().equals("") && !num2.getText().toString().equals("") && !num3.getText().toString().equals("") && !num4.getText().toString().equals("")) {
                            number = num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString();
                        }
                        if (!num3.getText().toString().equals("")) {
                            if (!startup) {
                                num4.requestFocus();
                                num4.selectAll();
                            }
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });
                // The last box moves focus nowhere. Once all four boxes are filled it hides the
                // soft keyboard from the focused view, and the prefill setText calls also trigger
                // this.
                num4.addTextChangedListener(new TextWatcher() {

                    public void afterTextChanged(Editable s) {
                        if (!num1.getText().toString().equals("") && !num2.getText().toString().equals("") && !num3.getText().toString().equals("") && !num4.getText().toString().equals("")) {
                            number = num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString();

                            InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }
                });

              // Assigned to the static fields so the date-picker fragments can reach them.
              datestart = (EditText) findViewById(R.id.editText1a);
              dateend = (EditText) findViewById(R.id.editText1b);
              // Opens the picker only on ACTION_DOWN, so one tap shows one dialog; returning false
              // leaves the event to the EditText's own handling.
              datestart.setOnTouchListener(new View.OnTouchListener() {

               public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                DialogFragment myDialogDate1 = new DatePickerFragment1();
                                myDialogDate1.show(getFragmentManager(), "datePicker");
                            }
                        return false;
                     }
                 });
                // Same for the leave date, which opens DatePickerFragment2 under the same tag.
                dateend.setOnTouchListener(new View.OnTouchListener() {

                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    DialogFragment myDialogDate2 = new DatePickerFragment2();
                                    myDialogDate2.show(getFragmentManager(), "datePicker");

                                }
                                return false;
                            }

                        });


                // The arrival date is shown as stored, without the past-date check applied to the
                // leave date below.
                datestart.setText(user.get("arrive"));
                // An end date already in the past is replaced by today plus seven days, e.g. a
                // stored leave of 01-01-2020 shows a week from now. A missing leave date leaves the
                // field empty; an unparsable one falls into the catch and also leaves it empty.
                Date now = new Date();
                String eindDatum = user.get("leave");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
              try {
                  if (eindDatum != null && now.after(sdf2.parse(eindDatum))) {
                        SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy");
                        Calendar c1 = Calendar.getInstance();
                        c1.add(Calendar.DATE, 7);
                        dateend.setText(sdf3.format(c1.getTime()));
                  } else {
                        dateend.setText(user.get("leave"));
                  }
            } catch (ParseException e) {
                e.printStackTrace();
            }

                // Hidden fields still hold their prefilled text, and AttemptUpdate sends that text
                // as the dates.
                if (!showDates) {
                    datestart.setVisibility(View.GONE);
                    dateend.setVisibility(View.GONE);

                    TextView datestarttext = (TextView) findViewById(R.id.textView1a);
                    TextView dateendtext = (TextView) findViewById(R.id.textView1b);
                    datestarttext.setVisibility(View.GONE);
                    dateendtext.setVisibility(View.GONE);
                }

                // Saves the boxes as the code and as "filterzip", then starts the update.
                register.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The layout gives the first code box the focus from the start, so
                        // getCurrentFocus() has a view here.
                        imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        // The four boxes joined become the code sent to the server; an empty box
                        // just shortens it, e.g. "1", "", "3", "4" gives "134".
                        parcid = num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString();
                        SharedPreferences.Editor editor = settings.edit();
                        // Committed before the request, so the next setupView in zip mode can
                        // prefill the boxes from it.
                        editor.putString("filterzip", num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString());
                        editor.commit();

                        // Started only after parcid is set, since doInBackground reads the field.
                        startAttemptUpdate();
                    }
                });

                UserFunctions.styleButton(register, getApplicationContext());

                AttemptButtonBackground attemptButtonBackground = new AttemptButtonBackground(register, getApplicationContext());
                attemptButtonBackground.execute();

                String textback = settings.getString("background", null);



                // The date fields get a grey e8e8e8 fill when the stored background is white (in
                // any letter case) or empty, and a white fill otherwise; a missing "background"
                // counts as not white.
                if (textback != null && (textback.toLowerCase().equals("ffffff") || textback.equals(""))) {
                    datestart.setBackgroundColor(UserFunctions.getColor("e8e8e8"));
                    dateend.setBackgroundColor(UserFunctions.getColor("e8e8e8"));
                } else {
                    datestart.setBackgroundColor(UserFunctions.getColor("ffffff"));
                    dateend.setBackgroundColor(UserFunctions.getColor("ffffff"));
                }

                // From here on, typing in a box moves focus to the next one.
                startup = false;

                // All three labels take the tint colour, then the optional custom font and size
                // below.
                TextView tt1a = (TextView) findViewById(R.id.textView1a);
                tt1a.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
                TextView tt1b = (TextView) findViewById(R.id.textView1b);
                tt1b.setTextColor(UserFunctions.getTintColor(getApplicationContext()));
                TextView tt1c = (TextView) findViewById(R.id.textView1c);
                tt1c.setTextColor(UserFunctions.getTintColor(getApplicationContext()));

                // The code boxes and their label are hidden when no park code is stored or the
                // code resource already supplies one.
                if (settings.getString("parcid", null).equals("") || !getResources().getString(R.string.code).equals("")) {
                    num1.setVisibility(View.GONE);
                    num2.setVisibility(View.GONE);
                    num3.setVisibility(View.GONE);
                    num4.setVisibility(View.GONE);
                    tt1c.setVisibility(View.GONE);
                }

                if (settings.contains("textfont")) {
                    if (!settings.getString("textfont", null).equals("")) {

                        // A font is loaded from the Fonts folder only when the file exists, the
                        // stored name is longer than four characters and file read permission is
                        // granted.
                        File file = new File("/sdcard/Fonts/" + settings.getString("textfont", null));
                        if (file.exists()) {
                            if (settings.getString("textfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
                                Typeface crepusculo = Typeface.createFromFile(file);
                                tt1a.setTypeface(crepusculo);
                                tt1b.setTypeface(crepusculo);
                                tt1c.setTypeface(crepusculo);

                            }
                        }
                    }
                }

                // The size is a stored string parsed as an int, and setTextSize takes it as sp.
                // Zero or less keeps the layout's size, and a non-numeric value throws
                // NumberFormatException.
                if (settings.contains("textfontsize")) {
                    if (Integer.parseInt(settings.getString("textfontsize", null)) > 0) {
                        tt1a.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                        tt1b.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));
                        tt1c.setTextSize(Integer.parseInt(settings.getString("textfontsize", null)));

                    }
                }
                showTitleBelow();
                TextView zip2 = (TextView) findViewById(R.id.textView1c);
                // In zip mode the label above the boxes asks for the zip instead.
                if(getString(R.string.filterzip).equals("yes")){
                   zip2.setText(getString(R.string.your_zip));
                }
            }

        } else {
            // When neither condition holds, the code resource is sent directly and no layout is
            // set on this path.
            parcid = getResources().getString(R.string.code);
            startAttemptUpdate();
        }
    }

    /**
     * Loads settings and db and styles the action bar. It must run before setContentView, because
     * requestFeature is refused once content has been added.
     */
    public void setGeneral(){
        settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        showHeader = settings.getBoolean("showheader", false);
        if (showHeader) {

            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            // Without a header, the action bar overlays the content and both its backgrounds are
            // made fully transparent; setBackground then adds top padding to the scroll view.
            getTheme().applyStyle(R.style.ConOver, true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Created here because setupView and AttemptUpdate read the user record through db.
        db = new DatabaseHandler(getApplicationContext());

        UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
        UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
    }

    /**
     * Colours the scroll view, pads it below an overlaid action bar, starts the background image
     * load, colours the text panel and adds the header logo. It needs setContentView and
     * setGeneral to have run.
     */
    public void setBackground(){
        ScrollView scroll = (ScrollView) findViewById(R.id.scroll);

        scroll.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
        int heightheader = settings.getInt("heightheader", 0);
        if (!showHeader) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The top padding is the screen height divided by "heightheader"; e.g. a 1920 px
            // screen with heightheader 8 gives 240 px. A stored value of 0 (the default) leaves
            // no top padding.
            if (heightheader != 0)
                scroll.setPadding(0, size.y / heightheader, 0, 0);
        }

        back = (RelativeLayout) findViewById(R.id.back);
        String image = settings.getString("generalbackgroundimage", "");

        // An absent "generalbackgroundimage" counts as an empty string: no background image.
        if (!image.equals("")) {
            ((ScrollView) findViewById(R.id.scroll)).setBackgroundColor(getResources().getColor(R.color.trans));
            // executeOnExecutor with THREAD_POOL_EXECUTOR runs the load alongside tasks started
            // with execute(), which share one serial queue, so the image does not wait behind
            // AttemptUpdate.
            AttemptBackground background1 = new AttemptBackground();
            background1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // An empty "textbackgroundcolor" keeps the layout's own panel colour.
        if (!settings.getString("textbackgroundcolor", null).equals("")) {
            LinearLayout subscreen = (LinearLayout) findViewById(R.id.subscreen);
            subscreen.setBackgroundColor(UserFunctions.getColor(settings.getString("textbackgroundcolor", null)));
        }

        showHeaderLogo();
    }

    /**
     * Styles R.id.titlebelow from the showtitlebelow* settings: font, size, text colour, gradient
     * background with optional rounded corners and border, alignment and margins. It then puts
     * title in the view and shows it.
     */
    public void showTitleBelow() {
        TextView textview = (TextView) findViewById(R.id.titlebelow);
        if (showTitleBelow) {
            if (!settings.getString("showtitlebelowfont", null).equals("")) {
                String fontname = settings.getString("showtitlebelowfont", null);
                File file = new File("/sdcard/Fonts/" + fontname);
                if (file.exists()) {
                    if (settings.getString("showtitlebelowfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
                        Typeface crepusculo = Typeface.createFromFile(file);
                        textview.setTypeface(crepusculo);

                    }
                }
            }

            // The font size is applied in sp when it is above zero.
            if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0) {
                textview.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
            } else {
                textview.setVisibility(View.GONE);
            }
            textview.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));

            GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            if (settings.getString("showtitlebelowgradient", null).equals("1")) {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            }

            // Colours are stored as six hex digits. Subtracting 16777216 (0x1000000) from the
            // parsed value gives the same int as that colour with alpha FF, i.e. opaque. For
            // example, "ff0000" parses to 16711680, and minus 16777216 gives -65536, which is
            // 0xFFFF0000.
            GradientDrawable gradient = new GradientDrawable(orientation,
                    new int[]{
                            (Integer.parseInt(settings.getString("showtitlebelowback", null), 16) - 16777216),
                            (Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) - 16777216)
                    });

            // By the arithmetic above, "00000000" would become -16777216, opaque black, so it is
            // replaced here by a fully transparent gradient.
            if (settings.getString("showtitlebelowback", null) != null && settings.getString("showtitlebelowback", null).equals("00000000")) {
                gradient = new GradientDrawable(orientation,
                        new int[]{0, 0});
            }

            // The radius of 10 is in pixels.
            if (settings.getString("showtitlebelowcorner", null).equals("1")) {
                gradient.setCornerRadius(10);
            }

            // The border width in pixels comes from "showtitlebelowborder", and its colour is made
            // opaque the same way as the gradient colours.
            gradient.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)), (Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16)) - 16777216);

            // Alignment values 0, 1 and 2 map to left, centre and right; any other value keeps the
            // view's current gravity.
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0) {
                textview.setGravity(Gravity.LEFT);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1) {
                textview.setGravity(Gravity.CENTER);
            }
            if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2) {
                textview.setGravity(Gravity.RIGHT);
            }

            // Side margins are 10 dp plus "submenumarginleftright" dp, and top and bottom are 20
            // dp, each rounded to pixels; e.g. a stored 5 gives 15 dp on each side.
            int submenumarginleftright = settings.getInt("submenumarginleftright", 0);
            int leftMarginDp = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + submenumarginleftright));
            int rightMarginDp = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + submenumarginleftright));
            int MarginDp = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 20));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(leftMarginDp, MarginDp, rightMarginDp, MarginDp);
            textview.setLayoutParams(layoutParams);

            UserFunctions.setBg(textview, gradient);
            textview.setText(title);

            textview.setVisibility(View.VISIBLE);
        } else {
            textview.setVisibility(View.GONE);
        }
    }

    /**
     * Pads the action bar home icon and overlays an ImageView at the top of R.id.back, loaded from
     * the "logoheader" URL.
     */
    public void showHeaderLogo() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Each padding is a percentage of the screen width, top and bottom included, using integer
        // division after multiplying; e.g. a width of 1080 with a setting of 5 gives 54 px.
        int padleft = size.x * settings.getInt("headerpaddingleft", 0) / 100;
        int padtop = size.x * settings.getInt("headerpaddingtop", 0) / 100;
        int padright = size.x * settings.getInt("headerpaddingright", 0) / 100;
        int padbottom = size.x * settings.getInt("headerpaddingbottom", 0) / 100;
        ((ImageView) findViewById(android.R.id.home)).setPadding(padleft, padtop, padright, padbottom);

        _root = (ViewGroup) findViewById(R.id.back);
        _view = new ImageView(this);

         String url = settings.getString("logoheader", null);

           // A stored logo URL clears the text title so the logo replaces it.
           if (!url.equals("")) {
                setTitle("");
            }

            width = size.x;
            height = size.y;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            // Unlike the icon padding, "headerpaddingtop" is used here as a raw pixel count, minus
            // 14.
            params.topMargin = settings.getInt("headerpaddingtop", 0) - 14;

            // With adjustViewBounds, the view's height follows the image's aspect ratio across the
            // full width.
            _view.setAdjustViewBounds(true);
            _view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            _view.setBackgroundColor(UserFunctions.getColor(null));

            ImageLoader imageloader = new ImageLoader(getApplicationContext());
            imageloader.DisplayImage(url, _view);

            _view.setLayoutParams(params);

            // Each call adds one more ImageView to R.id.back.
            _root.addView(_view);

    }

    /**
     * Inflates the register menu and tints its icons with the header icon colour.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.register, menu);

        MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button closes the screen with no exit animation.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores what a GetUpdate answer tells of the park, its park choice and its colours, as after
     * registration; gives whether the park is to be chosen.
     */
    static boolean storeUpdate(Context context, JSONObject json) throws JSONException {
        // Parc.Logo, Filter and FilterParcZip are read before the commit, so a missing key throws
        // JSONException and nothing from this editor is written.
        SharedPreferences prefs = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("logoparc", json.getJSONObject("Parc").getString("Logo"));
        editor.putBoolean("filter", json.getBoolean("Filter"));
        editor.putBoolean("filterparczip", json.getBoolean("FilterParcZip"));
        editor.commit();

        SharedPreferences prefs1 = context.getSharedPreferences("Selectparc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs1.edit();
        // A JSON null, or any value other than the string "true", counts as no choice. putString
        // with null removes the key, so old "select" and "parcs" values are dropped.
        if(!json.isNull("SelectParc") && json.getString("SelectParc").equals("true")) {
                editor1.putString("select", json.getString("SelectParc"));
                editor1.putString("parcs", json.getString("SelectParcs"));
        } else {
            editor1.putString("select", null);
            editor1.putString("parcs", null);
        }
        editor1.commit();

        UserFunctions.setColors(context, json);
        // Repeats the test above so the caller knows to open SelectParcActivity.
        return !json.isNull("SelectParc") && json.getString("SelectParc").equals("true");
    }

    /**
     * Each call runs a new AttemptUpdate; the network-error retry also comes through here.
     */
    private void startAttemptUpdate() {
        AttemptUpdate update = new AttemptUpdate();
        update.execute();
    }


    /**
     * Sends the user's details, the code and the dates to GetUpdate, then rebuilds the local
     * tables from the answer. On the UI thread it saves state and moves on. It returns the
     * server's ErrorCode, or null when no answer came or it could not be read.
     */
    class AttemptUpdate extends AsyncTask<String, String, String> {
        boolean failure = false;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SettingsActivity.this);
            pDialog.setMessage(getResources().getString(R.string.save_status));
            pDialog.setIndeterminate(false);
            // setCancelable(false) keeps back presses from dismissing the dialog before
            // onPostExecute does.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String update_tag = "GetUpdate";
            String url_all_products = UserFunctions.getWebserviceUrl(update_tag);

            // Building Parameters
            String token = Application.fcmToken;

            PackageInfo info;
            JSONParser jParser1 = new JSONParser();
            try {
                info = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = info.versionName;

                HashMap<String, String> user = db.getUserDetails();
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                String filter = "";
                // In zip mode the boxes go to the server as "filter" and "company" is sent empty.
                // The parcid field is cleared too, so "collid" is saved empty after success.
                if(getString(R.string.filterzip).equals("yes")){
                   filter = num1.getText().toString() + num2.getText().toString() + num3.getText().toString() + num4.getText().toString();
                    parcid = "";
                }

                String textdatestart = "";
                String textdateend = "";
                // The static date fields may be null when no form has been built, as on the
                // direct-update paths; empty dates are sent then.
                if (datestart != null) {
                    textdatestart = datestart.getText().toString();
                }
                if (dateend != null) {
                    textdateend = dateend.getText().toString();
                }

                params1.add(new BasicNameValuePair("username", user.get("username").toString()));
                params1.add(new BasicNameValuePair("email", user.get("email").toString()));
                params1.add(new BasicNameValuePair("gender", user.get("gender")));
                params1.add(new BasicNameValuePair("name", user.get("name").toString()));
                params1.add(new BasicNameValuePair("lang", user.get("lang").toString()));
                params1.add(new BasicNameValuePair("company", parcid));
                params1.add(new BasicNameValuePair("os", "Android"));
                params1.add(new BasicNameValuePair("appversion", version));
                params1.add(new BasicNameValuePair("deviceid", UserFunctions.getIMEINumber(getApplicationContext(), SettingsActivity.this)));
                params1.add(new BasicNameValuePair("pushid", token));
                params1.add(new BasicNameValuePair("datestart", textdatestart));
                params1.add(new BasicNameValuePair("dateend", textdateend));
                params1.add(new BasicNameValuePair("admin", user.get("admin").toString()));
                params1.add(new BasicNameValuePair("type", "1"));

                // The last coordinates saved in the "Location" preferences; null when none were
                // saved.
                SharedPreferences location = getSharedPreferences("Location", Context.MODE_PRIVATE);
                params1.add(new BasicNameValuePair("longi", location.getString("Longi", null)));
                params1.add(new BasicNameValuePair("lati", location.getString("Lati", null)));

                params1.add(new BasicNameValuePair("filter", filter));

                // getting JSON Object
                JSONObject json = jParser1.makeHttpRequestNew(url_all_products, "GET", params1);
                // A null answer skips to return null, which onPostExecute treats as a network
                // failure.
                if(json != null) {
                    String errorcode = json.getString("ErrorCode");
                    String successlogin = errorcode;



                    // Only ErrorCode "0" changes local data; any other code is returned unchanged
                    // for onPostExecute to report.
                    if (successlogin.equals("0")) {
                        JSONObject parcjson = json.getJSONObject("Parc");

                        // The user record keeps its identity fields and takes the park Id and
                        // flags from the answer; the dates sent become the stored stay.
                        db.updateUser(user.get("id"), user.get("username").toString(), user.get("email").toString(), user.get("name").toString(), user.get("gender").toString(), parcjson.getString("Id"), user.get("lang").toString(), json.getString("SendMessage"), json.getString("IsAdmin"), json.getString("AdminActief"), textdatestart, textdateend, "", "", "", "", "", "", "", "", "", json.getString("Abroad"), "", "");

                        // Categories are cleared and then refilled from the answer in array order.
                        db.resetTablesCategories();
                        JSONArray foodJsonArray = json.getJSONArray("Categories");

                        for (int i = 0; i < foodJsonArray.length(); ++i) {
                            JSONObject food = null;
                            food = foodJsonArray.getJSONObject(i);

                            db.addCategory(food.getString("Id"), food.getString("Nl"), food.getString("En"), food.getString("Du"), food.getString("Fr"), food.getString("Sp"), food.getString("SubNl"), food.getString("SubEn"), food.getString("SubDu"), food.getString("SubFr"), food.getString("SubSp"), food.getString("Parent"), food.getString("Number"), Integer.parseInt(food.getString("Pos")), food.getString("File"), food.getString("File1"), food.getString("File2"), food.getString("File3"), food.getString("File4"), food.getString("SubCatNum"), food.getString("Reserve"), food.getString("Type"), food.getString("FileTop"), food.getString("FileLeft"), food.getString("FileWidth"), food.getString("FileScale"), food.getString("ListType"));

                        }

                        JSONArray foodJsonArray2 = json.getJSONArray("SubCategories");
                        for (int i = 0; i < foodJsonArray2.length(); ++i) {
                            JSONObject food = null;
                            food = foodJsonArray2.getJSONObject(i);
                            String file1 = food.getString("File1");
                            String file2 = food.getString("File2");
                            String file3 = food.getString("File3");
                            String file4 = food.getString("File4");
                            // For the subcategory whose Id is "163", when getNewMessages returns
                            // 0, every "_a" is removed from its four file names, e.g. "icon_a.png"
                            // becomes "icon.png"; otherwise the names are stored as given.
                            if (food.getString("Id").equals("163"))
                            {
                                if (UserFunctions.getNewMessages(getApplicationContext(), 1)==0) {
                                    file1 = file1.replace("_a","");
                                    file2 = file2.replace("_a","");
                                    file3 = file3.replace("_a","");
                                    file4 = file4.replace("_a","");
                                }
                            }
                            db.addSubCategory(food.getString("Id"), food.getString("Nl"), food.getString("En"), food.getString("Du"), food.getString("Fr"), food.getString("Sp"), food.getString("SubNl"), food.getString("SubEn"), food.getString("SubDu"), food.getString("SubFr"), food.getString("SubSp"), food.getString("Parent"), food.getString("Number"), Integer.parseInt(food.getString("Pos")), food.getString("File"), file1, file2, file3, file4, food.getString("Children"), food.getString("First"), food.getString("SubCatNum"), food.getString("Reserve"), food.getString("Type"), food.getString("FileTop"), food.getString("FileLeft"), food.getString("FileWidth"), food.getString("FileScale"), food.getString("ListType"));
                        }



                        // The park table is cleared and then holds only the park from this answer.
                        db.resetTableParc();
                        String parccompany = parcjson.getString("NameCompany");
                        // This local parcid shadows the field, so the field still holds the code
                        // that was sent, which onPostExecute saves as "collid".
                        String parcid = parcjson.getString("Id");
                        db.addParc(parcid, parccompany, parcjson.getString("AreaId"), parcjson.getString("CityCompany"), parcjson.getString("Info"), parcjson.getString("OpenInfo"), parcjson.getString("Note"), parcjson.getString("Prices"), parcjson.getString("Photos"), parcjson.getString("Map"), parcjson.getString("BannerText"), parcjson.getString("Photo"));

                        // A park different from the stored company id, for a user whose "isadmin"
                        // and "admin" are both "true", triggers the no-admin toast.
                        if (!user.get("companyid").equals(parcjson.getString("Id"))) {
                            if (user.get("isadmin").equals("true") && user.get("admin").equals("true")) {
                                showmessage = true;
                            }
                        }


                        // Both values are kept in fields because onPostExecute runs later on the
                        // UI thread.
                        selectparc = storeUpdate(getApplicationContext(), json);
                        filterparczip = json.getBoolean("FilterParcZip");

                    } // end update success
                    return errorcode;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Reached on a null answer, a JSONException or an unknown package name.
            return null;
        }

        /**
         * On success it saves the update time, "first" and "collid", then opens MainActivity, or
         * SelectParcActivity with the filter extras when a park must be chosen.
         * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target.
         */
        protected void onPostExecute(String unused) {
            pDialog.dismiss();
            if (unused != null) {
                if (unused.equals("0")) {

                    SharedPreferences prefst = getSharedPreferences("Time", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editort = prefst.edit();
                    // Time of this successful update, in milliseconds since the epoch.
                    editort.putLong("Update", new Date().getTime());
                    editort.commit();

                    Context context = getApplicationContext();
                    SharedPreferences prefs = context.getSharedPreferences(
                            "SETTINGS", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("first", "true");
                    editor.putString("collid", parcid);
                    editor.commit();

                    Intent it = new Intent(context, MainActivity.class);
                    if (selectparc) {
                        it = new Intent(context, SelectParcActivity.class);
                        it.putExtra("filter", prefs.getBoolean("filter", false));
                        it.putExtra("filterparczip", filterparczip);
                    }

                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                    overridePendingTransition(0, 0);

                } else if (unused.equals("ERR103")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR103), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else if (unused.equals("ERRAPP100")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERRAPP100), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else if (unused.equals("ERRAPP101")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERRAPP101), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else if (unused.equals("ERR101")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR101), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else if (unused.equals("ERR106")) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR106), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }

            } else {
                // With no readable answer, a retry is offered through the network error handler.
                handleAsyncTaskException();
            }

            // Checked after the outcome handling above, whenever doInBackground has set the flag.
            if (showmessage) {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.noadmin), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                toast.show();
            }
        }

        private void handleAsyncTaskException() {
            // The retry starts a fresh AttemptUpdate; returning Unit.INSTANCE satisfies the Kotlin
            // function type from Java.
            showNetworkErrorHandler(() -> {
                startAttemptUpdate();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Requests GetParcs with the stored country code and language, and returns the ErrorCode, or
     * null when no answer came or it could not be read.
     */
    class AttemptParcs extends AsyncTask<String, String, String> {
        boolean failure = false;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(SettingsActivity.this);
            pDialog.setMessage(getResources().getString(R.string.load_status));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            String login_tag = "GetParcs";
            String url_all_products = UserFunctions.getWebserviceUrl(login_tag);

            // Building Parameters
            try {
                String successlogin = null;

                HashMap<String, String> user = db.getUserDetails();
                List<NameValuePair> params1 = new ArrayList<NameValuePair>();

                params1.add(new BasicNameValuePair("country", countrycode));
                params1.add(new BasicNameValuePair("lang", user.get("lang").toString()));

                JSONParser jParser1 = new JSONParser();

                JSONObject json = jParser1.makeHttpRequestNew(url_all_products, "GET", params1);
                if (json != null) {
                    successlogin = json.getString("ErrorCode");
                    // Parcs and Countries must both be present; otherwise getJSONArray throws and
                    // null is returned.
                    JSONArray parcsJsonArray = json.getJSONArray("Parcs");

                    JSONArray countriesJsonArray = json.getJSONArray("Countries");
                    for (int i = 0; i < parcsJsonArray.length(); ++i) {
                        JSONObject parcsjson = parcsJsonArray.getJSONObject(i);
                        if (!parcsjson.getString("SearchCode").equals("null")) {
                            parcsjson.getString("SearchCode").equals("");
                        }

                    }

                    for (int i = 0; i < countriesJsonArray.length(); ++i) {
                        countriesJsonArray.getJSONObject(i);
                    }

                }
                return successlogin;

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

        }

        protected void onPostExecute(String unused) {
            pDialog.dismiss();
            if (unused != null) {
                unused.equals("0");

            } else {
                // A null result means no answer, and isOnline picks between the server-error and
                // no-internet messages.
                if (UserFunctions.isOnline(SettingsActivity.this)) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_server), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
                    toast.show();
                }
            }

        }
    }

    /**
     * Downloads the "generalbackgroundimage" URL off the UI thread and sets it as the background
     * of R.id.back.
     */
    class AttemptBackground extends AsyncTask<String, String, Drawable> {

        boolean failure = false;

        protected void onPreExecute() {
        }

        @Override
        protected Drawable doInBackground(String... args) {
            // Reads its own preferences instance, so it does not depend on the activity's settings
            // field.
            SharedPreferences settings = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            String image = settings.getString("generalbackgroundimage", null);
            Drawable drawable = null;

            try {

                drawable = UserFunctions.drawableFromUrl(image);

            } catch (IOException e) {
                // no background image when it cannot be loaded
            }

            return drawable;
        }

        protected void onPostExecute(Drawable drawable) {
            // A failed load leaves drawable null, and setBackground(null) clears any background on
            // R.id.back.
            back.setBackground(drawable);
        }

    }

    /**
     * Picker for the arrival date: it defaults to today, refuses earlier days and keeps the leave
     * date at least one day later.
     */
    public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Today's time in millis is the minimum, so past days cannot be picked.
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // month is zero-based, hence the +1. The text is not zero-padded: day 5 of month index
            // 2 gives "5-3-" plus the year, which the lenient dd-MM-yyyy parse below still reads.
            String date = day + "-" + (month + 1) + "-" + year;
            datestart.setText(date);

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            try {
                Date dateend1 = sdf.parse(dateend.getText().toString());
                Date date1 = sdf.parse(datestart.getText().toString());
                // A leave date on or before the new arrival becomes the arrival plus one day,
                // written zero-padded. An empty or unparsable leave date throws ParseException and
                // stays as it was.
                if (date1.compareTo(dateend1) >= 0) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date1);
                    c.add(Calendar.DATE, 1);
                    dateend.setText(sdf.format(c.getTime()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Picker for the leave date: it defaults to tomorrow and, when the arrival date parses,
     * refuses any day before the day after arrival.
     */
    public static class DatePickerFragment2 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use tomorrow as the default date in the picker
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datep = datePickerDialog.getDatePicker();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = null;
            // With an empty or unparsable arrival date, ParseException is caught and no minimum is
            // set.
            try {
                date1 = sdf.parse(datestart.getText().toString());


                // Reusing c does not change the default, which was already read from it above; it
                // only sets the minimum to arrival plus one day.
                c.setTime(date1);
                c.add(Calendar.DATE, 1);
                datep.setMinDate(c.getTimeInMillis());
            } catch (ParseException e) {
                e.printStackTrace();
            }


            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Written unpadded, like the arrival date. Keeping it after arrival relies on the
            // picker's minimum, when one was set.
            String date = day + "-" + (month + 1) + "-" + year;
            dateend.setText(date);

        }
    }
}
