/*
 * Collects store name, phone, address and website, prefills the first three from AppSettings, and
 * submits them with AuthService.updateStoreInfo. On success it records sync registration in
 * PreferenceStore and restarts PhoneMain, clearing activities above it and finishing the current
 * one. On error it only hides loading. An empty store name stops submission and shows an error on
 * the field instead.
 */
package app.fragment2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velberio.minishop.R;
import com.velberio.minishop.dto.StoreInfoDto;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.sync.service.AuthService;

import app.util3.AppSettings;
import app.util3.AppUtils;
import app.util3.PreferenceStore;

public class StoreInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_info_detail, null);

        setupViews();

        return rootView;
    }

    private void setupViews() {
        fillDefaultValues();

        rootView.findViewById(R.id.inc_layout_enter_store_info_submitBtn)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitStoreInfo();
                            }
                        });
    }

    /**
     * The website field is not prefilled and keeps whatever the layout gives it.
     */
    private void fillDefaultValues() {
        ((EditText)
                 rootView.findViewById(R.id.inc_enter_store_info_storeName))
                .setText(AppSettings.companyName);

        ((EditText)
                 rootView.findViewById(R.id.inc_enter_store_info_PhoneNumberEdtText))
                .setText(AppSettings.companyPhone);

        ((EditText)
                 rootView.findViewById(R.id.inc_enter_store_info_addressEdtText))
                .setText(AppSettings.companyAddress);
    }

    private void submitStoreInfo() {
        // Called before validation, so it still runs when an empty name stops submission.
        showContent();

        StoreInfoDto storeInfoDtoOld = buildStoreInfo();
        // Null means validation failed and the error is already shown on the name field.
        if (storeInfoDtoOld == null) return;

        AuthService.updateStoreInfo(activity, storeInfoDtoOld, new AuthService.UpdateStoreInfoCallback() {
            @Override
            public void onSuccess() {
                hideLoading();

                // save sync status
                PreferenceStore.getInstance()
                        .setSyncRegister(activity, true);

                restartMainActivity(activity);
            }

            @Override
            public void onError(String error) {
                // The error string is not shown; the user only sees loading end.
                hideLoading();
            }
        });
    }

    /**
     * Static so it can be called with any activity; it also dismisses the global progress shown
     * elsewhere through AppUtils.
     */
    public static void restartMainActivity(Activity activity) {
        AppUtils.dismissProgress();

        Intent mStartActivity = new Intent(activity, PhoneMain.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing PhoneMain in the task has the activities above
        // it cleared.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(mStartActivity);
        activity.finish();
    }

    private StoreInfoDto buildStoreInfo() {
        StoreInfoDto dto = new StoreInfoDto();
        dto.name = ((EditText) rootView.findViewById(R.id.inc_enter_store_info_storeName)).getText()
                .toString();
        dto.phoneNumber = ((EditText) rootView.findViewById(R.id.inc_enter_store_info_PhoneNumberEdtText)).getText()
                .toString();
        dto.address = ((EditText) rootView.findViewById(R.id.inc_enter_store_info_addressEdtText)).getText()
                .toString();
        dto.websiteUrl = ((EditText) rootView.findViewById(R.id.inc_enter_store_info_websiteURL)).getText()
                .toString();

        // Only the name is checked, and only for length zero, so a name of one space passes while
        // an empty field is rejected.
        if (dto.name.isEmpty()) {
            ((EditText) rootView.findViewById(R.id.inc_enter_store_info_storeName))
                    .setError(getString(R.string.store_name_cannot_be_empty));

            dto = null;
        }

        return dto;
    }
}
