/*
 * Records product returns through the remote service. The header and detail rows are sent
 * together, and the local cache is cleared afterwards.
 */
package app.repo;

import app.dao.ReturnDao;
import app.dao2.RetDaoImpl;
import com.velberio.minishop.dao.localdb.RetDAO;
import com.velberio.minishop.domain.dbobjects.RetDetailObject;
import com.velberio.minishop.domain.dbobjects.RetObject;
import com.velberio.minishop.dto.ReturnProductResponse;

import java.io.IOException;
import java.util.List;

public class ReturnService extends BaseRepository<RetObject> implements ReturnDao {

    public ReturnService(RetDAO retDAO, RetDaoImpl retDaoImpl) {
        super(retDAO, retDaoImpl);
    }

    @Override
    public ReturnProductResponse returnProducts(RetObject retObject, List<? extends RetDetailObject> retDetails) throws IOException {
        ReturnProductResponse response = ((RetDaoImpl)remote).returnProducts(retObject, retDetails);
        invalidateCache();
        return response;
    }
}
