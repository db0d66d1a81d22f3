package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.starioextension.IPeripheralCommandParser;

import java.io.ByteArrayOutputStream;

/**
 * Runs a parser's exchange with a peripheral on a background thread, without checking the
 * printer's condition: the parser's commands are written, then the reply is read and handed to
 * the parser until it reports Success or Failure, or the time is up. The shared lock is held for
 * the whole exchange, so threads using the same lock never overlap on the port.
 */
class ParseConnectionDoNotCheckConditionThread extends Thread {
    /** How long the reply is awaited after the commands are written. */
    private static final int READ_TIMEOUT_MILLIS = 3000;

    private final Object mLock;
    private IPeripheralCommandParser mParser;
    private StarIOPort mPort;
    private String mPortName = null;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;
    private Communication.SendCallback mCallback;

    /**
     * Opens the named port for this exchange and releases it afterwards.
     */
    ParseConnectionDoNotCheckConditionThread(Object lock, IPeripheralCommandParser parser, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback) {
        mLock = lock;
        mParser = parser;
        mPortName = portName;
        mPortSettings = portSettings;
        mTimeout = timeout;
        mContext = context;
        mCallback = callback;
    }

    /**
     * Uses a port the caller already holds. The caller keeps it: it is not released here.
     */
    ParseConnectionDoNotCheckConditionThread(Object lock, IPeripheralCommandParser parser, StarIOPort port, Communication.SendCallback callback) {
        mLock = lock;
        mParser = parser;
        mPort = port;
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

                result = Communication.Result.ErrorWritePort;

                byte[] commands = mParser.createSendCommands();
                if (commands != null && commands.length > 0) {
                    mPort.writePort(commands, 0, commands.length);
                }

                // Until the parser accepts the reply (or the time runs out) this is a read error.
                result = Communication.Result.ErrorReadPort;

                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                long end = System.currentTimeMillis() + READ_TIMEOUT_MILLIS;

                while (System.currentTimeMillis() < end) {
                    int read = mPort.readPort(buffer, 0, buffer.length);
                    if (read > 0) {
                        reply.write(buffer, 0, read);
                        byte[] data = reply.toByteArray();
                        IPeripheralCommandParser.ParseResult parsed = mParser.parse(data, data.length);
                        if (parsed == IPeripheralCommandParser.ParseResult.Success) {
                            result = Communication.Result.Success;
                            communicateResult = true;
                            break;
                        }
                        if (parsed == IPeripheralCommandParser.ParseResult.Failure) {
                            break;
                        }
                        // Invalid: the reply is not complete yet, so reading goes on.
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
