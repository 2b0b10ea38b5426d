package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.ViewExportProductObject;

import app.dao.ViewExportProductDao;

/**
 * Products with their unit names, as they are written to an export file (view
 * v_export_product).
 */
public class ViewExportProductDAO extends AbstractViewDAO<ViewExportProductObject> implements ViewExportProductDao {

    public ViewExportProductDAO(Context context) {
        super(context, "v_export_product", "ProdId");
    }

    @Override
    public ViewExportProductObject createObject() {
        return new ViewExportProductObject();
    }
}
