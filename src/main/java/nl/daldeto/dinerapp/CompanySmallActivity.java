/*
 * Shows one company or item page loaded from the web service. onCreate reads the intent extras and
 * the stored location, then AttemptLoadCompany fetches the company in the background and fills the
 * static companyHash and companyHashList. onPostExecute either leaves the page through openLink,
 * openReserved or clickAction, or calls setupView. setupView builds one of three layouts: a list
 * of sub-companies, an HTML page, or a detailed item with photos, all styled from the "SETTINGS"
 * preferences. setGeneral must run before setupView, because it loads settings and requests a
 * window feature before any content is set. A draggable floating button, a timed photo slider and
 * static helpers that take the activity as a parameter complete the page.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.AttemptButtonBackground;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.ImageLoader;
import nl.daldeto.dinerapp.library.ImageLoaderColor;
import nl.daldeto.dinerapp.library.ImageLoaderGet;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTouchListener so that onTouch can drag and tap the floating action button created
 * in showButtonAction.
 */
public class CompanySmallActivity extends Activity implements View.OnTouchListener {
    DatabaseHandler db;
	TextView numpic;
	ImageView imageCompany;
	Boolean active;
	Bundle extras;
	/**
	 * These static fields outlive this instance and are shared by every instance of the activity.
	 * onPostExecute sets collapsible, collapsed and order from the loaded company.
	 */
	public static boolean collapsible;
	public static boolean collapsed;
	public static boolean order;
	/**
	 * The company currently acted on. AttemptLoadCompany replaces it, and a tap on a sub-company
	 * button replaces it with that sub-company before clickAction runs.
	 */
	static HashMap companyHash = new HashMap();
	/**
	 * Sub-companies of the loaded company, cleared and refilled on every successful load. When
	 * non-empty, setupView shows them as a list, and clickAction can take its Raster and SCA_ID
	 * branches.
	 */
	static ArrayList<HashMap> companyHashList = new ArrayList<HashMap>();
	/**
	 * Cleared in onCreate; nothing in this class adds to it.
	 */
	static ArrayList<HashMap<String, Object>> orderList = new ArrayList<HashMap<String, Object>>();

	JSONParser jsonParser = new JSONParser();
	/**
	 * Own location, read from the "Location" preferences in onCreate. Each value may be null when
	 * nothing is stored, and it is sent as is in the request.
	 */
	String longiown="";
	String latiown="";
	String longi ="";
	String lati ="";
	String accuracy="";
	/**
	 * Company id from the "companyid" extra. It is sent as "id" in the request and passed on by
	 * the history and list intents.
	 */
	String compid="0";
	String pos="0";
	String pic;
	boolean reactioncat;
	Boolean init;
	/**
	 * Screen size in pixels, set by showHeaderLogo and showButtonAction. onTouch uses these values
	 * to clamp the drag and to size the tap tolerance.
	 */
	int width;
	int height;
	/**
	 * True once the slider has sized imageCompany. A picture taller than the view clears it, so
	 * the view is resized again.
	 */
	Boolean setHeight;
	/**
	 * Stays null until onCreate passes the orientation check. onResume uses the null to skip an
	 * instance that returned early.
	 */
	Boolean sliding;
	Boolean firstBackgroundSet;
	String date;
	Boolean info;
	LinearLayout slidernav;
	/**
	 * Offsets between the finger and the floating button's margins, plus the finger position at
	 * ACTION_DOWN. onTouch uses them to move the button and to tell a tap from a drag.
	 */
	private int _xDelta;
	private int _yDelta;
	private int _xOld;
	private int _yOld;
	boolean landscape;
	boolean stretchpicture;
	int menustyle;

	/**
	 * Runs the slider on the main thread. onPause, prevPic and nextPic remove its pending runs.
	 */
	final Handler handler = new Handler();
	/**
	 * The two frames of the slider's crossfade: slot 0 holds the picture fading out, slot 1 the
	 * one fading in.
	 */
	final Drawable[] backgrounds = new Drawable[2];
	public ImageLoader imageLoader;
	public ImageLoaderGet imageLoaderGet;
	ArrayList<String> picas;
	String code;
	/**
	 * Index of the picture shown. The slider, prevPic and nextPic keep it in step, and onResume
	 * resets it to 0.
	 */
	int slidernum;
	/**
	 * Top padding given to the scroll view when no header is shown. onTouch also subtracts it from
	 * the drag limit.
	 */
	int headerOffset;
	boolean onlypicture;

	SharedPreferences settings;
	ImageView _view;
	ViewGroup _root;
	/**
	 * Posts remove, which closes the page 8000 ms after setupView when the "timer" extra is true.
	 */
	Handler timerHandler = new Handler();
	ProgressDialog pDialog;
	/**
	 * Endpoint for the load. onCreate switches it to "GetMyRent" when headcatid is "57".
	 */
	String COMPANY_URL = UserFunctions.getWebserviceUrl("GetCompany");
	Boolean showHeader;

	private Menu menu;

	Boolean pdfclicked;
	/**
	 * Floating button image sent by the server. When not empty, it takes the place of
	 * "flybuttonimagemail".
	 */
	String flybuttonopenitem;
	LinearLayout back;
	/**
	 * The chained assignment starts both values as true. setGeneral then sets showHeader, and
	 * onCreate sets showTitleBelow from the settings.
	 */
	Boolean showTitleBelow = showHeader = true;
	TextView titleBelowView;
	String title = "";
	String headcatid;
	View divider1;

