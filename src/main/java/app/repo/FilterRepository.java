/*
 * Unlike the other repositories here, it has no remote service: find passes its page, keyword,
 * filter type and paging sizes straight to the FilterDAO.
 */
package app.repo;

import com.velberio.minishop.dao.localdb.FilterDAO;
import com.velberio.minishop.domain.dbobjects.FilterObject;

import java.util.ArrayList;

import app.dao.FilterDao;

public class FilterRepository  implements FilterDao {
    /**
     * Package-private and assigned once, in the constructor.
     */
    FilterDAO dao;
    public FilterRepository (FilterDAO dao) {
        this.dao = dao;
    }

    @Override
    public ArrayList<FilterObject> find(int page, String keyword, FilterObject.FilterType type, int page_no, int page_size) {
        return dao.find(page, keyword,type, page_no, page_size);
    }
}
