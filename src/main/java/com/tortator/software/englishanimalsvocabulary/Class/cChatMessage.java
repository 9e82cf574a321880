package com.tortator.software.englishanimalsvocabulary.Class;

import java.util.Date;

/**
 * One chat message as stored in the database. The no-argument constructor lets the database
 * rebuild it.
 */
public class cChatMessage
{
    private String messageText;
    public String messageUser;
    private String messageUserId;
    private long messageTime;

    public cChatMessage()
    {
    }
    public cChatMessage(String messageText, String messageUser, String messageUserId)
    {
        this.messageText = messageText;
        this.messageUser = messageUser;
        this.messageUserId = messageUserId;
        // Time of sending
        messageTime = new Date().getTime();
    }
    public String getMessageText()
    {
        return messageText;
    }
    public String getMessageUser()
    {
        return messageUser;
    }
    public long getMessageTime()
    {
        return messageTime;
    }
}
