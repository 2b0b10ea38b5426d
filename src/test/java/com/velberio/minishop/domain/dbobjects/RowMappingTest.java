package com.velberio.minishop.domain.dbobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.license.DiscountType;
import app.util3.TreeUtils;

@RunWith(RobolectricTestRunner.class)
public class RowMappingTest {
    private static CatalogObject cat(long id, int level, long parent) {
        CatalogObject c = new CatalogObject();
        c.CatId = id;
        c.LevelNumber = level;
        c.ParentId = parent;
        return c;
    }

    @Test
    public void columnsOfATreeRowIncludeTheBaseColumnsTwoLevelsUp() {
        CatalogObject c = cat(4, 0, 0);
        assertTrue(c.getMappingFields().keySet().containsAll(Arrays.asList("CatId", "ParentId", "TStamp", "Status")));
        assertEquals("catalog", c.getTableName());
        assertEquals("CatId", c.getPrimaryFieldName());
    }

    @Test
    public void aBoxedKeyIsReadByReflectionOnceItIsSet() throws Exception {
        WelsaTraObject draft = new WelsaTraObject();
        assertThrows(RuntimeException.class, draft::getId);
        draft.setId(7);
        assertEquals(Long.valueOf(7), draft.welsaTraId);
        assertEquals(7, draft.getId());
    }

    @Test
    public void catalogTreeFlattensToParentsEachFollowedByItsChildren() {
        CatalogObject food = cat(1, 0, 0), drinks = cat(2, 0, 0), tea = cat(3, 1, 2), bread = cat(4, 1, 1), deep = cat(5, 2, 3);
        List<CatalogObject> flat = TreeUtils.flattenTree(new ArrayList<>(Arrays.asList(tea, food, bread, drinks, deep)));
        assertEquals(Arrays.asList(food, bread, drinks, tea), flat);
    }

    @Test
    public void draftOrderJsonCarriesItsDiscountKind() {
        CydaNorObject draft = new Gson().fromJson("{\"discountType\":\"PERCENT\",\"discountRawInput\":10}", CydaNorObject.class);
        assertEquals(DiscountType.PERCENT, draft.discountType);
        assertEquals(10.0, draft.discountRawInput, 0);
    }
}
