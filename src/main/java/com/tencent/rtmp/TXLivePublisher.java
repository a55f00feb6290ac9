/*
 * Runs one live push session: it keeps a TXLivePushConfig, starts and stops RTMP publishing
 * through TXRtmpApi, and drives the video and audio sources that feed it. Video comes from one of
 * three places. A camera preview renderer taken from the preview view, a screen capture, or a
 * standalone VideoEncodeSession fed with raw frames. encodeMode records which one is active: 1 is
 * hardware preview, 2 is software preview, 3 is screen capture and 0 is none. Audio comes from a
 * Java TXAudioRecorder, or from the native recorder when AEC is enabled. pausePublish and
 * resumePublish swap the live sources for a BackgroundPublisher and back. Callbacks from the
 * native layer are re-posted to the main-thread handler.
 */
package com.tencent.rtmp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.rtmp.audio.TXAudioPlayer;
import com.tencent.rtmp.audio.TXAudioRecorder;
import com.tencent.rtmp.net.ServerConfigManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.FrameInput;
import com.tencent.rtmp.video.ScreenCaptureController;
import com.tencent.rtmp.video.ScreenCaptureSession;
import com.tencent.rtmp.video.TXScreenCapture;
import com.tencent.rtmp.video.VideoEncodeSession;
import com.tencent.rtmp.video.VideoFrames;
import com.tencent.rtmp.video.VideoRenderer;

/**
 * Registers itself in four roles: the native push-event listener, the RTMP data listener for PCM
 * playback, the pixel callback of the pause session, and the screen-capture state callback.
 */
