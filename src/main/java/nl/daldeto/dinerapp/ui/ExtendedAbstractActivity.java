/*
 * Styles a screen from the SETTINGS shared preferences, in steps a subclass calls in order.
 * setGeneral runs before setContentView and sets up the action bar. setBackground runs after it
 * and handles backgrounds, room for the header and the logo; setBackgroundListImage and
 * showTitleBelow are optional extra steps. Subclasses hand over their content container through
 * get_root, which the background and logo code write to. Pictures are downloaded on a plain thread
 * and applied on the UI thread only while the screen is still open. The class also creates one
 * DatabaseHandler on demand and keeps a current dialog and screen title for subclasses.
 */
package nl.daldeto.dinerapp.ui;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.UserFunctions;

/**
 * Base of the screens that style themselves from the SETTINGS preferences: header, background,
 * list background image and the title shown below the header. The screen gives the view group
 * that holds its content with get_root().
 */
public abstract class ExtendedAbstractActivity extends AbstractActivity {

    // Screen size in pixels, filled by setBackground.
    public int width;
    public int height;

    /**
     * Created on the first get_db call from the application context rather than the activity.
     */
    private DatabaseHandler db;
    private Dialog dialog;
    private String screenTitle = "";
    /**
     * False until a subclass sets it, so showTitleBelow hides the title view by default.
     */
    private boolean shouldShowTitleBelow;
    /**
     * Set in setGeneral and read again in setBackground; if setGeneral has not run, it stays false
     * and setBackground treats the header as lying over the content.
     */
    private boolean showHeader;

    public abstract ViewGroup get_root();

