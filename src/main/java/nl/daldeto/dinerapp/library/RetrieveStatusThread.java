package nl.daldeto.dinerapp.library;

import android.content.Context;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

/**
 * Reads the printer status. No port, or a failed read, gives a null status.
 */
class RetrieveStatusThread extends PortThread {
    private final Communication.StatusCallback mCallback;
    private StarPrinterStatus mStatus;

    RetrieveStatusThread(Object lock, String portName, String portSettings, int timeout, Context context, Communication.StatusCallback callback) {
        super(lock, portName, portSettings, timeout, context);
        mCallback = callback;
    }

    @Override
    void exchange(StarIOPort port) throws StarIOPortException {
        mStatus = port.retreiveStatus();
    }

    /** A null callback means the result is dropped. */
    @Override
    void report() {
        if (mCallback != null) {
            mCallback.onStatus(mStatus);
        }
    }
}
