/*
 * Keeps a stream fed while the app is paused. start builds a pause image fitted to the encoder
 * size, then runs a handler thread that keeps passing that image's pixels to the PixelCallback and
 * pushing silent PCM audio until an end time. Without setConfig, start sends nothing, since both
 * message types need a config; the config also supplies the frame rate, duration, image and which
 * of video or audio to send. stop clears pending messages, ends the thread and drops the image.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.Arrays;

/*
后台推流时，启动一个Handler和Thread，用于循环发送暂停图像和一段静音数据
支持没有视频的纯音频推流
*/
public final class BackgroundPublisher {
	
	public interface PixelCallback {
		public void onFrame(byte[] pixel, int width, int height);
	}
	
	
	private static final String TAG = PublishHandler.class.getSimpleName();
	private Context context;
	private PublishHandler handler;
	private HandlerThread thread;
	private final int MSG_VIDEO = 1001;
	private final int MSG_AUDIO = 1002;
	private final int DEFAULT_INTERVAL_MS = 300;
	private final int NO_FPS_INTERVAL_MS = 100;    //未设置静态图fps时使用的帧间隔
	private final int AUDIO_DELAY_MS = 3;         //发送静音数据的轮询间隔（毫秒）
	/**
	 * Delay between pause frames, set in start from mPauseFps.
	 */
	private int frameIntervalMs = DEFAULT_INTERVAL_MS;
	private long endTimeMs = 0;
	private byte[] silentPcm = null;
	private Bitmap pauseBitmap = null;
	private boolean started = false;
	/**
	 * Time up to which silent audio has been accounted for; each audio poll sends frames for the
	 * gap since then.
	 */
	private long lastAudioTimeMs = 0;
	/**
	 * Length of one 1024-sample audio frame in whole milliseconds, set by setConfig.
	 */
	private int audioFrameMs = 0;
	private TXLivePushConfig config;
	private PixelCallback callback = null;
	/**
	 * Run once on the handler thread when video sending reaches endTimeMs, then cleared.
	 */
	protected Runnable task;
	
	public BackgroundPublisher(Context context)
	{
		this.context = context;
	}
	
	public final void setCallback(PixelCallback callback)
	{
		this.callback = callback;
	}
	
	public final void setConfig(TXLivePushConfig config) {
		this.config = config;
		if (this.config.mAudioSample == 0) {
			this.config.mAudioSample = 48000;
		}
		// At 48000 Hz this is 1024000/48000 = 21 ms by integer division. A zero sample rate is
		// replaced first, so this never divides by zero.
		audioFrameMs = 1000 * 1024 / this.config.mAudioSample;
	}
	

	public final void start(Runnable runnable) {
		if (started) {
			TXLog.w(TAG, "start background publish return when started");
			return;
		}
		
		task = runnable;
		started = true;
		lastAudioTimeMs = System.currentTimeMillis();
		
		if(config != null && config.mPauseFps > 0) {
			int fps = config.mPauseFps;
			// The rate is clamped to 5..20 fps, so the interval is 50..200 ms: mPauseFps 30 gives
			// 50 ms, and 3 gives 200 ms.
			if (config.mPauseFps >= 20) {
				fps = 20;
			} else if (config.mPauseFps <= 5) {
				fps = 5;
			}
			this.frameIntervalMs = 1000 / fps;
		}else{
			this.frameIntervalMs = NO_FPS_INTERVAL_MS;
		}
		
		if (config != null && config.mPauseTime > 0) {
			// mPauseTime is in seconds; without it, sending lasts five minutes.
			this.endTimeMs = System.currentTimeMillis() + config.mPauseTime * 1000;
		} else {
			this.endTimeMs = System.currentTimeMillis() + 5 * 60 * 1000;
		}

		//没有推视频数据的时候，不需要画面
		if (config != null && !config.mEnablePureAudioPush) {
			int encWidth = 640;
			int encHeight = 360;
			
			try {
				int[] videoSize = TXRtmpApi.getVideoSize();
				if (videoSize != null && videoSize.length >= 2) {
					encWidth = videoSize[0];
					encHeight = videoSize[1];
				}

				if (config != null && config.mPauseImg != null) {
					Bitmap img = config.mPauseImg;
					final int bmpWidth = img.getWidth();
					final int bmpHeight = img.getHeight();
					if (bmpHeight <= 1920 && bmpWidth <= 1920) {
						int finalWidth = encWidth;
						int finalHeight = encHeight;
						// Cross-multiplied in long to compare aspect ratios without overflow. It
						// is true when the image is as wide as or wider than the encoder frame, so
						// the height is matched and the width derived. For 640x360 and a 1000x500
						// image, the width becomes 720, the image scales to 720x360 and a 640x360
						// window starting 40 px in is cut out.
						if ((long) encHeight * bmpWidth >= (long) bmpHeight * encWidth) {
							// update width
							finalWidth = encHeight * bmpWidth / bmpHeight;
							// Widths and heights are rounded up to even and kept no smaller than
							// the encoder size, so the crop offsets are never negative.
							if (finalWidth % 2 != 0)
								finalWidth += 1;
							if (finalWidth < encWidth)
								finalWidth = encWidth;
						} else {
							// update height
							finalHeight = encWidth * bmpHeight / bmpWidth;
							if (finalHeight % 2 != 0)
								finalHeight += 1;
							if (finalHeight < encHeight)
								finalHeight = encHeight;
						}
						if ((bmpWidth != finalWidth || bmpHeight != finalHeight)) {
							float scaleWidth = (float) finalWidth / bmpWidth;
							float scaleHeight = (float) finalHeight / bmpHeight;
							Matrix matrix = new Matrix();
							matrix.postScale(scaleWidth, scaleHeight);
							img = Bitmap.createBitmap(img, 0, 0, bmpWidth, bmpHeight, matrix, false);
							if (finalWidth != encWidth || finalHeight != encHeight) {
								if (img != null) {
									img = Bitmap.createBitmap(img, (finalWidth - encWidth) / 2, (finalHeight - encHeight) / 2, encWidth, encHeight, null, false);
								}
							}
						}
					} else {
						TXLog.w(TAG, "img size is not supported (" + bmpWidth + "," + bmpHeight + ")");
						img = null;
					}
					pauseBitmap = img;
					if (null != pauseBitmap) {
						TXLog.w(TAG, "background publish prepare image in config sucess");
					}
				}

				// Fallback when no image was given or it was rejected: a black frame at the
				// encoder size.
				if (null == pauseBitmap) {
					TXLog.w(TAG, "background publish img is empty, add default img");
					Drawable pauseDrawable = new ColorDrawable(Color.BLACK);
					pauseBitmap = Bitmap.createBitmap(encWidth, encHeight, Config.ARGB_8888);
					Canvas canvas = new Canvas(pauseBitmap);
					pauseDrawable.draw(canvas);
				}
			} catch (Exception e) {
				e.printStackTrace();
				TXLog.e(TAG, "init publish img error");
			}
		}
		
		// Clears messages and quits any earlier worker thread before a new one is made.
		releaseWorker();
		thread = new HandlerThread("TXBackgroundPublish");
		thread.start();
		handler = new PublishHandler(thread.getLooper());
		
		// The 1 bit of mPauseFlag enables pause video (not for audio-only push), and the 2 bit
		// enables silent audio.
		if(config != null && !config.mEnablePureAudioPush && (config.mPauseFlag & 1) == 1)
		{
			handler.sendEmptyMessageDelayed(MSG_VIDEO, frameIntervalMs);
		}
		if(config != null && (config.mPauseFlag & 2) == 2)
		{
			handler.sendEmptyMessageDelayed(MSG_AUDIO, AUDIO_DELAY_MS);
		}
		TXLog.e(TAG, "start background publish with time:" + (endTimeMs - System.currentTimeMillis()) / 1000 + ", fps:" + frameIntervalMs);
	}

