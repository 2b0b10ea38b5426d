/*
 * Reads regions from the region table keyed by RegionId: getAllRegion delegates to the inherited
 * getAll, and createObject returns a new RegionObject for the inherited code.
 */
package com.velberio.minishop.dao.localdb;

import android.content.Context;

import com.velberio.minishop.domain.dbobjects.RegionObject;

import java.util.ArrayList;

import app.dao.RegionDao;

public class RegionDAO extends AbstractNewDAO<RegionObject> implements RegionDao {

	public RegionDAO(Context con) {
		super(con, "region", "RegionId");
	}

	@Override
	public ArrayList<RegionObject> getAllRegion() throws NoSuchFieldException, IllegalAccessException {
		return this.getAll();
	}


	@Override
	protected RegionObject createObject() {
		return new RegionObject();
	}

}
