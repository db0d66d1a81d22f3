package nl.daldeto.dinerapp.library;

import android.content.Context;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.starioextension.IPeripheralCommandParser;

/**
 * Runs a parser's exchange with a peripheral without checking the printer's condition: the
 * parser's commands are written, then the reply is read and handed to the parser until it reports
 * Success or Failure, or the time is up.
 */
class ParseConnectionDoNotCheckConditionThread extends PortThread {
    private final IPeripheralCommandParser mParser;
    private final Communication.SendCallback mCallback;
    // Each stage sets its error value before it starts, so a failing stage leaves its own value.
    private Communication.Result mResult = Communication.Result.ErrorOpenPort;

    /**
     * Opens the named port for this exchange and releases it afterwards.
     */
    ParseConnectionDoNotCheckConditionThread(Object lock, IPeripheralCommandParser parser, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback) {
        super(lock, portName, portSettings, timeout, context);
        mParser = parser;
        mCallback = callback;
    }

    /**
     * Uses a port the caller already holds. The caller keeps it: it is not released here.
     */
    ParseConnectionDoNotCheckConditionThread(Object lock, IPeripheralCommandParser parser, StarIOPort port, Communication.SendCallback callback) {
        super(lock, port);
        mParser = parser;
        mCallback = callback;
    }

    @Override
    void exchange(StarIOPort port) throws StarIOPortException {
        mResult = Communication.Result.ErrorWritePort;
        byte[] commands = mParser.createSendCommands();
        if (commands != null && commands.length > 0) {
            port.writePort(commands, 0, commands.length);
        }

        // Until the parser accepts the reply (or the time runs out) this is a read error.
        mResult = Communication.Result.ErrorReadPort;
        boolean parsed = read(port, new Reply() {
            public Boolean check(byte[] data) {
                IPeripheralCommandParser.ParseResult parsed = mParser.parse(data, data.length);
                // Invalid: the reply is not complete yet, so reading goes on.
                return parsed == IPeripheralCommandParser.ParseResult.Success ? Boolean.TRUE
                        : parsed == IPeripheralCommandParser.ParseResult.Failure ? Boolean.FALSE : null;
            }
        });
        if (parsed) {
            mResult = Communication.Result.Success;
        }
    }

    /** A null callback means the result is dropped. */
    @Override
    void report() {
        if (mCallback != null) {
            mCallback.onStatus(mResult == Communication.Result.Success, mResult);
        }
    }
}
