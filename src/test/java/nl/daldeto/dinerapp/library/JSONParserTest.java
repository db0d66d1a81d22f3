/*
 * Tests JSONParser's request methods against a local HttpServer that echoes each request back as
 * JSON. startServer binds a fresh server before every test and stopServer releases it after, so
 * tests never share state. Every test sends the same three parameters from params(), one of them
 * with a null value. The tests check that GET puts the parameters in the query string and POST
 * puts them in a JSON body. They also check that a port with nothing listening gives null, or a
 * result holding nulls.
 */
package nl.daldeto.dinerapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    /**
     * This is the target type for makeHttpRequestV2's typed response; only the echo's ErrorCode
     * key is mapped, onto code.
     */
    static class Reply {
        @SerializedName("ErrorCode")
        String code;
    }

    private HttpServer server;
    private String url;

    /** The server answers with the method, query and body it got. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free loopback port, so url below is built from the port
        // that was actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The body is read fully before the reply is written, so the request stream is drained
            // even for a GET with no body.
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            JSONObject reply = new JSONObject();
            try {
                reply.put("ErrorCode", "0");
                reply.put("method", exchange.getRequestMethod());
                // String.valueOf turns a missing query into the text "null", which the POST test
                // expects.
                reply.put("query", String.valueOf(exchange.getRequestURI().getRawQuery()));
                reply.put("type", String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
                reply.put("body", body.toString(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent, so the client gets a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/GetTable";
    }

    @After
    public void stopServer() {
        // A delay of 0 closes at once instead of waiting for exchanges still open.
        server.stop(0);
    }

    private static List<NameValuePair> params() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", "anna de Vries"));
        params.add(new BasicNameValuePair("lang", "nl"));
        // The null value is deliberate: GET expects it as an empty "longi=" and POST as an empty
        // string in the body.
        params.add(new BasicNameValuePair("longi", null));
        return params;
    }

    @Test
    public void getSendsTheParametersAsQueryString() throws Exception {
        JSONObject json = new JSONParser().makeHttpRequestNew(url, "GET", params());
        assertEquals("0", json.getString("ErrorCode"));
        assertEquals("GET", json.getString("method"));
        // The expected text has spaces as %20 rather than +, and keeps the parameters in the order
        // they were added.
        assertEquals("username=anna%20de%20Vries&lang=nl&longi=", json.getString("query"));

        // The older makeHttpRequest takes Apache NameValuePair types instead of the legacy copies;
        // the '@' is expected back escaped as %40.
        List<org.apache.http.NameValuePair> apache = new ArrayList<org.apache.http.NameValuePair>();
        apache.add(new org.apache.http.message.BasicNameValuePair("email", "a@b.nl"));
        assertEquals("email=a%40b.nl", new JSONParser().makeHttpRequest(url, "GET", apache).getString("query"));

        HttpRequestResult<Reply> result = new JSONParser().makeHttpRequestV2(url, "GET", params(), Reply.class);
        assertEquals("0", result.getResponse().code);
        assertEquals("GET", result.getJsonObject().getString("method"));
    }

    @Test
    public void postSendsTheParametersInTheBody() throws Exception {
        JSONObject json = JSONParser.request(url, "POST", params());
        assertEquals("POST", json.getString("method"));
        // A POST carries no query string, so the echo's String.valueOf(null) gives the text
        // "null".
        assertEquals("null", json.getString("query"));
        JSONObject body = new JSONObject(json.getString("body"));
        assertEquals("anna de Vries", body.getString("username"));
        assertEquals("", body.getString("longi"));
    }

    @Test
    public void unreachableServerGivesNull() throws Exception {
        int port;
        // A ServerSocket on port 0 is opened only to learn a free port and is closed at once, so
        // the requests below find nothing listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String closed = "http://127.0.0.1:" + port + "/ws/GetTable";
        assertNull(new JSONParser().makeHttpRequestNew(closed, "GET", params()));
        assertNull(JSONParser.request(closed, "POST", params()));
        HttpRequestResult<Reply> result = new JSONParser().makeHttpRequestV2(closed, "GET", params(), Reply.class);
        // Unlike the other two methods, makeHttpRequestV2 is expected to return a result object
        // even on failure, with both of its parts null.
        assertNotNull(result);
        assertNull(result.getResponse());
        assertNull(result.getJsonObject());
    }
}
