/*
 * Writes chat data to Firebase Realtime Database: messages, group summaries, per-user joined
 * groups and device tokens. It also asks the app's server to send a push notification. Both send
 * methods push a ChatMessage under chat_messages/<groupKey> and then overwrite lastMessage and
 * timestamp under chat_groups/<groupKey>, so the key from buildGroupKey links a conversation's
 * messages to its summary. No database write attaches a completion listener, and no method reports
 * a failure back to its caller.
 */
package app.chat;

import android.content.Context;
import android.os.Build;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.dao.wsdao.apiutils.APIClient;
import com.velberio.minishop.firebase.model.ChatMessage;
import com.velberio.minishop.firebase.model.DeviceToken;
import com.velberio.minishop.firebase.model.JoinedGroup;
import com.velberio.minishop.firebase.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;

import java.util.Date;

import okhttp3.MediaType;

import app.util3.AppLog;
import app.util3.DeviceInfoHelper;

public class ChatMessenger {
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded");


    /**
     * build group key by 2 users id, ordered so both users get the same key;
     * returns empty string when both ids are equal
     */
    public static String buildGroupKey(String currentuid, String otheruid) {
        // compareTo orders the ids lexicographically, so for ids "b" and "a" both users get "a_b";
        // a null currentuid throws NullPointerException here.
        int compare = currentuid.compareTo(otheruid);
        String groupKey = "";

        if (compare < 0) {
            groupKey = currentuid + "_" + otheruid;
        } else if (compare > 0) {
            groupKey = otheruid + "_" + currentuid;
        }
        return groupKey;
    }

    /**
     * Delegates with the sender's uid, so a User whose uid is null sends as the support account.
     */
    public static void sendTextMessage(String groupKey, User localUser, String text) {
        pushTextMessage(groupKey, localUser.uid, text);
    }

    public static void pushTextMessage(String groupKey, String from, String text) {
        // A null sender falls back to the support uid that RemoteConfigManager last stored in
        // preferences, so support messages use the same path as user messages.
        if (from == null) {
            from = RemoteConfigManager.getInstance().getSupportUid();
        }

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        Date currentDate = new Date();

        ChatMessage message = new ChatMessage();
        message.text = text;
        message.uid = from;
        message.groupKey = groupKey;
        // ServerValue.TIMESTAMP is filled in with the server clock on write, while the group
        // summary timestamp below comes from the device clock in milliseconds.
        message.timestamp = ServerValue.TIMESTAMP;
        message.type = ChatMessage.TYPE_MESSAGE;

        // push() creates a unique, time-ordered child key, so messages sort in send order and
        // never overwrite one another.
        reference.child("chat_messages")
                .child(groupKey)
                .push()
                .setValue(message);

        // The summary fields are written by their own setValue calls, separate from the message
        // push and from each other.
        reference.child("chat_groups")
                .child(groupKey)
                .child("lastMessage")
                .setValue(text);

        reference.child("chat_groups")
                .child(groupKey)
                .child("timestamp")
                .setValue(new Date().getTime());


    }

    /**
     * Sends toUserId, title, message and groupKey as POST parameters to dao "chat", method
     * "pushNoti"; any exception while building or executing the request is logged and swallowed,
     * so the caller gets no sign of failure.
     */
    public static void pushNotification(String toUserId, final String title, final String message, final String groupKey) {
        APIClient.APIBuilder<String> b =
                new APIClient.APIBuilder<>();

        try {
            b.putHttpPostParam("toUserId", toUserId)
                    .putHttpPostParam("title", title)
                    .putHttpPostParam("message", message)
                    .setDaoName("chat")
                    .setMethodName("pushNoti")
                    .setResponseClass(String.class)
                    .putHttpPostParam("groupKey", groupKey)
                    .build(MyApp.getContext())
                    .executePost();
        } catch (Exception ex) {
            AppLog.error(ex);
        }
    }

    public static void sendPhotoMessage(String groupKey, User localUser, String photoUrl) {

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        Date currentDate = new Date();

        ChatMessage message = new ChatMessage();
        // Photo messages carry empty text and the image location in photoUrl, and the group
        // summary shows the literal "photo" in place of message text.
        message.text = "";
        message.photoUrl = photoUrl;
        message.uid = localUser.uid;
        message.groupKey = groupKey;
        message.timestamp = ServerValue.TIMESTAMP;
        message.type = ChatMessage.TYPE_PHOTO;

        reference.child("chat_messages")
                .child(groupKey)
                .push()
                .setValue(message);

        reference.child("chat_groups")
                .child(groupKey)
                .child("lastMessage")
                .setValue("photo");
        reference.child("chat_groups")
                .child(groupKey)
                .child("timestamp")
                .setValue(new Date().getTime());

    }

    public static void registerDeviceToken(Context context, String token) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

        // Only a signed-in user with an email registers a token; with no user, or a user without
        // an email, the method returns without writing.
        if (user == null || user.getEmail() == null) {
            return;
        }

        DeviceToken deviceToken = new DeviceToken();
        deviceToken.token = token;
        deviceToken.deviceid = DeviceInfoHelper.getDeviceSerial();
        deviceToken.os = Build.VERSION.RELEASE;
        deviceToken.name = Build.MANUFACTURER + " " + Build.MODEL;
        deviceToken.ownerUid = user.getUid();
        // Keying by device id gives one entry per device under device_tokens/<uid>, so a new token
        // from the same device overwrites the old entry instead of adding a second one.
        deviceToken.key = deviceToken.deviceid;
        deviceToken.timestamp = new Date().getTime();

        reference.child("device_tokens")
                .child(user.getUid())
                .child(deviceToken.deviceid)
                .setValue(deviceToken);
    }


    public static void joinGroup(String groupKey, User to, User group) {
        // Writes only under joined_groups/<to.uid>/<groupKey>, storing group.uid and the local
        // time in milliseconds, so each participant needs its own call.
        JoinedGroup joinedGroup = new JoinedGroup(groupKey, group.uid, new Date().getTime());
        FirebaseDatabase.getInstance().getReference()
                .child("joined_groups")
                .child(to.uid)
                .child(groupKey)
                .setValue(joinedGroup);
    }
}
