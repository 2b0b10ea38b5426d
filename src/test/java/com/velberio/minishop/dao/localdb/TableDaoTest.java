package com.velberio.minishop.dao.localdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.AttachFileObject;
import com.velberio.minishop.domain.dbobjects.FilterObject;
import com.velberio.minishop.domain.dbobjects.RegionObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.db.DatabaseHelper;
import app.license.DataBag;
import app.license.RecordStatus;

/** The local table DAOs over the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class TableDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void regionIsInsertedFoundUpdatedAndDeactivated() throws Exception {
        RegionDAO dao = new RegionDAO(context);
        RegionObject region = new RegionObject();
        region.Name = "North";
        long id = dao.insert(region);
        assertEquals("North", dao.getById(id).Name);

        region.Name = "South";
        dao.updateAll(id, region);
        DataBag bag = new DataBag();
        bag.put("Level", 2);
        dao.updateFields(id, bag);
        RegionObject saved = dao.getById(id);
        assertEquals("South", saved.Name);
        assertEquals(2, saved.Level);

        dao.deactivateById(id);
        assertEquals(RecordStatus.INACTIVE, dao.getById(id).status);
        assertEquals(0, dao.getAll(true).size());
        assertEquals(1, dao.getAll(false).size());
    }

    @Test
    public void cacheKeepsOneValuePerKey() {
        CacheDAO cache = new CacheDAO(context);
        cache.insertInt("page", 1);
        cache.insertInt("page", 2);
        assertEquals(Integer.valueOf(2), cache.getInt("page"));
        assertEquals(1, cache.count());

        cache.insertLong("po", 3000000000L);
        assertNull(cache.getInt("po"));
        assertEquals(Long.valueOf(3000000000L), cache.getLong("po"));

        cache.clear("page");
        assertNull(cache.getString("page"));
    }

    @Test
    public void costAttachmentsAreTheActiveFilesOfTheCost() throws Exception {
        AttachFileDAO dao = new AttachFileDAO(context);
        long kept = dao.insert(file("bill.jpg", 3));
        dao.deleteById(dao.insert(file("old.jpg", 3)));
        dao.insert(file("other.jpg", 4));

        ArrayList<AttachFileObject> files = dao.getCostAttachFiles(3);
        assertEquals(1, files.size());
        assertEquals(kept, files.get(0).FileId);
    }

    private static AttachFileObject file(String name, long costId) {
        AttachFileObject f = new AttachFileObject();
        f.FileName = name;
        f.ElementId = costId;
        f.LinkOject = "COST";
        return f;
    }

    @Test
    public void advancedFilterSearchFindsNamesInEveryListAndNeedsAText() {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.getWritableDatabase().execSQL("INSERT INTO cust (CustId, Name) VALUES (1, ?)", new Object[]{"Anna"});
        helper.getWritableDatabase().execSQL("INSERT INTO region (RegionId, Name) VALUES (2, ?)", new Object[]{"Annex"});
        helper.getWritableDatabase().execSQL("INSERT INTO prod (ProdId, CatId, SerialNum, Name) VALUES (3, 0, ?, ?)", new Object[]{"B-1", "Annatto"});
        helper.close();
        FilterDAO dao = new FilterDAO(context);

        ArrayList<FilterObject> found = dao.find(0, "ann", FilterObject.FilterType.ADVANCE_SEARCH, 20, 0);
        ArrayList<String> kinds = new ArrayList<>();
        for (FilterObject f : found) kinds.add(f.Type + f.Id);
        kinds.sort(null);
        assertEquals("[C1, P3, R2]", kinds.toString());
        assertNull(dao.find(0, " ", FilterObject.FilterType.ADVANCE_SEARCH, 20, 0));
    }

    @Test
    public void fileStatusCodesReadAsText() {
        assertEquals("Complete", FileStatusDAO.getStringByFileStatus(context, 2));
        assertEquals("UNKNOWN:7", FileStatusDAO.getStringByFileStatus(context, 7));
    }
}
