/*
 * Background thread that looks up pull addresses for a stream. Each attempt POSTs a JSON body with
 * bizid, stream_id, txSecret and txTime over HTTPS, reads the whole response as a JSON object and
 * scans its pull_addr list for an rtmp_url whose stream id matches streamId. A match is posted to
 * the player's handler as PullAddrFoundTask and the thread ends. After five attempts without one,
 * PullAddrFailedTask is posted instead. Results reach the player only through player.mHandler, so
 * they run on that handler's thread.
 */
package com.tencent.rtmp;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

final class PullAddrFetcher extends Thread {
  final TXLivePlayer player;

  final int bizId;
  final String streamId;

  // for get url in tx.
  final String txSecret;
  final String txTime;

  final TXLivePlayer.AccelerateUrlCallback callback;
  
  PullAddrFetcher(final TXLivePlayer player, final int bizId, final String streamId, final String txSecret, final String txTime, final TXLivePlayer.AccelerateUrlCallback callback) {
    this.player = player;
    this.bizId = bizId;
    this.streamId = streamId;
    this.txSecret = txSecret;
    this.txTime = txTime;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Counts down from 5 to 1, so the logged retryIndex is the number of attempts left, including
    // this one.
    for (int retryIndex = 5; retryIndex > 0; retryIndex--) {
      HttpsURLConnection conn = null;
      try {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("bizid", bizId);
        jsonRequest.put("stream_id", streamId);
        jsonRequest.put("txSecret", txSecret);
        jsonRequest.put("txTime", txTime);

        String strRequest = jsonRequest.toString();
        URL url = new URL("https://livepull.myqcloud.com/getpulladdr");
        conn = (HttpsURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        // The 5 s limits on connecting and on each read bound how long a stalled attempt waits.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", "text/plain;");
        conn.setRequestProperty("Content-Length", String.valueOf(strRequest.length()));

        TXLog.d("TXLivePlayer", "getAccelerateStreamPlayUrlEx: sendHttpRequest[ bizid = " + bizId + ", stream_id = " + streamId + "] retryIndex = " + retryIndex);
        
        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
        wr.write(strRequest.getBytes());
        wr.close();
        
        String strResponse = "";
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

        String inputLine;
        while ((inputLine = in.readLine()) != null) {
          strResponse += inputLine;
        }
        in.close();

        TXLog.d("TXLivePlayer", "getAccelerateStreamPlayUrlEx: receive response" + ", strResponse = " + strResponse);
        
        // A response that is not a JSON object makes this cast throw; the catch logs it and the
        // loop moves to the next attempt.
        JSONObject jsonResponse = (JSONObject) new JSONTokener(strResponse).nextValue();
        
        //try to extract the error code and prompt.
        int errorCode = -1;
        // A missing code counts as -1, so it is logged as an error like any nonzero code.
        if (jsonResponse.has("code")) {
          errorCode = jsonResponse.getInt("code");
        }

        // An error code is only logged; parsing still goes on to pull_addr.
        if (errorCode != 0) {
          String errorPrompt = "";
          if (jsonResponse.has("message")) {
            errorPrompt = jsonResponse.getString("message");
          }
          
          TXLog.e("TXLivePlayer", "getAccelerateStreamPlayUrlEx: errorCode = "+errorCode+" errorMessage = "+errorPrompt);
        }

        // getJSONArray throws when pull_addr is absent, which ends this attempt through the catch.
        JSONArray streamInfos = jsonResponse.getJSONArray("pull_addr");
        
        if (streamInfos == null || streamInfos.length() == 0) {
          TXLog.e("TXLivePlayer", "getAccelerateStreamPlayUrlEx: no pull_addr");
        }

        for (int i = 0; i < streamInfos.length(); ++i) {
          JSONObject infoItem = (JSONObject) streamInfos.get(i);

          if (infoItem != null) {
            String srcPlayUrl = infoItem.getString("rtmp_url");
            String localStreamId = player.getStreamIDByStreamUrl(srcPlayUrl);
            // A stream id is extracted from each candidate URL and compared ignoring case.
            if (localStreamId != null && localStreamId.equalsIgnoreCase(streamId)) {
              //try get accelerate stream play url.
              player.mHandler.post(new PullAddrFoundTask(this, srcPlayUrl));
              // Returning skips both the sleep and the failure post.
              return;
            }
          }
        }

        // try to sleep for loop executing.
        sleep(1000L, 0);
      } catch (Exception e) {
        TXLog.e("TXLivePlayer", "getAccelerateStreamPlayUrlEx exception");
        e.printStackTrace();
      } finally {
        // Each attempt's connection is closed here, whether it matched, failed or threw.
        if (conn != null) {
          conn.disconnect();
        }
      }
    }
    
    // prompt to user get play info error
    player.mHandler.post(new PullAddrFailedTask(this));
  }
}
