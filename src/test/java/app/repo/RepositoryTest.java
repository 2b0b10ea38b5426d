package app.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velberio.minishop.StandInWebServices;
import com.velberio.minishop.dao.localdb.AttrLkDAO;
import com.velberio.minishop.dao.localdb.AttrLkVlDAO;
import com.velberio.minishop.dao.localdb.AttrVlDAO;
import com.velberio.minishop.dao.localdb.AttributeDAO;
import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.dao.localdb.RegionDAO;
import com.velberio.minishop.dao.localdb.SettingsDAO;
import com.velberio.minishop.dao.localdb.TableTimeStampsDAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.AttrLkObject;
import com.velberio.minishop.domain.dbobjects.AttrLkVlObject;
import com.velberio.minishop.domain.dbobjects.AttrVlObject;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomerObject;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.domain.dbobjects.TableTimeStampObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.exceptions.SMException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dao.CatalogDao;
import app.dao.CustomerDao;
import app.dao.SyncDao;
import app.dao.UserDao;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.CustomerDaoProvider;
import app.dao.factory.UserDaoFactory;
import app.dao2.CatalogDaoImpl;
import app.dao2.CustomerWsDao;
import app.dao2.RegionDao;
import app.dao2.SettingsDaoImpl;
import app.dao2.UnitDaoImpl;
import app.dao2.UserDaoImpl;
import app.db.DatabaseHelper;
import app.license.RecordStatus;
import app.model.Attribute;
import app.util3.AppSettings;

