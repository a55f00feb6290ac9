/*
 * Robolectric tests of HttpManager.request against a JDK HttpServer on a free local port. The
 * server replies with whatever JSON the test put in answer and records the query string and token
 * header of the last request. setUp builds a private HttpManager by reflection while baseUrl
 * points at that server, and sets a current user whose id and token the requests should carry.
 * call runs one request through a ResponseObserver, pumps the main looper until onComplete, and
 * returns what the callback saw, so each test checks the data, the failure message or the
 * deleted-account dialog.
 */
package com.zalvator.edu.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import app.session.UserInfo;
import com.sun.net.httpserver.HttpServer;
import com.zalvator.edu.base.ActivityStack;
import com.zalvator.edu.base.ApiResponse;

import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HttpManager.request unwraps the {resultCode, extMessage, data} envelope for the callback. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private static HttpServer server;
    /**
     * volatile because the server handler writes query and token on its own thread and reads
     * answer, while the test thread sets answer and later reads the other two.
     */
    private static volatile String answer, query, token;
    private HttpManager manager;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real one is read later through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query = ex.getRequestURI().getRawQuery();
            token = ex.getRequestHeaders().getFirst("token");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length has to be the byte count of the UTF-8 body, not the string length,
            // because each Chinese character in the replies takes more than one byte.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        // A fresh client for this server: the singleton may already point at another one.
        String old = HttpManager.baseUrl;
        // The instance is created while baseUrl points at this server, and the old value is put
        // back afterwards so that other users of the static field keep theirs.
        HttpManager.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile-interface/";
        Constructor<HttpManager> c = HttpManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        manager = c.newInstance();
        HttpManager.baseUrl = old;
        // u7 and tk7 differ from the u1 in the login reply, so the assertions can tell the
        // parameters that were sent from the data that came back.
        UserInfo user = new UserInfo();
        user.setUserId("u7");
        user.setToken("tk7");
        UserInfo.setCurrentUser(user);
    }

    /**
     * Holds the callback's outcome; done is set only in onComplete, so the wait also ends when
     * neither onSuccess nor onFailure is called.
     */
    private static class Result<T> {
        boolean done, success;
        T data;
        String failure;
    }

    private <T> Result<T> call(String json, Observable<ApiResponse<T>> observable) throws Exception {
        answer = json;
        Result<T> r = new Result<>();
        manager.request(observable, new ResponseObserver<T>(new HttpCallback<T>() {
            @Override
            public void onSuccess(T t) {
                r.success = true;
                r.data = t;
            }

            @Override
            public void onFailure(String message) {
                r.failure = message;
            }
        }) {
            @Override
            public void onComplete() {
                // super.onComplete runs first, so whatever the observer does on completion has
                // happened before done lets call return.
                super.onComplete();
                r.done = true;
            }
        });
        // Up to 1000 rounds, about ten seconds in all: each round idles the main looper so that
        // work posted to it runs, then sleeps so the network thread can progress.
        for (int i = 0; i < 1000 && !r.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("request finished", r.done);
        return r;
    }

    @Test
    public void dataIsDeliveredAndCommonParamsAreSent() throws Exception {
        Result<UserInfo> r = call("{\"resultCode\":\"0\",\"extMessage\":\"\",\"data\":{\"userId\":\"u1\",\"userName\":\"张三\"}}",
                manager.getApiService().login("zhang", "pwd"));
        assertTrue(r.success);
        assertEquals("张三", r.data.getUserName());
        // os=2 and userId=u7 are not arguments of login, so the client adds them itself; the token
        // header likewise comes from the current user.
        assertTrue(query, query.contains("os=2"));
        assertTrue(query, query.contains("userId=u7"));
        assertEquals("tk7", token);
    }

    @Test
    public void successWithoutDataGivesNull() throws Exception {
        // A success envelope without a data field still reaches onSuccess, with null.
        Result<String> r = call("{\"resultCode\":\"0\",\"extMessage\":\"success\"}", manager.getApiService().deleteTrend("t1"));
        assertTrue(r.success);
        assertNull(r.data);
    }

    @Test
    public void failuresReportTheMessage() throws Exception {
        Result<String> r = call("{\"resultCode\":\"1\",\"extMessage\":\"密码错误\"}", manager.getApiService().deleteTrend("t1"));
        assertEquals("密码错误", r.failure);
        // Code 0 with an empty or "success" extMessage counted as success above, yet this code-0
        // reply with another message is reported as a failure carrying that message.
        r = call("{\"resultCode\":\"0\",\"extMessage\":\"动态不存在\"}", manager.getApiService().deleteTrend("t1"));
        assertEquals("动态不存在", r.failure);
    }

    @Test
    public void deletedAccountShowsDialogAndReportsNothing() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An activity is pushed on ActivityStack for the dialog to appear over, and it is finished
        // at the end so the stack is left as it was.
        ActivityStack.getInstance().pushActivity(activity);
        Result<String> r = call("{\"resultCode\":\"302\",\"extMessage\":\"x\"}", manager.getApiService().deleteTrend("t1"));
        // Code 302 calls neither onSuccess nor onFailure; the only visible effect is the dialog.
        assertTrue(!r.success && r.failure == null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已被删除！！！", shadowOf(dialog).getMessage().toString());
        ActivityStack.getInstance().finishActivity(activity);
    }
}
