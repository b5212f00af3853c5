package com.leo.apps.leo.prayer.time.Activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Context wrapper that sets up the azan notification channel; NotificationChannel requires API 26,
 * so it must only be constructed there.
 */
class AzanChannelContext extends ContextWrapper {

    private NotificationManager notificationManager;

    /**
     * Channels are created on every construction. Re-creating an existing channel is allowed.
     */
    public AzanChannelContext(Context base, boolean forFajr, boolean withAzan) {
        super(base);
        createChannels(forFajr, withAzan);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * A channel keeps the sound it was first created with, so each sound has its own channel: the
     * Fajr azan, the azan, and the default sound when the azan is off.
     */
    static String channelId(boolean forFajr, boolean withAzan) {
        if (!withAzan) {
            return "com.leo.apps.leo.prayer.time.TWO";
        }
        return forFajr ? "com.leo.apps.leo.prayer.time.FAJR" : "com.leo.apps.leo.prayer.time.ONE";
    }

    public void post(int id, Notification.Builder notification) {
        getNotificationManager().notify(id, notification.build());
    }

    public void createChannels(boolean forFajr, boolean withAzan) {


        Uri uri;

        if (forFajr){
            uri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + "fajar_azan");
        }else{
            uri = Uri.parse("android.resource://" + this.getPackageName() + "/raw/" + "azan");
        }


        // USAGE_ALARM plays the channel sound on the alarm stream.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();

        // create android channel
        NotificationChannel androidChannel;
        // Once a channel exists, later calls cannot change its sound or importance, so each sound
        // has its own channel ID.
        if (withAzan) {
            // create android channel with the azan sound
            androidChannel = new NotificationChannel(channelId(forFajr, true),
                    forFajr ? "Fajr azan" : "Azan", NotificationManager.IMPORTANCE_HIGH);

            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            androidChannel.setSound(uri, attributes);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.RED);
            androidChannel.setShowBadge(true);
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(androidChannel);

        } else {

            // create android channel without a custom sound
            androidChannel = new NotificationChannel(channelId(forFajr, false),
                    "Channel One", NotificationManager.IMPORTANCE_HIGH);

            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.RED);
            androidChannel.setShowBadge(true);
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(androidChannel);

        }
    }
}
