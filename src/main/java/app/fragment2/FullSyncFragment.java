/*
 * Shows store-linking and store-creation choices from an authentication result that arrives
 * serialized in the fragment arguments. newInstance puts the result in the bundle, onCreateView
 * reads it back, and bindAuthenResult then picks the visible buttons by result code, fills the
 * store list and wires sign-out. Linking starts BarcodeCaptureActivity for a result from the host
 * activity. Creating a store counts local records and either syncs at once or first asks through a
 * dialog whose FirstTimeSyncListener calls back into onFirstTimeSyncConfirmed. Tapping a store
 * hands the list and position to the host activity.
 */
package app.fragment2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.velberio.minishop.R;
import com.velberio.minishop.dto.AuthenResultDto;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.new_barcode.BarcodeCaptureActivity;
import com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker;
import com.velberio.minishop.phone.sync.SyncActivity;

import app.db.DatabaseHelper;
import app.dialog2.AlertMessageDialog;
import app.util3.StringUtils;
import app.util3.AppLog;

import java.util.ArrayList;

import static com.velberio.minishop.phone.commons.thirdparty.AnalyticsTracker.AnalyticsEvent.*;

public class FullSyncFragment extends BaseFragment {

    /**
     * Stays null when there are no arguments or no "authenResultDto" entry; bindAuthenResult then
     * leaves every view as the layout inflated it.
     */
    private AuthenResultDto authenResult;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before bindAuthenResult, because every button and list lookup below
        // goes through it.
        rootView = inflater.inflate(R.layout.fragment_full_sync, container, false);

        loadArguments();

        // Must run after loadArguments, since it reads the authenResult field that loadArguments
        // fills.
        bindAuthenResult();