/** The repositories: each write goes to the web service's stand-in first, then to the local table. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void insertedCustomerIsKeptLocallyUnderTheServersId() throws Exception {
        CustomerDao customers = CustomerDaoProvider.getInstance(context);
        CustomerObject customer = new CustomerObject();
        customer.Name = "Ana";

        long id = customers.insert(customer);

        assertEquals("Ana", new CustomerWsDao(context).getById(id).Name);
        assertEquals("Ana", new CustDAO(context).getById(id).Name);
    }

    @Test
    public void updateAndDeleteReachBothSides() throws Exception {
        UserDao users = UserDaoFactory.create(context);
        UserObject user = new UserObject();
        user.UserName = "cashier-" + System.nanoTime();
        user.FullName = "Cam";
        user.Email = user.Phone = user.Address = user.Password = "";
        long id = users.insert(user);

        UserObject changed = users.getById(id);
        changed.FullName = "Cam Tran";
        assertEquals(1, users.updateAll(id, changed));
        assertEquals("Cam Tran", new UserDaoImpl(context).getById(id).FullName);
        assertEquals("Cam Tran", new UserDAO(context).getById(id).FullName);

        assertEquals(1, users.deleteById(id));
        assertNull(new UserDaoImpl(context).getById(id));
        assertEquals(RecordStatus.DELETED, new UserDAO(context).getById(id).getStatus());
    }

    @Test
    public void syncPullsRowsChangedOnTheServerAndKeepsItsPlace() throws Exception {
        // Another device adds a unit on the server.
        UnitDaoImpl server = new UnitDaoImpl(context);
        UnitObject unit = new UnitObject();
        unit.Name = "pallet";
        long id = server.insert(unit);
        SyncDao<UnitObject> units = BaseRepository.create("unit", context);

        units.syncFromTimeStamp(42L);

        assertEquals("pallet", new UnitDAO(context).getById(id).Name);
        TableTimeStampObject stamp = new TableTimeStampsDAO(context).getTimeStamp("unit");
        assertEquals(42L, stamp.firebaseTimeStamp);
        assertEquals(server.getById(id).lastUpdated, stamp.lastSyncTimeStamp);

        server.updateField(id, "Name", "euro pallet");
        units.sync();
        assertEquals("euro pallet", new UnitDAO(context).getById(id).Name);
    }

    @Test
    public void newCatalogGetsItsAttributesWithTheFirstChoiceAsDefault() throws Exception {
        CatalogObject catalog = new CatalogObject();
        catalog.Name = "Shoes";
        Attribute note = new Attribute();
        note.name = "Note";
        Attribute size = new Attribute();
        size.name = "Size";
        size.dataType = 1;
        size.choices.addAll(List.of("40", "41"));

        long catId = ((CatalogDao) BaseRepository.create("catalog", context)).insert(catalog, new ArrayList<>(List.of(note, size)));

        assertEquals("Shoes", new CatalogDaoImpl(context).getById(catId).Name);
        AttrVlObject text = new AttrVlDAO(context).findActiveObjectsByField("ElementId", catId).get(0);
        assertEquals("Note", new AttributeDAO(context).getById(text.AttrId).Name);
        AttrLkVlObject chosen = new AttrLkVlDAO(context).findActiveObjectsByField("ElementId", catId).get(0);
        AttrLkObject first = new AttrLkDAO(context).getById(chosen.LkId);
        assertEquals("40", first.SelectValue);
        assertEquals(1, first.IsDefault);
        assertEquals(2, new AttrLkDAO(context).getAllByAttrId(first.AttrId).size());
    }

    @Test
    public void aSettingSyncedFromTheServerIsMatchedByNameAndLoaded() throws Exception {
        // Read at the app's start (MyApp) through SettingsDaoFactory.
        assertEquals("109", AppSettings.dbVersion);
        SettingsObject name = new SettingsObject();
        name.Name = "COMPANY_NAME";
        name.StrValue = "Corner Shop " + System.nanoTime();
        new SettingsDaoImpl(context).insert(name);

        ((SyncDao<?>) SettingsDaoFactory.getSettingsDao(context)).sync();

        assertEquals(name.StrValue, new SettingsDAO(context).findByFieldWithoutStatus("Name", "COMPANY_NAME").get(0).StrValue);
        assertEquals(name.StrValue, AppSettings.companyName);
    }

    @Test
    public void aFileDeletedOnTheServerIsRemovedLocallyBySync() throws Exception {
        app.dao2.AttachFileDao server = new app.dao2.AttachFileDao(context);
        AttachFileObject file = new AttachFileObject();
        file.FileName = "receipt-" + System.nanoTime() + ".jpg";
        long id = server.insert(file);
        server.deleteById(id);
        File local = new File(AppSettings.attachmentDir, file.FileName);
        local.getParentFile().mkdirs();
        assertTrue(local.createNewFile());

        BaseRepository.create("attach_file", context).sync();

        assertFalse(local.exists());
    }

    @Test
    public void pushSendsEveryLocalRowInPagesOf500() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 1001) "
                + "INSERT INTO region (RegionId, Name, Status) SELECT 900000 + i, 'area ' || i, 1 FROM n");
        db.close();
        List<String> progress = new ArrayList<>();

        BaseRepository.create("region", context).addProgressListener(
                (table, current, total) -> progress.add(table + " " + current + "/" + total));

        assertEquals(List.of("region 500/1001", "region 1000/1001", "region 1001/1001"), progress);
        assertEquals("area 1001", new RegionDao(context).getById(901001).Name);
        assertEquals(1001, new RegionDAO(context).getAllRegion().size());
    }

    @Test
    public void anErrorCodeFromTheServerLeavesTheLocalTableAlone() throws Exception {
        CustomerDao customers = CustomerDaoProvider.getInstance(context);
        CustomerObject customer = new CustomerObject();
        customer.Name = "Bo";
        customer.CustId = new CustomerWsDao(context).insert(customer);

        // The server answers DUPLICATE_OBJECT for a key it holds.
        assertEquals(-1, customers.insert(customer));
        assertNull(new CustDAO(context).getById(customer.CustId));
    }

    @Test
    public void withTheServerDownWritesFailAndSyncKeepsWhatItHad() throws Exception {
        UnitObject unit = new UnitObject();
        unit.Name = "tray";
        SyncDao<UnitObject> units = BaseRepository.create("unit", context);
        long id = units.insert(unit);
        StandInWebServices.stop();
        try {
            assertThrows(SMException.class, () -> units.deleteById(id));
            units.sync();
        } finally {
            StandInWebServices.start();
        }
        assertEquals(RecordStatus.ACTIVE, new UnitDAO(context).getById(id).getStatus());
        assertNull(new TableTimeStampsDAO(context).getTimeStamp("unit"));
    }
}
