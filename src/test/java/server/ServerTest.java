/*
 * Plain JUnit test of the local Server loaded with SAMPLE_DATA, started before each test and
 * stopped after it. post sends a POST with its parameters in the query string and an optional
 * token header, and parses the whole reply as one JSON object. The single test logs in, toggles a
 * like on a trend and checks that the change shows in the trend list and in the author's messages.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

public class ServerTest {
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e"; // md5("123456"), as the app sends it
    private Server server;

    @Before
    public void start() throws Exception {
        // Created with port 0, the server is reached only through getBaseUrl and never through a
        // fixed port.
        server = new Server(0, Server.SAMPLE_DATA).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) c.setRequestProperty("token", token);
        // The \A delimiter makes Scanner return the whole body as one token; getInputStream throws
        // on an HTTP error status, which fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.next()).getAsJsonObject();
        }
    }

    @Test
    public void loginChecksPasswordAndLikeReachesListAndAuthorsNotices() throws Exception {
        // A wrong password is still answered with JSON, but with resultCode 1002.
        assertEquals("1002", post("login?accountName=student2&password=" + Store.md5("wrong"), null).get("resultCode").getAsString());
        JsonObject user = post("login?accountName=student2&password=" + PWD, null).getAsJsonObject("data");
        String token = user.get("token").getAsString();
        assertEquals("u3", user.get("userId").getAsString());

        String list = "trends/getAllTrends?pageSize=10&type=1";
        // isGood depends on the caller: with student2's token, t2 comes first and reports 1,
        // revoking and liking flip it, and a second like is refused with a message.
        JsonObject t2 = post(list, token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("t2", t2.get("id").getAsString());
        assertEquals("1", t2.get("isGood").getAsString());
        post("trends/revokeThumbGood?trendsId=t2", token);
        assertEquals("0", post(list, token).getAsJsonArray("data").get(0).getAsJsonObject().get("isGood").getAsString());
        post("trends/thumbGood?trendsId=t2", token);
        assertEquals("1", post(list, token).getAsJsonArray("data").get(0).getAsJsonObject().get("isGood").getAsString());
        assertEquals("已经点过赞了", post("trends/thumbGood?trendsId=t2", token).get("extMessage").getAsString());
        // the author (u1) now has the like as an unread notice
        assertEquals("1", post("msgLog/getMsgList?type=1&userId=u1", null).getAsJsonArray("data").get(0).getAsJsonObject().get("msgType").getAsString());
    }
}
