/*
 * Start screen. On creation it runs the app check, copies the ad-removal purchase state into
 * Globals, schedules a daily background job and, unless ads are removed, prepares full-screen ads.
 * The start button goes to language choice when no language code is stored, otherwise straight to
 * the topic grid, each time as a fresh task. Tapping the image asks the launcher to pin a shortcut
 * to this screen.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.tortator.software.englishanimalsvocabulary.BaoMat.myApp;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;
import com.tortator.software.englishanimalsvocabulary.Job.Hen_Gio_JobService;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCao;
import com.tortator.software.englishanimalsvocabulary.QuangCao.QuangCaoFull;

import java.util.UUID;

public class MainActivity extends AppCompatActivity
{
    private static final String TAG = "Hen_Gio_Thong_Bao";
    private Globals globals;
    /**
     * Does nothing on launchers that cannot pin shortcuts. A random UUID is used as the shortcut
     * id, so each tap asks for a new shortcut rather than updating an earlier one. The null
     * callback means no result is reported back.
     */
    private void Add_ShortCut()
    {
        if(ShortcutManagerCompat.isRequestPinShortcutSupported(this))
        {
            Intent shortCutInent = new Intent(this, MainActivity.class);
            shortCutInent.setAction(Intent.ACTION_MAIN);
            ShortcutInfoCompat shortC = new ShortcutInfoCompat.Builder(this, UUID.randomUUID().toString()).
                    setShortLabel("Vocabulary English").setLongLabel("Vocabulary English").
                    setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher)).
                    setIntent(shortCutInent).build();
            ShortcutManagerCompat.requestPinShortcut(this,shortC,null);
        }
    }
    @Override
    public void onBackPressed()
    {
        // back is ignored on the start screen
    }
    private void topChuDe()
    {
        try
        {
            Intent i = new Intent(MainActivity.this, pChuDe.class);
            // NEW_TASK with CLEAR_TASK empties the current task before the topic grid starts, so
            // back from there cannot return to this start screen.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        catch(Exception ex){}

    }
    private void topNgonNgu()
    {
        try
        {
            Intent i = new Intent(MainActivity.this, pNgonNgu.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        catch(Exception ex){}
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast only works when the manifest names Globals as the application class.
        globals=(Globals)getApplicationContext();
        setContentView(R.layout.activity_main);
        final myTool tool = new myTool(getApplicationContext());

        myApp app=new myApp(this);
        app.CheckMyApp();
        //add shortcut
        ImageView start=(ImageView)findViewById(R.id.imageView);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_ShortCut();
            }
        });

        final Button nextactiv=(Button)findViewById(R.id.bntStart);
        nextactiv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Disabled on the first tap so a double tap cannot start two navigations. It is
                // not re-enabled here because the target screen clears this task.
                nextactiv.setEnabled(false);
                // A null stored language code means no language has been chosen yet.
                if(tool.GetCodeNgonNgu()==null)   topNgonNgu();
                else topChuDe();
            }
        });
        QuangCao quangCao=new QuangCao(MainActivity.this);
        // Read before the ad init below, which is skipped when the purchase is owned.
        globals.is_remove_ads=quangCao.is_Buy_InApp;
        scheduleJob();
        if(!globals.is_remove_ads)
        {
            QuangCaoFull.getShared().init(getApplicationContext());
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob()
    {
        ComponentName componentName = new ComponentName(this, Hen_Gio_JobService.class);
        // Job id 100 is shared with cancelJob, and scheduling the same id again replaces the
        // pending job instead of adding another. setPersisted keeps the job across reboots, which
        // needs the boot-completed permission. The period is 24*60*60*1000 = 86,400,000 ms, one
        // day.
        JobInfo info = new JobInfo.Builder(100, componentName)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setPeriodic(24 * 60 * 60 * 1000)
                .build();
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The result is either RESULT_SUCCESS or RESULT_FAILURE, and it is only logged.
        int resultCode = scheduler.schedule(info);
        if (resultCode == JobScheduler.RESULT_SUCCESS)
        {
            Log.d(TAG, "JobScheduler finish");
        }
        else
            {
            Log.d(TAG, "JobScheduler failed");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void cancelJob(View v) {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(100);
        Log.d(TAG, "Job cancel");
    }
}
