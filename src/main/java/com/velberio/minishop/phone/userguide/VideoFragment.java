/*
 * Lists videos read once from the Firebase Realtime Database under videos/vi or videos/en, chosen
 * by the device language, and opens a tapped video's URL in an external app. onCreateView checks
 * connectivity: when online it starts loadVideos and shows a loading dialog, otherwise it shows a
 * message in place of the list. The Firebase listener fills the videos list that VideoAdapter
 * renders and dismisses the dialog on data or cancellation. onPause also dismisses any showing
 * dialog, including the one playVideo opens before handing off to the player. onCreateOptionsMenu
 * sends users who are not logged in to the login screen.
 */
package com.velberio.minishop.phone.userguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velberio.minishop.R;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.wscore.domain.VideoItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.net2.NetworkUtils;
import app.util3.ViewUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

public class VideoFragment extends PhoneBaseFragment {

    /**
     * Replaced each time a loading dialog is shown, in onCreateView and in playVideo; onPause and
     * the Firebase callbacks dismiss whichever instance is current.
     */
    ProgressDialog progressDialog;

    private VideoAdapter adapter;
    /**
     * The adapter holds this same list object, so adding to it and calling notifyDataSetChanged
     * updates the ListView.
     */
    private ArrayList<VideoItem> videos = new ArrayList<>();

    public VideoFragment() {
    }

    private void onToggleMenuClick(View v) {
        refreshMainScreen();
    }

    /**
     * Each call empties the list and attaches a new adapter before starting the read, so repeated
     * calls do not stack old entries.
     */
    private void loadVideos() {
        videos.clear();
        ListView lstVideos = rootView.findViewById(R.id.fragment_video_lstVideos);
        adapter = new VideoAdapter(phoneActivity, R.layout.list_item_video, videos);
        lstVideos.setAdapter(adapter);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

        String lang = Locale.getDefault().getLanguage();
        String sysLang = "";
        // Only "vi" maps to the vi node; every other language, for example "de", reads the en
        // node.
        if (lang.equals("vi"))
            sysLang = "vi";
        else
            sysLang = "en";

        // A single-value listener reads the node once and then detaches, so later database changes
        // do not refresh the list.
        databaseReference.child("videos").child(sysLang).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node leaves the list empty but still dismisses the dialog below.
                if (snapshot.getValue() != null) {
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                        if (dataSnapshot.getValue() != null) {
                            VideoItem item = dataSnapshot.getValue(VideoItem.class);
                            // Items are appended to the list, which loadVideos cleared first.
                            videos.add(item);
                            // The adapter is notified after each added item, so a node with three
                            // children triggers three refreshes.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read only dismisses the dialog; no message is shown and the list
                // stays empty.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Users who are not logged in are redirected when the options menu is built.
        if (!phoneActivity.getAppState().isLoggedIn()) {
            phoneActivity.redirectToLogin();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, null);
        rootView.findViewById(R.id.phone_video_toggle_menu).setOnClickListener(v -> onToggleMenuClick(v));
        if (NetworkUtils.isConnected(phoneActivity)) {
            rootView.findViewById(R.id.fragment_video_lstVideos).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_video_msg).setVisibility(View.GONE);
            loadVideos();
            progressDialog = ProgressDialog.show(phoneActivity, "", phoneActivity.getText(R.string.loading));
        } else {
            rootView.findViewById(R.id.fragment_video_lstVideos).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_video_msg).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the offline path, where onCreateView never creates a dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Each row's root layout carries its VideoItem as a tag, so click handlers read the item from
     * the view instead of capturing a position.
     */
    public class VideoAdapter extends ArrayAdapter<VideoItem> {
        LayoutInflater inflater;
        Activity activity;
        ArrayList<VideoItem> videos;

        public VideoAdapter(Activity activity, int resource, ArrayList<VideoItem> objects) {
            super(activity, R.layout.list_item_video, objects);
            this.activity = activity;
            videos = objects;
            inflater = activity.getLayoutInflater();
        }

        public void playVideo(VideoItem item) {
            // Shows a loading dialog and then launches ACTION_VIEW on the item's url; the
            // fragment's onPause dismisses the dialog once another activity takes over.
            progressDialog = ProgressDialog.show(phoneActivity, "", phoneActivity.getText(R.string.loading));
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
            startActivity(i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout linearLayout;
            // A recycled row is reused as is, so everything below must overwrite the previous
            // item's listeners, tag and text.
            if (convertView == null) {
                linearLayout = (LinearLayout) inflater.inflate(R.layout.list_item_video, null);
            } else {
                linearLayout = (LinearLayout) convertView;
            }
            ViewUtils.setRippleBackground(linearLayout);

            // Listeners are set again on every bind, so a recycled row acts on the item in its
            // current tag.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoItem item = (VideoItem) v.getTag();
                    playVideo(item);
                }
            });

            VideoItem item = videos.get(position);
            linearLayout.setTag(item);

            TextView title = linearLayout.findViewById(R.id.list_item_video_title);
            title.setText(item.name);

            TextView shortDescription = linearLayout.findViewById(R.id.list_item_video_shortDescription);
            shortDescription.setText(item.shortdesc);

            View btnPlay = linearLayout.findViewById(R.id.list_item_video_play);
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The play button and the preview read the tag from their parent, which
                    // assumes both are direct children of the row's root LinearLayout.
                    LinearLayout parent = (LinearLayout) v.getParent();
                    VideoItem item = (VideoItem) parent.getTag();
                    playVideo(item);
                }
            });

            ImageView imagePreview = linearLayout.findViewById(R.id.list_item_preview);
            imagePreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout parent = (LinearLayout) v.getParent();
                    VideoItem item = (VideoItem) parent.getTag();
                    playVideo(item);
                }
            });

            // An empty previewImage skips the Glide load for that row.
            if (!item.previewImage.equals(""))
                Glide.with(activity).load(item.previewImage).into(imagePreview);
            return linearLayout;
        }
    }

    @Override
    protected String getScreenClass() {
        return "FragmentVideo";
    }
}
