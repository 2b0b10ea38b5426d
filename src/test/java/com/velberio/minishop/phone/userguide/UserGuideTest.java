package com.velberio.minishop.phone.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.velberio.minishop.StartApp;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessenger;
import app.util3.AppSettings;
import app.util3.PreferenceStore;
import session.SessionHolder;

/** The support chat and the tutorial videos, from the drawer's rows. */
@RunWith(RobolectricTestRunner.class)
public class UserGuideTest {
    @After
    public void signOut() {
        SessionHolder.currentUser = null;
        FirebaseAuth.getInstance().signOut();
    }

    private static PhoneMain mainScreen() {
        signIn();
        return Robolectric.buildActivity(PhoneMain.class).setup().get();
    }

    private static void signIn() {
        UserObject user = new UserObject();
        user.UserId = 3L;
        user.RoleId = RoleObject.ROLE_SALE;
        SessionHolder.currentUser = user;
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

    private static void send(PhoneMain main, String text) {
        ((EditText) main.findViewById(R.id.messageEditText)).setText(text);
        main.findViewById(R.id.messenger_send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<ChatMessage> messages(String groupKey) {
        List<ChatMessage> list = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("chat_messages/" + groupKey).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot message : snapshot.getChildren()) list.add(message.getValue(ChatMessage.class));
            }
            @Override public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static FragmentConversation openSupportChat() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("photo@example.com", "secret12");
        storeUser(FirebaseAuth.getInstance().getUid());
        storeUser("support-1");
        PreferenceStore.getInstance().setSupportUid(RuntimeEnvironment.getApplication(), "support-1");
        PhoneMain main = mainScreen();
        pick(main, MenuItemId.CHAT_SUPPORT);
        return (FragmentConversation) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** What the gallery hands back for a picked picture of the given colour. */
    private static void pickPhoto(FragmentConversation chat, int color) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.onActivityResult(AppSettings.barcodeLengthMin, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Each photo keeps its own stored file, so an earlier message still shows its picture. */
    @Test
    public void aSecondPhotoInTheChatKeepsTheFirst() throws Exception {
        FragmentConversation chat = openSupportChat();
        String groupKey = ChatMessenger.buildGroupKey(FirebaseAuth.getInstance().getUid(), "support-1");

        pickPhoto(chat, 0xffff0000);
        waitFor(() -> messages(groupKey).size() == 1);
        pickPhoto(chat, 0xff0000ff);
        waitFor(() -> messages(groupKey).size() == 2);

        List<ChatMessage> sent = messages(groupKey);
        assertEquals(ChatMessage.TYPE_PHOTO, sent.get(0).type);
        assertNotEquals(sent.get(0).photoUrl, sent.get(1).photoUrl);
        assertTrue(new File(Uri.parse(sent.get(0).photoUrl).getPath()).isFile());
    }

    /** A failed upload closes the progress and says so. */
    @Test
    public void aPhotoThatCannotBeUploadedIsReported() throws Exception {
        FragmentConversation chat = openSupportChat();
        File storage = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-storage");
        storage.mkdirs();
        new File(storage, "chat_photos").createNewFile(); // a file where the photos' folder belongs

        pickPhoto(chat, 0xffff0000);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());

        assertEquals(chat.getString(R.string.upload_image_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The support account comes from Remote Config, fetched at the app's start; blank text stays unsent. */
    @Test
    public void messagesSentInTheSupportChatAreStoredInTheGroupAndShown() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("shop@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        storeUser(uid);
        storeUser("support-1");
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-remote-config.json").toPath(),
                "{\"support_uid\": \"support-1\"}".getBytes(StandardCharsets.UTF_8));
        signIn();
        PreferenceStore.getInstance().setSyncRegister(RuntimeEnvironment.getApplication(), true);
        PhoneMain main = (PhoneMain) StartApp.launch();
        pick(main, MenuItemId.STORE_INFO);
        ((EditText) main.findViewById(R.id.edt_account_name)).setText("Lan");
        main.findViewById(R.id.btn_update).performClick();
        pick(main, MenuItemId.CHAT_SUPPORT);

        send(main, " ");
        send(main, "Is the printer fixed?");
        send(main, "It prints again.");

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
        List<String> sent = new ArrayList<>();
        for (DataSnapshot message : messages[0].getChildren()) {
            assertEquals(uid, message.getValue(ChatMessage.class).uid);
            sent.add(message.getValue(ChatMessage.class).text);
        }
        assertEquals(List.of("Is the printer fixed?", "It prints again."), sent);
        assertEquals("", ((EditText) main.findViewById(R.id.messageEditText)).getText().toString());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.messageRecyclerView)).getAdapter().getItemCount());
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
