/*
 * Deletes one record by id through the DAO from PoDaoFactory, then queues incremental sync for
 * four tables and reports the deleted id through the presenter callback; any exception in these
 * steps is reported as an error instead.
 */
package delete;

import com.velberio.minishop.MyApp;

import app.base.BasePresenter;
import app.base.ErrorResponse;

import app.dao.factory.PoDaoFactory;

import app.sync.SyncServiceManager;

public class DeleteDataUseCase extends BasePresenter<DeleteDataUseCase.DeleteRequest, DeleteDataUseCase.DeleteResponse> {

    @Override
    protected void runRequest(DeleteRequest deleteRequest) {

        try {
            // Delete row by id
            PoDaoFactory.create(MyApp.getContext()).deleteById(deleteRequest.getId());

            // Enqueue sync for related tables
            SyncServiceManager.syncTable("po");
            // Each syncTable call enqueues unique work named after the table with KEEP and a
            // timestamp of -1, so a still-pending sync for the same table absorbs this request.
            SyncServiceManager.syncTable("prod");
            SyncServiceManager.syncTable("cust");
            SyncServiceManager.syncTable("debt_track");
            // Reached only after the delete and all four enqueues return; the response carries the
            // request id, not a value from the DAO.
            this.getCallback().onSuccess(new DeleteResponse(deleteRequest.id));
        } catch (Exception e) {
            this.getCallback().onError(new ErrorResponse(e));
        }
    }

    public static class DeleteRequest implements BasePresenter.RequestParams {
        private long id;
        public DeleteRequest(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    public static class DeleteResponse implements BasePresenter.ResultData {
        long deletedId;

        public DeleteResponse(long id){
            this.deletedId = id;
        }
    }
}