    public SharedPreferences get_settings() {
        // Private preferences file named SETTINGS; every styling method reads its keys from here
        // and falls back to a default when a key is missing.
        return getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    public DatabaseHandler get_db() {
        // Created once and then reused for the rest of the activity's life.
        if (db == null) {
            db = new DatabaseHandler(getApplicationContext());
        }
        return db;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    /**
     * The title showTitleBelow shows.
     */
    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public boolean getShouldShowTitleBelow() {
        return shouldShowTitleBelow;
    }

    public void setShouldShowTitleBelow(boolean shouldShowTitleBelow) {
        this.shouldShowTitleBelow = shouldShowTitleBelow;
    }

    /**
     * The dialog the screen shows now, if any.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Styles the action bar. Must run before setContentView: without the header the action bar
     * lies transparent over the content, and that window feature can only be asked for first.
     */
    public void setGeneral() {
        showHeader = get_settings().getBoolean("showheader", false);
        if (showHeader) {
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            // The ConOver style is applied to the theme together with the overlay feature, before
            // the window exists, so the action bar is drawn over the layout instead of above it.
            getTheme().applyStyle(R.style.ConOver, true);
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        // The action bar is fetched again after the feature request; it is null when the theme has
        // none, hence the check.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            if (!showHeader) {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // The up arrow shows in both modes; onOptionsItemSelected turns a tap on it into
            // finish.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The root of the whole window's view tree, so the header and back-button helpers can
        // reach views outside the screen's own layout.
        View decor = findViewById(android.R.id.content).getRootView();
        UserFunctions.setHeader(getApplicationContext(), decor);
        UserFunctions.setBackButton(getApplicationContext(), decor);
    }

    /**
     * After setContentView: the background colour or image, the room for the header when it lies
     * over the content, and the header logo.
     */
    public void setBackground() {
        SharedPreferences settings = get_settings();
        ViewGroup root = get_root();
        Point size = new Point();
        // The display size in pixels; the padding calculations below scale from it.
        getWindowManager().getDefaultDisplay().getSize(size);
        width = size.x;
        height = size.y;

        String image = settings.getString("generalbackgroundimage", "");
        if (image == null || image.equals("")) {
            // Without a general image the content gets the plain list background colour.
            root.setBackgroundColor(UserFunctions.getListBackgroundColor(getApplicationContext()));
        } else {
            // The general image goes behind the whole window; the content lets it show through.
            root.setBackgroundColor(Color.TRANSPARENT);
            loadBackground(image, true);
        }

        // heightheader is a divisor of the screen height, not a height; a value of 0 or below
        // leaves the padding alone and avoids dividing by zero.
        int heightheader = settings.getInt("heightheader", 0);
        if (!showHeader && heightheader > 0) {
            // For example 1920 / 8 = 240 px for the action bar over the content.
            root.setPadding(0, height / heightheader, 0, 0);
        }

        // The home icon is padded by percentages of the screen width.
        View home = findViewById(android.R.id.home);
        if (home != null) {
            // Example: width 1080 and headerpaddingleft 5 give 1080 * 5 / 100 = 54 px. Multiplying
            // before dividing keeps small percentages from rounding to 0.
            home.setPadding(width * settings.getInt("headerpaddingleft", 0) / 100,
                    width * settings.getInt("headerpaddingtop", 0) / 100,
                    width * settings.getInt("headerpaddingright", 0) / 100,
                    width * settings.getInt("headerpaddingbottom", 0) / 100);
        }
        String logo = settings.getString("logoheader", "");
        if (logo != null && !logo.equals("")) {
            // The logo takes the place of the title text.
            setTitle("");
            ImageView logoView = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Here headerpaddingtop is used as pixels, not as a percentage of the width; any value
            // below 14 gives a negative top margin.
            params.topMargin = settings.getInt("headerpaddingtop", 0) - 14;
            logoView.setLayoutParams(params);
            // With a full-width, wrap-height box, adjusting the bounds lets the logo's height
            // follow its aspect ratio.
            logoView.setAdjustViewBounds(true);
            logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The loader is given the view to fill, and the view is added to root straight away.
            new ImageLoader(getApplicationContext()).DisplayImage(logo, logoView);
            root.addView(logoView);
        }
    }

    /**
     * Puts the "listbackgroundimage" picture behind the content, when one is set.
     */
    public void setBackgroundListImage() {
        String image = get_settings().getString("listbackgroundimage", "");
        if (image != null && !image.equals("")) {
            // With window false the picture goes on get_root, in front of any window background
            // that setBackground set.
            loadBackground(image, false);
        }
    }

    /**
     * Shows the screen title in the "titlebelow" view (if the layout has one) styled from the
     * "showtitlebelow*" settings, or hides that view when the title isn't shown below.
     */
    public void showTitleBelow() {
        TextView title = (TextView) findViewById(R.id.titlebelow);
        // Layouts without a titlebelow view are left untouched, so any screen may call this.
        if (title == null) {
            return;
        }
        if (!getShouldShowTitleBelow()) {
            title.setVisibility(View.GONE);
            return;
        }
        SharedPreferences settings = get_settings();
        String font = settings.getString("showtitlebelowfont", "");
        // The font is applied only when its name is over 4 characters long, the file exists under
        // /sdcard/Fonts and read permission is granted; otherwise the default typeface stays.
        if (font != null && font.length() > 4 && new File("/sdcard/Fonts/" + font).exists()
                && UserFunctions.readFilePermission(getApplicationContext())) {
            title.setTypeface(Typeface.createFromFile(new File("/sdcard/Fonts/" + font)));
        }
        // toInt turns a missing or non-numeric size into 0, and 0 keeps the layout's own text
        // size; setTextSize takes scaled pixels.
        int size = toInt(settings.getString("showtitlebelowfontsize", null));
        if (size > 0) {
            title.setTextSize(size);
        }
        title.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));

        // Only the exact string "1" gives a horizontal gradient; anything else, null included,
        // gives a vertical one.
        GradientDrawable.Orientation orientation = "1".equals(settings.getString("showtitlebelowgradient", null))
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
        String back = settings.getString("showtitlebelowback", null);
        // "00000000" means no background.
        int[] colors = "00000000".equals(back) ? new int[]{Color.TRANSPARENT, Color.TRANSPARENT}
                : new int[]{UserFunctions.getColor(back), UserFunctions.getColor(settings.getString("showtitlebelowback1", null))};
        // The gradient runs from showtitlebelowback to showtitlebelowback1, so two equal colours
        // give a flat fill.
        GradientDrawable background = new GradientDrawable(orientation, colors);
        if ("1".equals(settings.getString("showtitlebelowcorner", null))) {
            // A radius of 10 raw pixels, not scaled by screen density.
            background.setCornerRadius(10);
        }
        // The stroke width comes from toInt, so a missing border setting gives a width of 0.
        background.setStroke(toInt(settings.getString("showtitlebelowborder", null)),
                UserFunctions.getColor(settings.getString("showtitlebelowbordercolor", null)));
        UserFunctions.setBg(title, background);

        // 0 left, 1 centre, 2 right.
        int alignment = toInt(settings.getString("showtitlebelowalignment", null));
        // Any other alignment value leaves the gravity from the layout as it is.
        if (alignment == 0) {
            title.setGravity(Gravity.LEFT);
        } else if (alignment == 1) {
            title.setGravity(Gravity.CENTER);
        } else if (alignment == 2) {
            title.setGravity(Gravity.RIGHT);
        }

        // Margins are set only when the layout params support them; otherwise the title keeps its
        // layout.
        if (title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // 10 dp plus the submenu margin at the sides, 20 dp above and below.
            int side = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0)));
            int topBottom = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 20));
            ((ViewGroup.MarginLayoutParams) title.getLayoutParams()).setMargins(side, topBottom, side, topBottom);
        }
        // screenTitle defaults to "", so a screen that never set it shows an empty but styled and
        // visible view.
        title.setText(screenTitle);
        title.setVisibility(View.VISIBLE);
    }

    /**
     * The up button that setGeneral shows closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Passing 0 for both animations closes the screen without a transition.
            overridePendingTransition(0, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads a background picture and puts it behind the window or the content.
     */
    private void loadBackground(final String url, final boolean window) {
        // The download runs off the UI thread, because network access on the main thread is
        // refused; every call starts a thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Drawable drawable = UserFunctions.drawableFromUrl(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The download may finish after the screen has started closing; the
                            // picture is then dropped.
                            if (isFinishing()) {
                                return;
                            }
                            if (window) {
                                // A picture on the window lies behind everything, which is why
                                // setBackground made root transparent.
                                getWindow().setBackgroundDrawable(drawable);
                            } else {
                                get_root().setBackground(drawable);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download is only logged, and the screen keeps its current
                    // background.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static int toInt(String value) {
        try {
            // A null value makes trim throw NullPointerException, which is caught like a bad
            // number, so both give 0; for example " 12 " gives 12 and "12px" gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
