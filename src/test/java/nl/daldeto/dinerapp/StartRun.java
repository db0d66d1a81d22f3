/*
 * Walks through the app's own screens from StartActivity, up to 10 of them, against the
 * replacement web service. It prints each screen's class, title and visible texts, and draws it to
 * a PNG. settle runs the main looper until the current screen starts another one, and that intent
 * becomes the next screen. When a park code is given, the registration screen is filled in once,
 * and the walk starts again from StartActivity to show what a registered start looks like.
 */
package nl.daldeto.dinerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.WebService;

/**
 * The app's start under Robolectric: starts the replacement web service, opens StartActivity and
 * follows the screens the app itself opens, printing each screen's class and visible texts and
 * saving a PNG of it in target/screens/. Run it with
 * mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 * With -Dcode=2468 (a park code) it fills in the registration with that code, then starts the app
 * a second time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The screen the app measures its tiles by is the size of the saved pictures
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        WebService service = AppTestSupport.startService();
        // The code comes from -Dcode on the command line; without it the walk stops at the
        // registration, since that screen starts nothing by itself.
        String code = System.getProperty("code");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
            // The limit of 10 screens ends the walk even if screens keep starting each other.
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                Activity activity = AppTestSupport.open(intent);
                // Settling first lets the screen's background work fill in its views before they
                // are printed and drawn.
                intent = settle(activity);
                show(screen, activity);
                if (activity instanceof RegisterActivity && code != null) {
                    intent = AppTestSupport.fillInRegistration(activity, code, "guest@demo.test");
                    System.out.println("REGISTERED with code " + code + ": " + (intent != null ? "ok" : org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
                    // Clearing the code means the registration is filled in only once, even when
                    // the second start shows it again.
                    code = null;
                    intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
                }
            }
        } finally {
            // Stops the service in finally so a failing screen does not leave it running.
            service.stop();
        }
    }

    /** Lets the screen's background work finish; gives the screen it starts, if any. */
    static Intent settle(Activity activity) throws InterruptedException {
        // Waits up to 50 rounds of about 100 ms, so about 5 seconds, and gives null after that.
        for (int i = 0; i < 50; i++) {
            // Idling runs the results that background threads posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives the background threads real time to finish between rounds.
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Draws the window's root view at a fixed 480 by 800 pixels, which at mdpi matches the 480dp
     * by 800dp screen in the config.
     */
    static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + screen + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"" + texts);
        // Exact measure specs force the full screen size whatever the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        // File names start with the screen number, so the saved screens sort in the order they
        // were reached.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first, adding each non-empty text after a bar separator; buttons
     * count too, since they are TextViews.
     */
    static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with all its children, so hidden text
        // never shows up.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
