package app.dao

import com.velberio.minishop.domain.dbobjects.ProdImageObject

/**
 * Product images: their rows, and the image files uploaded to the cloud storage.
 */
interface ProdImageDao : GenericDao<ProdImageObject> {
    fun uploadProductImageFileToCloud(imgId: Long)
}
