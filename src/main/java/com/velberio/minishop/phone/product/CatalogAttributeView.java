/*
 * The callbacks the attribute presenter uses to hand back the catalog, the attribute list, the
 * delete outcome, and load or delete errors.
 */
package com.velberio.minishop.phone.product;

import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;

import app.base.BaseView;
import app.base.ErrorResponse;

import java.util.List;

public interface CatalogAttributeView extends BaseView {

	
	void showAttributesError(ErrorResponse errorResonse);

	/**
	 * Receives null when loading the catalog failed.
	 */
	void showCatalog(CatalogObject prodId);

	void showAttributes(List<CustomAttributeObject> attributes);

	void onAttributeDeleted();

	void showDeleteError(ErrorResponse errorResonse);

}
