package nl.daldeto.dinerapp.library;

import android.content.Context;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

/**
 * Sends commands to the printer inside a checked block: the printer must be online when the block
 * begins, and still be online when the block ends (which waits until the commands are printed);
 * without the check, a write that the port accepts counts as success.
 */
class SendCommandThread extends PortThread {
    /** How long endCheckedBlock waits for the printer to finish. */
    private static final int END_CHECKED_BLOCK_TIMEOUT_MILLIS = 30000;

    private final byte[] mCommands;
    private final Communication.SendCallback mCallback;
    // Without the check, the commands are only written (SendCommandDoNotCheckConditionThread)
    boolean mCheckCondition = true;
    // Each stage sets its error value before it starts, so a failing stage leaves its own value.
    private Communication.Result mResult = Communication.Result.ErrorOpenPort;
    private boolean mCommunicateResult = false;

    /**
     * Uses a port the caller already holds. The caller keeps it: it is not released here.
     */
    SendCommandThread(Object lock, byte[] commands, StarIOPort port, Communication.SendCallback callback) {
        super(lock, port);
        mCommands = commands;
        mCallback = callback;
    }

    /**
     * Opens the named port for this exchange and releases it afterwards.
     */
    SendCommandThread(Object lock, byte[] commands, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback) {
        super(lock, portName, portSettings, timeout, context);
        mCommands = commands;
        mCallback = callback;
    }

    @Override
    void exchange(StarIOPort port) throws StarIOPortException {
        if (!mCheckCondition) {
            mResult = Communication.Result.ErrorWritePort;
            write(port);
            mResult = Communication.Result.Success;
            mCommunicateResult = true;
            return;
        }

        mResult = Communication.Result.ErrorBeginCheckedBlock;
        StarPrinterStatus status = port.beginCheckedBlock();
        if (status.offline) {
            return;
        }

        mResult = Communication.Result.ErrorWritePort;
        write(port);

        mResult = Communication.Result.ErrorEndCheckedBlock;
        port.setEndCheckedBlockTimeoutMillis(END_CHECKED_BLOCK_TIMEOUT_MILLIS);
        status = port.endCheckedBlock();

        // Offline at the end (cover open, paper out, ...) means the commands may not all have
        // been printed.
        if (!status.offline) {
            mResult = Communication.Result.Success;
            mCommunicateResult = true;
        }
    }

    private void write(StarIOPort port) throws StarIOPortException {
        if (mCommands != null) {
            port.writePort(mCommands, 0, mCommands.length);
        }
    }

    /** A null callback means the result is dropped. */
    @Override
    void report() {
        if (mCallback != null) {
            mCallback.onStatus(mCommunicateResult, mResult);
        }
    }
}
