/*
 * Binds the local "ret" table, keyed by the "Id" column, to RetObject rows through the shared
 * AbstractNewDAO base, and supplies that base with empty RetObject instances whenever it needs
 * one.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.dto.ReturnProductResponse;

import java.util.List;

import kotlin.NotImplementedError;

import app.dao.ReturnDao;

public class RetDAO extends AbstractNewDAO<RetObject> implements ReturnDao {

    public RetDAO(Context context) {
        super(context, "ret", "Id");
    }

    /**
     * Returns a new, empty RetObject on each call, so no instance is shared between callers.
     */
    @Override
    public RetObject createObject() {
        return new RetObject();
    }

    @Override
    public ReturnProductResponse returnProducts(RetObject retRequest, List<? extends RetDetailObject> retDetRequests) {
        throw new NotImplementedError();
    }
}
