package app.dao.factory;

import android.content.Context;

import app.dao.SignDao;
import app.repo.BaseRepository;

/**
 * Hands out the signature repository (app.repo.SignService).
 */
public class SignDaoProvider {
    public static SignDao get(Context context) {
        return (SignDao) BaseRepository.create("sign", context);
    }
}
