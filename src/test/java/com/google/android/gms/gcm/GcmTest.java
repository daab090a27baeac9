/*
 * Uses Robolectric to check how the GoogleCloudMessaging messenger sorts messages. A REGISTRATION
 * intent is queued on gcm.zzag, while a non-Intent object and a RECEIVE from google.com/iid cause
 * no broadcast and start no service. A RECEIVE with a json extra is rebroadcast to the app's own
 * package and leads to pushejsonservice being started.
 */
package com.google.android.gms.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Message;

import ir.zenronex.doa.herz.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmTest {
    @Test
    public void handlerQueuesRegistrationsDropsInvalidAndRebroadcastsTheRest() throws Exception {
        Host.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(app);
        Intent reg = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        // A REGISTRATION intent, a plain string and a RECEIVE from google.com/iid are sent first.
        gcm.getMessenger().send(Message.obtain(null, 0, reg));
        gcm.getMessenger().send(Message.obtain(null, 0, "not an intent"));
        gcm.getMessenger().send(Message.obtain(null, 0, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "google.com/iid")));
        // Idling the main looper delivers the queued messages before the checks run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(reg, gcm.zzag.poll());
        assertEquals(0, shadowOf(app).getBroadcastIntents().size());
        assertNull(shadowOf(app).getNextStartedService());
        // Only this RECEIVE, which carries a json extra and no from value, is expected to be
        // rebroadcast.
        gcm.getMessenger().send(Message.obtain(null, 0, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("json", "")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName(), sent.getPackage());
        assertEquals(ir.zenronex.doa.herz.pushejsonservice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
