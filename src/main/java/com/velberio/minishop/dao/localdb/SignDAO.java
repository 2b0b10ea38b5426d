/*
 * Maps the "sign" table, keyed by "SignId", to SignObject through AbstractNewDAO and supplies the
 * base with a fresh SignObject on each call.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.SignObject;

import app.dao.SignDao;

public class SignDAO extends AbstractNewDAO<SignObject> implements SignDao {

    public SignDAO(Context context) {
        super(context, "sign", "SignId");
    }

    @Override
    public SignObject createObject() {
        return new SignObject();

    }

}
