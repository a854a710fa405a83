/*
 * A foreground Android service that, while a user is logged in, shows a persistent status
 * notification and polls the server on one background thread for pending messages. Each message
 * the app wants shown becomes a grouped notification. onStartCommand reads the user id, sets up
 * the channel, enters the foreground and restarts the polling schedule; getpush runs one poll;
 * onDestroy stops the scheduler. getpush relies on the notificationManager field that
 * onStartCommand sets before the scheduler is created.
 */
package services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import classes.MyAPI;

import com.hmcooking.R;

import forms.onLogoScreen;
import forms.onMainMenu;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.MySet;

public class ServiceCooking extends Service {

    /**
     * Serves both as the channel id and as the group key that bundles message notifications under
     * one summary.
     */
    private static final String CHANNEL_NOTIFICATION = "CHANNEL_NOTIFICATION";
    private static final int SERVICE_REQUEST_CODE = 100;
    String iduser;
    String idtoken;

    NotificationManager notificationManager;
    ScheduledExecutorService scheduler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        iduser = MyAPI.get_iduser_idtoken()[0];
        idtoken = MyAPI.get_iduser_idtoken()[1];
        //Запросим оповещения если юзер зарегистрирован
        if (iduser != null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Android allows creating an already existing channel on every start, and doing so
            // does not reset importance settings the user has changed.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_NOTIFICATION, getBaseContext().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(
                    getBaseContext().getString(R.string.lang_notify_channel0));
            notificationChannel.enableVibration(true);
            notificationChannel.enableLights(true);

            notificationManager.createNotificationChannel(notificationChannel);
            // Tapping the status notification opens onLogoScreen; Android 12 and later require
            // PendingIntents to declare mutability, hence FLAG_IMMUTABLE.
            PendingIntent infoPendingIntent = PendingIntent.getActivity(this,
                    SERVICE_REQUEST_CODE,
                    new Intent(getApplicationContext(), onLogoScreen.class),                     PendingIntent.FLAG_IMMUTABLE
            );

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_NOTIFICATION)
                    .setContentTitle(getBaseContext().getString(R.string.hmcooking_is_work))
                    .setSmallIcon(R.mipmap.logo_hmc_foreground)
                    .setContentIntent(infoPendingIntent)
                    .build();

            startForeground(1001, notification);

            // A repeated start replaces the polling loop of the earlier one, so only one runs. The
            // first poll runs at once, then repeats every service_notify_period seconds.
            if (scheduler != null) scheduler.shutdownNow();
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // Every exception from a poll is caught here, because an exception escaping a
            // scheduleAtFixedRate task would cancel all later runs.
            scheduler.scheduleAtFixedRate(() -> {
                try {
                    getpush();
                } catch (Exception e) {
                }
            }, 0, MySet.service_notify_period.intValue(), TimeUnit.SECONDS);

        }

        // If the system kills the service, it restarts it and redelivers the last intent, so
        // onStartCommand runs again and rebuilds the polling loop.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Runs one poll, skipping user id "0" as well as null. A successful reply carries "error"
     * equal to 200 and a "msg" array whose entries have msg_channel, title, message and id. A
     * reply that is not JSON throws JSONException, which the scheduled task swallows.
     */
    public void getpush() throws JSONException {
        if ((iduser != null) && (!iduser.equals("0"))) {
            String msg = MyAPI.getNotification();
            JSONObject jObject = new JSONObject(msg);


            if ((jObject.has("error")) && (jObject.getInt("error") == 200)) {
                if (jObject.has("msg")) {
                    JSONArray messages = jObject.getJSONArray("msg");
                    for (int i = 0; i < messages.length(); i++) {

                        int webchannel = messages.getJSONObject(i).getInt("msg_channel");
                        // Only a result of 1 shows the message; any other value skips it.
                        int localchannel = MyAPI.neednotification(webchannel);
                        if (localchannel == 1) {
                            // Request code 1 and an identical intent are used for every message,
                            // so each notification shares the same PendingIntent to onMainMenu.
                            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    this, 1,
                                    new Intent(this, onMainMenu.class),
                                    PendingIntent.FLAG_IMMUTABLE
                            );
                            NotificationCompat.Builder builder;
                            builder = new NotificationCompat.Builder(this, CHANNEL_NOTIFICATION)
                                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                                            R.mipmap.big_round_icon_notif_foreground))
                                    .setSmallIcon(R.mipmap.small_icon_notif_foreground)
                                    .setContentTitle(messages.getJSONObject(i).getString("title"))
                                    .setContentText(messages.getJSONObject(i).getString("message"))
                                    .addAction(android.R.drawable.ic_menu_call, getString(R.string.lang_notify_show_button), pendingIntent)
                                    .setAutoCancel(true)
                                    .setGroup(CHANNEL_NOTIFICATION)
                                    .setContentIntent(pendingIntent)
                            ;

                            // The server's message id is the notification id, so a later message
                            // with the same id replaces the earlier one on screen.
                            notificationManager.notify(messages.getJSONObject(i).getInt("id"), builder.build());

                            Notification summaryNotification =
                                    new NotificationCompat.Builder(this, CHANNEL_NOTIFICATION)
                                            .setSmallIcon(R.mipmap.small_icon_notif_foreground)
                                            .setGroup(CHANNEL_NOTIFICATION)
                                            .setGroupSummary(true)
                                            .build();
                            // The summary is reposted under id 100 after each message, which keeps
                            // the notifications bundled as one group.
                            notificationManager.notify(100, summaryNotification);
                        }

                    }

                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts the polling thread, so no poll runs after the service is
        // destroyed.
        if (scheduler != null) scheduler.shutdownNow();
        super.onDestroy();
    }

}
