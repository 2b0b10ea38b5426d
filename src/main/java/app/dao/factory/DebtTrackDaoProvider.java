package app.dao.factory;

import android.content.Context;

import app.dao.DebtTrackDao;
import app.repo.BaseRepository;

/**
 * Hands out the debt-track repository (app.repo.DebtTrackRepository).
 */
public class DebtTrackDaoProvider {
    public static DebtTrackDao get(Context context) {
        return (DebtTrackDao) BaseRepository.create("debt_track", context);
    }
}
