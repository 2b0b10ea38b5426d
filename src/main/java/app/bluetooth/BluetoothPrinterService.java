package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import app.util3.AppLog;

/**
 * One serial (SPP) link to a Bluetooth printer. State changes go to the handler, if any, as
 * message 1 with the state in arg1 (0 none, 2 connecting, 3 connected); 5 reports a lost link and
 * 6 a failed connect.
 */
public class BluetoothPrinterService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private final Handler handler;
    private BluetoothSocket socket;
    private int state = STATE_NONE;

    public BluetoothPrinterService(Handler handler) {
        this.handler = handler;
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return adapter == null ? Collections.<BluetoothDevice>emptySet() : adapter.getBondedDevices();
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public void startDiscovery() {
        if (adapter != null) adapter.startDiscovery();
    }

    public void cancelDiscovery() {
        if (adapter != null) adapter.cancelDiscovery();
    }

    /** Throws IOException when there is no adapter or the address is not a valid one. */
    public BluetoothDevice getRemoteDevice(String address) throws IOException {
        if (adapter == null) throw new IOException("This device has no Bluetooth");
        try {
            return adapter.getRemoteDevice(address);
        } catch (IllegalArgumentException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    public synchronized int getState() {
        return state;
    }

    /** Connects on a thread of its own; the outcome reaches the handler. */
    public void connect(final BluetoothDevice device) {
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    open(device);
                } catch (IOException ex) {
                    AppLog.warn("BluetoothPrinterService", "cannot connect " + ex.getMessage());
                }
            }
        }).start();
    }

    /** Connects on the calling thread. */
    public synchronized void open(BluetoothDevice device) throws IOException {
        stop();
        setState(STATE_CONNECTING);
        try {
            if (adapter != null) adapter.cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
        } catch (IOException | RuntimeException ex) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeEx) {
                    AppLog.warn(closeEx);
                }
            }
            socket = null;
            setState(STATE_NONE);
            send(6);
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex.getMessage(), ex);
        }
        setState(STATE_CONNECTED);
    }

    public synchronized void write(byte[] bytes) throws IOException {
        if (socket == null) throw new IOException("The printer is not connected");
        try {
            socket.getOutputStream().write(bytes);
        } catch (IOException ex) {
            stop();
            send(5);
            throw ex;
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                AppLog.warn(ex);
            }
            socket = null;
        }
        setState(STATE_NONE);
    }

    public void close() {
        stop();
    }

    private void setState(int newState) {
        state = newState;
        if (handler != null) handler.obtainMessage(1, newState, -1).sendToTarget();
    }

    private void send(int what) {
        if (handler != null) handler.obtainMessage(what).sendToTarget();
    }
}
