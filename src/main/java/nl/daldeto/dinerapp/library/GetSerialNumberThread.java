/*
 * PortThread is given the lock, port name, settings, timeout and context. This class supplies
 * exchange, which writes the request and reads until the reply check succeeds, and report, which
 * passes the final result and serial number to the callback. mResult records the stage reached, so
 * the reported error names the step that failed.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.nio.charset.Charset;

/**
 * Reads the printer's serial number on a background thread: it sends the printer information
 * request (ESC GS ) I with function 49) and reads the reply until it holds the serial number,
 * which the printer sends as the text "PrSrN=" followed by the number.
 */
class GetSerialNumberThread extends PortThread {
    private static final byte[] SERIAL_NUMBER_REQUEST = {0x1b, 0x1d, 0x29, 0x49, 0x01, 0x00, 49};
    private static final String SERIAL_NUMBER_KEY = "PrSrN=";

    private final Communication.SerialNumberCallback mCallback;
    // Each stage sets its error value before it starts, so a failing stage leaves its own value.
    private Communication.Result mResult = Communication.Result.ErrorOpenPort;
    private String mSerialNumber;

    GetSerialNumberThread(Object lock, String portName, String portSettings, int timeout, Context context, Communication.SerialNumberCallback callback) {
        super(lock, portName, portSettings, timeout, context);
        mCallback = callback;
    }

    @Override
    void exchange(StarIOPort port) throws StarIOPortException {
        // Set before the write, so if writePort throws, the result is still ErrorWritePort.
        mResult = Communication.Result.ErrorWritePort;
        port.writePort(SERIAL_NUMBER_REQUEST, 0, SERIAL_NUMBER_REQUEST.length);

        // No serial number in time is a read error.
        mResult = Communication.Result.ErrorReadPort;
        boolean found = read(port, new Reply() {
            public Boolean check(byte[] data) {
                // The whole data is parsed again on each check. The check returns TRUE once a
                // number is found and null otherwise, never FALSE.
                mSerialNumber = parseSerialNumber(data);
                return mSerialNumber != null ? Boolean.TRUE : null;
            }
        });
        // When read returns false, mResult stays ErrorReadPort and mSerialNumber stays null.
        if (found) {
            mResult = Communication.Result.Success;
        }
    }

    /**
     * The serial number in a reply, or null while it is not complete. The number runs from the
     * key to the next comma, line end or NUL. For example, "...,PrSrN=2580118012345678,..."
     * gives "2580118012345678".
     */
    static String parseSerialNumber(byte[] reply) {
        // Decoded as ASCII; a byte outside ASCII cannot match the key or a delimiter.
        String text = new String(reply, Charset.forName("US-ASCII"));
        int start = text.indexOf(SERIAL_NUMBER_KEY);
        if (start < 0) {
            return null;
        }
        start += SERIAL_NUMBER_KEY.length();
        // A number without a delimiter after it may still be growing, so null is returned until
        // one arrives. For example, "PrSrN=2580" with nothing after it gives null.
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ',' || c == '\n' || c == '\r' || c == '\0') {
                String serial = text.substring(start, i).trim();
                // A field that is empty or only spaces gives null. For example, "PrSrN= ," trims
                // to "".
                return serial.length() > 0 ? serial : null;
            }
        }
        return null;
    }

    /** A null callback means the result is dropped. */
    @Override
    void report() {
        if (mCallback != null) {
            mCallback.onSerialNumber(mResult, mSerialNumber);
        }
    }
}
