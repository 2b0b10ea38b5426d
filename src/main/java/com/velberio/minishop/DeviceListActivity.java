package com.velberio.minishop;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.bluetooth.BluetoothPrinterService;

import crash.CrashHandler;

import java.util.Set;

import app.resources2.BooleanFlags;

/**
 * Lists any paired devices and devices detected in the area after discovery.
 * When a device is chosen by the user, the MAC address of the device is sent
 * back to the parent Activity in the result Intent.
 */
public class DeviceListActivity extends Activity  {
	
	// Return Intent extra
	public static String EXTRA_DEVICE_ADDRESS = "device_address";
		
	// The on-click listener for all devices in the ListViews
	private OnItemClickListener deviceClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
			// Get the device MAC address, which is the last 17 chars in the View
			String info = ((TextView) v).getText().toString();
			if (info.length() < 17 || !BluetoothAdapter.checkBluetoothAddress(info.substring(info.length() - 17))) {
				return;
			}
			String address = info.substring(info.length() - 17);

			// Cancel discovery
			bluetooth.cancelDiscovery();

			// Create the result Intent and include the MAC address
			Intent intent = new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, address);

			// Set result and finish this Activity
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	private ArrayAdapter<String> pairedDevicesAdapter;
	private ArrayAdapter<String> newDevicesAdapter;
	BluetoothPrinterService bluetooth = null;
	
	// The BroadcastReceiver that listens for discovered devices and
	// changes the title when discovery is finished
	private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
				
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// When discovery finds a device
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// Get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				
				// If it's already paired, skip it, because it's been listed already
				if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
				    newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
				}
			// When discovery is finished, change the Activity title
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				setProgressBarIndeterminateVisibility(false);
				setTitle(R.string.select_device);
				if (newDevicesAdapter.getCount() == 0) {
				    String noDevices = getResources().getText(R.string.none_found).toString();
				    newDevicesAdapter.add(noDevices);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//==================== this statement will override default exception handler==============
		if(BooleanFlags.falseValue){
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		}
		
		// Setup the window
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.device_list);

		// Set result CANCELED in case the user backs out
		setResult(Activity.RESULT_CANCELED);

		// Initialize the button to perform device discovery
		Button scanButton = findViewById(R.id.button_scan);
		scanButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startDiscovery();
				v.setVisibility(View.GONE);
			}
		});

		// Initialize array adapters. One for already paired devices and
		// one for newly discovered devices
		pairedDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);
		newDevicesAdapter = new ArrayAdapter<String>(this, R.layout.device_name);

		// Find and set up the ListView for paired devices
		ListView pairedListView = findViewById(R.id.paired_devices);
		pairedListView.setAdapter(pairedDevicesAdapter);
		pairedListView.setOnItemClickListener(deviceClickListener);
		
		// Find and set up the ListView for newly discovered devices
		ListView newDevicesListView = findViewById(R.id.new_devices);
		newDevicesListView.setAdapter(newDevicesAdapter);
		newDevicesListView.setOnItemClickListener(deviceClickListener);

		// Register for broadcasts when a device is discovered
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		this.registerReceiver(discoveryReceiver, filter);
		
		// Register for broadcasts when discovery has finished
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(discoveryReceiver, filter);

		// Create the Bluetooth service
		bluetooth = new BluetoothPrinterService(null);

		// Get a set of currently paired devices and append to pairedDevicesAdapter
		Set<BluetoothDevice> pairedDevices = bluetooth.getBondedDevices();
		if (pairedDevices.size() > 0) {
			findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
			for (BluetoothDevice device : pairedDevices) {
				pairedDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			String noDevices = getResources().getText(R.string.none_paired).toString();
			pairedDevicesAdapter.add(noDevices);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Make sure we're not doing discovery anymore
		if (bluetooth != null) {
			bluetooth.cancelDiscovery();
		}
		bluetooth = null;
		
		// Unregister broadcast listeners
		this.unregisterReceiver(discoveryReceiver);
	}

	/**
	 * Start device discovery
	 */
	private void startDiscovery() {
		// Indicate scanning in the title
		setProgressBarIndeterminateVisibility(true);
		setTitle(R.string.scanning);
		
		// Turn on sub-title for new devices
		findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);

		// If we're already discovering, stop it
		if (bluetooth.isDiscovering()) {
		    bluetooth.cancelDiscovery();
		}

		// Request discovery
		bluetooth.startDiscovery();
	}
}
