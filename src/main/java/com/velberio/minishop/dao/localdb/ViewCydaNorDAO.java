package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewCydaNorObject;
import com.velberio.minishop.exceptions.SMException;

import java.util.ArrayList;

import app.dao.ViewCydaNorDao;
import app.dao.PoHoldingDao;

/**
 * Draft purchase orders on hold with their customers' names (view v_po_temp).
 */
public class ViewCydaNorDAO extends AbstractViewDAO<ViewCydaNorObject> implements ViewCydaNorDao, PoHoldingDao {

    public ViewCydaNorDAO(Context context) {
        super(context, "v_po_temp", "POId");
    }

    @Override
    public ViewCydaNorObject createObject() {
        return new ViewCydaNorObject();
    }

    /**
     * Every draft on hold; a reflection failure comes back as SMException.
     */
    @Override
    public ArrayList<ViewCydaNorObject> getAll() {
        try {
            return super.getAll();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new SMException(e);
        }
    }
}
