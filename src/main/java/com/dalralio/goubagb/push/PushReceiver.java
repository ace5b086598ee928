/*
 * Handles JPush broadcasts: a received notification raises a persisted unread count, posts a
 * notification, may read the alert aloud and fires the ALL_MESSAGE callback. An opened
 * notification clears the badge and count, then routes by the "type" field in the JSON extras.
 * parseMessage both builds the PushMessage and starts speech for order types. It is reached
 * through showNotification on Android O and later, and through handleBundle on older versions. The
 * speech callbacks raise the music stream to its maximum while an alert plays and restore it
 * afterwards through the shared savedVolume. An "offline" type marks the user offline.
 */
package com.dalralio.goubagb.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.dalralio.goubagb.MainActivity;
import com.dalralio.goubagb.R;
import com.dalralio.goubagb.service.BadgeService;

import velvilin.dalralio.com.velvilin.app.AppContextHolder;
import velvilin.dalralio.com.velvilin.app.OnlineStatus;
import velvilin.dalralio.com.velvilin.ec.push.PushMessage;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderActivity;
import velvilin.dalralio.com.velvilin.ec.util.SharedPrefs;
import velvilin.dalralio.com.velvilin.util.AppStateUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;
import velvilin.dalralio.com.velvilin.util.Logger;
import velvilin.dalralio.com.velvilin.util.record.StatRecorder;

import java.io.File;

public class PushReceiver extends BroadcastReceiver implements SynthesizerListener {

