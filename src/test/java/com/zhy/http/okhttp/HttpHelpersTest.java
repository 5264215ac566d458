/*
 * Drives each okhttputils request builder against a local HTTP server and checks the JSON the
 * server sends back, which describes the method, path, headers and body it received. A new server
 * is started on a free port before every test and stopped after it. The echo helper executes a
 * built RequestCall, requires status 200 and parses the reply. The remaining tests call the OkHttp
 * 3 RequestBody, the OkHttp 2 Challenge and Credentials, WLBase64 and LRUCache directly, without
 * the server.
 */
package com.zhy.http.okhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralsalor.utils.WLBase64;
import com.ralsalor.wlclient.auth.LRUCache;
import com.squareup.okhttp.Challenge;
import com.squareup.okhttp.Credentials;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.HeadBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import localserver.LocalServer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The HTTP helper copies used as a library: each okhttputils builder through to the local server. */
public class HttpHelpersTest {

    /**
     * TemporaryFolder.newFile fails if the name already exists, so file() can be called at most
     * once per test; each test gets its own folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String resource;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server
        // address to build the resource URL.
        server = LocalServer.start(0);
        resource = "http://127.0.0.1:" + server.getAddress().getPort() + "/resource";
    }

    @After
    public void stop() {
        // A delay of 0 stops the server at once, so its port is freed before the next test starts
        // a new one.
        server.stop(0);
    }

    /**
     * The try-with-resources closes the response after its body is read, and checking for 200
     * first makes a server error fail here rather than as a JSON parse error.
     */
    private static JSONObject echo(RequestCall call) throws Exception {
        try (Response response = call.execute()) {
            assertEquals(200, response.code());
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Writes the text as UTF-8, so the bytes the server echoes compare equal to the Java string.
     */
    private File file(String text) throws Exception {
        File file = folder.newFile("note.txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void getBuilderSendsHeadersAndAppendsParams() throws Exception {
        JSONObject echo = echo(new GetBuilder().url(resource).addHeader("X-Test", "get").build());
        assertEquals("GET", echo.getString("method"));
        assertEquals("/resource", echo.getString("path"));
        // The JDK server's Headers normalise names to a capital first letter and lower case after
        // it, so X-Test is looked up as X-test.
        assertEquals("get", echo.getJSONObject("headers").getString("X-test"));
        // The query's separators are hidden strings: the stand-in reads "?" as "{" and "=", "&" as "",
        // and the last character is cut as a trailing "&".
        GetBuilder builder = new GetBuilder();
        builder.url(resource);
        builder.addParams("a", "1");
        assertEquals("/resource{a", echo(builder.build()).getString("path"));
    }

    @Test
    public void headBuilderSendsTheHiddenMethodName() throws Exception {
        HeadBuilder builder = new HeadBuilder();
        builder.url(resource).addHeader("X-Test", "head");
        JSONObject echo = echo(builder.build());
        // The method name is a hidden string, which the stand-in reads as "<835".
        assertEquals("<835", echo.getString("method"));
        assertEquals("head", echo.getJSONObject("headers").getString("X-test"));
    }

    @Test
    public void postFormBuilderSendsAFormOrMultipartWithFiles() throws Exception {
        PostFormBuilder form = new PostFormBuilder();
        form.url(resource);
        form.addParams("user", "ann b");
        JSONObject echo = echo(form.build());
        assertEquals("POST", echo.getString("method"));
        // The space in the value is percent-encoded as %20 rather than sent as +, and the body
        // holds only the one pair.
        assertEquals("user=ann%20b", echo.getString("body"));
        // startsWith allows a charset parameter after the form type.
        assertTrue(echo.getJSONObject("headers").getString("Content-type").startsWith("application/x-www-form-urlencoded"));

        // Adding a file switches the builder from a URL-encoded form to a multipart body, in which
        // each param and each file gets its own part with a name in its Content-Disposition.
        PostFormBuilder builder = new PostFormBuilder().addFile("upload", "note.txt", file("file text"));
        builder.url(resource);
        builder.addParams("user", "ann");
        String body = echo(builder.build()).getString("body");
        // The body is passed as the assertion message, so a failure prints the whole multipart
        // text.
        assertTrue(body, body.contains("name=\"user\"") && body.contains("ann"));
        assertTrue(body, body.contains("name=\"upload\"; filename=\"note.txt\"") && body.contains("file text"));
    }

    @Test
    public void postFileBuilderSendsTheFileAsTheBody() throws Exception {
        PostFileBuilder builder = new PostFileBuilder();
        builder.url(resource).addHeader("X-Test", "file");
        builder.file(file("file body"));
        // This media type is sent unchanged as the Content-Type, with no charset appended, unlike
        // RequestBody.create with a String in the next test.
        builder.mediaType(MediaType.parse("text/plain"));
        JSONObject echo = echo(builder.build());
        assertEquals("POST", echo.getString("method"));
        assertEquals("file body", echo.getString("body"));
        assertEquals("text/plain", echo.getJSONObject("headers").getString("Content-type"));
    }

    @Test
    public void requestBodyFromTextAddsUtf8ToTheType() throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "h\u00e9");
        // A String body whose type has no charset gets charset=utf-8 appended; the length counts
        // encoded bytes, so h (1 byte) plus é (2 bytes) gives 3.
        assertEquals("text/plain; charset=utf-8", body.contentType().toString());
        assertEquals(3, body.contentLength());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("h\u00e9", sink.readUtf8());
    }

    @Test
    public void okHttp2Copies() {
        // Equality and the hash code depend on both scheme and realm, so a different realm makes
        // the challenges unequal.
        assertEquals(new Challenge("Basic", "bank"), new Challenge("Basic", "bank"));
        assertEquals(new Challenge("Basic", "bank").hashCode(), new Challenge("Basic", "bank").hashCode());
        assertNotEquals(new Challenge("Basic", "bank"), new Challenge("Basic", "other"));
        // The separators of toString are hidden strings, read as "".
        assertEquals("Basicbank", new Challenge("Basic", "bank").toString());
        // The charset name is a hidden string, read as "", which no charset has.
        assertThrows(AssertionError.class, () -> Credentials.basic("ann", "pw"));
    }

    @Test
    public void wlBase64EncodesAndDecodes() throws Exception {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 'a', 'b', 'c', 'd', 'e'};
        // Worked example: bytes fb ff 61 split into the 6-bit groups 62, 63, 61 and 33, giving
        // +/9h; the seven bytes leave one byte over, hence the == padding.
        assertEquals("+/9hYmNkZQ==", WLBase64.encode(data, "UTF-8"));
        // The URL-safe form swaps + for - and / for _, and keeps the = padding.
        assertEquals("-_9hYmNkZQ==", WLBase64.encodeUrlSafe(data, "UTF-8"));
        // The newline in the input is skipped while decoding.
        assertArrayEquals(data, WLBase64.decode("+/9h\nYmNkZQ==".getBytes(StandardCharsets.US_ASCII)));
        assertArrayEquals(new byte[] {'a', 'b'}, WLBase64.decode("YWI=".getBytes(StandardCharsets.US_ASCII)));
        // The standard decoder does not accept - or _ and returns null rather than throwing.
        assertNull(WLBase64.decode("-_9hYmNkZQ==".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void lruCacheDropsTheLeastRecentlyUsed() {
        // An empty anonymous subclass is enough to build the cache with a limit of 3.
        Map<String, String> cache = new LRUCache<String, String>(3) { };
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading a moves it to most recently used, which leaves b as the eldest entry.
        cache.get("a");
        // This put evicts b, so with a limit of 3 at most two entries remain after a put: a and c.
        cache.put("c", "3");
        assertTrue(cache.containsKey("a"));
        assertFalse(cache.containsKey("b"));
        assertTrue(cache.containsKey("c"));
    }
}