        return rootView;
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one newInstance writes, or the result is silently null.
            authenResult = (AuthenResultDto) arguments.getSerializable("authenResultDto");
        }
    }

    private void bindAuthenResult() {
        // Returning here also skips the store list adapter and the sign-out listener, so none of
        // them are wired.
        if (authenResult == null) return;

        // A switch on a String needs a non-null code; a null code throws NullPointerException
        // before any case is tried.
        switch (authenResult.code) {
            case "only_join":
                showLinkStoreButton();
                showCreateAccountButton();
                break;
            // own_and_join and own_not_join lead to the same screen: link button shown, create
            // button hidden and its listener cleared.
            case "own_and_join":
                showLinkStoreButton();
                hideCreateAccountButton();
                break;
            case "own_not_join":
                showLinkStoreButton();
                hideCreateAccountButton();
                break;
            default:
                // When anything goes wrong then show all buttons
                showLinkStoreButton();
                showCreateAccountButton();
                break;
        }

        // exData must be non-null here; its list becomes the adapter's backing data and the list
        // used for item selection.
        setupStoreList(authenResult.exData.storeInfoList);

        rootView.findViewById(R.id.btn_signout)
                .setOnClickListener(
                        view -> onSignOutClicked(view));
    }

    private void onSignOutClicked(View view) {
        // instanceof is false when the fragment is detached and getActivity() returns null, so the
        // tap is then ignored.
        if (getActivity() instanceof SyncActivity) {
            ((SyncActivity) getActivity()).signOut();
        }
    }

    private void showCreateAccountButton() {
        rootView.findViewById(R.id.btn_register_newAccountBtn)
                .setVisibility(View.VISIBLE);
        // The listener is set again on each show because hideCreateAccountButton clears it;
        // showing after hiding restores the click.
        rootView.findViewById(R.id.btn_register_newAccountBtn)
                .setOnClickListener(
                        view -> onCreateStoreClicked(view));
    }

    private void showLinkStoreButton() {
        rootView.findViewById(R.id.btn_link_to_store)
                .setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_link_to_store)
                .setOnClickListener(view -> onLinkStoreClicked(view));
    }

    private void onLinkStoreClicked(View view) {
        try {
            AnalyticsTracker.logEvent(START_LINK_TO_STORE);

            // activity is the BaseFragment field used as the launching context.
            Intent intent = new Intent(activity,
                                       BarcodeCaptureActivity.class);
            intent.putExtra("AutoFocus", true);
            intent.putExtra("UseFlash", false);

            // Started from the activity rather than the fragment, so the result for request 9007
            // reaches the activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, 9007);
        } catch (Exception ex) {
            // Any failure, including a null getActivity() while detached, is only logged and the
            // tap has no further effect.
            AppLog.error(ex);
        }
    }

    private void onCreateStoreClicked(View view) {
        // More than 1000 local records asks for confirmation first. For example, 1000 starts sync
        // at once, while 1001 shows the dialog.
        long localDatabaseSize = DatabaseHelper.countRecords(activity);
        // Logged before the branch, so it counts every tap whether or not the dialog appears.
        AnalyticsTracker.logEvent(START_CREATE_NEW_STORE);

        if (localDatabaseSize > 1000L) {
            showFirstTimeSyncDialog();
        } else {
            // Both outcomes end in startSyncIfPermitted; the dialog path reaches it only after the
            // user closes the dialog.
            activity.startSyncIfPermitted();
        }
    }

    private void showFirstTimeSyncDialog() {
        AlertMessageDialog dialog = new AlertMessageDialog(activity, R.string.first_time_sync, R.string.first_time_sync_message);
        // The listener keeps a reference to this fragment so the dialog can call back into it.
        dialog.setListener(new FirstTimeSyncListener(this));
        dialog.show();
    }

    /**
     * Static entry point called by FirstTimeSyncListener.onClose with the fragment it holds.
     */
    public static void onFirstTimeSyncConfirmed(FullSyncFragment scope) {
        scope.navigateToMain();
    }

    private void navigateToMain() {
        activity.startSyncIfPermitted();
    }

    private void setupStoreList(ArrayList<StoreInfoDto> list) {
        ListView listView = rootView.findViewById(R.id.fragment_sync_storeInfoListView);
        listView.setAdapter(new StoreInfoAdapter(activity,
                                                 R.layout.list_item_store_info, list));

        listView.setOnItemClickListener(
                (parent, view, position, l) -> onStoreItemSelected(list, parent, view, position, l));
    }

    private void onStoreItemSelected(ArrayList list, AdapterView parent, View view, int position, long l) {
        // position is the adapter index, which matches the index in list because the adapter wraps
        // that list directly.
        activity.selectStore(list, position);
    }

    public static FullSyncFragment newInstance(AuthenResultDto authenResultDto) {
        Bundle args = new Bundle();
        // AuthenResultDto must be Serializable to be stored in the bundle this way.
        args.putSerializable("authenResultDto", authenResultDto);

        FullSyncFragment fragment = new FullSyncFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void hideCreateAccountButton() {
        rootView.findViewById(R.id.btn_register_newAccountBtn)
                .setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_register_newAccountBtn)
                .setOnClickListener(null);
    }

    /**
     * Inner, not static, because it uses the fragment's activity and getString.
     */
    class StoreInfoAdapter extends ArrayAdapter<StoreInfoDto> {
        /**
         * Initialized during construction, so activity must already be set when setupStoreList
         * builds the adapter.
         */
        LayoutInflater inflater = activity.getLayoutInflater();

        StoreInfoAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull ArrayList<StoreInfoDto> objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            CardView cardView;
            // A null convertView means no recycled row exists, so a new card is inflated;
            // otherwise the recycled card is reused and every field below is overwritten.
            if (convertView == null) {
                cardView = (CardView) inflater.inflate(R.layout.list_item_store_info, parent, false);
            } else {
                cardView = (CardView) convertView;
            }

            StoreInfoDto storeInfo = getItem(position);

            TextView nameTextView = cardView.findViewById(R.id.list_item_storeInfo_NameTextView);
            TextView emailTextView = cardView.findViewById(R.id.list_item_storeInfo_StoreOwnerEmailTextView);
            TextView addressTextView = cardView.findViewById(R.id.list_item_storeInfo_AddressTextView);

            nameTextView.setText(storeInfo.name);
            if (StringUtils.isNullOrEmpty(storeInfo.storeOwnerEmail)) {
                // The text is reset even while hidden so a recycled card never keeps a previous
                // store's email.
                emailTextView.setText(getString(R.string.store_info_store_owner_email, ""));
                emailTextView.setVisibility(View.GONE);
            } else {
                emailTextView.setText(getString(R.string.store_info_store_owner_email, storeInfo.storeOwnerEmail));
                emailTextView.setVisibility(View.VISIBLE);
            }
            if (storeInfo.address == null) {
                // A null address is formatted with an empty string and the row stays visible,
                // unlike the email row; an empty but non-null address takes the other branch with
                // the same visible result.
                addressTextView.setText(getString(R.string.store_info_store_address, ""));
            } else {
                addressTextView.setText(getString(R.string.store_info_store_address, storeInfo.address));
            }

            // The deactivated section is hidden on every row, recycled or new.
            cardView.findViewById(R.id.list_item_storeInfo_DeactivatedLinearLayout).setVisibility(View.GONE);

            return cardView;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards; the 9007 scanner result goes to the activity because it was started
        // there.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
