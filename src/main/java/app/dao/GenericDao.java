package app.dao;

import java.io.IOException;
import java.util.Collection;

import app.license.DataBag;

/**
 * Read and write side of a table, implemented by the local DAOs, the web DAOs and the
 * repositories that join the two.
 */
public interface GenericDao<T> extends QueryDao<T> {
    long countActivateItems();

    long insert(T object) throws IllegalArgumentException, IllegalAccessException, IOException;

    long insert(Collection<? extends T> objects);

    T insertWithResult(T object) throws IllegalArgumentException, IllegalAccessException, IOException;

    int updateAll(long id, T object) throws IllegalArgumentException, IllegalAccessException, IOException;

    T updateAllWithResult(long id, T object) throws Exception;

    int updateFields(long id, DataBag dataBag);

    int updateField(long id, String field, int value);

    int updateField(long id, String field, long value);

    int updateField(long id, String field, double value);

    int updateField(long id, String field, String value);

    int updateFieldWithoutSync(long id, String field, int value);

    int deleteById(long id);

    int deactivateById(long id);

    int permanentDelete(long id);

    void sync();
}
