/*
 * Gives the renderer a new frame buffer from the publisher along with the publisher's current
 * watermark and filter strength, then calls the renderer's static prepare and refresh. Publisher
 * values are read when run executes, not when the task is built.
 */
package com.tencent.rtmp;

import com.tencent.rtmp.video.VideoFrames;
import com.tencent.rtmp.video.VideoRenderer;

final class VideoSurfaceInit implements Runnable {
  	final VideoRenderer renderer;
  	final TXLivePublisher player; 
  	
  	VideoSurfaceInit(TXLivePublisher tXLivePublisher, VideoRenderer renderer) {
  		this.player = tXLivePublisher;
  		this.renderer = renderer;
  	}
  	
  	@Override
  	public final void run() {
        VideoFrames.VideoBuffer vb = player.generateFrameIndex(false, false);
        renderer.setVideoBuffer(vb);
        renderer.setWatermark(player.watermark);
        renderer.setFilterStrength(player.filterStrength);
        VideoRenderer.prepare();
        VideoRenderer.refresh();
    }
}
