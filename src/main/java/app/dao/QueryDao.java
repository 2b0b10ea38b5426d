package app.dao;

import java.util.ArrayList;

/**
 * Read side of a table or view: what the local view DAOs, the web DAOs and the repositories all
 * answer. The paged and by-field lookups that a repository does not offer have no default data
 * source, so they stay unsupported unless the implementation overrides them.
 */
public interface QueryDao<T> {
    T getById(long id);

    T getActivatedItemById(long id) throws IllegalArgumentException, IllegalAccessException;

    ArrayList<T> getAll() throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException;

    ArrayList<T> getAll(int status) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException;

    ArrayList<T> getAll(boolean activeOnly) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException;

    ArrayList<T> getAll(int status, boolean isAsc) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException;

    ArrayList<T> getAllWithLimitation(int offset, int fetchCount) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException;

    ArrayList<T> getAllWithLimitation(int status, int offset, int fetchCount) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException;

    default ArrayList<T> getAllWithLimitation(int status, boolean isAsc, int offset, int fetchCount) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        throw new UnsupportedOperationException("getAllWithLimitation");
    }

    long count();

    default ArrayList<T> findByField(String columnName, long value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new UnsupportedOperationException("findByField");
    }

    /** Rows whose column holds the value, whatever their status. */
    default ArrayList<T> findByField(String columnName, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new UnsupportedOperationException("findByField");
    }

    ArrayList<T> findActiveObjectsByField(String columnName, String value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> findActiveObjectsByField(String columnName, String value, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> findActiveObjectsByField(String columnName, long value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> findActiveObjectsByField(String columnName, long value, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    default ArrayList<T> findActiveObjectsByField(String columnName, long value, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new UnsupportedOperationException("findActiveObjectsByField");
    }

    ArrayList<T> findActiveObjectsByField(String columnName, int value) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> findActiveObjectsByField(String columnName, int value, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    default ArrayList<T> findActiveObjectsByField(String columnName, int value, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
        throw new UnsupportedOperationException("findActiveObjectsByField");
    }

    ArrayList<T> startWiths(String columnName, String prefix, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> contains(String columnName, String text) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> contains(String columnName, String text, int limit) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;

    ArrayList<T> contains(String columnName, String text, int limit, int offset) throws IllegalArgumentException, NoSuchFieldException, IllegalAccessException;
}