public final class TXLivePublisher implements ITXLivePushListener, TXRtmpApi.RtmpDataListener,
                                              BackgroundPublisher.PixelCallback,
                                              ScreenCaptureSession.Callback {
  /**
   * Kept so that a renderer obtained later in setupBeautyView still gets the listener set before
   * the preview started.
   */
  private TXLivePusher.VideoCustomProcessListener customProcessListener;
  /**
   * Obtained from previewView.getBeautySurfaceView(); it stays null when there is no preview, or
   * when custom-frame mode (bit 0x2 of mCustomModeType) is set.
   */
  VideoRenderer beautyView;
  private TXAudioPlayer audioPlayer;
  /**
   * Holds only resolution and bitrate, copied in setPushConfig and startPublish; stopPublish
   * writes them back into pushConfig, undoing changes such as those made by setVideoQuality during
   * a push.
   */
  private TXLivePushConfig savedConfig;
  private BroadcastReceiver networkReceiver;
  /**
   * Guards registerReceiver/unregisterReceiver so the receiver is registered at most once per
   * publish.
   */
  private boolean receiverRegistered;
  private Context appContext;
  /**
   * Created on the first pausePublish and reused afterwards; startPublish, resumePublish and
   * stopPublish stop it.
   */
  private BackgroundPublisher pauseSession;
  /**
   * The mEnablePureAudioPush value captured at startPublish; while started, setPushConfig forces
   * it into any new config so pure-audio mode cannot change mid-push.
   */
  private boolean pureAudioPush;
  /**
   * The config's pure-audio flag as it was before pausePublish overrode it; restored when the
   * pause session stops.
   */
  private boolean savedPureAudioPush;
  private TXAudioRecorder audioRecorder;
  /**
   * Copy of the fields of the previous setPushConfig call, compared against the next config to
   * decide between restarting the preview and updating the encoder in place.
   */
  private ConfigSnapshot configSnapshot;
  Bitmap watermark;
  float filterStrength;
  TXScreenCapture screenCapture;
  private String filterName;
  private String resourcePath;
  VideoEncodeSession videoEncoder;
  TXCloudVideoView previewView;
  ITXLivePushListener pushListener;
  TXLivePushConfig pushConfig;
  /**
   * 0 none, 1 hardware-encoded preview, 2 software-encoded preview, 3 screen capture;
   * setupBeautyView and startScreenCapture set it, stopPreview and stopScreenCapture reset it to
   * 0.
   */
  int encodeMode;
  Handler mainHandler;
  boolean started;
  /**
   * Resolution of the last non-null config passed to setPushConfig, sent to encoders as
   * configuredResolution.
   */
  int lastResolution;
  /**
   * -1 means unset; stopPublish resets it, and setVideoQuality case 4 uses it to choose a preset.
   */
  private int videoQuality;
  private int renderRotation;
  /**
   * -1 means setVideoMirror was never called; 1 and 0 override mVideoEncoderXMirror when the
   * renderer is set up.
   */
  int mirrorMode;
  /**
   * Cleared under this object's monitor by onStateChanged, which also wakes one thread waiting on
   * the monitor.
   */
  private boolean waiting;
  com.tencent.rtmp.session.SessionState sessionState;

  /**
   * With a null context, appContext and mainHandler stay null and the audio engine is not
   * initialised; later code checks mainHandler in only some places.
   */
  public TXLivePublisher(Context paramContext) {
    this.waiting = true;
    this.mirrorMode = -1;
    this.sessionState = new com.tencent.rtmp.session.SessionState();
    this.renderRotation = 0;
    this.encodeMode = 0;
    this.videoEncoder = null;
    this.receiverRegistered = false;
    this.videoQuality = -1;

    this.pureAudioPush = false;
    this.savedPureAudioPush = false;
    this.networkReceiver = new ServerConfigReceiver(this);
    this.watermark = null;
    this.filterStrength = 0.5F;

    this.filterName = null;

    this.resourcePath = null;

    this.lastResolution = 0;
    // The application context is kept so that the receiver and the handler do not hold a
    // short-lived Activity.
    if (paramContext != null) {
      this.appContext = paramContext.getApplicationContext();
      this.mainHandler = new Handler(this.appContext.getMainLooper());
      TXRtmpApi.initAudioEngine(this.appContext);
    }
    this.pushListener = null;
    this.started = false;
    TXRtmpApi.setTempPath(Environment.getExternalStorageDirectory().getAbsolutePath());

    // Starts the server configuration fetch early; its result is later read by
    // checkHardwareWhitelist and is announced through the broadcast action that networkReceiver
    // listens for.
    ServerConfigManager.getInstance().init(paramContext);
    ServerConfigManager.getInstance().refresh();
  }

  /**
   * Applies a new config live, choosing the cheapest action. A change in orientation, resolution,
   * touch focus or FPS restarts the preview, capture and encoder. A change in hardwareAccel alone
   * updates the renderer in place. Any other change pushes only bitrate and FPS to the running
   * components. An AEC toggle while started switches the audio path. The snapshot is updated last,
   * so each call compares against the call before it.
   */
  public final void setPushConfig(TXLivePushConfig paramTXLivePushConfig) {
    if (paramTXLivePushConfig != null) {
      TXLog.i("TXLivePublisher", "config.mVideoResolution=" + paramTXLivePushConfig.mVideoResolution);
      this.lastResolution = paramTXLivePushConfig.mVideoResolution;
    }
    // AEC forces a 48000 Hz sample rate, overriding whatever the caller set.
    if (paramTXLivePushConfig.mEnableAec) {
      paramTXLivePushConfig.mAudioSample = 48000;
    }

    // While publishing, a change of mEnableAec must move audio between the Java recorder and the
    // native recorder.
    if (this.started) {
      boolean bool1 = false;
      if (this.configSnapshot != null) {
        bool1 = this.configSnapshot.enableAec;
      }
      boolean bool2 = false;
      if (paramTXLivePushConfig != null) {
        bool2 = paramTXLivePushConfig.mEnableAec;
      }
      if (bool1 != bool2) {
        // stopAudio chooses its path from pushConfig.mEnableAec, so the old value is put back
        // first; this makes it stop the recorder that is actually running. The new config with the
        // new flag then starts the other path.
        this.pushConfig.mEnableAec = bool1;
        stopAudio(true);
        this.pushConfig = paramTXLivePushConfig;
        this.pushConfig.mEnableAec = bool2;
        startAudioRecord();
      }
    }
    // Pins pure-audio mode to the value captured at startPublish, so a config changed mid-push
    // cannot switch video on or off.
    if ((this.started) && (paramTXLivePushConfig != null)) {
      paramTXLivePushConfig.mEnablePureAudioPush = this.pureAudioPush;
    }
    this.pushConfig = paramTXLivePushConfig;
    if (this.savedConfig == null) {
      this.savedConfig = new TXLivePushConfig();
    }
    this.savedConfig.mVideoResolution = this.pushConfig.mVideoResolution;
    this.savedConfig.mVideoBitrate = this.pushConfig.mVideoBitrate;
    // A sample rate of 0 means unset and defaults to 48000.
    if ((this.pushConfig != null) && (this.pushConfig.mAudioSample == 0)) {
      this.pushConfig.mAudioSample = 48000;
    }
    // Runs before the snapshot comparison; a device not on the whitelist has hardwareAccel cleared
    // in this same object, so the comparison below sees the downgraded value.
    if (this.started) {
      checkHardwareWhitelist();
    }
    // False on the first call, because there is no snapshot yet, so the first config never
    // restarts the preview.
    boolean bool3 = (this.configSnapshot != null) &&
        ((this.configSnapshot.homeOrientation != paramTXLivePushConfig.mHomeOrientation) ||
            (this.configSnapshot.videoResolution != paramTXLivePushConfig.mVideoResolution) ||
            (this.configSnapshot.touchFocus != paramTXLivePushConfig.mTouchFocus) ||
            (this.configSnapshot.videoFPS != paramTXLivePushConfig.mVideoFPS));
    // The view is saved first because stopPreview sets previewView to null.
    if ((bool3) && (this.previewView != null)) {
      TXCloudVideoView localTXCloudVideoView = this.previewView;
      stopPreview();
      startPreview(localTXCloudVideoView);
    } else if ((this.configSnapshot != null) && (this.configSnapshot.hardwareAccel != paramTXLivePushConfig.mHardwareAccel) &&
               (this.beautyView != null)) {
      VideoFrames.VideoBuffer localVideoBuffer = buildEncodeParams(false, false);
      localVideoBuffer.fixedResolution = this.beautyView.isResolutionFixed();
      localVideoBuffer.hardwareAccel = paramTXLivePushConfig.mHardwareAccel;
      this.beautyView.updateEncodeParams(localVideoBuffer);
      this.encodeMode = (this.pushConfig.mHardwareAccel ? 1 : 2);
    }
    // A geometry change also restarts screen capture, and the standalone encoder when one exists;
    // in pure-audio mode this is skipped.
    if ((bool3) && (this.pushConfig != null) && (!this.pushConfig.mEnablePureAudioPush)) {
      if (this.screenCapture != null) {
        startCapture();
      }
      if (this.videoEncoder != null) {
        // In software mode the standalone encoder is dropped; onFrame then sends raw pixels
        // through TXRtmpApi instead.
        if (!this.pushConfig.mHardwareAccel) {
          stopEncoder();
        } else if ((this.pushConfig == null) || ((this.pushConfig.mCustomModeType & 0x2) != 2)) {
          this.videoEncoder.start(buildEncodeParams(true, this.encodeMode != 3));
        } else {
          // Custom-frame mode uses the normal FPS and no orientation swap, matching
          // sendCustomYUVData, which starts its encoder with the same arguments.
          this.videoEncoder.start(buildEncodeParams(false, false));
        }
      }
    } else if (this.pushConfig != null) {
      if (this.screenCapture != null) {
        this.screenCapture.setBitrate(this.pushConfig.mVideoBitrate);
        // With auto-adjust the encoder may move between min and max; without it the range
        // collapses to the fixed bitrate, for example 1200..1200.
        if (this.pushConfig.mAutoAdjustBitrate) {
          this.screenCapture.setBitrateRange(this.pushConfig.mMinVideoBitrate, this.pushConfig.mMaxVideoBitrate);
        } else {
          this.screenCapture.setBitrateRange(this.pushConfig.mVideoBitrate, this.pushConfig.mVideoBitrate);
        }
        this.screenCapture.setFps(this.pushConfig.mVideoFPS);
      }
      if (this.beautyView != null) {
        this.beautyView.setBitrate(this.pushConfig.mVideoBitrate);
        if (this.pushConfig.mAutoAdjustBitrate) {
          this.beautyView.setBitrateRange(this.pushConfig.mMinVideoBitrate, this.pushConfig.mMaxVideoBitrate);
        } else {
          this.beautyView.setBitrateRange(this.pushConfig.mVideoBitrate, this.pushConfig.mVideoBitrate);
        }
        this.beautyView.setFps(this.pushConfig.mVideoFPS);
      }
      if (this.videoEncoder != null) {
        this.videoEncoder.setBitrate(this.pushConfig.mVideoBitrate);
        if (this.pushConfig.mAutoAdjustBitrate) {
          this.videoEncoder.setBitrateRange(this.pushConfig.mMinVideoBitrate, this.pushConfig.mMaxVideoBitrate);
        } else {
          this.videoEncoder.setBitrateRange(this.pushConfig.mVideoBitrate, this.pushConfig.mVideoBitrate);
        }
        this.videoEncoder.setFps(this.pushConfig.mVideoFPS);
      }
    }

    // The native layer gets the final config, after the pure-audio pin, the sample-rate default
    // and the whitelist downgrade have been applied.
    TXRtmpApi.setPublishConfig(this.pushConfig);
    if (this.configSnapshot == null) {
      this.configSnapshot = new ConfigSnapshot();
    }
    this.configSnapshot.homeOrientation = this.pushConfig.mHomeOrientation;
    this.configSnapshot.touchFocus = this.pushConfig.mTouchFocus;
    this.configSnapshot.videoFPS = this.pushConfig.mVideoFPS;
    this.configSnapshot.videoResolution = this.pushConfig.mVideoResolution;
    this.configSnapshot.hardwareAccel = this.pushConfig.mHardwareAccel;
    this.configSnapshot.enableAec = this.pushConfig.mEnableAec;
  }

  public final TXLivePushConfig getPushConfig() {
    return this.pushConfig;
  }

  /**
   * The listener is swapped on the main thread, so the swap is ordered with event tasks already
   * posted there; the native layer reports to this object only while some listener is set.
   */
  public final void setPushListener(ITXLivePushListener paramITXLivePushListener) {
    if (this.mainHandler != null) {
      this.mainHandler.post(new PushListenerUpdater(this, paramITXLivePushListener));
    } else {
      this.pushListener = paramITXLivePushListener;
    }

    if (paramITXLivePushListener != null) {
      TXRtmpApi.setPushListener(this);
    } else
      TXRtmpApi.setPushListener(null);
  }

  /**
   * Returns -1 for an empty URL, with started reset; otherwise 0. The return value does not
   * reflect whether the RTMP connection succeeds, which is reported later through push events.
   */
  public final int startPublish(String paramString) {
    String str = paramString;

    TXRtmpApi.initCrashReport(this.appContext);
    ServerConfigManager.getInstance().refresh();
    // Set before the URL check so that code running during setup sees a started session; the
    // empty-URL branch undoes it.
    this.started = true;

    if (TextUtils.isEmpty(str)) {
      this.started = false;
      return -1;
    }

    // Creates a default config when none was set and applies the hardware whitelist before
    // anything reads the config.
    initConfig();
    this.pureAudioPush = this.pushConfig.mEnablePureAudioPush;

    if (this.pushConfig != null) {
      TXLog.e("TXLivePublisher",
          "*********************************************************************************************");
      TXLog.e("TXLivePublisher",
          "***************************                  TXLivePushConfig        ************************");
      TXLog.e("TXLivePublisher",
          "*********************************************************************************************");
      TXLog.e("TXLivePublisher", "***************************           customModeType : "
          + this.pushConfig.mCustomModeType);
      TXLog.e("TXLivePublisher", "***************************              beautyLevel : "
          + this.pushConfig.mBeautyLevel);
      TXLog.e("TXLivePublisher", "***************************           whiteningLevel : "
          + this.pushConfig.mWhiteningLevel);
      TXLog.e("TXLivePublisher", "***************************          homeOrientation : "
          + this.pushConfig.mHomeOrientation);
      TXLog.e("TXLivePublisher", "***************************                 videoFPS : "
          + this.pushConfig.mVideoFPS);
      TXLog.e("TXLivePublisher", "***************************          videoResolution : "
          + this.pushConfig.mVideoResolution);
      TXLog.e("TXLivePublisher", "***************************          videoBitrateMax : "
          + this.pushConfig.mMaxVideoBitrate);
      TXLog.e("TXLivePublisher", "***************************          videoBitrateMin : "
          + this.pushConfig.mMinVideoBitrate);
      TXLog.e("TXLivePublisher", "***************************             videoBitrate : "
          + this.pushConfig.mVideoBitrate);
      TXLog.e("TXLivePublisher", "***************************           videoEncodeGop : "
          + this.pushConfig.mVideoEncodeGop);
      TXLog.e("TXLivePublisher", "***************************          audioSampleRate : "
          + this.pushConfig.mAudioSample);
      TXLog.e("TXLivePublisher", "***************************           mAudioChannels : "
          + this.pushConfig.mAudioChannels);
      TXLog.e("TXLivePublisher", "***************************              frontCamera : "
          + this.pushConfig.mFrontCamera);
      TXLog.e("TXLivePublisher", "***************************        connectRetryCount : "
          + this.pushConfig.mConnectRetryCount);
      TXLog.e("TXLivePublisher", "***************************     connectRetryInterval : "
          + this.pushConfig.mConnectRetryInterval);
      TXLog.e("TXLivePublisher", "***************************                enableANS : "
          + this.pushConfig.mEnableANS);
      TXLog.e("TXLivePublisher", "***************************                pauseTime : "
          + this.pushConfig.mPauseTime);
      TXLog.e("TXLivePublisher", "***************************                 pauseFps : "
          + this.pushConfig.mPauseFps);
      TXLog.e("TXLivePublisher", "***************************            hardwareAccel : "
          + this.pushConfig.mHardwareAccel);
      TXLog.e("TXLivePublisher", "***************************        enableAutoBitrate : "
          + this.pushConfig.mAutoAdjustBitrate);
      TXLog.e("TXLivePublisher", "***************************       autoAdjustStrategy : "
          + this.pushConfig.mAutoAdjustStrategy);
      TXLog.e("TXLivePublisher", "***************************               touchFocus : "
          + this.pushConfig.mTouchFocus);
      TXLog.e("TXLivePublisher", "***************************    highResolutionCapture : "
          + this.pushConfig.mEnableHighResolutionCapture);
      TXLog.e("TXLivePublisher",
          "*********************************************************************************************");
    }

    // Surrounding whitespace is trimmed before the URL is used as the device-info key, the
    // data-listener key and the publish target.
    str = str.trim();
    TXRtmpApi.setPublishConfig(this.pushConfig);
    TXRtmpApi.setTempPath(Environment.getExternalStorageDirectory().getAbsolutePath());
    TXRtmpApi.setDeviceInfo(str, this.appContext);
    // PCM from the local merger source arrives in onPcmData and is played back on the device.
    TXRtmpApi.addRtmpDataListener("TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER", this);

    // Audio capture is started before the native publish; in the Java-recorder path the recorder
    // itself starts about 500 ms later on the main thread.
    startAudioRecord();

    TXLog.d("TXLivePublisher",
        "===========================================================================================================================================================");
    TXLog.d("TXLivePublisher",
        "===========================================================================================================================================================");
    TXLog.d("TXLivePublisher", "=====  StartPublish url = " + str + "    ======");
    TXLog.d("TXLivePublisher",
        "===========================================================================================================================================================");
    TXLog.d("TXLivePublisher",
        "===========================================================================================================================================================");

    // This object is registered under the URL key as well, then the publish is started.
    TXRtmpApi.addRtmpDataListener(str, this);
    TXRtmpApi.startPublishRtmp(str);

    // A pause session left over from an earlier pausePublish is stopped so that it stops feeding
    // frames.
    if (this.pauseSession != null) {
      this.pauseSession.stop();
    }

    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("com.tencent.rtmp.net.serverconfig.get");
    // The receiver is registered once per publish; stopPublish unregisters it and clears the flag.
    if (!this.receiverRegistered) {
      this.appContext.registerReceiver(this.networkReceiver, localIntentFilter);
      this.receiverRegistered = true;
    }

    // Records resolution and bitrate as they were at start, so stopPublish can restore them after
    // mid-push changes.
    if (this.savedConfig == null) {
      this.savedConfig = new TXLivePushConfig();
    }
    this.savedConfig.mVideoResolution = this.pushConfig.mVideoResolution;
    this.savedConfig.mVideoBitrate = this.pushConfig.mVideoBitrate;

    return 0;
  }

  /**
   * Tears down in order: native publish and PCM listener, audio capture, the started flag, the
   * pause session, screen capture, encoder, local playback, receiver and BGM callback. It then
   * restores the resolution and bitrate saved at start. The preview renderer is left running; use
   * stopPreview for that. Returns 0.
   */
  public final int stopPublish() {
    TXRtmpApi.stopPublishRtmp();
    TXRtmpApi.delRtmpDataListener("TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER");
    // false is passed through to the native recorder stop when AEC is on.
    stopAudio(false);
    this.started = false;
    // A failure while stopping the pause session is printed, and the rest of the teardown still
    // runs.
    try {
      if (this.pauseSession != null) {
        this.pauseSession.stop();
        this.pushConfig.enablePureAudioPush(this.savedPureAudioPush);
      }
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    stopScreenCapture();
    stopEncoder();
    stopAudioPlayer();
    if (this.receiverRegistered) {
      this.receiverRegistered = false;
      this.appContext.unregisterReceiver(this.networkReceiver);
    }
    TXRtmpApi.setBGMNotify(null);
    // Undoes mid-push resolution and bitrate changes, for example those made by setVideoQuality,
    // so the next push starts from the values saved at start.
    if ((this.savedConfig != null) && (this.pushConfig != null)) {
      this.pushConfig.mVideoResolution = this.savedConfig.mVideoResolution;
      this.pushConfig.mVideoBitrate = this.savedConfig.mVideoBitrate;
    }
    // Reset so that setVideoQuality case 4 takes its default branch on the next push.
    this.videoQuality = -1;
    return 0;
  }

  public final void stopAudioPlayer() {
    if (this.audioPlayer != null) {
      this.audioPlayer.stop();
      this.audioPlayer = null;
    }
  }

  /**
   * Static, so it applies to the native layer globally, not to this instance; stopPublish clears
   * it with null.
   */
  public static void setBGMNotify(TXLivePusher.OnBGMNotify paramOnBGMNotify) {
    TXRtmpApi.setBGMNotify(paramOnBGMNotify);
  }

  /**
   * Does nothing unless isPublishing. It starts the pause session, then acts on mPauseFlag. Bit
   * 0x2 stops audio capture and local playback. Bit 0x1 stops the live video source, and where
   * needed starts a standalone encoder that receives the pause session's frames through onFrame. A
   * flag of 3 pauses both.
   */
  public final void pausePublish() {
    if (!isPublishing()) {
      TXLog.w("TXLivePublisher", "pausePublish when is not publishing");
      return;
    }

    if (this.pauseSession == null) {
      this.pauseSession = new BackgroundPublisher(this.appContext);
      this.pauseSession.setCallback(this);
    }

    if (this.pauseSession != null) {
      // The current pure-audio flag is saved, then the value captured at start is applied, so the
      // pause session runs with the mode the push began with.
      this.savedPureAudioPush = this.pushConfig.mEnablePureAudioPush;
      this.pushConfig.enablePureAudioPush(this.pureAudioPush);
      this.pauseSession.setConfig(this.pushConfig);
      this.pauseSession.start(new PauseSessionListener(this));
    }

    // The Java recorder is paused with stop() but kept, so resumePublish can call start() on the
    // same instance.
    if ((this.pushConfig != null) && ((this.pushConfig.mPauseFlag & 0x2) == 2)) {
      if (!this.pushConfig.mEnableAec) {
        if (this.audioRecorder != null) {
          this.audioRecorder.stop();
        }
      } else {
        TXRtmpApi.stopTraeAudioRecord(false);
      }

      // Tells the native layer that audio is paused; resumePublish sends the same first argument
      // with 3.
      TXRtmpApi.OnAudioControl(1, 2);
      stopAudioPlayer();
    }

    if ((this.pushConfig != null) && ((this.pushConfig.mPauseFlag & 0x1) == 1)) {
      // A software preview only releases its renderer; pause frames then reach TXRtmpApi directly
      // from onFrame, because no standalone encoder exists.
      if (this.encodeMode == 2) {
        releaseBeautyView();
      }

      // A hardware preview needs its own encoder for pause frames; it uses pause FPS, and its
      // orientation follows home orientation.
      if (this.encodeMode == 1) {
        releaseBeautyView();
        startEncoder(true, true);

      }

      // Screen capture is marked paused before the capture stops, and the encoder skips the
      // orientation swap, as the screen-capture path does elsewhere.
      if (this.encodeMode == 3) {
        ScreenCaptureController.getInstance().setPaused(true, this);
        releaseScreenCapture();
        startEncoder(true, false);
      }
    }
  }

  /**
   * Reverses pausePublish under the same mPauseFlag bits: it stops the pause session, restores the
   * pure-audio flag, restarts the audio path and tells the native layer, then replaces the pause
   * encoder with the original video source. encodeMode is not changed.
   */
  public final void resumePublish() {
    if (!isPublishing()) {
      TXLog.w("TXLivePublisher", "resumePublish when is not publishing");
      return;
    }

    if (this.pauseSession != null) {
      this.pauseSession.stop();
      this.pushConfig.enablePureAudioPush(this.savedPureAudioPush);
    }

    if ((this.pushConfig != null) && ((this.pushConfig.mPauseFlag & 0x2) == 2)) {
      if (!this.pushConfig.mEnableAec) {
        if (this.audioRecorder != null) {
          this.audioRecorder.start();
        }
      } else {
        TXRtmpApi.startTraeAudioRecord();
      }

      TXRtmpApi.OnAudioControl(1, 3);
    }

    if ((this.pushConfig != null) && ((this.pushConfig.mPauseFlag & 0x1) == 1)) {
      // The pause encoder is dropped first so the renderer or screen capture becomes the only
      // video source again.
      stopEncoder();

      // setupBeautyView's return value is ignored here, so encodeMode keeps its value from before
      // the pause.
      if (this.encodeMode == 2) {
        setupBeautyView();
      }
      if (this.encodeMode == 1) {
        setupBeautyView();
      }
      // Capture restarts before the controller is un-paused, the reverse of the pause order.
      if (this.encodeMode == 3) {
        startCapture();
        ScreenCaptureController.getInstance().setPaused(false, this);
      }
    }
  }

  /**
   * Both the local flag and the native state must agree; after stopPublish this is false even if
   * the native call lags.
   */
  public final boolean isPublishing() {
    return (this.started) && (TXRtmpApi.isPublishing());
  }

  private void initConfig() {
    if (this.pushConfig == null) {
      this.pushConfig = new TXLivePushConfig();
    }
    checkHardwareWhitelist();
  }

  /**
   * Refuses to start in pure-audio mode. Otherwise it binds the view, applies the stored rotation
   * and sets encodeMode from setupBeautyView: 0 in custom-frame mode, 1 for hardware and 2 for
   * software encoding.
   */
  public final void startPreview(TXCloudVideoView paramTXCloudVideoView) {
    if ((this.pushConfig != null) && (this.pushConfig.mEnablePureAudioPush)) {
      TXLog.e("TXLivePublisher", "enable pure audio push , so can not start preview!");
      return;
    }
    initConfig();
    this.previewView = paramTXCloudVideoView;
    this.previewView.setRenderRotation(this.renderRotation);
    this.encodeMode = setupBeautyView();
  }

  /**
   * Returns 0 and creates nothing when custom-frame mode is on, the config is missing or there is
   * no preview view. Otherwise it reuses or obtains the renderer, applies the stored mirror
   * choice, and posts surface setup to the main thread. An existing renderer is reused, so
   * repeated calls do not create a second one.
   */
  private int setupBeautyView() {
    if (((this.pushConfig != null) && ((this.pushConfig.mCustomModeType & 0x2) == 2)) ||
        (this.pushConfig == null) || (this.previewView == null)) {
      return 0;
    }

    if (this.beautyView == null) {
      this.beautyView = this.previewView.getBeautySurfaceView();
    }
    this.beautyView.setVideoProcessListener(this.customProcessListener);

    VideoRenderer localVideoRenderer = this.beautyView;
    this.previewView.setUseBeautyView(true);

    // An explicit setVideoMirror call overrides the config's mirror flag each time the renderer is
    // set up.
    if (this.mirrorMode != -1) {
      this.pushConfig.mVideoEncoderXMirror = (this.mirrorMode == 1);
    }
    // Posted with a local reference, so releaseBeautyView nulling the field afterwards cannot hand
    // the task a null renderer.
    this.mainHandler.post(new VideoSurfaceInit(this, localVideoRenderer));
    return this.pushConfig.mHardwareAccel ? 1 : 2;
  }

  /**
   * Screen capture mode 3 is not reset to 0, so stopping the preview does not cancel an active
   * screen share.
   */
  public final int stopPreview() {
    releaseBeautyView();
    this.previewView = null;

    if ((this.encodeMode == 1) || (this.encodeMode == 2)) {
      this.encodeMode = 0;
    }
    return 0;
  }

  /**
   * In custom-frame mode the renderer is left untouched. Otherwise its release is posted to the
   * main thread with a captured reference, and the field is cleared at once so callers stop using
   * it.
   */
  final int releaseBeautyView() {
    if ((this.pushConfig == null) || ((this.pushConfig.mCustomModeType & 0x2) != 2)) {
      if (this.beautyView != null) {
        VideoRenderer localVideoRenderer = this.beautyView;
        this.mainHandler.post(new VideoSurfaceRelease(this, localVideoRenderer));
      }
      this.beautyView = null;
    }
    return 0;
  }

  /**
   * The config flag is flipped too, so encode parameters built later name the camera now in use.
   */
  public final void switchCamera() {
    if (this.beautyView != null) {
      this.beautyView.switchCamera();
    }
    if (this.pushConfig != null)
      this.pushConfig.setFrontCamera(!this.pushConfig.mFrontCamera);
  }

  public final boolean setBeautyEnabled(boolean paramBoolean) {
    if (this.beautyView != null) {
      return this.beautyView.setBeautyEnabled(paramBoolean);
    }
    return false;
  }

  /**
   * Returns 0 when there is no renderer or the renderer does not support styles.
   */
  public final int getBeautyStyle() {
    if ((this.beautyView != null) && (this.beautyView.isBeautyStyleSupported())) {
      return this.beautyView.getBeautyStyle();
    }
    return 0;
  }

  public final boolean setBeautyStyle(int paramInt) {
    if ((this.beautyView != null) && (this.beautyView.isBeautyStyleSupported())) {
      return this.beautyView.setBeautyStyle(paramInt);
    }
    return false;
  }

  /**
   * mirrorMode is recorded even when this returns false with no config, so a later setupBeautyView
   * still applies the choice.
   */
  public final boolean setVideoMirror(boolean paramBoolean) {
    this.mirrorMode = (paramBoolean ? 1 : 0);
    if (this.pushConfig != null) {
      this.pushConfig.setVideoEncoderXMirror(paramBoolean);
      if (this.beautyView != null) {
        this.beautyView.setMirror(paramBoolean);
      }
      return true;
    }

    return false;
  }

  public final void setBeautyLevel(float paramFloat) {
    if (this.beautyView != null)
      this.beautyView.setBeautyLevel(paramFloat);
  }

  /**
   * Both recorders are muted, because either may be the active path depending on AEC.
   */
  public final void setMute(boolean paramBoolean) {
    if (this.audioRecorder != null) {
      this.audioRecorder.setMute(paramBoolean);
    }
    TXRtmpApi.setTraeMute(paramBoolean);
  }

  /**
   * The levels are also stored in the config, so a renderer or encoder built later from
   * buildEncodeParams gets them.
   */
  public final void setBeautyFilter(int paramInt1, int paramInt2) {
    if (this.pushConfig != null) {
      this.pushConfig.setBeautyFilter(paramInt1, paramInt2);
    }
    if (this.beautyView != null) {
      this.beautyView.setBeautyFilterLevel(paramInt1);
      this.beautyView.setWhiteningLevel(paramInt2);
    }
  }

  @Override
  public final void onPushEvent(int paramInt, Bundle paramBundle) {
    this.mainHandler.post(new PushEventTask(this, paramInt, paramBundle));
  }

  @Override
  public final void onNetStatus(Bundle paramBundle) {
    this.mainHandler.post(new NetStatusTask(this, paramBundle));
  }

  @Override
  public final void onPcmData(String paramString, byte[] paramArrayOfByte, int paramInt1, int paramInt2, long paramLong) {
    if (paramString.equalsIgnoreCase("TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER")) {
      if (this.audioPlayer == null) {
        this.audioPlayer = new TXAudioPlayer();
        this.audioPlayer.setAudioParam(paramInt1, paramInt2, 16);
        this.audioPlayer.start("TXRTMPSDK_AUDIO_PCMSOURCE_LOCALMERGER");
      }

      if (this.audioPlayer != null)
        this.audioPlayer.play(paramArrayOfByte, paramLong);
    }
  }

  @Override
  public final void onAacData(String paramString, byte[] paramArrayOfByte, int paramInt1, int paramInt2, long paramLong) {
  }

  @Override
  public final void onVideoData(String paramString, byte[] paramArrayOfByte, int paramInt1, int paramInt2, int paramInt3, int paramInt4, long paramLong) {
  }

  @Override
  public final void onFrame(byte[] paramArrayOfByte, int paramInt1, int paramInt2) {
    if ((this.pushConfig != null) && (this.pushConfig.mEnablePureAudioPush)) {
      return;
    }

    if ((this.pushConfig != null) && (this.pushConfig.mHardwareAccel) && (this.videoEncoder == null)) {
      this.videoEncoder = new VideoEncodeSession();
      VideoFrames.VideoBuffer localVideoBuffer = buildEncodeParams(true, false);
      localVideoBuffer.width = paramInt1;
      localVideoBuffer.height = paramInt2;
      this.videoEncoder.start(localVideoBuffer);
    }

    if (this.videoEncoder != null) {
      FrameInput localFrameInput = (FrameInput) this.videoEncoder.getFrameInput();
      if (localFrameInput != null) {
        localFrameInput.sendRgbaFrame(paramArrayOfByte, paramInt1, paramInt2);
      }
    } else
      TXRtmpApi.sendVideoBackgroudWithRBGA(paramArrayOfByte, paramInt1, paramInt2);
  }

  @Override
  public final void onStateChanged(int paramInt)
  {
    synchronized (this) {
      this.waiting = false;
      notify();
    }
  }

  /**
   * Stored even without a renderer; this field is not read by buildEncodeParams, which takes the
   * watermark from the config.
   */
  public final void setWatermark(Bitmap paramBitmap) {
    this.watermark = paramBitmap;
    if (this.beautyView != null)
      this.beautyView.setWatermark(paramBitmap);
  }

  /**
   * The level is stored in the config; the static renderer update is triggered only when a
   * renderer exists.
   */
  public final void setEyeScale(int paramInt) {
    if (this.pushConfig != null)
      this.pushConfig.setEyeScaleLevel(paramInt);
    if (this.beautyView != null)
      VideoRenderer.updateEyeScale();
  }

  public final void setFaceSlim(int paramInt) {
    if (this.pushConfig != null)
      this.pushConfig.setFaceSlimLevel(paramInt);
    if (this.beautyView != null)
      VideoRenderer.updateFaceSlim();
  }

  /**
   * Stored for the renderer; the static update runs only while a renderer exists.
   */
  public final void setResourcePath(String paramString) {
    this.resourcePath = paramString;
    if (this.beautyView != null)
      VideoRenderer.updateResourcePath();
  }

  /**
   * Stored here and copied into every VideoBuffer built by buildEncodeParams.
   */
  public final void setFilterName(String paramString) {
    this.filterName = paramString;
    if (this.beautyView != null)
      VideoRenderer.updateFilter();
  }

  public final void setFilterStrength(float paramFloat) {
    this.filterStrength = paramFloat;
    if (this.beautyView != null)
      this.beautyView.setFilterStrength(paramFloat);
  }

  /**
   * Pushes one caller-supplied frame. It returns -5 with no config, -1 for an unknown resolution,
   * -4 if the frame is smaller than the target size, -2 if the buffer is too short, and -3 for an
   * unknown format. Frames sent to the standalone encoder return 0; others return the result of
   * TXRtmpApi. Formats 5, 1, 2 and 3 are RGBA, I420, NV21 and NV12 on the encoder path.
   */
  public final int sendCustomYUVData(byte[] paramArrayOfByte, int paramInt1, int paramInt2, int paramInt3) {
    int i = 640;
    int j = 360;

    if (this.pushConfig == null){
      return -5;
    }

    // The minimum frame size for each resolution; case 3 keeps the defaults of 640x360. Example:
    // resolution 1 needs a width of at least 540 and a height of at least 960, so a 720x1280 frame
    // passes.
    switch (this.pushConfig.mVideoResolution) {
      case 0:
        i = 360;
        j = 640;
        break;
      case 1:
        i = 540;
        j = 960;
        break;
      case 2:
        i = 720;
        j = 1280;
        break;
      case 3:
        break;
      case 4:
        i = 960;
        j = 540;
        break;
      case 5:
        i = 1280;
        j = 720;
        break;
      default:
        TXLog.e("TXLivePublisher", "sendCustomYUVData: invalid video_resolution");
        return -1;
    }

    if ((i > paramInt2) || (j > paramInt3)) {
      return -4;
    }

    // A hardware custom-frame push starts the encoder on the first frame; later calls keep it,
    // because startEncoder returns when one exists.
    if ((this.pushConfig != null) && (this.pushConfig.mHardwareAccel) && ((this.pushConfig.mCustomModeType & 0x2) == 2)) {
      startEncoder(false, false);
    }
    // With an encoder present the frame goes to it and 0 is returned, even when the encoder has no
    // frame input; the buffer-size check below is not applied on this path.
    if (((paramInt1 == 5) || (paramInt1 == 1) || (paramInt1 == 2) || (paramInt1 == 3)) &&
        (this.videoEncoder != null))
    {
      FrameInput localFrameInput = (FrameInput)this.videoEncoder.getFrameInput();
      if (localFrameInput != null) {
        if (paramInt1 == 5)
          localFrameInput.sendRgbaFrame(paramArrayOfByte, paramInt2, paramInt3);
        if (paramInt1 == 1)
          localFrameInput.sendI420Frame(paramArrayOfByte, paramInt2, paramInt3);
        if (paramInt1 == 2)
          localFrameInput.sendNv21Frame(paramArrayOfByte, paramInt2, paramInt3);
        if (paramInt1 == 3)
          localFrameInput.sendNv12Frame(paramArrayOfByte, paramInt2, paramInt3);
      }
      return 0;
    }

    // A 4:2:0 frame needs width*height*3/2 bytes. Example: 640x360 needs 345600 bytes, and
    // anything shorter returns -2.
    if (paramArrayOfByte.length < paramInt2 * paramInt3 * 3 / 2) {
      TXLog.e("TXLivePublisher", "sendCustomYUVData: invalid yuvBuffer");
      return -2;
    }

    if ((paramInt1 > 0) && (paramInt1 <= 5)) {
      return TXRtmpApi.sendVideoWithYUV(paramArrayOfByte, paramInt1, paramInt2, paramInt3, true);
    }

    TXLog.e("TXLivePublisher", "Unkown video format :" + paramInt1);
    return -3;
  }

  /**
   * Static: PCM goes straight to the native layer, whatever the state of the instance.
   */
  public static void sendPcmData(byte[] paramArrayOfByte) {
    TXRtmpApi.sendAudioWithPCM(paramArrayOfByte, false, true);
  }

  /**
   * Below API 21 it reports a -1309 push event and returns. Otherwise it forces hardware
   * acceleration in the config, because capture always takes that path, starts capture and sets
   * encodeMode to 3.
   */
  public final void startScreenCapture() {
    if (Build.VERSION.SDK_INT < 21) {
      Bundle localBundle = new Bundle();
      localBundle.putString("EVT_DESCRIPTION", "录屏失败,不支持的Android系统版本,需要5.0以上的系统");
      TXRtmpApi.onPushEvent("TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA", true, -1309, localBundle);
      TXLog.e("TXLivePublisher", "Screen capture need running on Android Lollipop or higher version, current:" + Build.VERSION.SDK_INT);
      return;
    }

    this.pushConfig.mHardwareAccel = true;

    startCapture();
    this.encodeMode = 3;
  }

  /**
   * A new capture object is created only outside pure-audio mode; an existing one is restarted
   * with fresh parameters, which is how setPushConfig applies a geometry change.
   */
  private void startCapture() {
    if ((this.screenCapture == null) && (!this.pushConfig.mEnablePureAudioPush)) {
      this.screenCapture = new TXScreenCapture(this.appContext);
    }
    if (this.screenCapture != null)
      this.screenCapture.start(buildEncodeParams(false, false));
  }

  /**
   * The controller is un-paused only when capture was the active source, so stopping an unused
   * capture leaves other sources alone.
   */
  public final void stopScreenCapture() {
    releaseScreenCapture();
    if (this.encodeMode == 3) {
      this.encodeMode = 0;
      ScreenCaptureController.getInstance().setPaused(false, this);
    }
  }

  private void releaseScreenCapture() {
    if (this.screenCapture != null) {
      this.screenCapture.stop();
      this.screenCapture = null;
    }
  }

  /**
   * Builds encoder and renderer parameters. The first flag selects pause FPS over normal FPS; the
   * second swaps the base edge to match home orientation. Width is rounded up to a multiple of 16
   * and height is derived from the aspect ratio. Example: resolution 1 without the swap takes 540,
   * rounds it to 544, and gets 16*((544+8)/9)=976. With orientation 0 the swap gives 960x540.
   */
  private VideoFrames.VideoBuffer buildEncodeParams(boolean paramBoolean1, boolean paramBoolean2) {
    // With no config, fixed defaults are used: 368x656 at 700 kbps with GOP 3, and FPS 10 when
    // paused or 20 otherwise.
    if (this.pushConfig == null) {
      VideoFrames.VideoBuffer localVideoBuffer = new VideoFrames.VideoBuffer();
      localVideoBuffer.hardwareAccel = false;
      localVideoBuffer.frontCamera = true;
      localVideoBuffer.mirror = false;
      localVideoBuffer.width = 368;
      localVideoBuffer.height = 656;
      localVideoBuffer.bitrate = 700;
      localVideoBuffer.maxBitrate = 700;
      localVideoBuffer.minBitrate = 700;
      localVideoBuffer.gop = 3;
      localVideoBuffer.fps = (paramBoolean1 ? 10 : 20);
      localVideoBuffer.resolution = 0;
      localVideoBuffer.configuredResolution = 0;
      localVideoBuffer.watermarkX = 0;
      localVideoBuffer.watermarkY = 0;
      localVideoBuffer.beautyLevel = 0;
      localVideoBuffer.whiteningLevel = 0;
      localVideoBuffer.watermark = null;
      localVideoBuffer.cameraParams.frontCamera = true;
      localVideoBuffer.cameraParams.touchFocus = true;
      localVideoBuffer.cameraParams.homeOrientation = 1;
      localVideoBuffer.screenCaptureAutoRotate = true;
      localVideoBuffer.highResolutionCapture = false;
      localVideoBuffer.fixedResolution = false;
      localVideoBuffer.hardEncoderMainProfile = false;

      return localVideoBuffer;
    }

    int outWidth = 320;
    int height = 640;
    int width = 360;
    int widthRatio = 9;
    int baseWidthRatio;
    int heightRatio;
    switch (this.pushConfig.mVideoResolution) {
      case 1:
        baseWidthRatio = 9;
        heightRatio = 16;
        height = 960;
        width = 540;
        break;
      case 2:
        baseWidthRatio = 9;
        heightRatio = 16;
        height = 1280;
        width = 720;
        break;
      case 3:
        baseWidthRatio = 16;
        heightRatio = 9;
        height = 360;
        width = 640;
        break;
      case 4:
        baseWidthRatio = 16;
        heightRatio = 9;
        height = 540;
        width = 960;
        break;
      case 5:
        baseWidthRatio = 16;
        heightRatio = 9;
        height = 720;
        width = 1280;
        break;
      case 6:
        baseWidthRatio = 16;
        heightRatio = 9;
        height = 480;
        width = 320;
        break;
      default:
        baseWidthRatio = 9;
        heightRatio = 16;
        break;
    }

    // When rotating with the home orientation, pick the landscape or portrait edge and aspect ratio
    if (paramBoolean2) {
      switch (this.pushConfig.mHomeOrientation) {
        case 0:
        case 2:
          if (width < height) {
            width = height;
          }
          heightRatio = 9;
          widthRatio = 16;
          break;
        case 1:
        case 3:
          if (height < width) {
            width = height;
          }
          heightRatio = 16;
          break;
        default:
          widthRatio = baseWidthRatio;
          break;
      }
    } else {
      widthRatio = baseWidthRatio;
    }

    VideoFrames.VideoBuffer localVideoBuffer = new VideoFrames.VideoBuffer();
    // Align the width to a multiple of 16 and derive the height from the aspect ratio
    width += 15;
    int alignedWidth = width / 16 << 4;
    int outHeight = heightRatio * ((alignedWidth + widthRatio - 1) / widthRatio);

    // Resolution 6 ignores the computed size: orientations 0 and 2 give 480x320, and 1 and 3 give
    // 320x480, the latter keeping the default width of 320.
    if (this.pushConfig.mVideoResolution == 6) {
      switch (this.pushConfig.mHomeOrientation) {
        case 0:
        case 2:
          outHeight = 320;
          outWidth = 480;
          break;
        case 1:
        case 3:
          outHeight = 480;
          break;
        default:
          outWidth = alignedWidth;
          break;
      }
    } else {
      outWidth = alignedWidth;
    }

    localVideoBuffer.videoView = this.previewView;
    localVideoBuffer.hardwareAccel = this.pushConfig.mHardwareAccel;
    localVideoBuffer.frontCamera = this.pushConfig.mFrontCamera;
    localVideoBuffer.mirror = this.pushConfig.mVideoEncoderXMirror;
    localVideoBuffer.width = outWidth;
    localVideoBuffer.height = outHeight;
    localVideoBuffer.bitrate = this.pushConfig.mVideoBitrate;

    // With auto-adjust off, min and max equal the target bitrate, so the encoder cannot vary it.
    if (this.pushConfig.mAutoAdjustBitrate == true) {
      localVideoBuffer.maxBitrate = this.pushConfig.mMaxVideoBitrate;
      localVideoBuffer.minBitrate = this.pushConfig.mMinVideoBitrate;
    } else {
      localVideoBuffer.maxBitrate = this.pushConfig.mVideoBitrate;
      localVideoBuffer.minBitrate = this.pushConfig.mVideoBitrate;
    }
    localVideoBuffer.gop = this.pushConfig.mVideoEncodeGop;
    localVideoBuffer.fps = (paramBoolean1 ? this.pushConfig.mPauseFps : this.pushConfig.mVideoFPS);
    localVideoBuffer.resolution = this.pushConfig.mVideoResolution;
    localVideoBuffer.configuredResolution = this.lastResolution;
    localVideoBuffer.watermarkX = this.pushConfig.mWatermarkX;
    localVideoBuffer.watermarkY = this.pushConfig.mWatermarkY;
    localVideoBuffer.beautyLevel = this.pushConfig.mBeautyLevel;
    localVideoBuffer.whiteningLevel = this.pushConfig.mWhiteningLevel;
    localVideoBuffer.eyeScaleLevel = this.pushConfig.mEyeScaleLevel;
    localVideoBuffer.faceSlimLevel = this.pushConfig.mFaceSlimLevel;
    localVideoBuffer.filterName = this.filterName;
    localVideoBuffer.watermark = this.pushConfig.mWatermark;

    localVideoBuffer.cameraParams.frontCamera = this.pushConfig.mFrontCamera;
    localVideoBuffer.cameraParams.touchFocus = this.pushConfig.mTouchFocus;
    localVideoBuffer.cameraParams.homeOrientation = this.pushConfig.mHomeOrientation;
    localVideoBuffer.screenCaptureAutoRotate = this.pushConfig.mEnableScreenCaptureAutoRotate;
    localVideoBuffer.highResolutionCapture = this.pushConfig.mEnableHighResolutionCapture;

    localVideoBuffer.fixedResolution = false;

    // The encoder keeps a fixed resolution unless auto-adjust is on with a strategy other than 2
    // or 3.
    if ((this.pushConfig.mAutoAdjustBitrate == false) || (this.pushConfig.mAutoAdjustStrategy == 2) || (this.pushConfig.mAutoAdjustStrategy == 3)) {
      localVideoBuffer.fixedResolution = true;
    }
    localVideoBuffer.hardEncoderMainProfile = this.pushConfig.mEnableVideoHardEncoderMainProfile;

    return localVideoBuffer;
  }

  /**
   * Synchronized with stopEncoder, so concurrent start and stop cannot leave two sessions. In
   * pure-audio mode an existing encoder is stopped instead of started. An encoder that already
   * exists is kept, even if the arguments differ.
   */
  private synchronized void startEncoder(boolean paramBoolean1, boolean paramBoolean2) {
    if ((this.pushConfig != null) && (this.pushConfig.mEnablePureAudioPush) && (this.videoEncoder != null)) {
      this.videoEncoder.stop();
      this.videoEncoder = null;
      return;
    }

    if (this.videoEncoder != null) {
      return;
    }

    this.videoEncoder = new VideoEncodeSession();
    this.videoEncoder.start(buildEncodeParams(paramBoolean1, paramBoolean2));
  }

  /**
   * Idempotent: returns at once when no encoder exists.
   */
  final synchronized void stopEncoder() {
    if (this.videoEncoder == null) {
      return;
    }

    this.videoEncoder.stop();
    this.videoEncoder = null;
  }

  /**
   * Only a hardware request outside pure-audio mode is checked; a device that is not whitelisted
   * is switched to software encoding, and a 1103 push event is emitted.
   */
  final void checkHardwareWhitelist() {
    if ((this.pushConfig != null) && (!this.pushConfig.mEnablePureAudioPush) && (this.pushConfig.mHardwareAccel)) {
      ServerConfigManager.getInstance();
      if (!ServerConfigManager.isHardwareWhitelisted()) {
        this.pushConfig.mHardwareAccel = false;
        TXLog.w("TXLivePublisher", "该机型不在白名单中，自动切换视频软编码");

        Bundle localBundle = new Bundle();
        localBundle.putString("EVT_DESCRIPTION", "硬件加速失败");
        TXRtmpApi.onPushEvent("TXRTMPSDK_PUSHEVENT_SOURCE_OPENCAMERA", true, 1103, localBundle);
      }
    }
  }

  /**
   * Stored so that a later startPreview applies it to the new view.
   */
  public final void setRenderRotation(int paramInt)
  {
    this.renderRotation = paramInt;
    if (this.previewView != null)
      this.previewView.setRenderRotation(this.renderRotation);
  }

  public final void setVideoProcessListener(TXLivePusher.VideoCustomProcessListener paramVideoCustomProcessListener) {
    this.customProcessListener = paramVideoCustomProcessListener;
    if (this.beautyView != null)
      this.beautyView.setVideoProcessListener(this.customProcessListener);
  }

  /**
   * Without AEC, the Java recorder is used unless custom-audio mode (bit 0x1) is set; its start is
   * posted 500 ms later on the main thread, or runs at once when there is no handler. With AEC,
   * the native recorder starts. In both cases nothing starts unless the permission check for the
   * sample rate passes.
   */
  private void startAudioRecord() {
    if (this.pushConfig != null) {
      if (!this.pushConfig.mEnableAec) {
        if ((this.pushConfig.mCustomModeType & 0x1) != 1)
          if ((TXAudioRecorder.checkPermission(this.pushConfig.mAudioSample))) {
            if (this.mainHandler != null)
              this.mainHandler.postDelayed(new StartRecorderTask(this), 500L);
            else
              startRecorder();
          }
      }
      else if ((TXAudioRecorder.checkPermission(this.pushConfig.mAudioSample)))
        TXRtmpApi.startTraeAudioRecord();
    }
  }

  /**
   * The flag only affects the native recorder path. The Java path also stops local playback; in
   * custom-audio mode the recorder is left alone.
   */
  private void stopAudio(boolean paramBoolean) {
    if (this.pushConfig != null) {
      if (!this.pushConfig.mEnableAec) {
        if ((this.pushConfig.mCustomModeType & 0x1) != 1 &&
            (this.audioRecorder != null)) {
          this.audioRecorder.stop();
          this.audioRecorder = null;
        }

        if (this.audioPlayer != null) {
          this.audioPlayer.stop();
          this.audioPlayer = null;
        }
      } else {
        TXRtmpApi.stopTraeAudioRecord(paramBoolean);
      }
    }
  }

  /**
   * Creates a mono 16-bit recorder at the config's sample rate, or reuses an existing one, for
   * example one kept across a pause.
   */
  final void startRecorder() {
    if (this.audioRecorder == null) {
      this.audioRecorder = new TXAudioRecorder();
      this.audioRecorder.setAudioParam(this.pushConfig.mAudioSample, 1, 16);
    }
    if (this.audioRecorder != null)
      this.audioRecorder.start();
  }

  /**
   * Applies one of five presets and then calls setPushConfig. Below API 18, presets 2 and 3 become
   * 1. Presets 4 and 5 enable AEC and turn on link-mic mode in the native call. An invalid preset
   * is logged, and nothing is applied or stored.
   */
  public final void setVideoQuality(int paramInt)
  {
    int i = paramInt;

    if ((Build.VERSION.SDK_INT < 18) && ((i == 2) || (i == 3))) {
      i = 1;
    }

    if (this.pushConfig == null) {
      this.pushConfig = new TXLivePushConfig();
      this.pushConfig.mVideoEncoderXMirror = this.pushConfig.mFrontCamera;
    }
    // 15 FPS is the base; only preset 1 raises it to 20.
    this.pushConfig.setVideoFPS(15);
    boolean linkMicMode = false;
    switch (i) {
      case 5:
        this.pushConfig.enableAEC(true);
        this.pushConfig.setHardwareAcceleration(true);
        this.pushConfig.setVideoResolution(6);
        this.pushConfig.setAutoAdjustBitrate(false);
        this.pushConfig.setVideoBitrate(350);
        this.pushConfig.setVideoFPS(15);
        this.pushConfig.enableVideoHardEncoderMainProfile(false);
        linkMicMode = true;
        break;
      case 1:
        this.pushConfig.enableAEC(false);
        this.pushConfig.setHardwareAcceleration(false);
        this.pushConfig.setVideoResolution(0);
        this.pushConfig.setAutoAdjustBitrate(true);
        this.pushConfig.setAutoAdjustStrategy(0);
        this.pushConfig.setMinVideoBitrate(400);
        this.pushConfig.setMaxVideoBitrate(800);
        this.pushConfig.setVideoFPS(20);
        break;
      case 2:
        this.pushConfig.enableAEC(false);
        this.pushConfig.setHardwareAcceleration(false);
        this.pushConfig.setVideoResolution(1);
        this.pushConfig.setAutoAdjustBitrate(false);
        this.pushConfig.setVideoBitrate(1200);
        break;
      case 3:
        this.pushConfig.enableAEC(false);
        this.pushConfig.setHardwareAcceleration(true);
        this.pushConfig.setVideoResolution(2);
        this.pushConfig.setAutoAdjustBitrate(false);
        this.pushConfig.setVideoBitrate(1800);
        break;
      // Preset 4 reuses the quality of the previous preset: after 1 it is software 360p-class at
      // 400..800 kbps, after 3 hardware resolution 2 at 1800, otherwise hardware resolution 1 at
      // 1200. Below API 18 it takes the software branch.
      case 4:
        if (Build.VERSION.SDK_INT < 18) {
          this.pushConfig.enableAEC(true);
          this.pushConfig.setHardwareAcceleration(false);
          this.pushConfig.setVideoResolution(0);
          this.pushConfig.setAutoAdjustBitrate(true);
          this.pushConfig.setAutoAdjustStrategy(2);
          this.pushConfig.setMinVideoBitrate(400);
          this.pushConfig.setMaxVideoBitrate(800);
        } else if (this.videoQuality == 1) {
          this.pushConfig.enableAEC(true);
          this.pushConfig.setHardwareAcceleration(false);
          this.pushConfig.setVideoResolution(0);
          this.pushConfig.setAutoAdjustBitrate(true);
          this.pushConfig.setAutoAdjustStrategy(2);
          this.pushConfig.setMinVideoBitrate(400);
          this.pushConfig.setMaxVideoBitrate(800);
        } else if (this.videoQuality == 3) {
          this.pushConfig.enableAEC(true);
          this.pushConfig.setHardwareAcceleration(true);
          this.pushConfig.setVideoResolution(2);
          this.pushConfig.setAutoAdjustBitrate(false);
          this.pushConfig.setVideoBitrate(1800);
        } else {
          this.pushConfig.enableAEC(true);
          this.pushConfig.setHardwareAcceleration(true);
          this.pushConfig.setVideoResolution(1);
          this.pushConfig.setAutoAdjustBitrate(false);
          this.pushConfig.setVideoBitrate(1200);
        }
        this.pushConfig.enableVideoHardEncoderMainProfile(false);
        linkMicMode = true;
        break;
      default:
        TXLog.e("TXLivePublisher", "setVideoPushQuality: invalid quality " + i);
        return;
    }

    // Stored only after a valid preset, so the next call to preset 4 can build on it.
    this.videoQuality = i;
    TXRtmpApi.enableLinkMicState(true, null, linkMicMode);
    setPushConfig(this.pushConfig);
  }

  /**
   * Types outside 0..6 are logged and ignored; valid ones are sent to both the Java-path and
   * native reverb.
   */
  public static void setReverbType(int paramInt) {
    if ((paramInt < 0) || (paramInt > 6)) {
      TXLog.e("TXLivePublisher", "setReverb with invalid type : " + paramInt);
      return;
    }

    TXRtmpApi.setReverb(paramInt);
    TXRtmpApi.setTraeReverb(paramInt);
  }

  /**
   * Read only by setPushConfig, which compares it with the incoming config and then overwrites
   * every field.
   */
  private final class ConfigSnapshot
  {
    int homeOrientation;
    int videoResolution;
    boolean touchFocus;
    int videoFPS;
    boolean hardwareAccel;
    boolean enableAec;

    private ConfigSnapshot()
    {
    }
  }
}
