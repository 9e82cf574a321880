/*
 * Chat lobby. One button opens the chat room on top of this screen, while the back key and the
 * home button both finish this activity and return to the screen that started it.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class pChat extends AppCompatActivity
{
    @Override
    public void onBackPressed()
    {
        topChuDe();
    }
    private void topChuDe()
    {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chat);
        Button bntinchatroom=(Button)findViewById(R.id.bntinchatroom);
        bntinchatroom.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Started without flags, so finishing the chat room brings the user back to this
                // lobby.
                Intent intent=new Intent(pChat.this, pChatRoom.class);
                startActivity(intent);
            }
        });
        Button bntBackHome=(Button)findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
