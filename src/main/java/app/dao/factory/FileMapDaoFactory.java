package app.dao.factory;

import android.content.Context;

import app.dao.FileMapDao;
import app.repo.BaseRepository;

/**
 * Hands out the repository of an import file's column mapping (app.repo.FileMapRepository).
 */
public class FileMapDaoFactory {
    public static FileMapDao create(Context context) {
        return (FileMapDao) BaseRepository.create("file_map", context);
    }
}
