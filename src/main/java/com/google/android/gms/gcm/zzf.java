/*
 * Handler on the given Looper that dispatches Intents carried in message.obj for its
 * GoogleCloudMessaging instance. A REGISTRATION action Intent is added to gcm.zzag. Any other
 * Intent is rebroadcast, restricted to zzk's package, unless access$3000 returns true. Messages
 * without an Intent are logged and dropped.
 */
package com.google.android.gms.gcm;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class zzf extends Handler {
  private final GoogleCloudMessaging gcm;
  
  zzf(GoogleCloudMessaging gcm, Looper looper) {
    super(looper);
    this.gcm = gcm;
  }
  
  @Override
  public final void handleMessage(Message message) {
    if (message == null || !(message.obj instanceof Intent)) {
      Log.w("GCM", "Dropping invalid message");
      return;
    } 
    Intent intent = (Intent)message.obj;
    if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
      this.gcm.zzag.add(intent);
      return;
    } 
    if (!GoogleCloudMessaging.access$3000(this.gcm, intent)) {
      intent.setPackage(this.gcm.zzk.getPackageName());
      this.gcm.zzk.sendBroadcast(intent);
    } 
  }
}
