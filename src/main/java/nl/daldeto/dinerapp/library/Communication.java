package nl.daldeto.dinerapp.library;

import android.content.Context;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.IPeripheralCommandParser;

import java.util.Map;

/**
 * This class contains functions for various protocol
 */
public class Communication {
    /**
     * Each error value names the stage that failed: opening the port, beginning or ending the
     * checked block, writing, or reading.
     */
    public enum Result {
        Success,
        ErrorUnknown,
        ErrorOpenPort,
        ErrorBeginCheckedBlock,
        ErrorEndCheckedBlock,
        ErrorWritePort,
        ErrorReadPort
    }

    /**
     * Callback definition class
     */
    interface SendCallback {
        /**
         * communicateResult is a plain success flag. result tells which stage ended the exchange.
         */
        void onStatus(boolean communicateResult, Communication.Result result);
    }

    /**
     * Callback definition class
     */
    interface StatusCallback {
        void onStatus(StarPrinterStatus status);
    }

    /**
     * Callback definition class
     */
    interface SerialNumberCallback {
        void onSerialNumber(Result result, String serialNumber);
    }

    /**
     * Callback definition class
     */
    interface FirmwareInformationCallback {
        void onFirmwareInformation(Map<String, String> firmwareInformationMap);
    }

    /**
     * Communicate command to printer or communication device
     */
    public static void sendCommands(Object context, byte[] commands, StarIOPort port, SendCallback callback) {
        // This overload uses a StarIOPort the caller already holds. The portName overloads pass
        // the name, settings, timeout and Android Context instead.
        Thread t = new SendCommandThread(context, commands, port, callback);
        t.start();
    }

    /**
     * Communicate command to printer or communication device
     */
    public static void sendCommandsDoNotCheckCondition(Object context, byte[] commands, StarIOPort port, SendCallback callback) {
        // This differs from sendCommands only in the thread class it starts. The arguments are the
        // same.
        Thread t = new SendCommandDoNotCheckConditionThread(context, commands, port, callback);
        t.start();
    }

    /**
     * Communicate command to printer or communication device
     */
    public static void sendCommands(Object context, byte[] commands, String portName, String portSettings, int timeoutMillis, Context sendContext, SendCallback callback) {
        // timeoutMillis and sendContext are handed to the thread unchanged; nothing here checks
        // them.
        Thread t = new SendCommandThread(context, commands, portName, portSettings, timeoutMillis, sendContext, callback);
        t.start();
    }

    /**
     * Communicate command to printer or communication device
     */
    public static void sendCommandsDoNotCheckCondition(Object context, byte[] commands, String portName, String portSettings, int timeoutMillis, Context sendContext, SendCallback callback) {
        Thread t = new SendCommandDoNotCheckConditionThread(context, commands, portName, portSettings, timeoutMillis, sendContext, callback);
        t.start();
    }

    /**
     * Communicate for Retrieving the printer status
     */
    public static void retrieveStatus(Object context, String portName, String portSettings, int timeoutMillis, Context checkContext, StatusCallback callback) {
        // The status arrives as a StarPrinterStatus through the callback, with no Result value.
        Thread t = new RetrieveStatusThread(context, portName, portSettings, timeoutMillis, checkContext, callback);
        t.start();
    }

    /**
     * Communicate for Retrieving the firmware information
     */
    public static void getFirmwareInformation(Object context, String portName, String portSettings, int timeoutMillis, Context checkContext, FirmwareInformationCallback callback) {
        Thread t = new GetFirmwareInformationThread(context, portName, portSettings, timeoutMillis, checkContext, callback);
        t.start();
    }

    /**
     * Communicate for Retrieving the printer serial number
     */
    public static void getSerialNumber(Object context, String portName, String portSettings, int timeoutMillis, Context checkContext, SerialNumberCallback callback) {
        Thread t = new GetSerialNumberThread(context, portName, portSettings, timeoutMillis, checkContext, callback);
        t.start();
    }

    /**
     * Communicate command to printer or communication device with specific process.
     */
    public static void parseDoNotCheckCondition(Object context, IPeripheralCommandParser parser, String portName, String portSettings, int timeoutMillis, Context sendContext, SendCallback callback) {
        // The parser drives the exchange in place of a raw command array.
        Thread t = new ParseConnectionDoNotCheckConditionThread(context, parser, portName, portSettings, timeoutMillis, sendContext, callback);
        t.start();
    }

    /**
     * Communicate command to printer or communication device with specific process.
     */
    public static void parseDoNotCheckCondition(Object context, IPeripheralCommandParser parser, StarIOPort port, SendCallback callback) {
        Thread t = new ParseConnectionDoNotCheckConditionThread(context, parser, port, callback);
        t.start();
    }
}
