/*
 * Background thread that looks up stream infos for a session. Each of up to five attempts POSTs a
 * JSON body with bizid, stream_id, txSecret, txTime and session_id over HTTPS and parses the reply
 * as a JSON object. Only when the reply's code is 0 does it scan stream_infos, looking for an
 * rtmp_url whose stream id equals targetStreamId rather than the requested streamId. A match is
 * posted to player.mHandler as StreamInfoFoundTask and the thread ends; otherwise
 * StreamInfoFailedTask is posted after the last attempt.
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

final class StreamInfoFetcher extends Thread {
  final TXLivePlayer player;

  final int bizId;
  final String streamId;

  // for get url in tx.
  final String txSecret;
  final String txTime;

  final String sessionId;
  
  // for acceleration, compare the stream url if equal.
  final String targetStreamId;
  
  final TXLivePlayer.AccelerateUrlCallback callback;
  
  StreamInfoFetcher(final TXLivePlayer player, final int bizId, final String streamId, final String txSecret, final String txTime, final String sessionId, final String targetStreamId, final TXLivePlayer.AccelerateUrlCallback callback) {
    this.player = player;
    this.bizId = bizId;
    this.streamId = streamId;
    this.txSecret = txSecret;
    this.txTime = txTime;
    this.sessionId = sessionId;
    this.targetStreamId = targetStreamId;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Five attempts, counting down so the log shows how many remain.
    for (int retryIndex = 5; retryIndex > 0; retryIndex--) {
      HttpsURLConnection conn = null;
      try {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("bizid", bizId);
        jsonRequest.put("stream_id", streamId);
        jsonRequest.put("txSecret", txSecret);
        jsonRequest.put("txTime", txTime);
        jsonRequest.put("session_id", sessionId);

        String strRequest = jsonRequest.toString();
        URL url = new URL("https://livepull.myqcloud.com/getstreaminfos");
        conn = (HttpsURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", "text/plain;");
        conn.setRequestProperty("Content-Length", String.valueOf(strRequest.length()));
  
        TXLog.d("TXLivePlayer", "getAccelerateStreamPlayUrl: sendHttpRequest[ bizid = " + bizId + ", stream_id = " + streamId + "] retryIndex = "+retryIndex);
        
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
        
        TXLog.d("TXLivePlayer", "getAccelerateStreamPlayUrl: receive response"+", strResponse = " + strResponse);
        
        // If the body is not a JSON object, the cast throws and the attempt ends in the catch
        // below.
        JSONObject jsonResponse = (JSONObject) new JSONTokener(strResponse).nextValue();
        
        //try to extract the error code and prompt.
        int errorCode = -1;
        // Without a code the value stays -1, which counts as failure and leads straight to the
        // retry sleep.
        if (jsonResponse.has("code")) {
          errorCode = jsonResponse.getInt("code");
        }

        String errorPrompt = "";
        if (jsonResponse.has("message")) {
          errorPrompt = jsonResponse.getString("message");
        }

        // Any nonzero code skips the list entirely and is not logged; unlike the pull address
        // lookup, a failing reply is not searched.
        if (errorCode == 0) {        
          // getJSONArray throws when stream_infos is missing, ending the attempt through the
          // catch.
          JSONArray streamInfos = jsonResponse.getJSONArray("stream_infos");
          
          if (streamInfos != null) {
            for (int i = 0; i < streamInfos.length(); ++i) {
              JSONObject infoItem = (JSONObject) streamInfos.get(i);
    
              if (infoItem != null) {
                String srcPlayUrl = infoItem.getString("rtmp_url");
    
                String localStreamId = player.getStreamIDByStreamUrl(srcPlayUrl);
                // Each candidate's stream id is taken from its URL and compared with
                // targetStreamId ignoring case. An empty list or no match falls through to the
                // sleep.
                if (localStreamId != null && localStreamId.equalsIgnoreCase(targetStreamId)) {
                  //try get accelerate stream play url.
                  player.mHandler.post(new StreamInfoFoundTask(this, srcPlayUrl));
                  // Returning here skips the sleep and the failure post; the finally block still
                  // disconnects.
                  return;
                }
              }
            }
          }
        }

        // try to sleep for loop executing.
        sleep(1000L, 0);
      } catch (Exception e) {
        TXLog.e("TXLivePlayer", "getAccelerateStreamPlayUrl exception");
        e.printStackTrace();
      } finally {
        if (conn != null) {
          conn.disconnect();
        }
      }
    }

    // prompt to user get play info error
    player.mHandler.post(new StreamInfoFailedTask(this));
  }
}
