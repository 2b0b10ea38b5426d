package app.repo;

import app.dao.RegionDao;
import com.velberio.minishop.dao.localdb.RegionDAO;
import com.velberio.minishop.domain.dbobjects.RegionObject;

import java.util.ArrayList;

/**
 * Repository for regions. The region list reads the local database.
 */
public class RegionService extends BaseRepository<RegionObject> implements RegionDao {
    public RegionService(RegionDAO regionDAO, app.dao2.RegionDao regionDao) {
        super(regionDAO, regionDao);
    }

    @Override
    public ArrayList<RegionObject> getAllRegion() throws NoSuchFieldException, IllegalAccessException {
        return ((RegionDAO) dao).getAllRegion();
    }
}
