/*
 * Presenter for a screen that shows one catalog and its custom attributes. Each public call
 * dispatches one of three task instances with a request and a fresh callback. Each callback
 * forwards the task's result or error to the view obtained from getView(). setCategoryId starts
 * both the catalog load and the attribute load for the same id.
 */
package com.velberio.minishop.phone.product;

import com.velberio.minishop.domain.dbobjects.CustomAttributeObject;
import com.velberio.minishop.phone.commons.WeakRefPresenter;

import app.base.BasePresenter;
import app.base.ErrorResponse;

public class CatalogAttributePresenter extends WeakRefPresenter<CatalogAttributeView> {

	class DeleteAttributeCallback implements
			BasePresenter.Callback<AttributeDeleteTask.Response> {
	
		@Override
		public void onError(ErrorResponse errorResponse) {
			// A failed delete is shown as a delete error; the attribute list is not reloaded here.
			getView().showDeleteError(errorResponse);
		}

		@Override
		public void onSuccess(AttributeDeleteTask.Response responseData) {
			// The presenter does not refresh the list itself after a delete; the view decides what
			// to do in onAttributeDeleted.
			getView().onAttributeDeleted();
		}
	}

	class LoadCatalogCallback implements
			BasePresenter.Callback<CatalogLoadTask.Response> {
		@Override
		public void onError(ErrorResponse errorResponse) {
			// A failed catalog load reaches the view as showCatalog(null) rather than as an error,
			// so the view must accept a null catalog.
			getView().showCatalog(null);
		}

		@Override
		public void onSuccess(CatalogLoadTask.Response responseData) {
			getView().showCatalog(responseData.getCatalog());
		}
	}

	class LoadAttributesCallback implements BasePresenter.Callback<CatalogAttributeLoadTask.Response> {
		@Override
		public void onError(ErrorResponse errorResponse) {
			getView().showAttributesError(errorResponse);
		}

		@Override
		public void onSuccess(CatalogAttributeLoadTask.Response responseData) {
			getView().showAttributes(responseData.getAttributes());
		}
	}

	public CatalogAttributePresenter(CatalogAttributeView view) {
		super(view);
	}

	/**
	 * Each task object is created once per presenter and reused for every dispatch of its kind.
	 */
	private CatalogAttributeLoadTask loadAttributesTask = new CatalogAttributeLoadTask();

	private CatalogLoadTask loadCatalogTask = new CatalogLoadTask();
	
	private AttributeDeleteTask deleteAttributeTask = new AttributeDeleteTask();
	
	
	public void deleteAttribute(CustomAttributeObject attribute) {
		// Only the attribute's AttrId is sent to the task, so attribute must not be null.
		dispatch(deleteAttributeTask, new AttributeDeleteTask.Request(attribute.AttrId), new DeleteAttributeCallback());
	}

	/** A null id is no specific catalog and loads as the -1 "All" entry. */
	public void loadAttributes(Long catalogId) {
		dispatch(loadAttributesTask, new CatalogAttributeLoadTask.Request(catalogId != null ? catalogId : -1), new LoadAttributesCallback());
	}

	/** Shows the catalog (its name in the title) and its attributes. */
	public void setCategoryId(Long catalogId) {
		loadCatalog(catalogId);
		loadAttributes(catalogId);
	}

	public void loadCatalog(Long catalogId) {
		// Unlike loadAttributes, the id is passed on unchanged here, null included.
		dispatch(loadCatalogTask, new CatalogLoadTask.Request(catalogId), new LoadCatalogCallback());
	}

}
