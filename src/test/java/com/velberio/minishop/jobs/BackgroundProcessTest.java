package com.velberio.minishop.jobs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velberio.minishop.domain.dbobjects.EventQueueObject;
import com.velberio.minishop.domain.dbobjects.FileMapObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.dao.ProductDao;
import app.dao.factory.EventQueueDaoFactory;
import app.dao.factory.FileMapDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.dao.factory.ProductRepository;
import app.license.EventTypeConstants;
import app.queue.EventQueueHelper;
import app.util3.FileUtils;

/** Queued product imports and exports, run by the background service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundProcessTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the service the queue started, as Android would, and checks the queue is drained. */
    private void runStartedService() throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundProcess.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BackgroundProcess.class, started).create().get().onHandleIntent(started);
        assertTrue(EventQueueDaoFactory.create(app).getAll(true).isEmpty());
    }

    private long importFile(String csv, String... columns) throws Exception {
        File file = new File(app.getFilesDir(), "products.csv");
        Files.write(file.toPath(), csv.getBytes(UTF_8));
        FileStatusObject status = new FileStatusObject();
        status.Path = file.getPath();
        status.Delimiter = ",";
        status.Encoding = "UTF-8";
        long fileId = FileStatusDaoFactory.create(app).insert(status);
        for (int i = 0; i < columns.length; i++) {
            FileMapObject map = new FileMapObject();
            map.Name = columns[i];
            map.ColumnIndex = i;
            map.FileId = fileId;
            FileMapDaoFactory.create(app).insert(map);
        }
        EventQueueHelper.enqueueImportJob(app, fileId);
        runStartedService();
        return fileId;
    }

    @Test
    public void exportWritesEveryProductToACsvFile() throws Exception {
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.SerialNum = "T1";
        ProductRepository.getInstance().insert(tea);

        EventQueueHelper.enqueueEvent(app, new EventQueueObject(EventTypeConstants.EXPORT_PRODUCT_PRICE));
        runStartedService();

        String csv = new String(Files.readAllBytes(new File(FileUtils.getExportCsvDir(app), "Products.csv").toPath()), UTF_8);
        assertTrue(csv.startsWith("\uFEFFID,Name,SerialNum,UnitName,SalePrice,OriginalPrice,Quantity,IsMaterial\r\n"));
        assertTrue(csv.contains(",Tea,T1,"));
        assertEquals(2, FileStatusDaoFactory.create(app).getAll().get(0).FileStatus);
    }

    @Test
    public void importUpdatesBySerialAddsNewProductsAndCountsBadRows() throws Exception {
        ProductObject old = new ProductObject();
        old.Name = "Old";
        old.SerialNum = "S1";
        ProductRepository.getInstance().insert(old);

        long fileId = importFile("SerialNum,Name,SalePrice\nS1,Renamed,3\nS2,New,4\n,Blank,1\nS3,Bad,x\n",
                "SerialNum", "Name", "SalePrice");

        ProductDao products = ProductRepository.getInstance();
        assertEquals("Renamed", products.findActiveObjectsByField("SerialNum", "S1").get(0).Name);
        assertEquals(4, products.findActiveObjectsByField("SerialNum", "S2").get(0).SalePrice, 0);
        FileStatusObject done = FileStatusDaoFactory.create(app).getById(fileId);
        assertEquals(2, done.FileStatus);
        assertEquals(2, done.Processed);
        assertEquals(2, done.Failured);
        assertTrue(new File(done.ErrorFilePath).exists());
    }

    @Test
    public void importWithoutASerialColumnFails() throws Exception {
        long fileId = importFile("Name\nTea\n", "Name");

        assertEquals(3, FileStatusDaoFactory.create(app).getById(fileId).FileStatus);
        assertTrue(ProductRepository.getInstance().findActiveObjectsByField("Name", "Tea").isEmpty());
    }
}
