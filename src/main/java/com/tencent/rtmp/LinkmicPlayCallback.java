/*
 * Starts link-mic playback once an accelerated play URL has been looked up. A null URL reports
 * event -2302 to the player's listener. An empty player URL means playback was stopped in the
 * meantime, so nothing starts. Otherwise it enables echo cancellation, a fixed 0.2 s auto-adjusted
 * cache and hardware decoding before playing.
 */
package com.tencent.rtmp;

import android.os.Bundle;

final class LinkmicPlayCallback implements TXLivePlayer.AccelerateUrlCallback {

  final TXLivePlayer player;
  
  //for get url in tx.
  final String txSecret;
  final String txTime;
  final String bizId;
  
  LinkmicPlayCallback(final TXLivePlayer player, final String txSecret, final String txTime, final String bizId) {
    this.player = player;
    this.txSecret = txSecret;
    this.txTime = txTime;
    this.bizId = bizId;
  }

  @Override
  public final void onAccelerateUrl(String url) {
    
    if (url == null) {
      TXLog.e("TXLivePlayer", "linkmicStartPlayEx, getAccelerateStreamPlayUrl failed");
      
      if (player.mListener != null) {
        Bundle bundle = new Bundle();
        
        player.mListener.onPlayEvent(-2302, bundle);
      }
      return;
    }

    if (player.mPlayUrl == null || 0 == player.mPlayUrl.length()) {
      TXLog.e("TXLivePlayer", "linkmicStartPlayEx, livePlayer have been stopped");
      return;
    }

    if (player.mConfig != null) {
      player.mConfig.enableAEC(true);
      player.mConfig.setAutoAdjustCacheTime(true);
      player.mConfig.setMinAutoAdjustCacheTime(0.2f);  //连麦模式下，按需调整jitter cache的大小
      player.mConfig.setMaxAutoAdjustCacheTime(0.2f);
    }
    player.enableHardwareDecode(true);        //连麦模式下，强制使用硬件解码

    // strip the query string from the accelerate url.
    int startPos = url.indexOf("?");
    if (startPos != -1) {
      url = url.substring(0, url.indexOf("?"));
    }

    url += "?txSecret=" + txSecret;
    url += "&txTime=" + txTime;
    url += "&bizid=" + bizId;

    player.normalStartPlay(url, player.getPlayType(url));
  }
}
