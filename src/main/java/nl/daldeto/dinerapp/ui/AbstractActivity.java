/*
 * Gives every screen one way to report a failed web service call: a dialog whose retry button
 * calls back into the screen. Its cancel button either just closes the dialog or closes the
 * screen, depending on cancelable. The two short overloads delegate to the three-argument form,
 * which fills in a default message from the connection state.
 */
package nl.daldeto.dinerapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.library.UserFunctions;

/**
 * Base of the screens: offers the dialog shown when the web service gave no usable answer.
 */
public abstract class AbstractActivity extends Activity {

    /**
     * The dialog can't be dismissed: cancel closes the screen.
     */
    public void showNetworkErrorHandler(Function0<Unit> retry) {
        showNetworkErrorHandler(false, null, retry);
    }

    public void showNetworkErrorHandler(boolean cancelable, Function0<Unit> retry) {
        showNetworkErrorHandler(cancelable, null, retry);
    }

    /**
     * Shows message (or, when it is null or "", "no server" or "no internet" depending on the
     * connection) with a retry button that runs retry. With cancelable the user may close the
     * dialog and stay on the screen; without it, cancel closes the screen.
     */
    public void showNetworkErrorHandler(final boolean cancelable, String message, final Function0<Unit> retry) {
        // A finishing activity has no window left to host the dialog, so nothing is shown and
        // retry is not offered.
        if (isFinishing()) {
            return;
        }
        if (message == null || message.equals("")) {
            // Being online means the connection works but the server did not answer usefully, so
            // the message blames the server; offline blames the internet connection.
            message = getString(UserFunctions.isOnline(this) ? R.string.no_server : R.string.no_internet);
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.error_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retry.invoke();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A cancelable dialog is only closed by this button; a non-cancelable one
                        // also finishes the screen, leaving the user no way to stay on a screen
                        // without data.
                        if (!cancelable) {
                            finish();
                        }
                    }
                })
                .show();
    }
}