  private static final String TAG = PushReceiver.class.getSimpleName();
  private SpeechSynthesizer speechSynthesizer;
  private int bufferPercent = 0;
  private int speakPercent = 0;
  private File pcmFile;
  private NotificationManager notificationManager;
  private Context appContext;
  private String ttsEngine = SpeechConstant.TYPE_CLOUD;
  /**
   * Read from the stored "message" count when the receiver instance is created, so each broadcast
   * continues from the persisted value rather than from zero.
   */
  private int messageCount = SharedPrefs
      .getInt(AppContextHolder.getContext(), "message", 0);
  private AudioManager audioManager;
  /**
   * The music volume from before an alert raised it, -1 while none is playing. Static, since each
   * broadcast gets a new receiver and alerts may overlap.
   */
  private static int savedVolume = -1;
  /**
   * Passed to createSynthesizer; it only logs the init result code.
   */
  private InitListener initListener = new InitListenerImpl();

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  public void onReceive(Context context, Intent intent) {
    // appContext must be set before parseMessage and the speech callbacks, which use it for the
    // cache directory and the AudioManager.
    appContext = context.getApplicationContext();
    // Runs before any parsing, because parseMessage skips speech when speechSynthesizer is still
    // null.
    initSynthesizer(context);
    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Bundle bundle = intent.getExtras();
    if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
      // The count is stored before showNotification so the badge shows the new value, e.g. a
      // stored 3 becomes 4 and the badge is set to 4.
      messageCount += 1;
      SharedPrefs.putInt(AppContextHolder.getContext(), "message", messageCount);
      showNotification(context, bundle);
      MessageCallback messageCallback = CallbackHub.getInstance()
          .getCallback(CallbackType.ALL_MESSAGE);
      if (messageCallback != null) {
        messageCallback.executeCallback(messageCount);
      }

    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      // The app state is read before the badge is cleared and any activity starts; openOrderPage
      // uses it to decide whether to launch a screen.
      int state = AppStateUtil.getAppState(context, context.getPackageName());
      BadgeService.clearBadge(AppContextHolder.getContext());
      SharedPrefs.putInt(AppContextHolder.getContext(), "message", 0);
      handleNotificationOpened(context, bundle, state);
    }
  }

  private void handleBundle(Bundle bundle) {
    PushMessage pushMessage = parseMessage(bundle);
    // On pre-O devices this is the only path that parses the bundle, so speech and offline
    // handling still happen even though no notification is posted here.
    handleOfflineMessage(pushMessage.type, pushMessage);
  }


  /**
   * Without extras, type stays empty, which routes to MainActivity and still reaches
   * the STORE_ONLINE_ORDER callback.
   */
  private void handleNotificationOpened(Context context, Bundle bundle, int state) {
    String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    JSONObject extraData = JSON.parseObject(extras);
    // When the JSON has no "type" key, getString yields null, and TextUtils.equals treats that
    // like a type that matches no case, so it falls through to MainActivity.
    String type = extraData != null ? extraData.getString("type") : "";
    openOrderPage(context, type, state);
  }

  private PushMessage parseMessage(Bundle bundle) {
    String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
    String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
    int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
    String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
    String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
    String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
    // Stays empty when extras do not parse to a JSON object.
    String type = "";

    JSONObject extraData = JSON.parseObject(extras);
    if (extraData != null) {
      type = extraData.getString("type");
    }

    PushMessage pushMessage = new PushMessage();
    pushMessage.title = title;
    pushMessage.msgId = msgId;
    pushMessage.notificationId = notificationId;
    pushMessage.message = message;
    pushMessage.extras = extras;
    pushMessage.alert = alert;
    pushMessage.type = type;

    Logger.log(TAG, "title=========" + title + "==msgId===" + msgId + "==notificationId==" +
        notificationId + "===message==" + message + "==alert==" + alert + "==extra==" + extras
        + "===type===" + type);
    // Speech runs only for the three order types, and only if the synthesizer was created; other
    // types just yield the parsed message.
    if (speechSynthesizer != null && (TextUtils.equals("store_outline_order", type)
        || TextUtils.equals("store_online_order", type)
        || TextUtils.equals("user_online_order", type))) {
      StatRecorder.record("is_open");
      pcmFile = new File(appContext.getExternalCacheDir().getAbsolutePath(), "tts_pcmFile.pcm");
      // Removes any earlier file at this cache path before a new alert is spoken.
      pcmFile.delete();
      // Parameters are applied again for each alert because configureSynthesizer first clears all
      // earlier ones.
      configureSynthesizer(appContext);
      Logger.log(TAG, "收款播放的语音文字：" + alert);
      // Passing this as the listener is what triggers onSpeakBegin and onCompleted, which raise
      // and restore the music volume.
      int code = speechSynthesizer.startSpeaking(alert, this);
      if (code != ErrorCode.SUCCESS) {
        Logger.log(TAG, "语音合成失败,错误码: " + code
            + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
      }
    }

    return pushMessage;

  }

  /**
   * appState is the app's state. When it is 1, no activity is started, but the callback below
   * still runs.
   */
  private void openOrderPage(Context context, String type, int appState) {

    Bundle bundle = new Bundle();
    // Only the activity launch depends on appState; the callback below runs in every state.
    if (appState != 1) {
      if (TextUtils.equals("store_online_order", type)) {
        Intent intent = new Intent(context, BusinessOrderActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK is needed because a broadcast receiver's context is not an activity; CLEAR_TOP
        // reuses an existing instance of the target activity in the task.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ContextCompat.startActivity(context, intent, null);
      } else {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ContextCompat.startActivity(context, intent, null);
      }
    }
    // Every type except "offline" reaches STORE_ONLINE_ORDER, including the empty type from
    // missing extras.
    if (!TextUtils.equals("offline", type)) {
      MessageCallback messageCallback = CallbackHub.getInstance()
          .getCallback(CallbackType.STORE_ONLINE_ORDER);
      if (messageCallback != null) {
        messageCallback.executeCallback(type);
      }
    }

  }

  private void showNotification(Context context, Bundle bundle) {
    // The badge is set only when the app state is not 1; in state 1 the stored count still rises
    // but no badge is shown.
    if (AppStateUtil.getAppState(context, context.getPackageName()) != 1) {
      BadgeService.setBadgeCount(AppContextHolder.getContext(), messageCount);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      PushMessage pushMessage = parseMessage(bundle);
      String title = pushMessage.title;
      String content = pushMessage.alert;
      String type = pushMessage.type;

      int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
      // The package name serves as the single channel id, so every message shares one channel, and
      // the current title is passed as its name.
      String channelId = context.getPackageName();

      NotificationChannel notificationChannel = new NotificationChannel(
          channelId, title, NotificationManager.IMPORTANCE_HIGH);

      notificationChannel.enableLights(true);
      notificationChannel.setLightColor(Color.RED);
      notificationChannel.enableVibration(true);
      notificationChannel.setShowBadge(true);
      long[] pattern = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};
      notificationChannel.setVibrationPattern(pattern);
      notificationManager.createNotificationChannel(notificationChannel);

      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
      PendingIntent contentIntent;
      // In state 1 the tap action wraps an empty Intent instead of opening a screen.
      if (AppStateUtil.getAppState(context, context.getPackageName()) == 1) {
        contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
      } else if (TextUtils.equals("store_online_order", type)) {
        Intent orderIntent = new Intent(context, BusinessOrderActivity.class);
        orderIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contentIntent = PendingIntent.getActivity(context, 0, orderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
      } else {
        contentIntent = PendingIntent
            .getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

      }
      builder.setContentTitle(title)
          .setContentText(content)
          .setWhen(System.currentTimeMillis())
          .setSmallIcon(R.mipmap.velvilin_logo)
          .setChannelId(channelId)
          .setDefaults(Notification.DEFAULT_ALL)
          .setContentIntent(contentIntent);
      Notification notification = builder.build();
      // Auto-cancel removes the notification from the shade once the user taps it.
      notification.flags |= Notification.FLAG_AUTO_CANCEL;
      // The JPush notification id is reused, so a later message with the same id replaces this
      // one.
      notificationManager.notify(notificationId, notification);
      // Offline handling runs after the notification is posted, using the type that parseMessage
      // already extracted.
      handleOfflineMessage(type, pushMessage);
    } else {
      handleBundle(bundle);
    }
  }

  private void handleOfflineMessage(String type, PushMessage pushMessage) {
    if (AppStateUtil.getAppState(AppContextHolder.getContext(),
        AppContextHolder.getContext().getPackageName()) == 1) {
      // The OFFLINE callback fires only when the app state is 1 and the type is "offline".
      if (TextUtils.equals("offline", type)) {
        MessageCallback messageCallback = CallbackHub.getInstance()
            .getCallback(CallbackType.OFFLINE);
        if (messageCallback != null) {
          messageCallback.executeCallback(pushMessage);
        }
      }
    }
    // The online flag is cleared for every "offline" message, whatever the app state.
    if (TextUtils.equals("offline", type)) {
      OnlineStatus.setOnline(false);
    }

  }

  private void initSynthesizer(Context context) {
    // Created at most once per receiver instance.
    if (speechSynthesizer == null) {
      speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
    }
  }

  private void configureSynthesizer(Context context) {
    // Setting PARAMS to null clears all earlier parameters before the engine-specific values are
    // applied.
    speechSynthesizer.setParameter(SpeechConstant.PARAMS, null);
    // ttsEngine is private and assigned only at its declaration, so the cloud branch is the one
    // taken here.
    if (ttsEngine.equals(SpeechConstant.TYPE_CLOUD)) {
      speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
      speechSynthesizer.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
      speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
      speechSynthesizer.setParameter(SpeechConstant.SPEED, "50");
      speechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
      speechSynthesizer.setParameter(SpeechConstant.VOLUME, "50");
    } else {
      speechSynthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
      speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME, "");
    }
    // Speech plays on the music stream, which is the stream onSpeakBegin raises and onCompleted
    // restores.
    speechSynthesizer.setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC + "");
    // The synthesizer is told not to request audio focus, so other playback is not paused by it.
    speechSynthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false");
    speechSynthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
    // Audio is saved as PCM under the app's external "msc" files directory, a separate path from
    // the cache file deleted in parseMessage.
    speechSynthesizer
        .setParameter(SpeechConstant.TTS_AUDIO_PATH,
            context.getExternalFilesDir("msc").getAbsolutePath() + "/tts.pcm");
  }

  @Override
  public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

  }

  @Override
  public void onSpeakBegin() {
    if (appContext != null) {
      if (audioManager == null) {
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
      }
      // Only the first alert saves the volume, so overlapping alerts keep the user's level, e.g.
      // volume 5 with max 15 saves 5 and sets 15, and a second alert leaves 5 saved.
      if (savedVolume < 0) {
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      }
      int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
    }
    Logger.log(TAG, "开始播放");
  }

  @Override
  public void onSpeakPaused() {
    Logger.log(TAG, "暂停播放");
  }

  @Override
  public void onSpeakResumed() {
    Logger.log(TAG, "继续播放");
  }

  @Override
  public void onSpeakProgress(int percent, int beginPos, int endPos) {
    // Speech progress is only logged and kept in speakPercent.
    Log.e("MscSpeechLog_", "percent =" + percent);
    speakPercent = percent;
  }

  @Override
  public void onCompleted(SpeechError error) {
    Logger.log(TAG, "播放完成");
    if (appContext != null) {
      if (audioManager == null) {
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
      }
      // The saved level is restored and reset to -1 whatever the error argument is, so the next
      // alert saves a fresh volume.
      if (savedVolume >= 0) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        savedVolume = -1;
      }
    }
  }

  @Override
  public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    Logger.log("MscSpeechLog_", "percent =" + percent);
    // Buffer progress is only logged and kept in bufferPercent.
    bufferPercent = percent;
  }

  /**
   * Static nested class, so the listener holds no reference to a receiver instance; it only logs
   * the init code and reports any failure.
   */
  private static class InitListenerImpl implements InitListener{

    @Override
    public void onInit(int code) {
      Log.d(TAG, "InitListener init() code = " + code);
      if (code != ErrorCode.SUCCESS) {
        Logger.log(TAG,"初始化失败,错误码："+code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
      }
    }
  }


}
