/*
 * Maps the "translate" table, keyed by "Id", to TranslateObject through AbstractNewDAO;
 * createObject returns a new TranslateObject each time it is called.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.TranslateObject;

import app.dao.TranslateDao;

public class TranslateDAO extends AbstractNewDAO<TranslateObject> implements TranslateDao {


    public TranslateDAO(Context context) {
        super(context, "translate", "Id");
    }

    @Override
    public TranslateObject createObject() {
        return new TranslateObject();
    }
}
