/*
 * Lists the devices of the currently selected user and lets one be removed after confirmation. The
 * fragment listens on the default EventBus from attach to detach and keeps the latest user posted
 * as a UserHolder. Each time it becomes visible it shows the progress bar and asks
 * DevicesPresenter for that user's devices, or for -1 when no user has arrived. The presenter
 * answers through onDevicesLoaded or onError, which swap the progress bar for the list. A
 * confirmed removal goes through DeviceService, then reloads the list, or finishes the activity
 * when the removed device is this one.
 */
package com.velberio.minishop.phone.usermanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velberio.minishop.R;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.dto.DeviceDto;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.usermanagement.adapters.DeviceRecyclerAdapter;

import app.dao2.DeviceService;
import app.dialog2.AlertMessageDialog;
import app.dialog2.ConfirmDialog2;
import app.result.UserHolder;
import app.util3.AppLog;
import app.util3.DeviceInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import devices.DevicesPresenter;
import devices.DevicesPresenterImpl;
import devices.DevicesView;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class FragmentUserDevices extends PhoneBaseFragment implements DevicesView {
    @BindView(R.id.fragment_userdevices_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.userDevice_deviceList)
    RecyclerView deviceRecyclerView;
    DeviceRecyclerAdapter adapter;
    DeviceRecyclerAdapter emptyAdapter = new DeviceRecyclerAdapter(new ArrayList<DeviceDto>());

    /**
     * Built with this view, so the presenter's results come back to onDevicesLoaded and onError
     * here.
     */
    DevicesPresenter presenter = new DevicesPresenterImpl(this);
    UserObject user;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregister in onDetach; EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_devices, container, false);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the UI thread; a null holder leaves the previous user in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChange(UserHolder holder){
        if (holder != null) {
            this.user = holder.getUser();
        }
    }

    private void setupRecyclerView(){
        // The list starts empty; onDevicesLoaded later replaces its contents through setDevices.
        ArrayList<DeviceDto> satellites = new ArrayList<>();
        adapter = new DeviceRecyclerAdapter(satellites);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        deviceRecyclerView.setAdapter(adapter);
        adapter.setRemoveListener(new DeviceRecyclerAdapter.DeviceRemoveListener() {
            @Override
            public void remove(final DeviceDto device) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(getActivity(), 0, R.string.confirm_remove_device);
                dialog.show();
                dialog.setCallback(new ConfirmDialog2.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        showContent();
                        try {
                            // The device id is sent to DeviceService, and the callback decides
                            // between closing and reloading.
                            DeviceService.checkDeviceStatus(device.id, new DeviceService.DeviceStatusCallback() {
                                @Override
                                public void onStatusResult(Boolean result) {
                                    hideLoading();
                                    // The device in use was removed, so this screen closes
                                    if(device.serialNum.equals(DeviceInfoHelper.getDeviceSerial())){
                                        getActivity().finish();
                                    }else{
                                        // Reloads for whichever user is held when the result
                                        // arrives, which may differ from the one shown at
                                        // confirmation.
                                        presenter.loadUserDevices(FragmentUserDevices.this.user.UserId);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // On a service error the list is shown again with its previous
                                    // contents.
                                    showDeviceList();
                                }
                            });
                        }catch (Exception e){
                            // Exceptions thrown while starting the call are logged at debug level
                            // only.
                            AppLog.debug(e);
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        });
    }

    @Override
    public void onError(String message) {
        progressBar.setVisibility(View.GONE);
        new AlertMessageDialog(getActivity(), R.string.error, R.string.cannot_get_devices);
    }

    @Override
    public void onDevicesLoaded(List<DeviceDto> devices) {
        AppLog.info("device List" + devices.size());
        // The list is made visible before its data is swapped in and the adapter is notified.
        showDeviceList();
        adapter.setDevices(devices);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showProgress();
            if(this.user != null){
                presenter.loadUserDevices(this.user.UserId);
            }else{
                // -1 is passed when no UserHolder has been received yet.
                presenter.loadUserDevices(-1L);
            }
        }
    }

    /**
     * showDeviceList and showProgress are the two opposite visibility states of this screen.
     */
    void showDeviceList(){
        progressBar.setVisibility(View.GONE);
        deviceRecyclerView.setVisibility(View.VISIBLE);
    }

    void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
        deviceRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected String getScreenClass() {
        return "FragmentUserDevices";
    }
}
