/*
 * All three request methods turn the parameter pairs into an ordered map and pass it to one shared
 * TempOkHttpLib; they differ in what they return. makeHttpRequest adapts the org.apache.http pair
 * type, and request is a static shortcut. makeHttpRequestV2 maps the body onto a class and never
 * returns null.
 */
package nl.daldeto.dinerapp.library;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONObject;

/**
 * Sends a request to the web service through TempOkHttpLib and gives back its JSON object. GET
 * sends the parameters as a query string, POST as a JSON body. Any failure gives null
 * (makeHttpRequestV2: a result with no response).
 */
public class JSONParser {

    // One client for all parsers, so connections are shared.
    private static final TempOkHttpLib lib = new TempOkHttpLib();

    public JSONParser() {
    }

    public static JSONObject request(String url, String method, List<NameValuePair> params) {
        // Creates a throwaway parser; this is cheap because the client is static.
        return new JSONParser().makeHttpRequestNew(url, method, params);
    }

    /**
     * The callers of this one build their parameters with org.apache.http's pairs.
     */
    public JSONObject makeHttpRequest(String url, String method, List<? extends org.apache.http.NameValuePair> params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (org.apache.http.NameValuePair p : params) {
            // Copies each pair into this package's own pair type so that one path handles both
            // kinds.
            pairs.add(new BasicNameValuePair(p.getName(), p.getValue()));
        }
        return makeHttpRequestNew(url, method, pairs);
    }

    public JSONObject makeHttpRequestNew(String url, String method, List<? extends NameValuePair> params) {
        try {
            return lib.makeHttpRequest(url, method, toMap(params));
        } catch (RuntimeException e) {
            // A bad URL, for instance, throws instead of returning null.
            Log.e("JSONParser", "Request failed: " + e);
            return null;
        }
    }

    public <T> HttpRequestResult<T> makeHttpRequestV2(String url, String method, List<? extends NameValuePair> params, Class<T> clazz) {
        HttpRequestResult<T> result = null;
        try {
            result = lib.makeHttpRequestV2(url, method, toMap(params), clazz);
        } catch (RuntimeException e) {
            // Also a body that Gson can't map onto clazz.
            Log.e("JSONParser", "Request failed: " + e);
        }
        // A null from the library and an exception both become an empty result, so callers must
        // test the response, not the result.
        return result != null ? result : new HttpRequestResult<T>(null, null);
    }

    /**
     * Keeps the order of the pairs; a null value is sent as an empty one.
     */
    private static Map<String, String> toMap(List<? extends NameValuePair> params) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (NameValuePair p : params) {
            // A repeated name keeps its first position but takes the last value. For example, a=1,
            // b=2, a=3 gives {a=3, b=2}.
            map.put(p.getName(), p.getValue() == null ? "" : p.getValue());
        }
        return map;
    }
}
