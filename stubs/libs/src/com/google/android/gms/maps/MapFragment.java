// Stand-in for Google Maps' MapFragment (a map renderer and host service, not usable here): only the members this app calls.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A platform fragment that shows a plain placeholder where the map would be, and hands out one
 * GoogleMap per fragment.
 */
public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public MapFragment() {
    }

    /**
     * A layout's fragment tag needs a view, so this never returns null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        TextView label = new TextView(inflater.getContext());
        label.setText("Map");
        label.setTextColor(Color.DKGRAY);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /**
     * The callback runs later on the main thread, never inside this call.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Google Maps throws IllegalStateException when this is called off the main thread; this
        // stub accepts any thread.
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
