/*
 * Lists other apps from myTool.GetMoreApps in a grid through aMoreApp. Tapping an item opens its
 * UrlApp with ACTION_VIEW, and if no installed app can handle that link, the tap does nothing.
 * Both the back key and the home button just close this screen.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aMoreApp;
import com.tortator.software.englishanimalsvocabulary.Class.cMoreApp;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;

import java.util.List;

public class pMoreApp extends AppCompatActivity {

    @Override
    public void onBackPressed() {

        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_p_more_app);
        myTool tantool = new myTool(this);

        final List<cMoreApp> apps = tantool.GetMoreApps();

        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0,
                                    View arg1, final int position, long arg3) {
                // position indexes the same apps list given to the adapter, so the grid order and
                // this list must match.
                cMoreApp item = apps.get(position);

                try {
                    // Only ActivityNotFoundException is caught, which covers devices with nothing
                    // to open the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.UrlApp)));
                } catch (ActivityNotFoundException anfe) {

                }
            }
        });

        gridView.setAdapter(new aMoreApp(this, apps));


        Button button = (Button) findViewById(R.id.bntBackHome);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pMoreApp.this.finish();
            }
        });
    }
}
