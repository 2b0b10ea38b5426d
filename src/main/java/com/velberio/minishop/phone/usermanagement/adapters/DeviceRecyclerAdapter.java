/*
 * Shows a list of DeviceDto rows, each with model and OS text and a delete icon. A marker appears
 * only on the row whose serialNum matches the serial stored for this device. The serial is read
 * once in the constructor. The list is held by reference and replaced through setDevices, which
 * does not notify the RecyclerView, so callers must request a refresh themselves. The delete icon
 * hands the row's DTO to the listener given to setRemoveListener, and that listener must be set
 * before any delete tap because the click handler calls it without a check.
 */
package com.velberio.minishop.phone.usermanagement.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.R;
import com.velberio.minishop.dto.DeviceDto;

import java.util.List;

import app.util3.DeviceInfoHelper;
import app.util3.PreferenceStore;

public class DeviceRecyclerAdapter extends RecyclerView.Adapter<DeviceRecyclerAdapter.ViewItemHolder> {

    public static class ViewItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_item_device_DeviceNameTextView)
        TextView deviceNameTextView;

        @BindView(R.id.view_item_device_OSVersionTextView)
        TextView osVersionTextView;

        @BindView(R.id.view_item_device_currentDevice)
        TextView currentDeviceTextView;

        @BindView(R.id.view_item_device_deleteButton)
        ImageView removeDeviceImage;


        public ViewItemHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; onBindViewHolder uses them directly,
            // so this must run before the holder is bound.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface DeviceRemoveListener {
        void remove(DeviceDto deviceDto);
    }

    private List<DeviceDto> devices;
    private DeviceRemoveListener removeListener;
    private String currentSerial;

    public DeviceRecyclerAdapter(List<DeviceDto> devices) {
        this.devices = devices;
        DeviceInfoHelper.getDeviceSerial();

        // Read once per adapter instance; a null serial means no row is marked as the current
        // device.
        currentSerial = PreferenceStore.getInstance().getDeviceSerialNumber(MyApp.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewItemHolder holder, int position) {
        // Each call reads the row's DTO from devices by index, so devices must still be at least
        // position + 1 long.
        holder.deviceNameTextView.setText(devices.get(position).model);
        holder.osVersionTextView.setText(devices.get(position).os);

        //mark the entry of this device
        if (currentSerial != null && currentSerial.equals(devices.get(position).serialNum)) {
            holder.currentDeviceTextView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a recycled row that showed the marker for another
            // device drops it and takes no space.
            holder.currentDeviceTextView.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener, so a recycled holder never keeps an older
        // row's handler. The tap looks up devices at the position captured here when it fires.
        holder.removeDeviceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeListener.remove(devices.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // devices must be non-null, since size() is called without a check.
        return devices.size();
    }

    public void setDevices(List<DeviceDto> devices) {
        this.devices = devices;
    }

    @NonNull
    @Override
    public ViewItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row root's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_device, parent, false);
        return new ViewItemHolder(view);
    }

    public void setRemoveListener(DeviceRemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
