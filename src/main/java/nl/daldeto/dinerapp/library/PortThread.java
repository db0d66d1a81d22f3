package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.io.ByteArrayOutputStream;

/**
 * One exchange with a STAR printer's port on a background thread. The shared lock is held for the
 * whole exchange, so threads using the same lock never overlap on the port. A port handed in is
 * used and kept open; a named port is opened for the exchange and released after it. A port that
 * can't be opened, or a failing step (a StarIOPortException), ends the exchange. The result is
 * then reported on the main thread, possibly after the lock is released.
 */
abstract class PortThread extends Thread {
    /** How long a reply is awaited after the request is written. */
    private static final int READ_TIMEOUT_MILLIS = 3000;

    private final Object mLock;
    private final StarIOPort mGivenPort;
    private String mPortName;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;

    /** Uses a port the caller already holds. */
    PortThread(Object lock, StarIOPort port) {
        mLock = lock;
        mGivenPort = port;
    }

    /** Opens the named port for this exchange. */
    PortThread(Object lock, String portName, String portSettings, int timeout, Context context) {
        mLock = lock;
        mGivenPort = null;
        mPortName = portName;
        mPortSettings = portSettings;
        mTimeout = timeout;
        mContext = context;
    }

    /** Talks to the open port, keeping what the report needs. */
    abstract void exchange(StarIOPort port) throws StarIOPortException;

    /** Hands the result on; runs on the main thread. */
    abstract void report();

    /** What a reply read so far makes of the exchange: TRUE done, FALSE failed, null not complete yet. */
    interface Reply {
        Boolean check(byte[] data);
    }

    /**
     * Reads the port, the reply coming in pieces, until reply says it is done or failed, or the
     * time is up; gives whether it is done.
     */
    static boolean read(StarIOPort port, Reply reply) throws StarIOPortException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        long end = System.currentTimeMillis() + READ_TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            int read = port.readPort(buffer, 0, buffer.length);
            if (read > 0) {
                data.write(buffer, 0, read);
                Boolean done = reply.check(data.toByteArray());
                if (done != null) {
                    return done;
                }
            } else {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void run() {
        synchronized (mLock) {
            StarIOPort port = mGivenPort;
            try {
                if (port == null && mPortName != null) {
                    port = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);
                }
                if (port != null) {
                    exchange(port);
                }
            } catch (StarIOPortException e) {
            }

            // Only a port opened here by name is released; a port handed in stays open.
            if (port != null && mGivenPort == null) {
                try {
                    StarIOPort.releasePort(port);
                } catch (StarIOPortException e) {
                }
            }

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
        }
    }
}
