package com.velberio.minishop.firebase.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {
    private static ChatMessage message(String text, Object timestamp) {
        ChatMessage m = new ChatMessage();
        m.text = text;
        m.timestamp = timestamp;
        return m;
    }

    /** As the chat stores them: the server sets the time; read back, they sort by it. */
    @Test
    public void storedMessagesSortByServerTime() {
        DatabaseReference group = FirebaseDatabase.getInstance().getReference("chat_messages/g1");
        group.push().setValue(message("now", ServerValue.TIMESTAMP));
        group.push().setValue(message("earlier", 1000L));

        List<ChatMessage> read = new ArrayList<>();
        group.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) read.add(child.getValue(ChatMessage.class));
            }
            @Override public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Collections.sort(read);

        assertEquals("earlier", read.get(0).text);
        assertEquals("now", read.get(1).text);
    }

    @Test
    public void aZeroTimestampSortsBeforeALaterMessage() {
        assertEquals(-1, message("a", 0L).compareTo(message("b", 5000L)));
    }
}
