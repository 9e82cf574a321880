/*
 * JobService whose onStartJob builds and posts the reminder synchronously through ThongBao, so the
 * system never waits for a jobFinished call. onStopJob returning false asks the system not to
 * reschedule a stopped run.
 */
package com.tortator.software.englishanimalsvocabulary.Job;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.tortator.software.englishanimalsvocabulary.MainActivity;
import com.tortator.software.englishanimalsvocabulary.R;

/**
 * Việc hằng ngày (id 100, MainActivity.scheduleJob): hiện thông báo nhắc học, bấm vào mở MainActivity.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Hen_Gio_JobService extends JobService
{
    private static final String KENH_ID = "Hen_Gio";
    /**
     * Every run posts under this id, so a new reminder replaces one still showing instead of
     * stacking.
     */
    private static final int THONG_BAO_ID = 100;

    @Override
    public boolean onStartJob(JobParameters params)
    {
        ThongBao();
        // việc đã xong, không chạy nền
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        return false;
    }

    private void ThongBao()
    {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //Android O+ cần kênh
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Creating a channel whose id already exists adds no second channel, so calling this
            // on each run is harmless.
            manager.createNotificationChannel(new NotificationChannel(KENH_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK drops the
        // screens already in that task, so the tap opens the app at MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE keeps the notification from changing the intent; request code 0 with an
        // equal intent means each run gets the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, KENH_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Time to learn some new words!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(THONG_BAO_ID, builder.build());
    }
}
