/*
 * Runs a support chat screen backed by the realtime database: a paged message list under
 * chat_messages/groupKey, a text send button and a photo attachment uploaded to storage.
 * onCreateView reads the group key and the other user's uid from the arguments, then setupViews
 * finds the views and starts two one-shot user reads. The adapter is built only after the current
 * user's record arrives, because binding compares each message's uid with it. Picked images go
 * through onActivityResult, uploadPhoto, UploadSuccessListener and DownloadUrlListener, which read
 * currentAppUser, selectedUser and activity from this fragment.
 */
package com.velberio.minishop.phone.userguide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.velberio.minishop.R;
import com.velberio.minishop.firebase.model.ChatMessage;
import com.velberio.minishop.firebase.model.User;
import com.velberio.minishop.firebase.viewholder.MessageViewHolder;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.chat.ChatMessenger;
import app.dialog.PhotoDialog;
import com.bumptech.glide.Glide;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.ImageUtils;
import app.util3.PermissionHelper;
import app.util3.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

public class FragmentConversation extends PhoneBaseFragment {
    private ProgressBar progressBar;

    /**
     * Loaded from firebase_users by loadCurrentUser and null until that read returns. It is
     * package-visible so DownloadUrlListener can post photos as this user.
     */
    User currentAppUser;
    /**
     * The other participant, loaded by loadSelectedUser. It stays null if the record is missing,
     * and sending then skips the notification and the group update.
     */
    User selectedUser;
    /**
     * Captured in onCreateView and used for strings, colours and the layout manager.
     */
    Activity activity;

    private DatabaseReference dbRef;
    private FirebaseUser currentUser;
    private EditText messageEditText;
    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter adapter;
    private String groupKey;
    private String selectedUserUid;
    private TextView loadMoreText;

    /**
     * Number of newest messages the query keeps. It starts at 20 and grows by 20 on each load-more
     * tap.
     */
    private int pageSize = 20;
    /**
     * When true, new messages do not auto-scroll the list. Each send resets it to false.
     */
    private boolean skipAutoScroll = false;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.img_back:
                    getActivity().getSupportFragmentManager()
                        .popBackStackImmediate();
                    break;

