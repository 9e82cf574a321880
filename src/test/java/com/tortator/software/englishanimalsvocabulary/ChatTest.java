/*
 * Drives the chat room end to end in one test. A message is seeded in the database, then the user
 * reaches the room from the topics screen and signs in through the sign-in activity, whose result
 * is fed back into the room. The test then sends a message and checks the list, tries an empty
 * send and taps a message in that room. A second room, opened from the chat screen, is used for
 * signing out. assertRow checks one row's text and horizontal side.
 */
package com.tortator.software.englishanimalsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.ui.auth.SignInStandInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.tortator.software.englishanimalsvocabulary.Class.cChatMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ChatTest extends AppTestBase
{
    // Sign in, messages (own on the right), send, empty input, tap a message, sign out
    @Test
    public void chatSignInSendTapAndSignOut()
    {
        // Seeded before any screen opens, so the list holds one message from another user ("u1")
        // ahead of the one sent here; it is the row expected at index 0, on the left.
        FirebaseDatabase.getInstance().getReference().push().setValue(new cChatMessage("Hello", "Bob", "u1"));
        chooseLanguage("vi");
        pChuDe topics = start(pChuDe.class, null);
        topics.findViewById(R.id.bntHome).performClick();
        Activity chat = follow(topics);
        chat.findViewById(R.id.bntinchatroom).performClick();
        Activity room = follow(chat);
        // The room asks for sign-in with a request for a result; the same request intent is used
        // to start the sign-in activity and, with its result code, to return the result to the
        // room.
        ShadowActivity.IntentForResult signInRequest = shadowOf(room).getNextStartedActivityForResult();
        SignInStandInActivity signIn = start(SignInStandInActivity.class, signInRequest.intent);
        View signInButton = withText(signIn, "Sign in");
        ((EditText) ((ViewGroup) signInButton.getParent()).getChildAt(0)).setText("Ann");
        signInButton.performClick();
        shadowOf(room).receiveResult(signInRequest.intent, shadowOf(signIn).getResultCode(), null);
        idle();
        EditText input = room.findViewById(R.id.editTextTen);
        input.setText("Hi all");
        room.findViewById(R.id.button).performClick();
        idle();
        // A successful send empties the input, which is why the second click on the send button
        // below hits the empty-input path and shows the toast.
        assertEquals("", input.getText().toString());
        ListView list = room.findViewById(R.id.list_of_messages);
        // Two rows: the seeded message plus the one just sent.
        assertEquals(2, list.getAdapter().getCount());
        assertRow(list, 0, "Hello", Gravity.LEFT);
        assertRow(list, 1, "Hi all", Gravity.RIGHT);
        room.findViewById(R.id.button).performClick();
        assertEquals("Please enter some texts!", ShadowToast.getTextOfLatestToast());
        // Tapping the seeded row puts its sender name into the input field and must not show the
        // error toast.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("Bob", input.getText().toString());
        assertFalse(ShadowToast.showedToast("Oops something went wrong!"));
        chat.findViewById(R.id.bntinchatroom).performClick();
        Activity room2 = follow(chat);
        // A fresh room opened from the chat screen still lists both messages.
        assertEquals(2, ((ListView) room2.findViewById(R.id.list_of_messages)).getAdapter().getCount());
        withText(room2, "Sign out").performClick();
        idle();
        assertEquals("You have been signed out.", ShadowToast.getTextOfLatestToast());
        // Signing out shows a toast, finishes the room and leaves FirebaseAuth with no current
        // user.
        assertTrue(room2.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /**
     * Builds row i from the adapter and checks its message text and horizontal gravity; masking
     * with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so a row set to LEFT|CENTER_VERTICAL
     * still matches Gravity.LEFT.
     */
    private static void assertRow(ListView list, int i, String text, int side)
    {
        LinearLayout row = (LinearLayout) list.getAdapter().getView(i, null, list);
        assertEquals(text, ((TextView) row.findViewById(R.id.message_text)).getText().toString());
        assertEquals(side, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
