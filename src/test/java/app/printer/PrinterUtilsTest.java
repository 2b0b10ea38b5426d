package app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.dao.localdb.CydaNorDAO;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.POItemTempDAO;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.ViewPOItemTempDAO;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.CydaNorObject;
import com.velberio.minishop.domain.dbobjects.POItemTempObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.ViewPoItemTempObject;
import com.velberio.minishop.dto.SubmitPOResultDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.bluetooth.BluetoothServiceHolder;
import app.connection.ConnectionType;
import app.util3.AppSettings;

/** Receipts printed by the app's own printing code to a printer stand-in listening on loopback. */
@RunWith(RobolectricTestRunner.class)
public class PrinterUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectionType connectionType = AppSettings.printerConnectionType;
    private final String host = AppSettings.printerIpAddress;
    private final int port = AppSettings.printerPort;
    private final boolean enabled = AppSettings.printerEnabled;
    private SubmitPOResultDto sale;

    @Before
    public void aSaleToAnn() throws Exception {
        CustomerObject ann = new CustomerObject();
        ann.Name = "Ann";
        long custId = new CustDAO(context).insert(ann);
        ProductObject soap = new ProductObject();
        soap.Name = "Soap";
        soap.Quantity = 10;
        long soapId = new ProductDAO(context).insert(soap);
        CydaNorDAO drafts = new CydaNorDAO(context);
        long draftId = drafts.insertNewPo(custId);
        POItemTempObject item = new POItemTempObject();
        item.POId = draftId;
        item.ProdId = soapId;
        item.Quantity = 2;
        item.SalePrice = 15;
        item.DeliverStatus = 1;
        new POItemTempDAO(context).insert(item);
        CydaNorObject draft = drafts.getById(draftId);
        List<ViewPoItemTempObject> lines = new ViewPOItemTempDAO(context).findActiveObjectsByField("POId", draftId);
        sale = new PODAO(context).submitPOByViewPOItemTempObjs(draft, lines, 0, 30);
        AppSettings.printerEnabled = true;
    }

    @After
    public void restoreSettings() {
        AppSettings.printerConnectionType = connectionType;
        AppSettings.printerIpAddress = host;
        AppSettings.printerPort = port;
        AppSettings.printerEnabled = enabled;
        BluetoothServiceHolder.release();
    }

    /** Collects what the printer receives until the line has been quiet for a while. */
    private static Future<byte[]> printerOn(ServerSocket server) {
        return Executors.newSingleThreadExecutor().submit(() -> {
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(1000);
                InputStream in = socket.getInputStream();
                byte[] buffer = new byte[4096];
                try {
                    for (int n; (n = in.read(buffer)) > 0; ) received.write(buffer, 0, n);
                } catch (SocketTimeoutException quiet) {
                    // the app keeps the connection open after the cut
                }
            }
            return received.toByteArray();
        });
    }

    @Test
    public void aSaleReceiptGoesToTheNetworkPrinterAsEscPos() throws Exception {
        long poId = sale.getPoObject().POId;
        try (ServerSocket server = new ServerSocket(0)) {
            AppSettings.printerConnectionType = ConnectionType.ETHERNET;
            AppSettings.printerIpAddress = "127.0.0.1";
            AppSettings.printerPort = server.getLocalPort();
            Future<byte[]> printer = printerOn(server);

            // Off the main thread the receipt is printed at once.
            String result = Executors.newSingleThreadExecutor()
                    .submit(() -> PrinterUtils.printPurchaseOrder(context, poId)).get();

            assertEquals(null, result);
            byte[] bytes = printer.get();
            assertEquals(0x1B, bytes[0]);
            assertEquals(0x40, bytes[1]);
            String text = new String(bytes, StandardCharsets.UTF_8);
            assertTrue(text, text.contains("SALES RECEIPT\n") && text.contains("Order no. " + poId + "\n"));
            assertTrue(text, text.contains("Customer: Ann\n"));
            assertTrue(text, text.contains("2 x 15 = 30\n"));
            assertTrue(text, text.contains("Printed by Minishop\n"));
            // Ann paid nothing for the 30 sale, so she owes 30 after it.
            assertTrue(text, text.contains("Debt now             30\n"));
        }
    }

    @Test
    public void aPaymentSlipWithoutABluetoothPrinterReportsThatItCannotConnect() {
        AppSettings.printerConnectionType = ConnectionType.BLUETOOTH;
        AppSettings.bluetoothMacAddress = "";

        assertEquals("Cannot connect to the printer",
                PrinterUtils.printPaymentReceipt(context, sale.getDebtTrackAfterSale().TrackId));
    }

    @Test
    public void nothingIsPrintedWhenPrintingIsTurnedOff() {
        AppSettings.printerEnabled = false;

        assertEquals("Printing is turned off in the settings",
                PrinterUtils.printPaymentReceipt(context, sale.getDebtTrackAfterSale().TrackId));
    }
}
