/*
 * Keeps one BluetoothPrinterService for the whole app, created on the first getInstance call with
 * a handler that only logs the state and failure messages the service posts. setInstance can swap
 * in another service, and release stops the current one and clears the field, so the next
 * getInstance builds a fresh one.
 */
package app.bluetooth;

import android.os.Handler;
import android.os.Message;

import app.util3.AppLog;

public class BluetoothServiceHolder {
	static BluetoothPrinterService instance;

	/**
	 * The no-argument Handler binds to the Looper of the thread that first initializes this class,
	 * so that thread must have one.
	 */
	private static Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			// Code 1 carries a connection state in arg1, from 3 (connected) down to 0 (none); 6
			// and 5 report failures; any other code is ignored.
			switch (msg.what) {
				// connection state changed
				case 1:
					switch (msg.arg1) {
						case 3:
							AppLog.debug("BluetoothMgr:: CONECTED");
							break;
						case 2:
							AppLog.debug("BluetoothMgr:: STATE_CONNECTING");
							break;
						case 1:
							AppLog.debug("BluetoothMgr:: STATE_LISTEN");
							break;
						case 0:
							AppLog.debug("BluetoothMgr:: STATE_NONE");
							break;
					}
					break;
				case 6:
					AppLog.debug("BluetoothMgr:: MESSAGE_UNABLE_CONNECT");
					break;
				case 5:
					AppLog.debug("BluetoothMgr:: MESSAGE_CONNECTION_LOST");
					break;
			}
		};
	};

	public static BluetoothPrinterService getInstance() {
		if (instance == null) {
			instance = new BluetoothPrinterService(handler);
		}
		return instance;
	}

	public static void setInstance(BluetoothPrinterService service) {
		instance = service;
	}

	public static void release() {
		if (instance != null) {
			instance.stop();
			instance = null;
		}
	}
}
