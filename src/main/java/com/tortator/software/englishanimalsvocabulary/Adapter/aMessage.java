/*
 * Feeds chat messages from a Firebase database reference into a list, limited to the last 100
 * children of that reference. Each getView inflates a fresh row instead of reusing the given one.
 * It chooses the right-side layout when the message's user equals the chat room's logged-in user
 * name and the left-side layout otherwise, then fills the row through populateView.
 */
package com.tortator.software.englishanimalsvocabulary.Adapter;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortator.software.englishanimalsvocabulary.Class.cChatMessage;
import com.tortator.software.englishanimalsvocabulary.R;
import com.tortator.software.englishanimalsvocabulary.pChatRoom;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.DatabaseReference;

public class aMessage extends FirebaseListAdapter<cChatMessage> {
	private final pChatRoom chatRoom;
	
	public aMessage(pChatRoom activity, Class<cChatMessage> modelClass, int modelLayout,
			DatabaseReference ref) {
		super(activity, modelClass, modelLayout, ref.limitToLast(100));

		chatRoom=activity;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Alternates the type by position parity, giving 0, 1, 0, 1 and so on, to match the count
		// of two above.
		return position % 2;
	}
	
	public View getView(int i, View view, ViewGroup viewGroup) {
		View messageView;
		cChatMessage model = new cChatMessage();
		try {
			model = getItem(i);

			// If logged in user, show message on right. Otherwise show on the left.
			if (model.getMessageUser().equals(chatRoom.getLoggedInUserName())) {
				messageView = chatRoom.getLayoutInflater().inflate(R.layout.dong_ben_phai, viewGroup, false);
			} else {
				messageView = chatRoom.getLayoutInflater().inflate(R.layout.dong_ben_trai, viewGroup, false);
			}
		}catch (Exception ignored){
			messageView = chatRoom.getLayoutInflater().inflate(R.layout.dong_ben_trai, viewGroup, false);
		}
		
		populateView(messageView, model,i);
		
		return messageView;
	}
	
	@Override
	protected void populateView(View v, cChatMessage model, int position) {

		// Failures while filling the row are ignored, so text views that were not reached keep
		// their inflated content; the time is shown in 24-hour HH:mm form.
		try {
			// Map a Chat object to an entry in our listview
			TextView messageText = (TextView) v.findViewById(R.id.message_text);
			TextView messageUser = (TextView) v.findViewById(R.id.message_user);
			TextView messageTime = (TextView) v.findViewById(R.id.message_time);

			messageText.setText(model.getMessageText());
			messageUser.setText(model.getMessageUser());

			// Format the date before showing it
			messageTime.setText(DateFormat.format("HH:mm",
					model.getMessageTime()));
		}catch (Exception ignored){}
	}
}
