/*
 * Turns each incoming Firebase message's notification title and body into a system notification
 * that opens NotificationActivity, and passes each refreshed registration token to a new
 * DataRepository. showNotification builds the tap intent, creates the channel on API 26 and later,
 * then posts under the shared static counter and advances it.
 */
package com.mellanix.easyschoolwebsite.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Builder;

import com.google.firebase.messaging.RemoteMessage;

import com.mellanix.easyschoolwebsite.R;
import com.mellanix.easyschoolwebsite.ui.notification.NotificationActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import repository.DataRepository;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {


    // id of the next notification to show
    public static int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {

          // getNotification() is read twice; its title becomes the title and its body the body.
          showNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody());

         } catch (Exception ex) {

            // A message without a notification part makes getNotification() return null, and the
            // resulting exception is only printed here, so that message shows nothing.
            ex.printStackTrace();
        }
    }

    // hands a new token to the repository
    @Override
    public void onNewToken(String token) {

        DataRepository dataRepository = new DataRepository();
        dataRepository.sendToken(token);
    }

    public final void showNotification(String title,String message) {


        Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is shared by every notification; FLAG_IMMUTABLE is required from API 31
        // on.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; older versions skip this block and rely on the
        // builder's sound and priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Sesame", "Sesame",
                    NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setDescription(message);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
            // 200, wait 300, vibrate 400, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Builder builder = new Builder(this, "Seasame");
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setSmallIcon(R.drawable.icon);
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);
        // Points at the channel created above, whose settings take over from the builder's on API
        // 26 and later.
        builder.setChannelId("Sesame");
        builder.setPriority(NotificationCompat.PRIORITY_LOW);


        notificationManager.notify(notificationId, builder.build());
        notificationId = notificationId + 1; // increment value (must be unique for each different notification)
    }



}