                case R.id.tv_load_more:
                    //check load more
                    if (adapter.getItemCount() == pageSize) {
                        pageSize = pageSize + 20;
                        // The old adapter stops listening and the scroll listener is removed
                        // before setupViews adds it again, so listeners do not pile up.
                        adapter.stopListening();
                        recyclerView.removeOnScrollListener(scrollListener);
                        setupViews();
                        // The new adapter may not be attached yet here, since setupAdapter only
                        // runs once the current user's read returns.
                        recyclerView.scrollToPosition(15);
                    }
                    break;
            }
        }
    };

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            groupKey = args.getString("groupKey");
            selectedUserUid = args.getString("selUserUid");
        }
    }

    /**
     * Reads the signed-in user's firebase_users record once. A non-null result sets currentAppUser
     * and builds the adapter, so the message list appears only after this read.
     */
    private void loadCurrentUser() {
        FirebaseUser currentUser = FirebaseAuth.getInstance()
            .getCurrentUser();
        String userUid = null;
        if (currentUser != null) userUid = currentUser.getUid();

        DatabaseReference refUser = dbRef.child("firebase_users")
            .child(userUid);
        refUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    currentAppUser = snapshot.getValue(User.class);
                    if (currentAppUser != null) setupAdapter();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                AppLog.error("LOAD_USER", error.getMessage());
                progressBar.setVisibility(ProgressBar.GONE);
                if (getActivity() != null)
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads the other participant's record once. A cancelled read is ignored.
     */
    private void loadSelectedUser() {
        DatabaseReference refUser = dbRef.child("firebase_users")
            .child(selectedUserUid);
        refUser.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null)
                    selectedUser = snapshot.getValue(User.class);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with request code 100 and opens the image picker only when
     * the helper returns true. The pick's result comes back to onActivityResult under request code
     * AppSettings.barcodeLengthMin.
     */
    private void setupAttachmentButton() {
        rootView.findViewById(R.id.attachment_button).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean doAction = true;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        doAction = PermissionHelper
                            .requestPermissionIfNeeded(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE, 100);
                    }
                    if (doAction) {
                        Intent photoPickerIntent = new Intent();
                        photoPickerIntent
                            .setAction(Intent.ACTION_GET_CONTENT);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent,
                            AppSettings.barcodeLengthMin);
                    } else {
                        // When the helper returns false, the picker stays closed and a
                        // denied-permission toast is shown.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                            Toast.makeText(getActivity(),
                                R.string.denied_permission_dialog_message, Toast.LENGTH_LONG).show();
                    }
                }
            });
    }

    private void setupBackButton() {
        rootView.findViewById(R.id.img_back).setOnClickListener(clickListener);
    }

    private void initFirebase() {
        dbRef = FirebaseDatabase.getInstance().getReference();
        currentUser = FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * Builds an adapter over the last pageSize messages of the group and starts it listening. The
     * layout stacks from the end, so the newest message sits at the bottom.
     */
    private void setupAdapter() {
        Query query = dbRef.child("chat_messages").child(groupKey).limitToLast(pageSize);

        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
            .setQuery(query, ChatMessage.class).build();

        adapter = new FirebaseRecyclerAdapter<ChatMessage, MessageViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull MessageViewHolder holder, int position, @NonNull ChatMessage model) {
                // Any bound message means the conversation has content, so the spinner and the
                // no-chat label are hidden.
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                rootView.findViewById(R.id.tv_nochat).setVisibility(View.INVISIBLE);

                holder.messageTextView.setText(model.text);
                holder.timestampTextView.setText(AppUtils.formatDate((Long) model.timestamp));
                // The current user's messages align right on the in-message background, using the
                // layout's original text colour. Everyone else's align left in white on the
                // out-message background.
                if (model.uid.equals(currentAppUser.uid)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.RIGHT;
                    holder.linearMessage.setLayoutParams(params);
                    holder.linearMessage.setBackgroundResource(R.drawable.bg_in_message);
                    if (defaultTextColors != null) holder.messageTextView.setTextColor(defaultTextColors);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.LEFT;
                    holder.linearMessage.setLayoutParams(params);
                    holder.linearMessage.setBackgroundResource(R.drawable.bg_out_message);
                    holder.messageTextView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }

                // Photo messages hide the text, load photoUrl into the image with Glide and open a
                // PhotoDialog on tap. Other types show the text and hide the image again, because
                // holders are recycled.
                if (model.type == ChatMessage.TYPE_PHOTO) {
                    //photo
                    holder.messageTextView.setVisibility(View.GONE);
                    holder.imgPhoto.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(model.photoUrl).into(holder.imgPhoto);
                    holder.imgPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PhotoDialog(getActivity(), model).show();
                        }
                    });
                } else {
                    holder.messageTextView.setVisibility(View.VISIBLE);
                    holder.imgPhoto.setVisibility(View.GONE);
                }
            }

            // Text colours captured from the first inflated holder, before any bind changes them.
            // Recycled own-message rows use them to get back the layout's colour after being set
            // to white.
            private ColorStateList defaultTextColors;

            @Override
            public @NonNull MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                MessageViewHolder holder = new MessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message, parent, false));
                if (defaultTextColors == null) defaultTextColors = holder.messageTextView.getTextColors();
                return holder;
            }
        };

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setStackFromEnd(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // After 300 ms, scrolls to a newly inserted message in two cases: nothing was fully
        // visible yet (the initial load), or the insert lands at the end while the previous last
        // message was fully visible. Example: with 20 items, an insert at 19 while item 18 is
        // fully visible scrolls to 19. If the user has scrolled up to item 10, the list stays put.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(final int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int friendlyMessageCount = adapter.getItemCount();
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                        if (lastVisiblePosition == -1 ||
                            (positionStart >= friendlyMessageCount - 1 && lastVisiblePosition == (positionStart - 1))) {
                            // If the recycler view is initially being loaded or the
                            // user is at the bottom of the list, scroll to the bottom
                            // of the list to show the newly added message.
                            if (!skipAutoScroll) recyclerView.scrollToPosition(positionStart);
                        }
                    }
                }, 300);
            }
        });

        // Before startListening the adapter holds no items, so this shows the no-chat label and
        // hides the spinner. The first bind hides the label again.
        if (adapter.getItemCount() == 0) {
            rootView.findViewById(R.id.tv_nochat).setVisibility(View.VISIBLE);
            progressBar.setVisibility(ProgressBar.GONE);
        }

        adapter.startListening();
    }

    /**
     * Sends the typed text only when it is neither empty nor a single space and the current user
     * has loaded. Otherwise the tap does nothing and the text stays in the box.
     */
    private void setupSendButton() {
        rootView.findViewById(R.id.messenger_send_button).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //send text
                    skipAutoScroll = false;

                    String messageBody = messageEditText.getText().toString();
                    if (!messageBody.equals("") && !messageBody.equals(" ")
                        && currentAppUser != null) {

                        ChatMessenger.sendTextMessage(groupKey, currentAppUser, messageBody);

                        String title = activity.getString(R.string.title_message_noti);
                        String message = messageBody;

                        // The notification and group info need selectedUser, which may not have loaded.
                        if (selectedUser != null) {
                            // Notifies the other user with the fixed title and the message text,
                            // tagged with the group key.
                            ChatMessenger.pushNotification(selectedUser.uid, title, message, groupKey);

                            //add or update group info
                            ChatMessenger.joinGroup(groupKey, currentAppUser, selectedUser);
                        }

                        // The box is cleared only after a send.
                        messageEditText.setText("");
                    }
                }
            });
    }

    private void findViews() {
        progressBar = rootView.findViewById(R.id.progressBar);
        messageEditText = rootView.findViewById(R.id.messageEditText);
        recyclerView = rootView.findViewById(R.id.messageRecyclerView);

        //title
        TextView tvConversationName = rootView.findViewById(R.id.tv_conversation_name);
        tvConversationName.setText(R.string.chat_support);
    }

    /**
     * Called once from onCreateView and again on every load-more tap. Each call re-finds the
     * views, re-adds the scroll listener, rebinds the buttons and rereads both users, and the
     * current-user read is what rebuilds the adapter.
     */
    private void setupViews() {
        findViews();
        addScrollListener();
        setupBackButton();
        setupSendButton();
        setupAttachmentButton();
        loadSelectedUser();
        loadCurrentUser();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        // Shows the load-more link when the first row is visible and the page is full, meaning
        // older messages may exist beyond pageSize. Nothing here hides the link again.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            int totalItem = recyclerView.getAdapter().getItemCount();

            if (firstVisiblePosition == 0 && totalItem == pageSize) {
                loadMoreText.setVisibility(View.VISIBLE);
            }
        }
    };

    private void addScrollListener() {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Returns without doing anything when there is no network. Otherwise it compresses the bitmap
     * to PNG and uploads it to chat_photos/groupKey/ followed by a random UUID. A failure
     * dismisses the progress and shows a toast, and a success goes to UploadSuccessListener with
     * the group key.
     */
    private void uploadPhoto(Bitmap bitmap, final String groupKey) {
        if (!AppUtils.isNetworkAvailable(getActivity())) return;

        //progress
        AppUtils.showProgress(getActivity());

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] dataImage = outputStream.toByteArray();
        String imageFileName = "chat_photos/" + groupKey + "/" + UUID.randomUUID();
        StorageReference storageRef = FirebaseStorage.getInstance()
            .getReference();
        storageRef.child(imageFileName).putBytes(dataImage)
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    AppUtils.dismissProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.upload_image_failed, Toast.LENGTH_LONG).show();
                }
            })
            .addOnSuccessListener(new UploadSuccessListener(this, groupKey));

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the picker's request code are handled, and a non-OK result such as a
        // cancel does nothing.
        if (requestCode == AppSettings.barcodeLengthMin) {
            Activity activity = getActivity();
            if (resultCode == activity.RESULT_OK) {
                // scale the picked image and upload it
                Uri selectedImage = data.getData();
                Bitmap bmThumbnail = null;
                try {
                    bmThumbnail = MediaStore.Images.Media.getBitmap(
                        getActivity().getContentResolver(), selectedImage);
                    // The decoded image goes to ImageUtils.scaleToFit with the _200sdp pixel size
                    // before upload. A read failure is logged, and nothing is uploaded.
                    int scaleTo = getResources().getDimensionPixelSize(R.dimen._200sdp);
                    bmThumbnail = ImageUtils.scaleToFit(bmThumbnail, scaleTo);
                    uploadPhoto(bmThumbnail, groupKey);

                } catch (IOException e) {
                    AppLog.error("GALLERY_PICK", e.getMessage());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_conversation, null);
        activity = getActivity();
        loadMoreText = rootView.findViewById(R.id.tv_load_more);
        loadMoreText.setOnClickListener(clickListener);
        // Underlines the load-more link by adding the underline flag to the existing paint flags.
        loadMoreText.setPaintFlags(loadMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        readArguments();
        initFirebase();
        setupViews();

        //save current group chat
        PreferenceStore.getInstance().setGroupChat(activity, groupKey);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //clear current group chat
        PreferenceStore.getInstance().setGroupChat(activity, "");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts listening after onStop. The adapter is null until the current user's read first
        // returns, so the first start happens inside setupAdapter.
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping is wrapped so that an exception from the adapter is only logged.
        try {
            if (adapter != null) {
                adapter.stopListening();
            }
        } catch (Exception e) {
            AppLog.error(e);
        }
    }

    @Override
    protected String getScreenClass() {
        return "FragmentConversation";
    }
}
