/*
 * Helpers that drive the app under Robolectric against a local replacement web service kept in the
 * static service field. startService points UserFunctions.webserviceBase at that service. open
 * builds an activity from the intent a screen started, and settle pumps the main looper until the
 * screen starts another one. register chains these steps: a fresh service, StartActivity, the
 * registration form, and then the home screen.
 */
package nl.daldeto.dinerapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

import nl.daldeto.dinerapp.library.UserFunctions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.WebService;

/**
 * What the app's tests share: the replacement web service, started once on a free port with the
 * app's address setting pointed at it, and the steps of the app that every job starts from.
 */
public final class AppTestSupport {

    /** The seed park's code (stubs/server/data.json). */
    public static final String PARK_CODE = "2468";

    /** Each user's own name, as the service's data has it; a new address registers as the guest's name. */
    static final Map<String, String> NAMES = Map.of("staff@demo.test", "Sam Staff", "manager@demo.test", "Max Manager",
            "friend@demo.test", "Fay Friend");

    /**
     * Shared by every test class in the JVM, which read the stored data through service.data();
     * each startService call replaces it.
     */
    static WebService service;

    private AppTestSupport() {
    }

    /** Starts the replacement web service with a fresh copy of its data. */
    public static WebService startService() throws IOException {
        return startService(Path.of("stubs/server/data.json"));
    }

    /**
     * Starts the replacement web service with the given data, always on the same port: some
     * screens keep the service's address in a static field, set when the class is first used.
     */
    public static WebService startService(Path data) throws IOException {
        // On the first start, port 0 lets the service take any free port; later starts stop the
        // running service first so that port can be bound again.
        int port = 0;
        if (service != null) {
            port = service.port();
            service.stop();
        }
        service = WebService.start(port, data);
        // Set after the start so the address carries the port actually bound, not 0.
        UserFunctions.webserviceBase = "http://127.0.0.1:" + service.port() + "/";
        return service;
    }

    /** Builds and starts the screen an intent names, as Android would. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class is found by reflection from the intent's component, so the intent must name
        // its target screen explicitly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, the way a real launch would.
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /** Lets the screen's background work and its results run; gives the next screen it starts, or null. */
    public static Intent settle(Activity activity) throws InterruptedException {
        // At most 50 rounds of 100 ms, about 5 seconds. Each round runs the queued main-thread
        // tasks, where background results arrive, then checks whether a screen was started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The sleep gives the real background threads time to reach the service and post their
            // results back.
            Thread.sleep(100);
        }
        return null;
    }

    /** Opens the app at StartActivity; gives the screen it routes to. */
    public static Activity start() throws Exception {
        Activity start = open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class));
        Intent next = settle(start);
        assertNotNull("StartActivity routes on", next);
        return open(next);
    }

    /** Fills in the registration form with the given park code and e-mail address and sends it. */
    public static Intent fillInRegistration(Activity register, String code, String email) throws Exception {
        for (int i = 0; i < 4; i++) {
            // The park code is split over four one-digit fields; a shorter code leaves the rest
            // empty, so "24" fills only the first two.
            int id = new int[] { R.id.numbers1, R.id.numbers2, R.id.numbers3, R.id.numbers4 }[i];
            ((EditText) register.findViewById(id)).setText(code.length() > i ? code.substring(i, i + 1) : "");
        }
        ((EditText) register.findViewById(R.id.editText1a)).setText("14-12-2026");
        ((EditText) register.findViewById(R.id.editText1b)).setText("21-12-2026");
        ((EditText) register.findViewById(R.id.name)).setText(NAMES.getOrDefault(email, "Gina Guest"));
        ((EditText) register.findViewById(R.id.email)).setText(email);
        ((RadioButton) register.findViewById(R.id.wom)).setChecked(true);
        // The button sends the form; settle then waits for the screen that registration leads to,
        // or gives null if none starts.
        register.findViewById(R.id.register).performClick();
        return settle(register);
    }

    /**
     * Registers from a fresh start with the seed park's code, as a guest ("guest@demo.test") or as
     * the park's staff ("staff@demo.test"), and opens the home screen the registration leads to.
     */
    public static Activity register(String email) throws Exception {
        // Every call restarts the service with fresh data, so no test sees bookings made by
        // another.
        startService();
        Activity register = start();
        Intent home = fillInRegistration(register, PARK_CODE, email);
        assertNotNull("registration opens the home", home);
        return open(home);
    }
}
