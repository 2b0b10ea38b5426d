package app.dao.factory;

import com.velberio.minishop.MyApp;

import app.dao.AttachFileDao;
import app.repo.BaseRepository;

/**
 * Hands out the attached file repository (app.repo.AttachFileService).
 */
public class AttachFileDaoFactory {
    public static AttachFileDao getDao() {
        return (AttachFileDao) BaseRepository.create("attach_file", MyApp.getContext());
    }
}
