/*
 * Shows the price description passed in the launching intent's extras under pricedescription, in a
 * single text view. onCreate uses the SETTINGS preferences to either color the action bar or
 * overlay a transparent one, and in the overlay case pads the text below the header.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import nl.daldeto.dinerapp.library.UserFunctions;

public class PriceActivity extends Activity {

    Boolean showHeader = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences(
                "SETTINGS", Context.MODE_PRIVATE);
        showHeader = prefs.getBoolean("showheader", false);

        if (showHeader){
            UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
        } else {
            // Overlay styling has to be applied before setContentView, since requestFeature fails
            // once content is set.
            getTheme().applyStyle(R.style.ConOver, true);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        }
        setContentView(R.layout.activity_pricedesc);


        getActionBar().setDisplayHomeAsUpEnabled(true);
        ImageView icon = (ImageView)findViewById(android.R.id.home);
        icon.setPadding(10, 0, 0, 0);


        Bundle bundle = getIntent().getExtras();

        TextView txtView = (TextView) findViewById(R.id.textView);
        // The intent must carry extras with a pricedescription entry, otherwise this line throws;
        // toString shows any value type as text.
        txtView.setText(((bundle.get("pricedescription").toString())));

        if (!showHeader) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;
            // Top padding is screen height over heightheader, for example 1920 / 8 = 240 px, with
            // 14 px on the other sides; a stored 0 leaves the padding unchanged.
            final int heightheader = prefs.getInt("heightheader", 0);
            if (heightheader != 0)
                txtView.setPadding(14, height/heightheader, 14, 14);
        }

        UserFunctions.setHeader(this.getApplicationContext(), findViewById(android.R.id.content).getRootView());

        UserFunctions.setBackButton(this.getApplicationContext(), findViewById(android.R.id.content).getRootView());
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Returning true after finish keeps the home press from reaching the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(0, 0);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
