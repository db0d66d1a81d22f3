package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

/**
 * Sends commands to the printer inside a checked block on a background thread: the printer must
 * be online when the block begins, and still be online when the block ends (which waits until the
 * commands are printed); without the check, a write that the port accepts counts as success. The
 * shared lock is held for the whole exchange, so threads using the same lock never overlap on the
 * port.
 */
class SendCommandThread extends Thread {
    /** How long endCheckedBlock waits for the printer to finish. */
    private static final int END_CHECKED_BLOCK_TIMEOUT_MILLIS = 30000;

    private final Object mLock;
    private byte[] mCommands;
    private StarIOPort mPort;
    private String mPortName = null;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;
    private Communication.SendCallback mCallback;
    // Without the check, the commands are only written (SendCommandDoNotCheckConditionThread)
    boolean mCheckCondition = true;

    /**
     * Uses a port the caller already holds. The caller keeps it: it is not released here.
     */
    SendCommandThread(Object lock, byte[] commands, StarIOPort port, Communication.SendCallback callback) {
        mLock = lock;
        mCommands = commands;
        mPort = port;
        mCallback = callback;
    }

    /**
     * Opens the named port for this exchange and releases it afterwards.
     */
    SendCommandThread(Object lock, byte[] commands, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback) {
        mLock = lock;
        mCommands = commands;
        mPortName = portName;
        mPortSettings = portSettings;
        mTimeout = timeout;
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void run() {
        synchronized (mLock) {
            boolean communicateResult = false;
            // Each stage sets its error value before it starts, so a StarIOPortException leaves
            // the value of the stage that failed.
            Communication.Result result = Communication.Result.ErrorOpenPort;

            try {
                if (mPort == null) {
                    if (mPortName == null) {
                        resultSendCallback(false, result, mCallback);
                        return;
                    }

                    mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);
                }

                if (mPort == null) {
                    resultSendCallback(false, result, mCallback);
                    return;
                }

                if (!mCheckCondition) {
                    result = Communication.Result.ErrorWritePort;

                    if (mCommands != null) {
                        mPort.writePort(mCommands, 0, mCommands.length);
                    }

                    result = Communication.Result.Success;
                    communicateResult = true;
                } else {
                    result = Communication.Result.ErrorBeginCheckedBlock;

                    StarPrinterStatus status = mPort.beginCheckedBlock();

                    if (!status.offline) {
                        result = Communication.Result.ErrorWritePort;

                        if (mCommands != null) {
                            mPort.writePort(mCommands, 0, mCommands.length);
                        }

                        result = Communication.Result.ErrorEndCheckedBlock;

                        mPort.setEndCheckedBlockTimeoutMillis(END_CHECKED_BLOCK_TIMEOUT_MILLIS);

                        status = mPort.endCheckedBlock();

                        // Offline at the end (cover open, paper out, ...) means the commands may
                        // not all have been printed.
                        if (!status.offline) {
                            result = Communication.Result.Success;
                            communicateResult = true;
                        }
                    }
                }
            } catch (StarIOPortException e) {
            }

            // Only a port opened here by name is released; a port handed in stays open.
            if (mPort != null && mPortName != null) {
                try {
                    StarIOPort.releasePort(mPort);
                }
                catch (StarIOPortException e) {
                }
                mPort = null;
            }

            resultSendCallback(communicateResult, result, mCallback);
        }
    }

    /**
     * The callback always runs on the main thread, possibly after the lock is released. A null
     * callback means the result is dropped.
     */
    private static void resultSendCallback(final boolean communicationResult, final Communication.Result result, final Communication.SendCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onStatus(communicationResult, result);
                }
            });
        }
    }
}
