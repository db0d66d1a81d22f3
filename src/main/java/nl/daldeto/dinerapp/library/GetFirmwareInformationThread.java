/*
 * Background thread that opens a Star Micronics printer port, reads the firmware information as a
 * string map, releases the port, and reports the map to a callback on the main thread. All work
 * runs inside a block synchronized on the lock passed in, so threads sharing that lock object use
 * the printer one at a time. Failures are never thrown: a null port name, a null port or a
 * StarIOPortException each end with the callback receiving null.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;

import java.util.Map;

class GetFirmwareInformationThread extends Thread {
    private String mPortName;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;
    /**
     * This field starts null and is set only inside run, so each run opens a fresh port and clears
     * it again after release.
     */
    private StarIOPort mPort;
    private Communication.FirmwareInformationCallback mCallback;
    private final Object mLock;

    GetFirmwareInformationThread(Object lock, String portName, String portSettings, int timeout, Context context, Communication.FirmwareInformationCallback callback){
        mPortName = portName;
        mPortSettings = portSettings;
        mTimeout = timeout;
        mContext = context;
        mCallback = callback;
        mLock = lock;
    }

    @Override
    public void run() {
        synchronized (mLock) {
            Map<String, String> firmwareInformationMap = null;

            try {
                if (mPort == null) {
                    if (mPortName == null) {
                        resultSendCallback(null, mCallback);
                        return;
                    }

                    mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);
                }

                if (mPort == null) {
                    resultSendCallback(null, mCallback);
                    return;
                }

                // A StarIOPortException from opening or reading leaves the map null, but control
                // still reaches the release and the callback below.
                firmwareInformationMap = mPort.getFirmwareInformation();
            } catch (StarIOPortException e) {
            }

            // Releasing the port frees it for the next holder of the lock. Errors on release are
            // ignored, and the field is cleared either way.
            if (mPort != null && mPortName != null) {
                try {
                    StarIOPort.releasePort(mPort);
                }
                catch (StarIOPortException e) {
                }
                mPort = null;
            }

            resultSendCallback(firmwareInformationMap, mCallback);
        }
    }
    private static void resultSendCallback(final Map<String, String> firmwareInformationMap, final Communication.FirmwareInformationCallback callback){
        if (callback != null){
            // Posting to the main looper makes the callback run on the main thread, not on this
            // worker thread. With a null callback the result is dropped.
            new Handler(Looper.getMainLooper()).post(new Runnable(){
                @Override
                public void run() {
                    callback.onFirmwareInformation(firmwareInformationMap);
                }
            });
        }
    }
}
