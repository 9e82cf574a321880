/*
 * Firebase-backed chat room. onCreate initialises Firebase and, if no user is signed in, launches
 * the FirebaseUI sign-in screen, whose result arrives in onActivityResult. A signed-in user gets a
 * greeting and the message list, filled by aMessage adapters bound to the root of the default
 * database, with each row showing text, sender and time. The send button pushes a new cChatMessage
 * to that root, tapping a row copies its sender into the input, and stopChat signs out and then
 * closes the screen.
 */
package com.tortator.software.englishanimalsvocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tortator.software.englishanimalsvocabulary.Adapter.aMessage;
import com.tortator.software.englishanimalsvocabulary.Class.cChatMessage;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public class pChatRoom extends AppCompatActivity
{
    private ListView listOfMessages;
    /**
     * Set in onCreate; the row-click listener reads tapped messages from this adapter.
     */
    private aMessage adapter;

    /**
     * Pairs the startActivityForResult call with its result in onActivityResult.
     */
    private final int SIGN_IN_REQUEST_CODE = 1;
    /**
     * Empty until a user is known, then refreshed on each successful sign-in and each
     * displayChatMessages call.
     */
    private String loggedInUserName = "";
    /**
     * Sender name of the last tapped message, which is also copied into the input field.
     */
    private String _nameUser;

    public String getLoggedInUserName() {
        return loggedInUserName;
    }
    /**
     * Builds a fresh adapter over the database root and puts it on the list. It keeps the adapter
     * in a local variable, so the field adapter keeps the one set in onCreate. requireNonNull
     * throws NullPointerException when no user is signed in, so this must only run after sign-in.
     */
    private void displayChatMessages()
    {
        loggedInUserName = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName();
        listOfMessages = (ListView) findViewById(R.id.list_of_messages);
        aMessage         adapter = new aMessage(this,cChatMessage.class, R.layout.message, FirebaseDatabase.getInstance().getReference())
        {
            @Override
            protected void populateView(View v, cChatMessage model, int position)
            {
                // Get references to the views of message.xml
                TextView messageText      = (TextView)v.findViewById(R.id.message_text);
                TextView messageUser      = (TextView)v.findViewById(R.id.message_user);
                // The time view shows the stored time with the pattern (HH:mm), 24-hour with
                // literal parentheses, so a message sent at 14:05 shows as (14:05).
                TextView messageTime      = (TextView)v.findViewById(R.id.message_time);

                // Set their text
                messageText.setText(model.getMessageText());
                messageUser.setText(model.getMessageUser());
                // Format the date before showing it
                messageTime.setText(DateFormat.format("(HH:mm)", model.getMessageTime()));
            }
        };

        listOfMessages.setAdapter(adapter);
    }
    /********************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the sign-in request is handled; any other request code is just passed to super.
        if (requestCode == SIGN_IN_REQUEST_CODE)
        {
            // Any result other than RESULT_OK, including the user backing out, shows the failure
            // toast and leaves the list unloaded.
            if (resultCode == RESULT_OK)
            {
                Toast.makeText(this, "Successfully signed in. Welcome!",Toast.LENGTH_LONG).show();
                loggedInUserName = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName();
                // The list is loaded only here and in the already-signed-in branch of onCreate.
                displayChatMessages();
            }
            else
            {
                Toast.makeText(this, "We couldn't sign you in. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }
    @Override
    public void onBackPressed()
    {
        topChuDe();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chat_room);
        // Run before any FirebaseAuth or FirebaseDatabase getInstance call below.
        FirebaseApp.initializeApp(this);
        _nameUser = "";

        try
        {
            // The sign-in screen opens asynchronously, and its outcome is handled in
            // onActivityResult. setIsSmartLockEnabled(false) stops FirebaseUI from offering saved
            // credentials.
            if (FirebaseAuth.getInstance().getCurrentUser() == null)
            {
                //nguoi dung chua dang nhap
                //hien thi cua so de nguoi dung dang nhap tu FirebaseUI Auth
                startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setIsSmartLockEnabled(false).build(), SIGN_IN_REQUEST_CODE);
                if (FirebaseAuth.getInstance().getCurrentUser() != null)
                {
                    loggedInUserName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                    Toast.makeText(this, "Welcome " + FirebaseAuth.getInstance().getCurrentUser().getDisplayName(), Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                //Da dang nhap tai khoan
                loggedInUserName = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
                Toast.makeText(this, "Welcome " + FirebaseAuth.getInstance().getCurrentUser().getDisplayName(), Toast.LENGTH_LONG).show();
                //Load noi dung chat room
                displayChatMessages();
            }

            // Runs in both branches. For a signed-in user, this replaces the adapter
            // displayChatMessages just set with the one kept in the field.
            listOfMessages = (ListView) findViewById(R.id.list_of_messages);
            //set adapter
             adapter = new aMessage(this,cChatMessage.class, R.layout.message, FirebaseDatabase.getInstance().getReference())
            {
                @Override
                protected void populateView(View v, cChatMessage model, int position)
                {
                    // bien get tu message.xml
                    TextView messageText = (TextView) v.findViewById(R.id.message_text);
                    TextView messageUser = (TextView) v.findViewById(R.id.message_user);
                    TextView messageTime = (TextView) v.findViewById(R.id.message_time);

                    // set
                    messageText.setText(model.getMessageText());
                    messageUser.setText(model.getMessageUser());

                    // format
                    messageTime.setText(DateFormat.format("(HH:mm)", model.getMessageTime()));
                }
            };

            listOfMessages.setAdapter(adapter);
            listOfMessages.setClickable(true);

            // Tapping a row copies its sender name into the input field and reloads the list. Any
            // exception, such as a missing item, is ignored.
            listOfMessages.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try
                    {
                        cChatMessage message = adapter.getItem(position);
                        _nameUser= message.messageUser;
                        ((EditText)findViewById(R.id.editTextTen)).setText(_nameUser);
                        displayChatMessages();
                    }
                    catch (Exception ex)
                    {
                    }
                }
            });
        }
        catch (Exception ex)
        {
            // Any exception from the setup above lands here. The send and back buttons below are
            // still wired afterwards.
            Toast.makeText(this, "Oops something went wrong!", Toast.LENGTH_SHORT).show();
        }

        //Dang chat
        ((Button) findViewById(R.id.button)).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Read the input field value and push a new instance
                    //  of ChatMessage to the Firebase database
                    EditText editTextTen = (EditText) findViewById(R.id.editTextTen);

                    // Blank or whitespace-only input is rejected with a toast, and nothing is
                    // written.
                    if (editTextTen.getText().toString().trim().equals(""))
                    {
                        Toast.makeText(pChatRoom.this, "Please enter some texts!", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // push() adds a child with a unique, time-ordered key at the database
                        // root, so each message is its own entry holding text, display name and
                        // uid. requireNonNull throws when signed out, and the catch below then
                        // shows an error toast and keeps the input. The input is cleared once the
                        // write is started, not when it is confirmed.
                        FirebaseDatabase.getInstance()
                                .getReference()
                                .push()
                                .setValue(new cChatMessage(editTextTen.getText().toString(),
                                        Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getDisplayName(),
                                        FirebaseAuth.getInstance().getCurrentUser().getUid()));

                        // Clear the input
                        editTextTen.setText("");
                    }
               }
               catch (Exception ex)
               {
                   Toast.makeText(pChatRoom.this, "Oops something went wrong!", Toast.LENGTH_SHORT).show();
               }
            }
        });
        // Leaves without signing out, so the next visit skips the sign-in screen.
        Button bntBackHome=(Button)findViewById(R.id.bntBackHome);
        bntBackHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                topChuDe();
            }
        });
    }
    /********************************************************************************************/
    public void stopChat(View v)
    {
        // signOut is asynchronous. The toast and finish run only when the returned task completes,
        // whether it succeeded or failed. The View parameter lets a layout bind stopChat as an
        // onClick handler.
        AuthUI.getInstance().signOut(this).addOnCompleteListener(
                new OnCompleteListener<Void>()
                {
                    @Override
                    public void onComplete(@NonNull Task<Void> task)
                    {
                        Toast.makeText(pChatRoom.this, "You have been signed out.", Toast.LENGTH_LONG).show();
                        // Close activity
                        topChuDe();
                    }
                });
    }
    /**
     * Only finishes, returning to whichever activity started this one.
     */
    public void topChuDe()
    {
        finish();
    }
}
