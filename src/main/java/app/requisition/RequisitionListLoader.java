/*
 * Loads every requisition through the requisition DAO with getAll(true) and hands the list to
 * BasePresenter listeners wrapped in a RequisitionListResult. The request parameters carry no
 * fields, and the DAO is reached through the application context rather than anything in the
 * request.
 */
package app.requisition;

import com.velberio.minishop.MyApp;
import com.velberio.minishop.domain.dbobjects.ReqObject;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter;

import app.dao.factory.RequisitionDaoFactory;

public class RequisitionListLoader extends BasePresenter<RequisitionListLoader.RequisitionListParams, RequisitionListLoader.RequisitionListResult> {

	@Override
	protected void runRequest(final RequisitionListParams request) throws Exception {
		ArrayList<ReqObject> items = RequisitionDaoFactory.get(MyApp.getContext()).getAll(true);

		notifySuccess(new RequisitionListResult(items));
	}

	public static class RequisitionListParams implements RequestParams {

	}

	public static class RequisitionListResult implements ResultData {

		/**
		 * Holds the list exactly as passed to the constructor; getItems returns that same
		 * reference.
		 */
		private List<ReqObject> items;

		public RequisitionListResult(List<ReqObject> items) {
			this.items = items;
		}

		public List<ReqObject> getItems() {
			return items;
		}
	}
}
