package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velberio.minishop.firebase.model.ChatMessage;
import com.velberio.minishop.firebase.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatMessengerTest {
    private static DataSnapshot read(String path) {
        DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }
            @Override public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void bothSidesShareOneGroupWhoseMessagesKeepTheirOrder() {
        String groupKey = ChatMessenger.buildGroupKey("shop-7", "support-1");
        assertEquals(groupKey, ChatMessenger.buildGroupKey("support-1", "shop-7"));
        User shop = new User();
        shop.uid = "shop-7";

        ChatMessenger.sendTextMessage(groupKey, shop, "Is the printer fixed?");
        ChatMessenger.pushTextMessage(groupKey, "support-1", "Yes, since Monday.");

        List<ChatMessage> messages = new ArrayList<>();
        for (DataSnapshot child : read("chat_messages/" + groupKey).getChildren()) {
            messages.add(child.getValue(ChatMessage.class));
        }
        assertEquals("Is the printer fixed?", messages.get(0).text);
        assertEquals("support-1", messages.get(1).uid);
        assertTrue(messages.get(1).timestamp instanceof Number);
        assertEquals("Yes, since Monday.", read("chat_groups/" + groupKey + "/lastMessage").getValue(String.class));
    }
}
