package app.printer;

import java.io.IOException;

import app.bluetooth.BluetoothPrinter;
import app.bluetooth.BluetoothPrinterService;
import app.net.TcpConnection;
import app.printer3.PaperSize;

/**
 * Makes the connection to the printer of the chosen kind.
 */
public class PrinterFactory {

    public static PrinterConnection createEthernet(String host, int port, PaperSize paperSize, boolean autoCutter) {
        TcpConnection connection = new TcpConnection(host, port, paperSize, true);
        connection.autoCutter = autoCutter;
        return connection;
    }

    public static PrinterConnection createBluetooth(BluetoothPrinterService service, String macAddress, PaperSize paperSize, boolean autoCutter) {
        BluetoothConnection connection = new BluetoothConnection(service, macAddress);
        connection.paperSize = paperSize;
        connection.autoCutter = autoCutter;
        return connection;
    }

    public static PrinterConnection createBuiltInPrinter() {
        return new BluetoothPrinter();
    }

    /** Writes through the shared Bluetooth service, connecting it to the printer's address first. */
    static class BluetoothConnection extends BaseConnection {
        private final BluetoothPrinterService service;
        private final String macAddress;

        BluetoothConnection(BluetoothPrinterService service, String macAddress) {
            this.service = service;
            this.macAddress = macAddress;
        }

        @Override public void connect() throws IOException {
            if (service.getState() != BluetoothPrinterService.STATE_CONNECTED) {
                service.open(service.getRemoteDevice(macAddress));
            }
        }

        @Override public void disconnect() {
            // The link stays open for the next job; BluetoothServiceHolder.release closes it.
        }

        @Override public void write(byte[] bytes) throws IOException {
            service.write(bytes);
        }
    }
}