	/**
	 * Reads the extras and the stored location, then starts AttemptLoadCompany. The view itself is
	 * built later, once the load has finished.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();

		// On a tablet opened in portrait with the "landscape" extra, the orientation is forced to
		// landscape and the method returns before any loading. The platform normally recreates the
		// activity on this change; the new instance then sees ORIENTATION_LANDSCAPE and sets
		// landscape on the else path. Because the early return leaves sliding null, onResume knows
		// to do nothing for this instance.
		int cO = getResources().getConfiguration().orientation;
		if (cO != Configuration.ORIENTATION_LANDSCAPE) {

			if (UserFunctions.getTabletType(getApplicationContext(), this) && extras.containsKey("landscape")) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				UserFunctions.setLanguage(getBaseContext());
				landscape = true;
				return;
			}
		}
		else
			landscape = true;

		// setGeneral has to come first for two reasons. It loads settings, which the next line
		// reads. It also requests the window feature, which must happen before setupView sets the
		// content.
		setGeneral();
		showTitleBelow = settings.getBoolean("showgeneraltitlebelow", false);

		// Resets the shared order state for the new page: the list is emptied, and the stored
		// total and count become "0.00" and 0.
		orderList.clear();
		sliding = false;
		firstBackgroundSet = false;
		init = true;
		setHeight = false;
		info=false;
		pic = "";
		putOrder(this, "0.00", 0);

		// Title rule: an empty "title" extra takes the name stored for compid in the local
		// database, "0" leaves the title empty, and any other value is used as is. An empty title
		// is filled later from the company's Title in doInBackground. The action bar title itself
		// is always blanked.
		compid = extras.get("companyid").toString();
		if (extras.getString("title").equals("")) {
			HashMap park = db.getParcWithId(compid);
			String sPark = park.get("name").toString();
			if (sPark != null)
				title = sPark;
		} else if (!extras.getString("title").equals("0"))
			title = extras.getString("title");
		setTitle("");
		if (extras.containsKey("pos"))
			pos = extras.get("pos").toString();
		else
			pos = "0";
		if (extras.containsKey("date"))
			date = extras.get("date").toString();
		else
			date = "";
		if (extras.containsKey("info"))
			info = true;
		// headcatid may be null, so the null check comes before the comparison.
		headcatid = extras.getString("headcatid");
		if (headcatid != null && headcatid.equals("57"))
			COMPANY_URL = UserFunctions.getWebserviceUrl("GetMyRent");

		// Mode 0 is Context.MODE_PRIVATE; a missing key gives null.
		SharedPreferences LocPref = getSharedPreferences("Location", 0);
		latiown = LocPref.getString("Lati", null);
		longiown = LocPref.getString("Longi", null);
		accuracy = LocPref.getString("Accu", null);

		// When true, setupView leaves out the "Descs" blocks.
		if (extras.containsKey("reactioncat"))
			reactioncat = extras.getBoolean("reactioncat");

		new AttemptLoadCompany().execute();
	}

	/** Stores the order total "cost" and item count "num" in the "order" preferences; shared by CompanyActivity. */
	static void putOrder(Context c, String cost, int num) {
		// commit writes synchronously, so the values are stored before the method returns.
		SharedPreferences prefs = c.getSharedPreferences("order", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("cost", cost);
		editor.putInt("num", num);
		editor.commit();
	}

	/**
	 * Builds the page from companyHash and companyHashList after a successful load. A non-empty
	 * companyHashList builds one block per sub-company and returns early. Otherwise the method
	 * shows an HTML page or the detailed item, followed by the "Descs" blocks, the three buttons,
	 * the floating button and the photos. Every settings key read here with a null default must
	 * exist, because methods are called on the result.
	 */
	public void setupView() {
		// setContentView must run before setBackground and before every findViewById below.
		setContentView(R.layout.activity_companysmall);

		setBackground();

		// The literal text "null" is treated like an empty value here and in the checks
		// throughout.
		Boolean showitemwebpage = false;
		if (!companyHash.get("HTMLPage").toString().equals("") && !companyHash.get("HTMLPage").toString().equals("null"))
			showitemwebpage = true;

		String fonttitlesopenitem = settings.getString("titlesopenitemfont", null);
		String fontopenitem = settings.getString("textopenitemfont", null);

		// Font files are taken from /sdcard/Fonts by their stored names. Below, a font is used
		// only when its file exists, the stored name is longer than 4 characters, and
		// UserFunctions.readFilePermission allows it.
		File titles = new File("/sdcard/Fonts/" + fonttitlesopenitem);
		File texts = new File("/sdcard/Fonts/" + fontopenitem);

		if (extras.containsKey("timer") && extras.getBoolean("timer"))
			timerHandler.postDelayed(this.remove, 8000);

		// A stored "1" makes every gradient below run left to right; any other value makes it run
		// top to bottom.
		GradientDrawable.Orientation orientation = null;
		if (settings.getString("titlesgradient", null).equals("1"))
			orientation = GradientDrawable.Orientation.LEFT_RIGHT;
		else
			orientation = GradientDrawable.Orientation.TOP_BOTTOM;

		GradientDrawable titlesOpenItemDrawable = new GradientDrawable(orientation, new int[]{
				UserFunctions.getTitlesOpenItemBackColor(getApplicationContext()),
				UserFunctions.getTitlesOpenItemBackColor1(getApplicationContext())});

		if (settings.getString("titlescorner", null).equals("1"))
			titlesOpenItemDrawable.setCornerRadius(10);
		// The border color is six hex digits with full alpha added. For example, "336699" parses
		// to 0x336699, and adding 0xFF000000 gives 0xFF336699. The size string is parsed as a
		// plain int.
		titlesOpenItemDrawable.setStroke(Integer.parseInt(settings.getString("titlesopenitembordersize", null)),
				Integer.parseInt(settings.getString("titlesopenitemborder", null), 16) + 0xFF000000);

		GradientDrawable subtitlesOpenItemDrawable = new GradientDrawable(orientation, new int[]{
				UserFunctions.getSubTitlesOpenItemBackColor(getApplicationContext()),
				UserFunctions.getSubTitlesOpenItemBackColor1(getApplicationContext())});

		if (settings.getString("titlescorner", null).equals("1"))
			subtitlesOpenItemDrawable.setCornerRadius(10);

		subtitlesOpenItemDrawable.setStroke(Integer.parseInt(settings.getString("subtitlesopenitembordersize", null)),
				Integer.parseInt(settings.getString("subtitlesopenitemborder", null), 16) + 0xFF000000);

		GradientDrawable textOpenItemDrawable = new GradientDrawable(orientation, new int[]{
				UserFunctions.getTextOpenItemBackColor(getApplicationContext()),
				UserFunctions.getTextOpenItemBackColor1(getApplicationContext())});

		if (settings.getString("titlescorner", null).equals("1"))
			textOpenItemDrawable.setCornerRadius(10);

		// Kept so the detailed layout can pad the long description only when this border is drawn.
		int borderSize = Integer.parseInt(settings.getString("textopenitembordersize", null));
		textOpenItemDrawable.setStroke(borderSize,
				Integer.parseInt(settings.getString("textopenitemborder", null), 16) + 0xFF000000);
		
		// Sub-company layout: the fixed views of the layout are hidden, and one block is added to
		// selflin per entry. Each block has a title, subtitle, description and an optional action
		// button. The header title is taken from the first entry.
		if (companyHashList.size() > 0) {
			title = companyHashList.get(0).get("HeaderTitle").toString();
			if (showTitleBelow && titleBelowView != null) titleBelowView.setText(title);

			LinearLayout linsel = (LinearLayout) findViewById(R.id.selflin);
			TextView textTitle = (TextView) findViewById(R.id.title);
			TextView subtitle = (TextView) findViewById(R.id.subtitle);
			TextView textOpen = (TextView) findViewById(R.id.opening);
			TextView textOpenDesc = (TextView) findViewById(R.id.openingdesc);
			TextView textPrice = (TextView) findViewById(R.id.price);
			TextView textPriceDesc = (TextView) findViewById(R.id.pricedesc);
			TextView textDescription = (TextView) findViewById(R.id.descrent);
			TextView textDescriptionLong = (TextView) findViewById(R.id.descrentlong);
			Button buttonPdf = (Button) findViewById(R.id.buttonpdf);
			Button buttonActions = (Button) findViewById(R.id.buttonInterAction);
			Button buttonHistory = (Button) findViewById(R.id.buttonhistory);
			ImageView imgCom = (ImageView) findViewById(R.id.imageCompany);
			numpic = (TextView) findViewById(R.id.numpic);
			slidernav = (LinearLayout) findViewById(R.id.slidernav);

			ImageView imgSub = (ImageView) findViewById(R.id.imgrowsubtitle);
			ImageView imgTitle = (ImageView) findViewById(R.id.imgrowtitle);
			ImageView imgTitle2 = (ImageView) findViewById(R.id.imgrowtitle2);

			textTitle.setVisibility(View.GONE);
			subtitle.setVisibility(View.GONE);
			textOpen.setVisibility(View.GONE);
			textOpenDesc.setVisibility(View.GONE);
			textPrice.setVisibility(View.GONE);
			textPriceDesc.setVisibility(View.GONE);
			textDescription.setVisibility(View.GONE);
			textDescriptionLong.setVisibility(View.GONE);
			buttonPdf.setVisibility(View.GONE);
			buttonActions.setVisibility(View.GONE);
			buttonHistory.setVisibility(View.GONE);
			imgCom.setVisibility(View.GONE);
			imgSub.setVisibility(View.GONE);
			imgTitle.setVisibility(View.GONE);
			imgTitle2.setVisibility(View.GONE);

			// Removes the container's padding so the added blocks control the spacing themselves.
			linsel.setPadding(0, 0, 0, 0);

			for(int i = 0; i < companyHashList.size(); i++) {
				TextView title = new TextView(this);
				if (titles.exists() && settings.getString("titlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
					Typeface csfont = Typeface.createFromFile(titles);
					title.setTypeface(csfont);
				}
				int tc = UserFunctions.getTitlesOpenItemColor(getApplicationContext());
				title.setTextColor(tc);
				title.setTextSize(Integer.parseInt(settings.getString("titlesopenitemfontsize", null)));
				if (!companyHashList.get(i).get("Title").toString().trim().equals("") && !companyHashList.get(i).get("Title").toString().equals("null"))
					title.setText(companyHashList.get(i).get("Title").toString());
				linsel.addView(title);

				// getLayoutParams is read right after addView, which has given the new view
				// LinearLayout params, so the cast holds.
				if (settings.getString("titlesopenitembackground", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
					title.setBackgroundColor(UserFunctions.getColor(settings.getString("titlesopenitembackground", null)));
					title.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)));
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
					layoutParams.setMargins(0, Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), 0, 0);
					title.setLayoutParams(layoutParams);
				} else {
					UserFunctions.setBg(title, titlesOpenItemDrawable);
					title.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)));
				}

				TextView subtitle1 = new TextView(this);
				if (texts.exists() && settings.getString("subtitlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
					Typeface csfont = Typeface.createFromFile(texts);
					subtitle1.setTypeface(csfont);
				}
				if (settings.getString("subtitlesopenitembackground", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
					subtitle1.setBackgroundColor(UserFunctions.getColor(settings.getString("subtitlesopenitembackground", null)));
					subtitle1.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)));
				} else
					subtitle1.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), 0, Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), 0);

				int sc = UserFunctions.getColor(settings.getString("subtitlesopenitemcolor", null));
				subtitle1.setTextColor(sc);
				subtitle1.setTextSize(Integer.parseInt(settings.getString("subtitlesopenitemfontsize", null)));
				if (!companyHashList.get(i).get("Subtitle").toString().trim().equals("") && !companyHashList.get(i).get("Subtitle").toString().equals("null"))
					subtitle1.setText(companyHashList.get(i).get("Subtitle").toString());
				// A non-empty "textopenitembackground" overrides the subtitle background chosen
				// above and widens its padding to 15 dp.
				if(!settings.getString("textopenitembackground", null).equals("")) {
					tc = UserFunctions.getColor(settings.getString("textopenitembackground", null));
					subtitle1.setBackgroundColor(tc);
					subtitle1.setPadding((int) UserFunctions.dipToPixels(getApplicationContext(), 15), (int) UserFunctions.dipToPixels(getApplicationContext(), 15), (int) UserFunctions.dipToPixels(getApplicationContext(), 15), (int) UserFunctions.dipToPixels(getApplicationContext(), 15));
				}
				// Only a subtitle whose raw text is empty is left out. Blank text or "null" still
				// adds a view with no text.
				if (!companyHashList.get(i).get("Subtitle").toString().equals(""))
					linsel.addView(subtitle1);

				TextView descrent = new TextView(this);
				if (titles.exists() && settings.getString("textopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
					Typeface csfont = Typeface.createFromFile(titles);
					descrent.setTypeface(csfont);
				}
				descrent.setTextSize(Integer.parseInt(settings.getString("textopenitemfontsize", null)));
				tc = UserFunctions.getTextOpenItemColor(getApplicationContext());
				descrent.setTextColor(tc);
				descrent.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)));
				// A description holding both '<' and '>' is treated as HTML and shown in the
				// webviewdesc WebView instead of the text view. Plain text goes into the text
				// view.
				if (!companyHashList.get(i).get("Descriptionrent").toString().trim().equals("") && !companyHashList.get(i).get("Descriptionrent").toString().equals("null")) {
					if (companyHashList.get(i).get("Descriptionrent").toString().contains("<") &&
							companyHashList.get(i).get("Descriptionrent").toString().contains(">")) {
						WebView webViewDesc = (WebView) findViewById(R.id.webviewdesc);
						webViewDesc.loadDataWithBaseURL(null, companyHashList.get(i).get("Descriptionrent").toString(), "text/html", "utf-8", null);

						webViewDesc.setVisibility(View.VISIBLE);
						webViewDesc.setVerticalScrollBarEnabled(false);
						webViewDesc.setHorizontalScrollBarEnabled(false);

						descrent.setVisibility(View.GONE);
					} else {
						descrent.setText(companyHashList.get(i).get("Descriptionrent").toString());
						descrent.setVisibility(View.VISIBLE);
					}
				}
				if (settings.getString("descback", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext()))
					descrent.setBackgroundColor(UserFunctions.getColor(settings.getString("descback", null)));
				else
					UserFunctions.setBg(descrent, titlesOpenItemDrawable);
				linsel.addView(descrent);

				Button button = new Button(this);
				UserFunctions.styleButton(button, getApplicationContext());

				// The button is 200 by 40 dp and is centred by a left margin of half the free
				// width. For example, on a 1080 px screen at density 3, the button is 600 px wide
				// and the margin is (1080 - 600) / 2 = 240 px.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) UserFunctions.dipToPixels(getApplicationContext(), 200), (int) UserFunctions.dipToPixels(getApplicationContext(), 40));
				// Create a new Point object for retrieving the width and the height of the screen
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				int width = size.x;

				int padding = (width - layoutParams.width) / 2;
				layoutParams.setMargins(padding, 10, 0, 0);
				button.setLayoutParams(layoutParams);
				// The button is added only when the entry has an "Intertitle" key and a non-empty
				// "Buttonactiontitle".
				if (companyHashList.get(i).containsKey("Intertitle")
						&& !companyHashList.get(i).get("Buttonactiontitle").toString().equals("")
						&& !companyHashList.get(i).get("Buttonactiontitle").toString().equals("null")) {
					button.setText(companyHashList.get(i).get("Buttonactiontitle").toString());
					// The index is copied to a final local so each listener opens its own entry. A
					// click makes that entry the current companyHash before running clickAction.
					final int k = i;
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							companyHash = companyHashList.get(k);
							clickAction(false);
						}
					});
					linsel.addView(button);
				}

				// An empty layout with 70 px of bottom padding separates one entry from the next.
				LinearLayout l = new LinearLayout(this);
				l.setPadding(0, 0, 0, 70);
				linsel.addView(l);
			}
			// Returns before the "Descs" blocks, the fixed buttons and the photos, so those belong
			// only to the other two layouts.
			return;
		}
		else if (showitemwebpage) {
			// HTML layout: the text views are hidden, and HTMLPage is loaded into the WebView with
			// no base URL.
			TextView textTitle = (TextView) findViewById(R.id.title);
			TextView subtitle = (TextView) findViewById(R.id.subtitle);
			TextView descrent = (TextView) findViewById(R.id.descrent);
			TextView descrentlong = (TextView) findViewById(R.id.descrentlong);
			TextView opening = (TextView) findViewById(R.id.opening);
			TextView openingdesc = (TextView) findViewById(R.id.openingdesc);
			TextView price = (TextView) findViewById(R.id.price);
			TextView pricedesc = (TextView) findViewById(R.id.pricedesc);
			textTitle.setVisibility(View.GONE);
			subtitle.setVisibility(View.GONE);
			descrent.setVisibility(View.GONE);
			descrentlong.setVisibility(View.GONE);
			opening.setVisibility(View.GONE);
			openingdesc.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
			pricedesc.setVisibility(View.GONE);
			WebView webView = (WebView) findViewById(R.id.webview);
			webView.loadDataWithBaseURL(null, companyHash.get("HTMLPage").toString(), "text/html", "utf-8", null);
			webView.setVisibility(View.VISIBLE);
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
		}
		else {

			// Detailed layout: each fixed view is styled from the settings and hidden when its
			// value is empty.
			imageCompany = (ImageView) findViewById(R.id.imageCompany);
			numpic = (TextView) findViewById(R.id.numpic);
			slidernav = (LinearLayout) findViewById(R.id.slidernav);
			if (stretchpicture) {
				imageCompany.setScaleType(ImageView.ScaleType.FIT_XY);
			}

			TextView textTitle = (TextView) findViewById(R.id.title);
			if (titles.exists() && settings.getString("titlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(titles);
				textTitle.setTypeface(csfont);
			}
			int tc = UserFunctions.getTitlesOpenItemColor(getApplicationContext());
			textTitle.setTextColor(tc);
			textTitle.setTextSize(Integer.parseInt(settings.getString("titlesopenitemfontsize", null)));
			if (!companyHash.get("Title").toString().trim().equals("") && !companyHash.get("Title").toString().equals("null"))
				textTitle.setText(companyHash.get("Title").toString());
			else
				textTitle.setVisibility(View.GONE);

			// The title sits in a RelativeLayout, hence the cast. The 10 dp top margin separates
			// it from the view above.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textTitle.getLayoutParams();
			layoutParams.setMargins(0, Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), 0, 0);
			textTitle.setLayoutParams(layoutParams);
			UserFunctions.setBg(textTitle, titlesOpenItemDrawable);
			textTitle.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));

			TextView subtitle = (TextView) findViewById(R.id.subtitle);
			if (texts.exists() && settings.getString("subtitlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(texts);
				subtitle.setTypeface(csfont);
			}
			if (settings.getString("infoback", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				int tc1 = UserFunctions.getColor(settings.getString("infobacktitle", null));
				subtitle.setBackgroundColor(tc1);
				subtitle.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			} else
				subtitle.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), 0, Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), 0);
			int sc = UserFunctions.getColor(settings.getString("subtitlesopenitemcolor", null));
			subtitle.setTextColor(sc);
			subtitle.setTextSize(Integer.parseInt(settings.getString("subtitlesopenitemfontsize", null)));

			if (!companyHash.get("Subtitle").toString().trim().equals("") && !companyHash.get("Subtitle").toString().equals("null"))
				subtitle.setText(companyHash.get("Subtitle").toString());
			else
				subtitle.setVisibility(View.GONE);
			// Padding is set last, so 10 dp on every side replaces the padding chosen by the
			// "infoback" check above.
			UserFunctions.setBg(subtitle, subtitlesOpenItemDrawable);
			subtitle.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));

			TextView descrent = (TextView) findViewById(R.id.descrent);
			if (titles.exists() && settings.getString("titlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(titles);
				descrent.setTypeface(csfont);
			}
			descrent.setTextSize(Integer.parseInt(settings.getString("titlesopenitemfontsize", null)));
			tc = UserFunctions.getSubTitlesOpenItemColor(getApplicationContext());
			descrent.setTextColor(tc);
			descrent.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			// The short description shows only when "List2ShowDescription" is true.
			Boolean showdesc = settings.getBoolean("List2ShowDescription", false);
			if (!showdesc)
				descrent.setVisibility(View.GONE);
			if (settings.getString("descbacktitle", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				int tc1 = UserFunctions.getColor(settings.getString("descbacktitle", null));
				descrent.setBackgroundColor(tc1);
			} else
				UserFunctions.setBg(descrent, subtitlesOpenItemDrawable);

			TextView descrentlong = (TextView) findViewById(R.id.descrentlong);
			if (texts.exists() && settings.getString("textopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(texts);
				descrentlong.setTypeface(csfont);
			}
			if (settings.getString("descback", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				int tc1 = UserFunctions.getColor(settings.getString("descback", null));
				descrentlong.setBackgroundColor(tc1);
				descrentlong.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			}
			// The text drawable is applied after the "descback" color, so it replaces that color.
			// Padding is added only when the border size is above 0.
			UserFunctions.setBg(descrentlong, textOpenItemDrawable);
			if (borderSize > 0)
				descrentlong.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			tc = UserFunctions.getTextOpenItemColor(getApplicationContext());
			descrentlong.setTextColor(tc);
			descrentlong.setTextSize(Integer.parseInt(settings.getString("textopenitemfontsize", null)));
			if (!companyHash.get("Descriptionrent").toString().equals("") && !companyHash.get("Descriptionrent").toString().equals("null")) {
				if (companyHash.get("Descriptionrent").toString().contains("<") && companyHash.get("Descriptionrent").toString().contains(">")) {
					WebView webViewDesc = (WebView) findViewById(R.id.webviewdesc);
					webViewDesc.loadDataWithBaseURL(null, companyHash.get("Descriptionrent").toString(), "text/html", "utf-8", null);
					webViewDesc.setVisibility(View.VISIBLE);
					webViewDesc.setVerticalScrollBarEnabled(false);
					webViewDesc.setHorizontalScrollBarEnabled(false);
					descrentlong.setVisibility(View.GONE);
				} else {
					descrentlong.setText(companyHash.get("Descriptionrent").toString());
					descrentlong.setVisibility(View.VISIBLE);
				}
			} else
				descrentlong.setVisibility(View.GONE);

			TextView opening = (TextView) findViewById(R.id.opening);
			if (titles.exists() && settings.getString("titlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(titles);
				opening.setTypeface(csfont);
			}
			opening.setTextSize(Integer.parseInt(settings.getString("titlesopenitemfontsize", null)));
			tc = UserFunctions.getTitlesOpenItemColor(getApplicationContext());
			opening.setTextColor(tc);
			opening.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			if (settings.getString("openbacktitle", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				tc = UserFunctions.getColor(settings.getString("openbacktitle", null));
				opening.setBackgroundColor(tc);
			} else
				UserFunctions.setBg(opening, titlesOpenItemDrawable);

			TextView openingdesc = (TextView) findViewById(R.id.openingdesc);
			if (texts.exists() && settings.getString("textopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(texts);
				openingdesc.setTypeface(csfont);
			}
			if (settings.getString("openback", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				tc = UserFunctions.getColor(settings.getString("openback", null));
				openingdesc.setBackgroundColor(tc);
				openingdesc.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			}
			// Because it is applied after the "openback" check, a non-empty
			// "textopenitembackground" wins and sets 15 dp padding.
			if(!settings.getString("textopenitembackground", null).equals("")){
				tc = UserFunctions.getColor(settings.getString("textopenitembackground", null));
				openingdesc.setBackgroundColor(tc);
				openingdesc.setPadding((int)UserFunctions.dipToPixels(getApplicationContext(),15), (int)UserFunctions.dipToPixels(getApplicationContext(),15), (int)UserFunctions.dipToPixels(getApplicationContext(),15), (int)UserFunctions.dipToPixels(getApplicationContext(),15));
			}
			tc = UserFunctions.getTextOpenItemColor(getApplicationContext());
			openingdesc.setTextColor(tc);
			// An empty opening description hides both its heading and its text. The price views
			// below follow the same rule.
			if (!companyHash.get("Openingdescription").toString().equals("") && !companyHash.get("Openingdescription").toString().equals("null"))
				openingdesc.setText(companyHash.get("Openingdescription").toString());
			else {
				opening.setVisibility(View.GONE);
				openingdesc.setVisibility(View.GONE);
			}

			TextView price = (TextView) findViewById(R.id.price);
			if (titles.exists() && settings.getString("titlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(titles);
				price.setTypeface(csfont);
			}
			price.setTextSize(Integer.parseInt(settings.getString("titlesopenitemfontsize", null)));
			tc = UserFunctions.getTitlesOpenItemColor(getApplicationContext());
			price.setTextColor(tc);
			price.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			if (settings.getString("pricebacktitle", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				tc = UserFunctions.getColor(settings.getString("pricebacktitle", null));
				price.setBackgroundColor(tc);
			} else
				UserFunctions.setBg(price, titlesOpenItemDrawable);

			TextView pricedesc = (TextView) findViewById(R.id.pricedesc);
			if (texts.exists() && settings.getString("textopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				Typeface csfont = Typeface.createFromFile(texts);
				pricedesc.setTypeface(csfont);
			}
			if (settings.getString("priceback", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
				tc = UserFunctions.getColor(settings.getString("priceback", null));
				pricedesc.setBackgroundColor(tc);
				pricedesc.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)));
			}
			if(!settings.getString("textopenitembackground", null).equals("")){
				tc = UserFunctions.getColor(settings.getString("textopenitembackground", null));
				pricedesc.setBackgroundColor(tc);
				pricedesc.setPadding((int)UserFunctions.dipToPixels(getApplicationContext(),15), (int)UserFunctions.dipToPixels(getApplicationContext(),15), (int)UserFunctions.dipToPixels(getApplicationContext(),15), (int)UserFunctions.dipToPixels(getApplicationContext(),15));
			}
			tc = UserFunctions.getTextOpenItemColor(getApplicationContext());
			pricedesc.setTextColor(tc);
			if (!companyHash.get("Pricedescription").toString().equals("") && !companyHash.get("Pricedescription").toString().equals("null"))
				pricedesc.setText(companyHash.get("Pricedescription").toString());
			else {
				price.setVisibility(View.GONE);
				pricedesc.setVisibility(View.GONE);
			}
		}

		// Each entry of the "Descs" JSON array adds a heading and a text. A JSON error stops the
		// loop and keeps the entries already added.
		if (companyHash.containsKey("Descs") && !reactioncat) {
			LinearLayout linsel = (LinearLayout) findViewById(R.id.selflin);
			JSONArray descs = (JSONArray) companyHash.get("Descs");
			try {
				for (int i = 0; i < descs.length(); i++) {
					TextView subtitle = new TextView(this);
					if (texts.exists() && settings.getString("subtitlesopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
						Typeface csfont = Typeface.createFromFile(texts);
						subtitle.setTypeface(csfont);
					}
					if (settings.getString("subtitlesopenitembackground", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
						int tc1 = UserFunctions.getColor(settings.getString("subtitlesopenitembackground", null));
						subtitle.setBackgroundColor(tc1);
						subtitle.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),0)));
					} else
						subtitle.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(),10)), 0);
					int sc = UserFunctions.getColor(settings.getString("subtitlesopenitemcolor", null));
					subtitle.setTextColor(sc);
					subtitle.setTextSize(Integer.parseInt(settings.getString("subtitlesopenitemfontsize", null)));
					if (!descs.getJSONObject(i).get("Title").toString().trim().equals("") && !descs.getJSONObject(i).get("Title").toString().equals("null"))
						subtitle.setText(descs.getJSONObject(i).get("Title").toString());
					if (!descs.getJSONObject(i).get("Title").toString().equals(""))
						linsel.addView(subtitle);

					TextView textDescription = new TextView(this);
					if (titles.exists() && settings.getString("textopenitemfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
						Typeface csfont = Typeface.createFromFile(titles);
						textDescription.setTypeface(csfont);
					}
					textDescription.setTextSize(Integer.parseInt(settings.getString("textopenitemfontsize", null)));
					int tc = UserFunctions.getTextOpenItemColor(getApplicationContext());
					textDescription.setTextColor(tc);
					textDescription.setPadding(Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)), Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10)));
					if (!descs.getJSONObject(i).get("Description").toString().trim().equals("") && !descs.getJSONObject(i).get("Description").toString().equals("null")) {
						textDescription.setText(descs.getJSONObject(i).get("Description").toString());
						textDescription.setVisibility(View.VISIBLE);
					}
					if (settings.getString("descback", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
						int tc1 = UserFunctions.getColor(settings.getString("descback", null));
						textDescription.setBackgroundColor(tc1);
					} else
						UserFunctions.setBg(textDescription, titlesOpenItemDrawable);
					linsel.addView(textDescription);
				}
			} catch (JSONException e) {
			}
		}

		// Each button is styled at once, and AttemptButtonBackground then sets its background
		// asynchronously.
		Button buttonPdf = (Button) findViewById(R.id.buttonpdf);
		UserFunctions.styleButton(buttonPdf, getApplicationContext());
		new AttemptButtonBackground(buttonPdf, getApplicationContext()).execute();
		Button buttonActions = (Button) findViewById(R.id.buttonInterAction);
		UserFunctions.styleButton(buttonActions, getApplicationContext());
		new AttemptButtonBackground(buttonActions, getApplicationContext()).execute();
		Button buttonHistory = (Button) findViewById(R.id.buttonhistory);
		UserFunctions.styleButton(buttonHistory, getApplicationContext());
		new AttemptButtonBackground(buttonHistory, getApplicationContext()).execute();

		db.getUserDetails();

		// setButtons wires the three buttons. The floating button is added only when the action
		// button is shown and the page is not picture-only. Both buttons run clickAction(false)
		// with the current companyHash.
		if (setButtons(this, companyHash, compid, buttonPdf, buttonHistory, buttonActions, new Runnable() {
			@Override
			public void run() {
				clickAction(false);
			}
		}) && !onlypicture)
			showButtonAction();

		try {
			// Photos show only when "showimagemap" is on and no HTML page is shown. Otherwise the
			// image and its slider controls are hidden.
			if (settings.getBoolean("showimagemap", false) && !showitemwebpage) {
				if (companyHash.containsKey("Photos")) {
					if (!companyHash.get("Photos").toString().equals("") && !companyHash.get("Photos").toString().equals("null")) {
						JSONArray photos = (JSONArray) companyHash.get("Photos");

						imageLoader = new ImageLoader(getApplicationContext());
						imageLoaderGet = new ImageLoaderGet(getApplicationContext());

						// The first photo is shown at once through getUrl. With more than one
						// photo, picas collects the raw "Text" values for prevPic, nextPic and the
						// slider, the navigation is shown, and the counter starts at "1 - N".
						pic = photos.getJSONObject(0).getString("Text");
						pic = UserFunctions.getUrl(pic);

						if (photos.length() > 1) {
							picas = new ArrayList<String>();
							for (int p = 0; p < photos.length(); p++) {
								String pic1 = photos.getJSONObject(p).getString("Text");
								picas.add(pic1);
							}

							if (!sliding) {
								sliding = true;
								slidernav.setVisibility(View.VISIBLE);

								imageLoader.DisplayImage(pic, imageCompany);
							}
							numpic.setText("1" + " - " + picas.size());

						} else
							imageLoader.DisplayImage(pic, imageCompany);

						imageLoader = new ImageLoader(getApplicationContext());

						// A tap on the image opens all photos full screen.
						imageCompany.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showPhoto(CompanySmallActivity.this, companyHash);
							}
						});
					} else {
						imageCompany.setVisibility(View.GONE);
						slidernav.setVisibility(View.GONE);
					}
				} else {
					imageCompany.setVisibility(View.GONE);
					slidernav.setVisibility(View.GONE);
				}
			} else {
				imageCompany.setVisibility(View.GONE);
				slidernav.setVisibility(View.GONE);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Labels and wires, or hides, the PDF, history and action buttons of page a from companyHash;
	 * the action button runs action. True when the action button is shown. Shared by CompanyActivity.
	 */
	static boolean setButtons(final Activity a, final HashMap companyHash, final String compid, Button buttonPdf, Button buttonHistory, Button buttonActions, final Runnable action) {
		// The PDF button takes "LinkPDFTitle" as its label and opens the link, passed through
		// getUrl, in an external viewer.
		if (!companyHash.get("LinkPDF").toString().equals("") && !companyHash.get("LinkPDF").toString().equals("null")) {
			buttonPdf.setText(companyHash.get("LinkPDFTitle").toString());
			buttonPdf.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(UserFunctions.getUrl(companyHash.get("LinkPDF").toString())));
					a.startActivity(browserIntent1);
					a.overridePendingTransition(0, 0);
				}
			});
		} else
			buttonPdf.setVisibility(View.GONE);

		// The history button is labelled with the "History" value itself. It opens the list with
		// catid "4" and headcatid "57" for this compid.
		if (!companyHash.get("History").toString().equals("") && !companyHash.get("History").toString().equals("null")) {
			buttonHistory.setText(companyHash.get("History").toString());
			buttonHistory.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(a, ListActivity.class);
					i.putExtra("title", companyHash.get("History").toString());
					i.putExtra("catid", "4");
					i.putExtra("companyid", compid);
					i.putExtra("headcatid", "57");
					a.startActivity(i);
					a.overridePendingTransition(0, 0);
				}
			});
		} else
			buttonHistory.setVisibility(View.GONE);

		// Only the action button decides the result. It needs an "Intertitle" key and a non-empty
		// "Buttonactiontitle"; every other case hides the button and returns false.
		if (companyHash.containsKey("Intertitle")) {
			if (!companyHash.get("Buttonactiontitle").toString().equals("") && !companyHash.get("Buttonactiontitle").toString().equals("null")) {
				buttonActions.setText(companyHash.get("Buttonactiontitle").toString());
				buttonActions.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						action.run();
					}
				});
				return true;
			} else
				buttonActions.setVisibility(View.GONE);
		} else
			buttonActions.setVisibility(View.GONE);
		return false;
	}

	/**
	 * Loads settings, styles the action bar, opens the database, and adds the banner, header and
	 * back button. It requests FEATURE_ACTION_BAR_OVERLAY, which the platform accepts only before
	 * content is set, so it must run before setupView.
	 */
	public void setGeneral() {
		settings = getSharedPreferences("SETTINGS", 0);
		showHeader = settings.getBoolean("showheader", false);
		if (showHeader)
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		else {
			// Without a header, the content is drawn under a fully transparent action bar;
			// "#00000000" has alpha 0.
			getTheme().applyStyle(R.style.ConOver, true);
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		}
		// In landscape the action bar is solid black, whatever was chosen above.
		if (landscape) {
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		}

		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());
		UserFunctions.ShowBanner(getApplicationContext(), this);
		View rootView = findViewById(android.R.id.content).getRootView();
		UserFunctions.setHeader(getApplicationContext(), rootView);
		UserFunctions.setBackButton(getApplicationContext(), rootView);
	}

	/**
	 * Colors the scroll view, pushes it down when there is no header, and starts loading the
	 * optional background image.
	 */
	public void setBackground() {
		ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
		scroll.setBackgroundColor(UserFunctions.getBackgroundColor(getApplicationContext()));
		SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
		if (!showHeader) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The offset is the screen height divided by "heightheader". For example, 1920 / 8 =
			// 240 px. A stored 0, which is the default, leaves no top padding.
			if (settings.getInt("heightheader", 0) != 0) {
				headerOffset = size.y / settings.getInt("heightheader", 0);
				scroll.setPadding(0, headerOffset, 0, 0);
			}
		}

		// With a background image, the scroll view is made transparent so the image set on back
		// shows through. AttemptBackground runs on the thread pool rather than the serial default
		// executor.
		back = (LinearLayout) findViewById(R.id.back);
		if (!settings.getString("generalbackgroundimage", "").equals("")) {
			scroll.setBackgroundColor(getResources().getColor(R.color.trans));
			AttemptBackground loadbackground = new AttemptBackground();
			loadbackground.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		// The title below and the header logo are added in portrait only.
		if (!landscape) {
			showTitleBelow();
			showHeaderLogo();
		}
	}

	/**
	 * Styles and fills the title line under the header, or hides it when the setting is off or the
	 * page shows only a picture.
	 */
	public void showTitleBelow() {
		titleBelowView = (TextView) findViewById(R.id.titlebelow);

		if (showTitleBelow && !onlypicture) {

			if (!settings.getString("showtitlebelowfont", null).equals("")) {
				String cstitlebelow = "/sdcard/Fonts/" + settings.getString("showtitlebelowfont", null);
				File cstitlebelowf = new File(cstitlebelow);
				if (cstitlebelowf.exists() && settings.getString("showtitlebelowfont", null).length() > 4 && UserFunctions.readFilePermission(getApplicationContext())) {
					Typeface csfont = Typeface.createFromFile(cstitlebelowf);
					titleBelowView.setTypeface(csfont);
				}
			}
			// A font size of 0 or less hides the view at this point.
			if (Integer.parseInt(settings.getString("showtitlebelowfontsize", null)) > 0)
				titleBelowView.setTextSize(Integer.parseInt(settings.getString("showtitlebelowfontsize", null)));
			else
				titleBelowView.setVisibility(View.GONE);
			titleBelowView.setTextColor(UserFunctions.getColor(settings.getString("showtitlebelowcolor", null)));
			GradientDrawable.Orientation orientation = null;
			if (settings.getString("showtitlebelowgradient", null).equals("1"))
				orientation = GradientDrawable.Orientation.LEFT_RIGHT;
			else
				orientation = GradientDrawable.Orientation.TOP_BOTTOM;
			// Both colors are six hex digits with full alpha added. The stored value "00000000"
			// would parse to opaque black (0 + 0xFF000000), so it is replaced by a fully
			// transparent gradient.
			GradientDrawable titleBelowDrawable = new GradientDrawable(orientation, new int[]{
					Integer.parseInt(settings.getString("showtitlebelowback", null), 16) + 0xFF000000,
					Integer.parseInt(settings.getString("showtitlebelowback1", null), 16) + 0xFF000000});

			if (settings.getString("showtitlebelowback", null) != null && settings.getString("showtitlebelowback", null).equals("00000000"))
				titleBelowDrawable = new GradientDrawable(orientation, new int[]{0x00000000, 0x00000000});

			if (settings.getString("showtitlebelowcorner", null).equals("1"))
				titleBelowDrawable.setCornerRadius(10);
			titleBelowDrawable.setStroke(Integer.parseInt(settings.getString("showtitlebelowborder", null)),
					Integer.parseInt(settings.getString("showtitlebelowbordercolor", null), 16) + 0xFF000000);

			// Alignment values 0, 1 and 2 give left, center and right. Any other value keeps the
			// layout's gravity.
			if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 0)
				titleBelowView.setGravity(Gravity.LEFT);
			if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 1)
				titleBelowView.setGravity(Gravity.CENTER);
			if (Integer.parseInt(settings.getString("showtitlebelowalignment", null)) == 2)
				titleBelowView.setGravity(Gravity.RIGHT);

			// Side margins are 10 dp plus "submenumarginleftright"; a setting of 5 gives 15 dp, or
			// 45 px at density 3. Top and bottom margins stay at 10 dp.
			int paddingleft = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0)));
			int paddingright = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10 + settings.getInt("submenumarginleftright", 0)));
			int padding11 = Math.round(UserFunctions.dipToPixels(getApplicationContext(), 10));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(paddingleft, padding11, paddingright, padding11);
			titleBelowView.setLayoutParams(params);

			UserFunctions.setBg(titleBelowView, titleBelowDrawable);
			// Uses the title in effect when the view is built. The sub-company layout in setupView
			// later replaces it with the first entry's HeaderTitle.
			titleBelowView.setText(title);
			titleBelowView.setVisibility(View.VISIBLE);
		} else {
			titleBelowView.setVisibility(View.GONE);
		}
	}

	/**
	 * Pads the action bar's home icon and adds the header logo image at the top of the list.
	 */
	public void showHeaderLogo() {
		String imageUrl = "";
		int leftmargin = 0;
		// The logo's top margin in pixels is "headerpaddingtop" minus 14; a stored 20 gives 6.
		int topmargin = settings.getInt("headerpaddingtop", 0) - 14;
		// Create a new Point object for retrieving the width and the height of the screen
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// All four paddings are percentages of the screen width, top and bottom included.
		// Multiplying before dividing keeps integer precision: 1080 * 5 / 100 = 54 px.
		int paddingleft = (int) (size.x * settings.getInt("headerpaddingleft", 0) / 100);
		int paddingtop = (int) (size.x * settings.getInt("headerpaddingtop", 0) / 100);
		int paddingright = (int) (size.x * settings.getInt("headerpaddingright", 0) / 100);
		int paddingbottom = (int) (size.x * settings.getInt("headerpaddingbottom", 0) / 100);

		ImageView ima = (ImageView) findViewById(android.R.id.home);
		ima.setPadding(paddingleft, paddingtop, paddingright, paddingbottom);

		_root = (ViewGroup) findViewById(R.id.list);
		_view = new ImageView(this);
		imageUrl = settings.getString("logoheader", null);
		// A stored logo clears the action bar title.
		if (!imageUrl.equals(""))
			setTitle("");

		width = size.x;
		height = size.y;

		RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rparams.leftMargin = leftmargin;
		rparams.topMargin = topmargin;

		_view.setAdjustViewBounds(true);
		_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		_view.setBackgroundColor(UserFunctions.getColor(null));
		ImageLoader imageLoader = new ImageLoader(getApplicationContext());
		imageLoader.DisplayImage(imageUrl, _view);
		_view.setLayoutParams(rparams);
		_root.addView(_view);
	}

	/**
	 * Closes without the transition animation, like the other navigation in this class.
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Adds the floating action button, a square image a fifth of the screen wide near the right
	 * edge. onTouch lets the user drag and tap it.
	 */
	public void showButtonAction() {
		String imageUrl = "";
		int top = UserFunctions.getFlyButtonHeight(getApplicationContext());

		_root = (ViewGroup) findViewById(R.id.list);
		_view = new ImageView(this);
		SharedPreferences settings = getSharedPreferences("SETTINGS", 0);

		// An image is used when "flybuttonimagemail" or the server's flybuttonopenitem is not
		// empty, and the server's value takes precedence. Otherwise a drawn shape with a tinted
		// mail icon is shown.
		Boolean fly = false;
		imageUrl = settings.getString("flybuttonimagemail", null);
		if (!imageUrl.equals("") || !flybuttonopenitem.equals(""))
			fly = true;
		if (!flybuttonopenitem.equals(""))
			imageUrl = flybuttonopenitem;

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;

		// On a 1080 x 1920 screen, the button is 216 px square with a left margin of 1080 - 216 -
		// 15 = 849 px. The top margin is the fly button height setting as a percent of the screen
		// height: 70 gives 1920 * 70 / 100 = 1344 px.
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(width / 5, width / 5);
		_view.setPadding(15, 15, 15, 15);
		lparams.leftMargin = (int) width - width / 5 - 15;
		lparams.topMargin = (int) size.y * top / 100;
		lparams.bottomMargin = -250;
		lparams.rightMargin = -width / 5;

		if (fly) {
			_view.setBackgroundColor(UserFunctions.getColor(null));
			String imgurl = UserFunctions.getUrl(imageUrl);
			ImageLoaderColor imageLoader = new ImageLoaderColor(getApplicationContext());
			// A non-empty "flybuttoncoloricon" is passed to the loader together with the image;
			// otherwise null is passed.
			if (!settings.getString("flybuttoncoloricon", null).equals(""))
				imageLoader.DisplayImage(imgurl, _view, settings.getString("flybuttoncoloricon", null));
			else
				imageLoader.DisplayImage(imgurl, _view, null);
		} else {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setCornerRadius(Integer.parseInt(settings.getString("flybuttoncorner", null)));
			drawable.setColor(UserFunctions.getColor(settings.getString("flybuttoncolor", null)));
			drawable.setStroke(Integer.parseInt(settings.getString("flybuttonborder", null)), UserFunctions.getColor(settings.getString("flybuttonbordercolor", null)));
			UserFunctions.setBg(_view, drawable);

			Drawable image = getResources().getDrawable(R.drawable.ic_mail);
			// SRC_ATOP paints the color only over the icon's opaque pixels, so the icon keeps its
			// shape.
			image.setColorFilter(UserFunctions.getColor(settings.getString("flybuttoncoloricon", null)), PorterDuff.Mode.SRC_ATOP);
			_view.setImageDrawable(image);
		}

		_view.setLayoutParams(lparams);
		// The touch listener handles both drag and tap, so no click listener is set.
		_view.setOnTouchListener(this);
		_root.addView(_view);
	}

	/**
	 * Runs the shared action with this page's current state.
	 */
	public void clickAction(boolean finish) {
		clickAction(this, companyHash, companyHashList, compid, menustyle, finish);
	}

	/** The main action of page a, shared by CompanyActivity; companyHashList: the page's sub-companies. */
	static void clickAction(Activity a, HashMap companyHash, ArrayList<HashMap> companyHashList, String compid, int menustyle, boolean finish) {
		// Takes the first matching case, in this order: grid list, table order, pickup or delivery
		// order, external link, then subitems. The first three cases need sub-companies. They
		// compare Raster with Boolean true and SCA_ID with Integer values through equals, so they
		// match only values of those types.
		Bundle extras = a.getIntent().getExtras();
		if (companyHashList.size() > 0 && companyHash.containsKey("Raster") && companyHash.get("Raster").equals(true)) {
			Intent i = new Intent(a, ListActivity.class);
			i.putExtra("title", companyHash.get("Title").toString());
			if (companyHash.containsKey("SCA_ID"))
				i.putExtra("catid", companyHash.get("SCA_ID").toString());
			i.putExtra("companyid", compid);
			i.putExtra("headcatid", "57");
			if (companyHash.containsKey("ListType"))
				i.putExtra("listtype", companyHash.get("ListType").toString());
			a.startActivity(i);
			a.overridePendingTransition(0, 0);
		}
		else if (companyHashList.size() > 0 && companyHash.containsKey("SCA_ID") && companyHash.get("SCA_ID").equals(6390)) {
			// The order is logged through AttemptLog with the user's company id and name.
			// "showlistblock" is then cleared in the settings before the table order screen opens.
			HashMap<String, String> user = new DatabaseHandler(a).getUserDetails();
			new UserFunctions.AttemptLog().execute("", user.get("companyid"), "Location Order", user.get("username"), "11");

			Intent i = new Intent(a, ListTableOrderActivity.class);
			i.putExtra("companyid", companyHash.get("RES_ID").toString());
			i.putExtra("pos", "1");
			i.putExtra("catid", companyHash.get("SCA_ID").toString());
			i.putExtra("reserve", "true");
			i.putExtra("title", companyHash.get("Title").toString());
			i.putExtra("headcatid", "57");
			SharedPreferences prefs = a.getApplication().getSharedPreferences("SETTINGS", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("showlistblock", false);
			editor.apply();
			a.startActivity(i);
			a.overridePendingTransition(0, 0);
		}
		else if (companyHashList.size() > 0 && companyHash.containsKey("RES_ID") && companyHash.containsKey("SCA_ID") && (companyHash.get("SCA_ID").equals(6391) || companyHash.get("SCA_ID").equals(6392))) {
			HashMap<String, String> user = new DatabaseHandler(a).getUserDetails();

			if (companyHash.get("SCA_ID").equals(6391))
				new UserFunctions.AttemptLog().execute("", user.get("companyid"), "Pickup Order", user.get("username"), "12");
			if (companyHash.get("SCA_ID").equals(6392))
				new UserFunctions.AttemptLog().execute("", user.get("companyid"), "Deliver Order", user.get("username"), "13");

			Intent i = new Intent(a, CompanyActivity.class);
			i.putExtra("companyid", companyHash.get("RES_ID").toString());
			i.putExtra("pos", "1");
			i.putExtra("catid", companyHash.get("SCA_ID").toString());
			i.putExtra("reserve", "true");
			i.putExtra("title", companyHash.get("Title").toString());

			i.putExtra("headcatid", "57");
			SharedPreferences prefs = a.getApplication().getSharedPreferences("SETTINGS", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("showlistblock", false);
			editor.apply();
			a.startActivity(i);
			a.overridePendingTransition(0, 0);
		}
		else if (!companyHash.get("Linkrent").toString().equals("") && !companyHash.get("Linkrent").toString().equals("null")) {
			Intent browserIntent = null;
			if(companyHash.get("Linkrent").toString().contains("http"))
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(companyHash.get("Linkrent").toString()));
			else
				browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + companyHash.get("Linkrent").toString()));
			a.startActivity(browserIntent);
		}
		else {
			// With no subitems, or with an empty array, the interaction screen opens with id "0"
			// and no unit.
			if (!companyHash.containsKey("Subitem")) {
				Intent i = new Intent(a, InteractionActivity.class);
				i.putExtra("unit", "");
				i.putExtra("id", "0");
				i.putExtra("title", extras.getString("title"));
				i.putExtra("openorderonly", false);
				a.startActivity(i);
				a.overridePendingTransition(0, 0);
				return;
			}

			JSONArray subitems = (JSONArray) companyHash.get("Subitem");
			if (subitems.length() == 0) {
				Intent i = new Intent(a, InteractionActivity.class);
				i.putExtra("unit", "");
				i.putExtra("id", "0");
				i.putExtra("title", extras.getString("title"));
				i.putExtra("openorderonly", false);
				a.startActivity(i);
				a.overridePendingTransition(0, 0);
				return;
			} else if (subitems.length() == 1) {
				try {
					JSONObject c = subitems.getJSONObject(0);
					if (c.getString("Menu").equals("true")) {
						Intent i = new Intent(a, ListMenuSubItemsActivity.class);
						i.putExtra("menustyle", menustyle);
						i.putExtra("first", "true");
						if (extras.containsKey("landscape"))
							i.putExtra("landscape", "true");
						a.startActivity(i);
						a.overridePendingTransition(0, 0);
						return;
					} else {
						Intent i = new Intent(a, InteractionActivity.class);
						i.putExtra("unit", c.getString("Unit"));
						i.putExtra("id", c.getString("Id"));
						i.putExtra("title", extras.getString("title"));
						i.putExtra("openorderonly", false);
						a.startActivity(i);
						a.overridePendingTransition(0, 0);
						if (finish)
							a.finish();
						return;
					}
				} catch (JSONException e) {
				}
			} else if (subitems.length() > 1) {
				try {
					JSONObject c = subitems.getJSONObject(0);
					if (c.getString("Menu").equals("true")) {
						Intent i = new Intent(a, ListMenuSubItemsActivity.class);
						i.putExtra("menustyle", menustyle);
						i.putExtra("first", "true");
						if (extras.containsKey("landscape"))
							i.putExtra("landscape", "true");
						a.startActivity(i);
						a.overridePendingTransition(0, 0);
						return;
					} else {
						Intent i = new Intent(a, ListSubItemsActivity.class);
						a.startActivity(i);
						a.overridePendingTransition(0, 0);
						return;
					}
				} catch (JSONException e) {
				}
			}
		}
	}

	/** Opens the link of a link item from the page a and returns true, or returns false. Shared by CompanyActivity. */
	static boolean openLink(Activity a, HashMap companyHash, String title) {
		// Only the literal "true" in "Linkuse" turns a page into a link, and "Linkpage" wins over
		// "Linkrent". The Linkpage case needs "Linkpagewifi" and "Wifissid" present, because
		// toString is called on them.
		if (companyHash.get("Linkuse").toString().equals("true")) {
			if (!companyHash.get("Linkpage").toString().trim().equals("") && !companyHash.get("Linkpage").toString().equals("null")) {
				Intent i = new Intent(a, WebActivity.class);
				i.putExtra("title", title);
				i.putExtra("link", companyHash.get("Linkpage").toString().trim());
				i.putExtra("linkwifi", companyHash.get("Linkpagewifi").toString().trim());
				i.putExtra("wifissid", companyHash.get("Wifissid").toString().trim());
				a.startActivity(i);
				a.overridePendingTransition(0, 0);

				a.finish();
				return true;
			}
			else if (!companyHash.get("Linkrent").toString().equals("") && !companyHash.get("Linkrent").toString().equals("null")) {
				Intent browserIntent = null;
				if(companyHash.get("Linkrent").toString().contains("http"))
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(companyHash.get("Linkrent").toString()));
				else
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + companyHash.get("Linkrent").toString()));
				a.startActivity(browserIntent);
				a.overridePendingTransition(0, 0);

				a.finish();
				return true;
			}
		}
		return false;
	}

	/**
	 * What a reservation (or an item that shows its menu) opens instead of the page: by the first
	 * subitem, the menu list (or the LinkMenu URL) or, with "Interdesc", the interaction form with
	 * the table slot ("tabletime", "tableid"). Closes the page a and returns true when it opened one.
	 * Shared by CompanyActivity.
	 */
	static boolean openReserved(Activity a, HashMap companyHash, int menustyle, String title) throws JSONException {
		// Throws JSONException when there is no first subitem or it has no "Menu"; the caller then
		// builds the page. The caller must rule out a null "Subitem" before calling.
		Bundle extras = a.getIntent().getExtras();
		JSONArray subitems = (JSONArray) companyHash.get("Subitem");
		JSONObject c = subitems.getJSONObject(0);
		if (c.getString("Menu").equals("true")) {
			Intent i = new Intent(a, ListMenuSubItemsActivity.class);
			i.putExtra("menustyle", menustyle);
			if (extras.containsKey("landscape"))
				i.putExtra("landscape", "true");
			if (extras.containsKey("objectmenid")) {
				i.putExtra("objectmenid",extras.getString("objectmenid"));
				i.putExtra("item", a.getIntent().getSerializableExtra("item"));
				i.putExtra("companyid", extras.getString("companyid"));
			}
			// A LinkMenu URL replaces the whole intent, dropping the extras put above, and opens
			// in an external viewer.
			if (!companyHash.get("LinkMenu").toString().equals("") && !companyHash.get("LinkMenu").toString().equals("null"))
				i = new Intent(Intent.ACTION_VIEW, Uri.parse(UserFunctions.getUrl(companyHash.get("LinkMenu").toString())));
			else {
				i.putExtra("first", "true");
				i.putExtra("showchange", "true");
				i.putExtra("title", title);
				i.putExtra("catid", extras.getString("catid"));
				if (extras.containsKey("tablenr"))
					i.putExtra("tablenr", extras.getString("tablenr"));
			}
			// finish only marks the page to close, so starting the next screen afterwards still
			// works.
			a.finish();
			a.startActivity(i);
			a.overridePendingTransition(0, 0);
			return true;
		} else if (companyHash.containsKey("Interdesc")) {
			Intent i = new Intent(a, InteractionActivity.class);
			i.putExtra("unit", c.getString("Unit"));
			i.putExtra("id", c.getString("Id"));
			i.putExtra("title", title);
			i.putExtra("desc", companyHash.get("Interdesc").toString());
			i.putExtra("subcat", extras.getString("catid"));
			i.putExtra("openorderonly", false);
			if (extras.containsKey("tabletime")) {
				i.putExtra("tabletime", extras.getString("tabletime"));
				i.putExtra("tableid", extras.getString("tableid"));
			}
			i.putExtra("reserve", "true");
			i.putExtra("showchange", "true");
			a.finish();
			a.startActivity(i);
			a.overridePendingTransition(0, 0);
			return true;
		}
		return false;
	}

	/**
	 * Moves the floating button with the finger and treats a release close to the press point as a
	 * tap. It always returns true, consuming the whole gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int X =(int) event.getRawX();
		final int Y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				// Stores how far the finger is from the button's margins, so the button keeps its
				// grip point while dragged.
				_xDelta = X - lParams.leftMargin;
				_yDelta = Y - lParams.topMargin;
				_xOld = X;
				_yOld = Y;
				break;
			// The tap tolerance is width / 80 on each axis, strict on both sides. On a 1080 px
			// screen that is 13 px, so a release 12 px away still counts as a tap.
			case MotionEvent.ACTION_UP:
				// Only a small movement counts as a tap
				if ((_xOld - X) < this.width/80 && (_yOld - Y)<this.width/80 && (_xOld - X) > -this.width/80 && (_yOld - Y) > -this.width/80)
					clickAction(false);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				// _root's parent must be a LinearLayout for this cast, and its margins shift the
				// allowed range.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) _root.getLayoutParams();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				// The left margin is clamped between minus the parent's left margin and width -
				// width / 5 - parent left margin, which keeps the button on screen.
				int lm = X - _xDelta;
				if (lm < -params.leftMargin) lm = -params.leftMargin;
				if (lm > (this.width - this.width / 5 - params.leftMargin)) lm = this.width - this.width / 5 - params.leftMargin;

				// The upper bound for the top margin also subtracts twice the parent's bottom
				// margin, headerOffset and 40 px. On 1080 x 1920 with zero margins and a 240 px
				// offset, that is 1920 - 216 - 240 - 40 = 1424 px.
				int tm = Y - _yDelta;
				if (tm < -params.topMargin) tm = -params.topMargin;
				if (tm > (this.height - this.width / 5 - (params.bottomMargin * 2) - headerOffset - 40)) tm = this.height - this.width / 5 - (params.bottomMargin * 2) - headerOffset - 40;

				layoutParams.leftMargin = lm;
				layoutParams.topMargin = tm;
				layoutParams.rightMargin = -250;
				layoutParams.bottomMargin = -250;
				view.setLayoutParams(layoutParams);
				break;
		}
		_root.invalidate();
		return true;
	}

	/**
	 * Steps back one picture, stopping at the first instead of wrapping, and stops the automatic
	 * slider.
	 */
	public void prevPic(View view) {
		int cur = slidernum;
		if (cur > 0) cur--;
		slidernum = cur;
		handler.removeCallbacks(slider);
		showPic(this, imageLoader, imageCompany, picas, cur);
	}

	/**
	 * Steps forward one picture, stopping at the last. picas must hold the list set in setupView.
	 */
	public void nextPic(View view) {
		int cur = slidernum;
		if (cur < picas.size()-1) cur = slidernum + 1;
		slidernum = cur;
		handler.removeCallbacks(slider);
		showPic(this, imageLoader, imageCompany, picas, cur);
	}

	/** Shows picture cur of picas and its number; shared by CompanyActivity. */
	static void showPic(Activity a, ImageLoader imageLoader, ImageView imageCompany, ArrayList<String> picas, int cur) {
		((TextView) a.findViewById(R.id.numpic)).setText((cur + 1) + " - " + picas.size());
		imageLoader.DisplayImage(picas.get(cur), imageCompany);
	}

	/**
	 * Rewinds the slider index each time the page returns. The first picture is shown again only
	 * when onPause has cleared sliding and there is more than one picture.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (sliding == null) return;

		slidernum = 0;
		if (!sliding && picas != null && picas.size() > 1) {
			sliding = true;
			imageLoader.DisplayImage(picas.get(0), imageCompany);
		}
	}

	/** Opens the photos of companyHash full screen; shared by CompanyActivity. */
	static void showPhoto(Activity a, HashMap companyHash) {
		// Passes the photos in their text form under the "photos" extra.
		Intent i = new Intent(a, FullScreenViewActivity.class);
		i.putExtra("photos", companyHash.get("Photos").toString());
		a.startActivity(i);
		a.overridePendingTransition(0, 0);
	}

	/**
	 * Crossfades through picas. Each run shows the picture at p and then waits 7000 ms; a picture
	 * that cannot be loaded is skipped at once.
	 */
	private Runnable slider = new Runnable() {
		int counter = 0;
		int p = 0;
		@Override
		public void run() {
			slidernum = p;

			TextView numpic = (TextView) findViewById(R.id.numpic);
			numpic.setText((p + 1) + " - " + picas.size());
			
			// Fits the view's height to the picture at the view's width. For example, an 800 x 600
			// picture in a 1080 px wide, 400 px high view needs 600 * 1080 / 800 = 810 px. That is
			// taller, so the view is resized to 1080 x 810.
			int maxHeight = imageCompany.getHeight();
			int maxWidth = imageCompany.getWidth();
			int current = maxHeight;
			if (imageCompany.getDrawable() != null) {
			    int height = (int) ((imageCompany.getDrawable().getIntrinsicHeight()) * ((float) maxWidth / imageCompany
			                .getDrawable().getIntrinsicWidth()));
			    if (height > maxHeight){
			    	setHeight = false;
			        current = height;
			    }
			}
			// With stretchpicture, the width becomes the full screen width.
			if (stretchpicture) {
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				maxWidth = size.x;
			}
			if (current > 0 && !setHeight) {
				setHeight = true;
				ViewGroup.LayoutParams layoutParams = imageCompany.getLayoutParams();
				layoutParams.width = maxWidth;
				layoutParams.height = current;
				imageCompany.setLayoutParams(layoutParams);
			}
			
			Drawable drawable = null;
			boolean old = false;
			// Pictures are cached in MainActivity.images by URL, so a picture loaded once is not
			// fetched again.
			if (MainActivity.images.containsKey(picas.get(p))) {
				drawable = MainActivity.images.get(picas.get(p));
				old = true;
			}
			else {
				Bitmap map = imageLoaderGet.GetImage(picas.get(p), imageCompany);
				if (map != null)
					drawable = new BitmapDrawable(getResources(), map);
			}

			if (drawable != null) {
				if (!old)
					MainActivity.images.put(picas.get(p), drawable);

				// The first two loaded pictures fill slots 0 and 1. After that, each new picture
				// shifts slot 1 into slot 0 and takes slot 1.
				if (init) {
					if (!firstBackgroundSet) {
						firstBackgroundSet = true;
						backgrounds[0] = drawable;
					} else {
						backgrounds[1] = drawable;
						init = false;
					}
				}
				else {
		            backgrounds[0] = backgrounds[1];
		            backgrounds[1] = drawable;
				}

				// A crossfade needs both slots, so until slot 1 is filled the next picture is
				// fetched at once. After the 3000 ms fade, the picture stays for the rest of the
				// 7000 ms wait.
				if (backgrounds[1] != null) {
					TransitionDrawable crossfader = new TransitionDrawable(backgrounds);
					imageCompany.setImageDrawable(crossfader);
					crossfader.startTransition(3000);
					// p wraps to 0 after the last picture, so the slider loops.
					if (++p == picas.size()) {
						p = 0;
					}
					handler.postDelayed(this, 7000);
				}
				else {
					if (++p == picas.size()) {
						p = 0;
					}
					handler.post(this);
				}
			}
			else {
				if (++p == picas.size()) {
					p = 0;
				}
				handler.post(this);
			}
		}
	};

	/**
	 * Closes the page once the "timer" extra has scheduled it.
	 */
	private Runnable remove = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	/**
	 * Keeps the menu and tints its icons with the header icon color.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu = menu;
		MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);
		return true;
	}

	/**
	 * Stops the slider and clears sliding, so onResume restarts from the first picture.
	 */
	@Override
	protected void onPause() {
		handler.removeCallbacks(slider);
		super.onPause();
		sliding = false;
	}

	/**
	 * The home arrow closes the page without animation, and the call still falls through to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				overridePendingTransition(0, 0);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Loads the company behind a blocking progress dialog. doInBackground returns the server's
	 * ErrorCode, "ERR1000" on a JSON error, or null when no response came, and onPostExecute acts
	 * on that result.
	 */
	class AttemptLoadCompany extends AsyncTask<String, String, String> {
		boolean failure = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so the page cannot be used until the load ends.
			pDialog = new ProgressDialog(CompanySmallActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			try {
				HashMap user = db.getUserDetails();
				List params = new ArrayList();

				// The user's "username" and "lang" must be stored, because toString is called on
				// them.
				params.add(new BasicNameValuePair("username", user.get("username").toString()));
				params.add(new BasicNameValuePair("id", compid));
				params.add(new BasicNameValuePair("lang", user.get("lang").toString()));
				params.add(new BasicNameValuePair("longi", longiown));
				params.add(new BasicNameValuePair("lati", latiown));
				params.add(new BasicNameValuePair("accu", accuracy));
				params.add(new BasicNameValuePair("pos", pos));
				JSONObject json = jsonParser.makeHttpRequest(COMPANY_URL,"GET", params);
				if (json != null) {
					String error = json.getString("ErrorCode");
					if (error.equals("0")) {
						JSONObject c = json.getJSONObject("Company");
						HashMap tmp_pair = new HashMap();
						UserFunctions.setMenuColors(getApplicationContext(), json);

						// companyHash is replaced only on ErrorCode "0", together with the
						// sub-company list, the menu style and the flags that setupView reads.
						companyHash = UserFunctions.putCompanyExt(tmp_pair, c);
						if (title.equals("")) title = tmp_pair.get("Title").toString();
						menustyle = json.getInt("MenuStyle");
						JSONArray companies = json.getJSONArray("CompanySubList");
						flybuttonopenitem = json.getString("FlyButtonImageOpenItem");

						onlypicture = json.getBoolean("OnlyPicture");
						stretchpicture = json.getBoolean("StretchPicture");

						// The static list is cleared before refilling, so entries from an earlier
						// page do not remain.
						companyHashList.clear();
						for (int i = 0; i < companies.length(); i++) {
							HashMap map1 = new HashMap();
							companyHashList.add(UserFunctions.putCompanyExt(map1, companies.getJSONObject(i)));
						}
					}
					return error;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return "ERR1000";
			}
			return null;
		}

		@Override
		protected void onPostExecute(String errorCode) {
			pDialog.dismiss();
			if (errorCode != null) {
				if (errorCode.equals("0")) {
					// A "NoInfo" page runs its action at once, and closes itself when the
					// single-subitem case opens. The checks below still run afterwards.
					if (companyHash.containsKey("NoInfo")) {
						if (companyHash.get("NoInfo").toString().equals("true"))
							clickAction(true);
					}

					JSONArray subitems = (JSONArray) companyHash.get("Subitem");

					// A link page opens its target and closes, so nothing is built.
					if (openLink(CompanySmallActivity.this, companyHash, title))
						return;

					// order is true when either "Order" or "Payment" is "true".
					if (companyHash.containsKey("Order") && companyHash.get("Order").toString().equals("true")) {
						order = true;
					} else if (companyHash.containsKey("Payment") && companyHash.get("Payment").toString().equals("true")) {
						order = true;
					} else {
						order = false;
					}
					// collapsed and collapsible default to true and turn false only on the literal
					// "false".
					collapsed = true;
					if (companyHash.containsKey("Collapsed") && companyHash.get("Collapsed").toString().equals("false"))
						collapsed = false;
					collapsible = true;
					if (companyHash.containsKey("Collapsible") && companyHash.get("Collapsible").toString().equals("false"))
						collapsible = false;

					// When reserving or showing the menu, the first subitem decides. A menu opens
					// the menu list or the LinkMenu URL; otherwise, with "Interdesc" present, the
					// interaction screen opens. If neither applies, the view is never built. A
					// JSON error builds the view instead.
					if ((extras.containsKey("reserve") && extras.getString("reserve").equals("true")) || (companyHash.containsKey("Showmenu") && companyHash.get("Showmenu").toString().equals("true"))) {
						try {
							if (subitems != null) {
								if (openReserved(CompanySmallActivity.this, companyHash, menustyle, extras.getString("title")))
									return;
							} else
								setupView();
						} catch (JSONException e) {
							e.printStackTrace();
							setupView();
						}
					}
					else
						setupView();
				} else {
					// "ERR1000" shows the local JSON error message; other codes are looked up
					// through Errors.getError.
					if (errorCode.equals("ERR1000")) {
						Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.ERR1000), Toast.LENGTH_LONG);
						toast.show();
					} else {
						Context context = getApplicationContext();
						Toast toast = Toast.makeText(context, Errors.getError(errorCode, context), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
						toast.show();
					}
				}
			} else {
				// When no response came at all, an online device reports a server problem;
				// otherwise it reports no internet.
				if (UserFunctions.isOnline(getApplicationContext())) {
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
	 * Downloads "generalbackgroundimage" and sets it on back. An IOException yields null, and
	 * setBackground(null) leaves back with no background.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable> {
		boolean failure = false;
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Drawable doInBackground(String... args) {
			SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
			String image = settings.getString("generalbackgroundimage", null);
			try {
				return UserFunctions.drawableFromUrl(image);
			} catch (IOException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Drawable drawable) {
			back.setBackground(drawable); 
		}
	}
}
