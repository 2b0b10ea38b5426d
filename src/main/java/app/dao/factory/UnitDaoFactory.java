package app.dao.factory;

import android.content.Context;

import app.dao.UnitDao;
import app.repo.BaseRepository;

/**
 * Hands out the unit repository (app.repo.UnitService).
 */
public class UnitDaoFactory {
    public static UnitDao create(Context context) {
        return (UnitDao) BaseRepository.create("unit", context);
    }
}
