/*
 * Receives push messages, picks a target screen from the numeric object_type in the message data,
 * and posts a system notification whose tap opens that screen. Messages without object_type go to
 * the one-argument sendNotification, which opens MainActivity instead. After posting, request,
 * request-chat and support pushes also send a broadcast with no extras through the shared
 * pushBroadcastIntent field. Both sendNotification overloads build the same notification under ID
 * 0 on one channel, so each new push replaces the one still showing.
 */
package ru.obneto;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ru.obneto.views.counters.CountersActivity;
import ru.obneto.views.mail.NotificationTypeActivity;
import ru.obneto.views.main.MainActivity;
import ru.obneto.views.news.NotificationDetailsActivity;
import ru.obneto.views.pass.PassListActivity;
import ru.obneto.views.request.RequestChatActivity;
import ru.obneto.views.request.RequestDetailsActivity;
import ru.obneto.views.support.SupportListActivity;
import ru.obneto.views.vote.VotesActivity;

public class DomFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Values the server sends as the object_type string; 8 has no case here, and any type the
     * switch does not match posts no notification and sends no broadcast.
     */
    public static final int TYPE_REQUEST = 1;
    public static final int TYPE_PASS = 2;
    public static final int TYPE_REQUEST_MESSAGE = 3;
    public static final int TYPE_NEWS = 4;
    public static final int TYPE_NOTIFICATION = 5;
    public static final int TYPE_VOTE = 6;
    public static final int TYPE_COUNTER = 7;
    public static final int TYPE_SUPPORT = 9;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A missing object_type is the only route to the generic notification; when present, it
        // must be a decimal integer string, since Integer.parseInt throws NumberFormatException
        // otherwise and no case runs.
        if(!message.getData().containsKey("object_type")){
            sendNotification(message.getNotification().getBody());
        }
        else {
            switch(Integer.parseInt(message.getData().get("object_type"))){
                case DomFirebaseMessagingService.TYPE_NOTIFICATION :
                    Intent notification = new Intent(this, NotificationDetailsActivity.class);
                    // object_id must also parse as an integer; it is passed under the key
                    // messageId, while the two request cases use RequestId.
                    notification.putExtra("messageId", Integer.parseInt(message.getData().get("object_id")));
                    // With FLAG_ACTIVITY_CLEAR_TOP, if this screen is already in the task, the
                    // activities above it are finished and it is brought to the front instead of
                    // being stacked again.
                    notification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    sendNotification(message.getNotification().getBody(), notification);
                    break;
                case DomFirebaseMessagingService.TYPE_REQUEST :
                    Intent intent = new Intent(this, RequestDetailsActivity.class);
                    intent.putExtra("RequestId", Integer.parseInt(message.getData().get("object_id")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    sendNotification(message.getNotification().getBody(), intent);

                    // The broadcast goes out after the notification and carries no extras, so a
                    // receiver learns only that some request changed, not which one; the request
                    // and chat cases share this action.
                    pushBroadcastIntent = new Intent(BROADCAST_ACTION_PUSH_REQUEST);
                    sendBroadcast(pushBroadcastIntent);
                    break;
                case DomFirebaseMessagingService.TYPE_REQUEST_MESSAGE:
                    Intent requestChat = new Intent(this, RequestChatActivity.class);
                    requestChat.putExtra("RequestId", Integer.parseInt(message.getData().get("object_id")));
                    requestChat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    sendNotification(message.getNotification().getBody(), requestChat);

                    pushBroadcastIntent = new Intent(BROADCAST_ACTION_PUSH_REQUEST);
                    sendBroadcast(pushBroadcastIntent);
                    break;
                // News, counter, pass and vote pushes ignore object_id and open a list screen, so
                // their intents carry no extras.
                case DomFirebaseMessagingService.TYPE_NEWS:
                    Intent news = new Intent(this, NotificationTypeActivity.class);
                    news.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    sendNotification(message.getNotification().getBody(), news);
                    break;
                case DomFirebaseMessagingService.TYPE_COUNTER:
                    Intent counter = new Intent(this, CountersActivity.class);
                    counter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    sendNotification(message.getNotification().getBody(), counter);
                    break;
                case DomFirebaseMessagingService.TYPE_PASS:
                    Intent pass = new Intent(this, PassListActivity.class);
                    pass.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    sendNotification(message.getNotification().getBody(), pass);
                    break;
                case DomFirebaseMessagingService.TYPE_VOTE:
                    Intent vote = new Intent(this, VotesActivity.class);
                    vote.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    sendNotification(message.getNotification().getBody(), vote);
                    break;
                case TYPE_SUPPORT:
                    Intent support = new Intent(this, SupportListActivity.class);
                    support.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    sendNotification(message.getNotification().getBody(), support);

                    // Support pushes use their own action, so a receiver registered only for the
                    // request action is not triggered.
                    pushBroadcastIntent = new Intent(BROADCAST_ACTION_PUSH_SUPPORT);
                    sendBroadcast(pushBroadcastIntent);
                    break;
            }

        }

        message.getNotification();
    }

    public static final String BROADCAST_ACTION_PUSH_REQUEST = "mobi.obneto.service.request";
    public static final String BROADCAST_ACTION_PUSH_SUPPORT = "mobi.obneto.support";
    public static final String BROADCAST_ACTION_PUSH_APPEAL = "mobi.obneto.service.appeal";
    /**
     * Written by the request, chat and support cases; each overwrites it just before sending, so
     * it only ever holds the last broadcast sent.
     */
    private Intent pushBroadcastIntent;

    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Without FLAG_UPDATE_CURRENT, an existing matching pending intent is reused unchanged,
        // which makes no difference here because this intent has no extras. FLAG_ONE_SHOT lets the
        // pending intent fire once, so the first tap uses it up.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app_name resource, so changing that string creates a new
            // channel, and the user's settings on the old id no longer apply.
            String channelId = getResources().getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId, "Дом.Контроль",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists only updates its name, so repeating this
            // on every push leaves one channel.
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        // ID 0 is shared with the other overload, so any push replaces whatever notification this
        // service posted last.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Same notification as the generic overload, with the same title, body, icon and channel; only
     * the caller-built intent and the extra FLAG_UPDATE_CURRENT differ.
     */
    private void sendNotification(String messageBody, Intent intent) {
        // A later push of the same screen replaces the notification, and FLAG_UPDATE_CURRENT puts
        // its extras into the pending intent that the earlier push made.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getResources().getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(channelId, "Дом.Контроль",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }

        // Same ID 0, so a screen-specific push replaces a generic one and the other way round.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