	public final void stop() {
		started = false;
		TXLog.e(TAG, "stop background publish");
		releaseWorker();
		pauseBitmap = null;
	}

	private void releaseWorker() {
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (null != thread) {
			thread.quit();
			thread = null;
		}
	}

	private class PublishHandler extends Handler {
		
		public PublishHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_VIDEO) {
				try {
					if (null != pauseBitmap && !pauseBitmap.isRecycled()) {
						final int encWidth = pauseBitmap.getWidth();
						final int encHeight = pauseBitmap.getHeight();
						
						// Sized at 4 bytes per pixel (shifting by 2 multiplies by 4).
						// copyPixelsToBuffer fills it, and rewind lets the whole buffer be read
						// into the array.
						ByteBuffer dst = ByteBuffer.allocateDirect(encWidth * encHeight << 2);
						pauseBitmap.copyPixelsToBuffer(dst);
						dst.rewind();
						byte[] yuvData = new byte[dst.remaining()];
						dst.get(yuvData);
						if (null != callback) {
							callback.onFrame(yuvData, encWidth, encHeight);
						}	
					}
					// Frames keep coming until endTimeMs. The first message after that runs task
					// once and clears it, which ends the video loop.
					if (System.currentTimeMillis() < endTimeMs) {
						sendEmptyMessageDelayed(MSG_VIDEO, frameIntervalMs);
					} else {
						if (task != null) {
							task.run();
						}
						task = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(msg.what == MSG_AUDIO)
			{
				long now = System.currentTimeMillis();
				
				// Audio is polled every 3 ms but sent only when at least one whole frame of time
				// has passed.
				if(now - lastAudioTimeMs < audioFrameMs)
				{
				}
				else
				{
					// With 21 ms frames and 50 ms elapsed, count is 2 and lastAudioTimeMs moves to
					// now minus 8. The 8 ms remainder is carried to the next poll instead of being
					// lost.
					int count = (int)((now - lastAudioTimeMs) / audioFrameMs);
					for(int i = 0; i < count; ++i)
					{
						if(silentPcm == null)
						{
							// One zero-filled buffer is made on first use and reused for every
							// silent frame.
							silentPcm = new byte [2048];
							Arrays.fill(silentPcm, (byte)0);
						}
						TXRtmpApi.sendAudioWithPCM(silentPcm, true, true);
					}
					lastAudioTimeMs = now - ((now - lastAudioTimeMs) % audioFrameMs);
				}
				// Audio also stops rescheduling at endTimeMs, but only the video loop runs task.
				if(System.currentTimeMillis() < endTimeMs) {
					sendEmptyMessageDelayed(MSG_AUDIO, AUDIO_DELAY_MS);
				}
			}
		}
	}
}
