/*
 * Builds and posts one prayer-time notification: the title is the prayer name and the body names
 * the location. When withAzan is set, a raw-resource azan sound is attached, chosen by isFajr;
 * otherwise no sound is set on the builder. Both variants open the main screen when tapped and
 * dismiss themselves. Every post goes through postNotification with a fixed key, so each new
 * prayer notification replaces the previous one instead of stacking.
 */
package com.leo.apps.leo.prayer.time.Activities;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.leo.AlIslamiah.R;

public class NotificationHelper {


    /**
     * Chooses between the tagged and untagged notify() overloads by SDK level. On both paths the
     * key is constant, so each call replaces the notification posted before it.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            notificationManager.notify("NewMessage", 0, notification);
        } else {
            notificationManager.notify("NewMessage".hashCode(), notification);
        }
    }

    /**
     * number is shown as the notification's count through setNumber. location only feeds the body
     * text, so a null location gives the text "View prayer times in null".
     */
    public static void showPrayerNotification(Context context, String prayer, int number, boolean withAzan, boolean isFajr, String location) {
        Notification notification;
        String desc = "View prayer times in " + location;

        Uri uri;
        // isFajr picks the raw resource: fajar_azan for Fajr, azan otherwise. The URI is attached
        // only in the withAzan branch.
        if(isFajr){
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "fajar_azan");
        }else{
            uri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + "azan");
        }


        if(withAzan){
            Intent intent = new Intent(context, MainActivity_newactivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes a tap return to an existing main screen and close the
            // activities above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(prayer);
            builder.setContentText(desc);
            builder.setSound(uri);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setNumber(number);
            // Request code 0 is shared with the other branch. FLAG_CANCEL_CURRENT drops any
            // earlier PendingIntent with that key, so this intent and its flags take effect.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
            builder.setAutoCancel(true);
            notification = builder.build();
        } else {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(prayer);
            builder.setContentText(desc);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setNumber(number);
            // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same key and only
            // replaces its extras. This intent also carries no CLEAR_TOP flag.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity_newactivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setAutoCancel(true);
            notification = builder.build();
        }

        postNotification(context, notification);
    }


}
