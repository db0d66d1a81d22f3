package nl.daldeto.dinerapp.library;

import android.content.Context;

import com.starmicronics.stario.StarIOPort;

/**
 * Writes commands to the port on a background thread without a checked block: the printer's
 * condition (offline, cover open, paper out) is not asked before or after, so a write that the
 * port accepts counts as success.
 */
class SendCommandDoNotCheckConditionThread extends SendCommandThread {

    /**
     * Uses a port the caller already holds. The caller keeps it: it is not released here.
     */
    SendCommandDoNotCheckConditionThread(Object lock, byte[] commands, StarIOPort port, Communication.SendCallback callback) {
        super(lock, commands, port, callback);
        mCheckCondition = false;
    }

    /**
     * Opens the named port for this exchange and releases it afterwards.
     */
    SendCommandDoNotCheckConditionThread(Object lock, byte[] commands, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback) {
        super(lock, commands, portName, portSettings, timeout, context, callback);
        mCheckCondition = false;
    }
}
