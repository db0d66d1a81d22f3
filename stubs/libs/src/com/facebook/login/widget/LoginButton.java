// Stand-in for the Facebook SDK's LoginButton (a sign-in service, not served here): only the members this app calls.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A plain button in place of the Facebook sign-in button, inflatable from a layout.
 */
public class LoginButton extends Button {

    /**
     * Clicking does nothing here, while Facebook's button starts a login.
     */
    public LoginButton(Context context) {
        super(context);
        setText("Log in");
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in");
    }
}
