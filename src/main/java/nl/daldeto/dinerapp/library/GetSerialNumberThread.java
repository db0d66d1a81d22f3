package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Reads the printer's serial number on a background thread: it sends the printer information
 * request (ESC GS ) I with function 49) and reads the reply until it holds the serial number,
 * which the printer sends as the text "PrSrN=" followed by the number. The shared lock is held
 * for the whole open, write, read and release sequence, so threads using the same lock never
 * overlap on the port.
 */
class GetSerialNumberThread extends Thread {
    /** How long the reply is awaited after the request is written. */
    private static final int READ_TIMEOUT_MILLIS = 3000;
    private static final byte[] SERIAL_NUMBER_REQUEST = {0x1b, 0x1d, 0x29, 0x49, 0x01, 0x00, 49};
    private static final String SERIAL_NUMBER_KEY = "PrSrN=";

    private final Object mLock;
    private String mPortName;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;
    private StarIOPort mPort;
    private Communication.SerialNumberCallback mCallback;

    GetSerialNumberThread(Object lock, String portName, String portSettings, int timeout, Context context, Communication.SerialNumberCallback callback) {
        mLock = lock;
        mPortName = portName;
        mPortSettings = portSettings;
        mTimeout = timeout;
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void run() {
        synchronized (mLock) {
            String serialNumber = null;
            // Each stage sets its error value before it starts, so a StarIOPortException leaves
            // the value of the stage that failed.
            Communication.Result result = Communication.Result.ErrorOpenPort;

            try {
                if (mPortName == null) {
                    resultSendCallback(result, null, mCallback);
                    return;
                }

                mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);

                if (mPort == null) {
                    resultSendCallback(result, null, mCallback);
                    return;
                }

                result = Communication.Result.ErrorWritePort;

                mPort.writePort(SERIAL_NUMBER_REQUEST, 0, SERIAL_NUMBER_REQUEST.length);

                // The reply may come in pieces, so it is collected until the serial number is
                // complete or the time is up. No serial number in time is a read error.
                result = Communication.Result.ErrorReadPort;

                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                long end = System.currentTimeMillis() + READ_TIMEOUT_MILLIS;

                while (System.currentTimeMillis() < end) {
                    int read = mPort.readPort(buffer, 0, buffer.length);
                    if (read > 0) {
                        reply.write(buffer, 0, read);
                        serialNumber = parseSerialNumber(reply.toByteArray());
                        if (serialNumber != null) {
                            result = Communication.Result.Success;
                            break;
                        }
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            } catch (StarIOPortException e) {
            }

            if (mPort != null) {
                try {
                    StarIOPort.releasePort(mPort);
                }
                catch (StarIOPortException e) {
                }
                mPort = null;
            }

            resultSendCallback(result, serialNumber, mCallback);
        }
    }

    /**
     * The serial number in a reply, or null while it is not complete. The number runs from the
     * key to the next comma, line end or NUL. For example, "...,PrSrN=2580118012345678,..."
     * gives "2580118012345678".
     */
    static String parseSerialNumber(byte[] reply) {
        String text = new String(reply, Charset.forName("US-ASCII"));
        int start = text.indexOf(SERIAL_NUMBER_KEY);
        if (start < 0) {
            return null;
        }
        start += SERIAL_NUMBER_KEY.length();
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ',' || c == '\n' || c == '\r' || c == '\0') {
                String serial = text.substring(start, i).trim();
                return serial.length() > 0 ? serial : null;
            }
        }
        return null;
    }

    /**
     * The callback always runs on the main thread, possibly after the lock is released. A null
     * callback means the result is dropped.
     */
    private static void resultSendCallback(final Communication.Result result, final String serialNumber, final Communication.SerialNumberCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSerialNumber(result, serialNumber);
                }
            });
        }
    }
}
