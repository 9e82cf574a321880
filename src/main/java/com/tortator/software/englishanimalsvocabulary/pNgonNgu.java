/*
 * Lets the user pick an interface language from a list and then move on to the topic screen
 * pChuDe. Tapping a row stores that language's Code through myTool and sets globals.isLoadNghias.
 * The image button then checks through Start that a code is stored before leaving. The button
 * disables itself on each tap and is enabled again in onResume or when no code is stored, and the
 * back key does nothing here.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aNgonNgu;
import com.tortator.software.englishanimalsvocabulary.Class.cNgonNgu;
import com.tortator.software.englishanimalsvocabulary.Class.myTool;

import java.util.List;

public class pNgonNgu extends AppCompatActivity {
    private myTool tantool;
    private Globals globals;

    /**
     * Reads the stored code rather than a row tapped in this session, so a code saved earlier also
     * lets the user pass; a null code keeps the user here with a centered prompt.
     */
    private void Start() {
        String ma = tantool.GetCodeNgonNgu();
        if (ma != null) {
            topChuDe();
        } else {
            ImageButton imageButton = (ImageButton) findViewById(R.id.imageButtonTrangNgonNgu);
            imageButton.setEnabled(true);
            Toast toast = Toast.makeText(getBaseContext(), "Please Select Your Language!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private void topChuDe() {
        Intent intent = new Intent(this, pChuDe.class);
        // NEW_TASK with CLEAR_TASK discards the current task, so pChuDe becomes its root and back
        // from it does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * An empty body makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_ngon_ngu);

        ListView myList = (ListView) findViewById(R.id.listViewNgonNgu);
        final List<cNgonNgu> list;
        tantool = new myTool(this);
        globals = ((Globals) getApplicationContext());

        list = tantool.GetNgonNgus();
        // With no language list, the user is sent straight on to pChuDe.
        if (list == null) {
            topChuDe();
        }

        aNgonNgu adapter = new aNgonNgu(this, R.layout.dong_ngon_ngu, list);
        myList.setAdapter(adapter);

        final ImageButton imageButton = (ImageButton) findViewById(R.id.imageButtonTrangNgonNgu);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before Start blocks a second tap from starting pChuDe twice while the
                // first start is under way.
                imageButton.setEnabled(false);
                Start();
            }
        });

        myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    cNgonNgu cng = list.get(position);
                    // The flag is set before WriteNgonNgu, so it stays true even if the write
                    // throws and the Error toast shows instead of the language name.
                    globals.isLoadNghias = true;
                    tantool.WriteNgonNgu(cng.Code);

                    Toast toast = Toast.makeText(getBaseContext(), cng.Name, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } catch (Exception e) {
                    Toast toast = Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button disabled by the last tap when the user comes back to this screen.
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButtonTrangNgonNgu);
        imageButton.setEnabled(true);
    }

}
