/*
 * Firebase chat message holding text, sender uid, group key, optional photo URL, a type of
 * TYPE_MESSAGE or TYPE_PHOTO, and a timestamp that orders messages.
 */
package com.velberio.minishop.firebase.model;

import androidx.annotation.NonNull;

import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;
import java.util.Date;

/**
 * Firebase skips database keys that have no matching field when it reads this class.
 */
@IgnoreExtraProperties
public class ChatMessage implements Serializable, Comparable<ChatMessage>
{
    public String text = "";
    public String uid = "";
    public String groupKey = "";
    public String photoUrl = "";
    /**
     * Declared as Object, but compareTo casts it to Long, so both messages being compared need a
     * Long timestamp.
     */
    public Object timestamp;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_PHOTO = 2;
    public int type = TYPE_MESSAGE;

    /**
     * Orders messages by ascending timestamp. Building Dates and calling before and after compares
     * the same milliseconds. For example, 1000 against 2000 gives -1, 2000 against 1000 gives 1,
     * and equal values give 0.
     */
    @Override
    public int compareTo(@NonNull ChatMessage chatMessage)
    {
        Long a = (Long) this.timestamp;
        // Two zero timestamps compare equal.
        if (a == 0L && (Long) chatMessage.timestamp == 0L)
        {
            return 0;
        }
        Date date1 = new Date();
        date1.setTime(a);
        Date date2 = new Date();
        date2.setTime((Long) chatMessage.timestamp);
        if (date1.before(date2))
        {
            return -1;
        }
        else if (date1.after(date2))
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

}
