package com.ralsalor.androidgap.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.velrivex.mobilebank.AppStart;
import com.velrivex.mobilebank.Page;

import localserver.LocalServer;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The four hybrid plugins as Cordova built them for MainActivity, called as the page calls them.
 * The client SDK keeps its challenge handlers for the whole run, and a registered gateway handler is
 * asked about every reply, so the gateway test runs last (names in order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HybridPluginsTest {

    private AppStart app;
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        app = new AppStart();
        server = LocalServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private CordovaPlugin plugin(String name) {
        return app.webView.getPluginManager().getPlugin(name);
    }

    private Page call(String plugin, String action, Object... args) throws Exception {
        Page page = new Page();
        assertTrue(action, plugin(plugin).execute(action, new JSONArray(args), page));
        return page;
    }

    private static JSONObject options(String method, String url) throws Exception {
        return new JSONObject().put("requestOptions", new JSONObject().put("method", method).put("url", url));
    }

    @Test
    public void a_splashScreenShowsAndHidesAViewOverThePage() throws Exception {
        ViewGroup content = app.activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        Page page = call("WLSplashScreenPlugin", "show");
        assertEquals(views + 1, content.getChildCount());
        call("WLSplashScreenPlugin", "hide");
        assertEquals(views, content.getChildCount());
        assertTrue(page.results.isEmpty());
    }

    @Test
    public void b_resourceRequestReturnsStatusTextJsonAndHeaders() throws Exception {
        JSONObject request = new JSONObject().put("url", base + "/resource?a=1").put("method", "POST")
                .put("headers", new JSONObject().put("X-Test", "yes"))
                .put("queryParameters", new JSONObject().put("b", "2 3"))
                .put("timeout", 5000).put("content", "hello");
        PluginResult result = call("WLResourceRequestPlugin", "send", request).next(PluginResult.Status.OK);
        assertFalse(result.getKeepCallback());
        JSONObject reply = new JSONObject(result.getMessage());
        assertEquals(200, reply.getInt("status"));
        assertEquals("OK", reply.getString("statusText"));
        JSONObject echo = reply.getJSONObject("responseJSON");
        assertEquals(echo.toString(), new JSONObject(reply.getString("responseText")).toString());
        assertEquals("POST", echo.getString("method"));
        assertEquals("a=1&b=2+3", echo.getString("query"));
        assertEquals("hello", echo.getString("body"));
        assertEquals("yes", echo.getJSONObject("headers").getString("X-test"));
        JSONObject headers = reply.getJSONObject("responseHeaders");
        assertTrue(headers.getString("Content-type").startsWith("application/json"));
        assertFalse(headers.toString(), headers.toString().toLowerCase().contains("set-cookie"));
    }

    @Test
    public void c_resourceRequestErrors() throws Exception {
        JSONObject failed = call("WLResourceRequestPlugin", "send",
                new JSONObject().put("url", base + "/resource?status=404").put("method", "GET")).json(PluginResult.Status.ERROR);
        assertEquals(404, failed.getInt("status"));
        assertEquals("HTTP_ERROR", failed.getString("errorCode"));
        assertEquals("GET", failed.getJSONObject("responseJSON").getString("method"));

        PluginResult badUrl = call("WLResourceRequestPlugin", "send",
                new JSONObject().put("url", "http://bad host/").put("method", "GET")).next(PluginResult.Status.ERROR);
        assertEquals("Error in WLResourceRequestPlugin. See logs.", badUrl.getStrMessage());
    }

    @Test
    public void d_registrationAndTokensByScope() throws Exception {
        call("WLAuthorizationManagerPlugin", "deleteAllAuthData").next(PluginResult.Status.OK);
        String clientId = call("WLAuthorizationManagerPlugin", "getClientIdOrInvokeRegistration").next(PluginResult.Status.OK).getStrMessage();
        assertEquals(clientId, call("WLAuthorizationManagerPlugin", "getClientIdOrInvokeRegistration").next(PluginResult.Status.OK).getStrMessage());
        call("WLAuthorizationManagerPlugin", "deleteAllAuthData").next(PluginResult.Status.OK);
        assertNotEquals(clientId, call("WLAuthorizationManagerPlugin", "getClientIdOrInvokeRegistration").next(PluginResult.Status.OK).getStrMessage());

        assertEquals(0, call("WLAuthorizationManagerPlugin", "getCachedAccessToken", "accounts").json(PluginResult.Status.OK).length());
        JSONObject token = call("WLAuthorizationManagerPlugin", "invokeAuthorizationRequestForScope", "accounts").json(PluginResult.Status.OK);
        assertEquals("accounts", token.getString("scope"));
        assertEquals("Bearer " + token.getString("value"), token.getString("asAuthorizationRequestHeader"));
        assertEquals("access_token=" + token.getString("value"), token.getString("asFormEncodedBodyParameter"));
        assertEquals(token.toString(), call("WLAuthorizationManagerPlugin", "getCachedAccessToken", "accounts").json(PluginResult.Status.OK).toString());
        call("WLAuthorizationManagerPlugin", "clearAccessToken", "accounts").next(PluginResult.Status.OK);
        assertEquals(0, call("WLAuthorizationManagerPlugin", "getCachedAccessToken", "accounts").json(PluginResult.Status.OK).length());
    }

    @Test
    public void e_scopeCacheByResource() throws Exception {
        call("WLAuthorizationManagerPlugin", "cacheScopeByResource", options("GET", "/adapters/accounts"), "accounts").next(PluginResult.Status.OK);
        assertEquals("accounts", call("WLAuthorizationManagerPlugin", "getCachedScopeByResource", options("GET", "/adapters/accounts")).next(PluginResult.Status.OK).getStrMessage());
        assertEquals(PluginResult.MESSAGE_TYPE_NULL, call("WLAuthorizationManagerPlugin", "getCachedScopeByResource", options("POST", "/adapters/accounts")).next(PluginResult.Status.OK).getMessageType());
        call("WLAuthorizationManagerPlugin", "deleteCachedScopeByResource", options("GET", "/adapters/accounts")).next(PluginResult.Status.OK);
        assertEquals(PluginResult.MESSAGE_TYPE_NULL, call("WLAuthorizationManagerPlugin", "getCachedScopeByResource", options("GET", "/adapters/accounts")).next(PluginResult.Status.OK).getMessageType());
    }

    @Test
    public void f_settings() throws Exception {
        assertEquals("http://127.0.0.1:8080", call("WLAuthorizationManagerPlugin", "getAuthorizationServerUrl").next(PluginResult.Status.OK).getStrMessage());
        call("WLAuthorizationManagerPlugin", "setAuthorizationServerUrl", "http://localhost/auth").next(PluginResult.Status.OK);
        assertEquals("http://localhost/auth", call("WLAuthorizationManagerPlugin", "getAuthorizationServerUrl").next(PluginResult.Status.OK).getStrMessage());
        assertEquals("no protocol: auth", call("WLAuthorizationManagerPlugin", "setAuthorizationServerUrl", "auth").next(PluginResult.Status.ERROR).getStrMessage());
        call("WLAuthorizationManagerPlugin", "setLoginTimeout", 30).next(PluginResult.Status.OK);
        call("WLAuthorizationManagerPlugin", "updateServerRelativeTime", 4102444800000L).next(PluginResult.Status.OK);
        call("WLAuthorizationManagerPlugin", "setHeartBeatInterval", 60).next(PluginResult.Status.OK);
    }

    @Test
    public void g_loginObtainAccessTokenAndLogout() throws Exception {
        call("WLAuthorizationManagerPlugin", "login", "Teller", new JSONObject().put("user", "ann")).next(PluginResult.Status.OK);
        JSONObject token = call("WLAuthorizationManagerPlugin", "obtainAccessToken", "Teller").json(PluginResult.Status.OK);
        assertEquals("Teller", token.getString("scope"));
        assertEquals(token.toString(), call("WLAuthorizationManagerPlugin", "getCachedAccessToken", "Teller").json(PluginResult.Status.OK).toString());
        call("WLAuthorizationManagerPlugin", "logout", "Teller").next(PluginResult.Status.OK);
        assertEquals(0, call("WLAuthorizationManagerPlugin", "getCachedAccessToken", "Teller").json(PluginResult.Status.OK).length());
    }

    @Test
    public void h_securityCheckChallengeAnsweredOrCancelled() throws Exception {
        Page handler = call("ChallengeHandlerPlugin", "createSecurityCheckChallengeHandler", "PinCheck");
        Page waiting = call("WLAuthorizationManagerPlugin", "obtainAccessToken", "PinCheck");
        PluginResult challenge = handler.next(PluginResult.Status.OK);
        assertTrue(challenge.getKeepCallback());
        assertEquals("handleChallenge", new JSONObject(challenge.getMessage()).getString("action"));
        call("ChallengeHandlerPlugin", "submitChallengeAnswer", "PinCheck", new JSONObject().put("pin", "1234"));
        assertEquals("handleSuccess", handler.json(PluginResult.Status.OK).getString("action"));
        assertEquals("PinCheck", waiting.json(PluginResult.Status.OK).getString("scope"));

        call("WLAuthorizationManagerPlugin", "logout", "PinCheck").next(PluginResult.Status.OK);
        waiting = call("WLAuthorizationManagerPlugin", "obtainAccessToken", "PinCheck");
        assertEquals("handleChallenge", handler.json(PluginResult.Status.OK).getString("action"));
        call("ChallengeHandlerPlugin", "cancel", "PinCheck");
        assertEquals("CANCELED", waiting.json(PluginResult.Status.ERROR).getString("errorCode"));
    }

    @Test
    public void i_nullHandlerIdAndUnknownActions() throws Exception {
        Page page = new Page();
        assertFalse(plugin("ChallengeHandlerPlugin").execute("cancel", new JSONArray().put(JSONObject.NULL), page));
        assertFalse(plugin("ChallengeHandlerPlugin").execute("submitLoginForm", new JSONArray().put("gw"), page));
        assertFalse(plugin("ChallengeHandlerPlugin").execute("remove", new JSONArray().put("gw"), page));
        assertFalse(plugin("WLSplashScreenPlugin").execute("fade", new JSONArray(), page));
        assertFalse(plugin("WLResourceRequestPlugin").execute("get", new JSONArray(), page));
        // The authorization plugin takes any action and answers none it does not know.
        assertTrue(plugin("WLAuthorizationManagerPlugin").execute("refresh", new JSONArray(), page));
        assertTrue(page.results.isEmpty());
    }

    @Test
    public void z_gatewayChallengeFlow() throws Exception {
        Page handler = call("ChallengeHandlerPlugin", "createGatewayChallengeHandler", "gw");
        // The client hands the login page to the gateway handler, whose canHandleResponse makes the
        // response id with a UUID method whose hidden name reads "": the request fails there, before
        // the page is asked.
        JSONObject failed = call("WLResourceRequestPlugin", "send",
                new JSONObject().put("url", base + "/protected").put("method", "GET")).json(PluginResult.Status.ERROR);
        assertEquals(200, failed.getInt("status"));
        assertEquals(LocalServer.LOGIN_PAGE, failed.getString("responseText"));
        assertEquals("UNEXPECTED_ERROR", failed.getString("errorCode"));
        assertTrue(failed.getString("errorMsg"), failed.getString("errorMsg").startsWith("java.lang.NoSuchMethodException"));
        assertTrue(handler.results.isEmpty());

        call("ChallengeHandlerPlugin", "submitLoginForm", "gw", base + "/login",
                new JSONObject().put("parameters", new JSONObject().put("user", "ann").put("password", "pw")).put("timeout", 5000));
        PluginResult loggedIn = handler.next(PluginResult.Status.OK);
        assertTrue(loggedIn.getKeepCallback());
        JSONObject message = new JSONObject(loggedIn.getMessage());
        assertEquals("onSuccess", message.getString("action"));
        assertEquals("logged in as ann", message.getJSONObject("data").getString("responseText"));
        assertFalse(message.toString().toLowerCase().contains("set-cookie"));

        call("ChallengeHandlerPlugin", "submitLoginForm", "gw", base + "/login", JSONObject.NULL);
        message = handler.json(PluginResult.Status.ERROR);
        assertEquals("onFailure", message.getString("action"));
        assertEquals(401, message.getJSONObject("data").getInt("status"));
        assertEquals("HTTP_ERROR", message.getJSONObject("data").getString("errorCode"));

        call("ChallengeHandlerPlugin", "canHandleResponse", "gw", true, "no-such-response");
        call("ChallengeHandlerPlugin", "submitSuccess", "gw");
        call("ChallengeHandlerPlugin", "cancel", "gw");
        assertTrue(handler.results.isEmpty());
    }
}
