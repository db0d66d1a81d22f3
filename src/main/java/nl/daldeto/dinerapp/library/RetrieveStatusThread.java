package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

/**
 * Reads the printer status on a background thread. The shared lock is held for the whole open,
 * read and release sequence, so threads using the same lock never overlap on the port.
 */
class RetrieveStatusThread extends Thread {
    private final Object mLock;
    private String mPortName;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;
    private StarIOPort mPort;
    private Communication.StatusCallback mCallback;

    RetrieveStatusThread(Object lock, String portName, String portSettings, int timeout, Context context, Communication.StatusCallback callback) {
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
            StarPrinterStatus status = null;

            try {
                if (mPortName == null) {
                    // A null port name yields a null status instead of an attempt to open.
                    resultSendCallback(null, mCallback);
                    return;
                }

                mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);

                if (mPort == null) {
                    resultSendCallback(null, mCallback);
                    return;
                }

                // Any StarIOPortException is swallowed. The status then stays null and the
                // callback receives null.
                status = mPort.retreiveStatus();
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

            resultSendCallback(status, mCallback);
        }
    }

    /**
     * The callback always runs on the main thread, possibly after the lock is released. A null
     * callback means the result is dropped.
     */
    private static void resultSendCallback(final StarPrinterStatus status, final Communication.StatusCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onStatus(status);
                }
            });
        }
    }
}
