/*
 * Posts a fixed reminder notification whenever the scheduler runs this job. onStartJob builds the
 * notification, makes sure its channel exists on Android O and later, replaces any earlier
 * notification with id 1, and reports the work as finished at once.
 */
package com.velnotia.dayrecord.databinding.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velnotia.dayrecord.R;

public class MyJobService extends JobService {
    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        //发送通知
        Notification notification = new NotificationCompat.Builder(this, "velnotia")
                .setAutoCancel(true)
                .setContentTitle("通知")
                .setContentText("打卡提醒")
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setSmallIcon(R.mipmap.ic_launcher).build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, a notification whose channel does not exist is not shown. The
        // "velnotia" channel must be created first, and its id must match the one given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every job start.
            NotificationChannel notificationChannel = new NotificationChannel("velnotia", "Alarm", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Alarm detail");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Cancelling and then posting under the same id 1 means repeated runs leave one
        // notification in the bar rather than stacking them.
        notificationManager.cancel(1);
        //显示在通知栏上
        notificationManager.notify(1, notification);
        return false; //如果一个JOb执行完成需要消耗几分钟就返回true,在onStopJob（）中接收要停止这个JOb的消息
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to reschedule the job if it is stopped.
        return false;
    }
}
