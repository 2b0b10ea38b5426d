package com.velberio.minishop.phone.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.firebase.model.ChatMessage;
import com.velberio.minishop.firebase.model.User;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.wscore.domain.VideoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ChatMessenger;
import app.util3.PreferenceStore;
import session.SessionHolder;

/** Jobs 87 and 89: the support chat and the tutorial videos, from the drawer's rows. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {
    @After
    public void signOut() {
        SessionHolder.currentUser = null;
        FirebaseAuth.getInstance().signOut();
    }

    private static PhoneMain mainScreen() {
        UserObject user = new UserObject();
        user.UserId = 3L;
        user.RoleId = RoleObject.ROLE_SALE;
        SessionHolder.currentUser = user;
        return Robolectric.buildActivity(PhoneMain.class).setup().get();
    }

    private static void pick(PhoneMain main, MenuItemId row) {
        main.findViewById(R.id.nav_list_view_new).findViewWithTag(row.ordinal()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeUser(String uid) {
        User user = new User();
        user.uid = uid;
        FirebaseDatabase.getInstance().getReference("firebase_users").child(uid).setValue(user);
    }

    @Test
    public void aMessageSentInTheSupportChatIsStoredInTheGroupAndShown() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("shop@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        storeUser(uid);
        storeUser("support-1");
        PreferenceStore.getInstance().setSupportUid(RuntimeEnvironment.getApplication(), "support-1");
        PhoneMain main = mainScreen();
        pick(main, MenuItemId.CHAT_SUPPORT);

        ((EditText) main.findViewById(R.id.messageEditText)).setText("Is the printer fixed?");
        main.findViewById(R.id.messenger_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String groupKey = ChatMessenger.buildGroupKey(uid, "support-1");
        DataSnapshot[] messages = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference("chat_messages/" + groupKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                messages[0] = snapshot;
            }
            @Override public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ChatMessage sent = messages[0].getChildren().iterator().next().getValue(ChatMessage.class);
        assertEquals("Is the printer fixed?", sent.text);
        assertEquals(uid, sent.uid);
        assertEquals("", ((EditText) main.findViewById(R.id.messageEditText)).getText().toString());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.messageRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void withoutASupportAccountTheChatRowOpensNothing() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("shop2@example.com", "secret12");
        PhoneMain main = mainScreen();

        pick(main, MenuItemId.CHAT_SUPPORT);

        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentConversation);
    }

    @Test
    public void theVideosOfTheDevicesLanguageAreListed() {
        VideoItem video = new VideoItem();
        video.name = "Your first sale";
        video.url = "https://video.example/1";
        FirebaseDatabase.getInstance().getReference("videos/en").push().setValue(video);
        PhoneMain main = mainScreen();

        pick(main, MenuItemId.VIDEO);

        ListView list = main.findViewById(R.id.fragment_video_lstVideos);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Your first sale", ((VideoItem) list.getAdapter().getItem(0)).name);
    }
}
