/*
 * Maps a resource or table name to a SyncDao that pairs a DAO from the local database package with
 * a counterpart from app.dao2, both built from the caller's Context. Matching uses
 * case-insensitive exact equality, tested in a fixed if-else chain, so the first equal name wins
 * and a name like "attrvl" never matches the "attr" branch. Each call builds new instances, and
 * nothing is cached or shared between calls. Callers must handle a null result for names outside
 * the chain.
 */
package datasync;

import android.content.Context;

import com.velberio.minishop.dao.localdb.AttachFileDAO;
import com.velberio.minishop.dao.localdb.AttrLkDAO;
import com.velberio.minishop.dao.localdb.AttrLkVlDAO;
import com.velberio.minishop.dao.localdb.AttrVlDAO;
import com.velberio.minishop.dao.localdb.AttributeDAO;
import com.velberio.minishop.dao.localdb.CatalogDAO;
import com.velberio.minishop.dao.localdb.CostDetailDAO;
import com.velberio.minishop.dao.localdb.CostTypeDAO;
import com.velberio.minishop.dao.localdb.CustDAO;
import com.velberio.minishop.dao.localdb.CustomerProductDiscountDAO;
import com.velberio.minishop.dao.localdb.DebtTrackDAO;
import com.velberio.minishop.dao.localdb.FileMapDAO;
import com.velberio.minishop.dao.localdb.NotiDAO;
import com.velberio.minishop.dao.localdb.PODAO;
import com.velberio.minishop.dao.localdb.POItemDAO;
import com.velberio.minishop.dao.localdb.ProdImageDAO;
import com.velberio.minishop.dao.localdb.ProdTrackDAO;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.dao.localdb.ProductSalePricesDAO;
import com.velberio.minishop.dao.localdb.RegionDAO;
import com.velberio.minishop.dao.localdb.ReqDAO;
import com.velberio.minishop.dao.localdb.ReqItemDAO;
import com.velberio.minishop.dao.localdb.RetDAO;
import com.velberio.minishop.dao.localdb.RetDetailDAO;
import com.velberio.minishop.dao.localdb.RoleDAO;
import com.velberio.minishop.dao.localdb.SettingsDAO;
import com.velberio.minishop.dao.localdb.SignDAO;
import com.velberio.minishop.dao.localdb.UnitDAO;
import com.velberio.minishop.dao.localdb.UserDAO;
import com.velberio.minishop.dao.localdb.VendorContactDAO;
import com.velberio.minishop.dao.localdb.VendorDAO;

import app.dao.SyncDao;

import app.repo.RequisitionRepository;
import app.repo.ReqItemRepository;
import app.repo.AttrLkService;
import app.repo.RoleService;
import app.repo.AttrVlService;
import app.repo.AttributeService;
import app.repo.CostDetailService;
import app.repo.UnitService;
import app.repo.UserService;
import app.repo.CustomerService;
import app.repo.CustomerProductDiscountService;
import app.repo.DebtTrackRepository;
import app.repo.FileMapRepository;
import app.repo.NotiRepository;
import app.repo.PORepository;
import app.repo.POItemRepository;
import app.repo.ProdImageRepository;
import app.repo.ProdTrackRepository;
import app.repo.ProductRepository;
import app.repo.ProductSalePricesRepository;
import app.repo.RegionService;
import app.repo.ReturnService;
import app.repo.RetDetailService;
import app.repo.AttrLkVlService;
import app.repo.CatalogService;
import app.repo.SignService;
import app.repo.CostTypeService;
import app.repo.VendorContactService;
import app.repo.VendorRepository;
import app.repo.AttachFileService;
import app.repo.SettingsService;

import app.dao2.AttributeDaoImpl;
import app.dao2.AttrLkDaoImpl;
import app.dao2.AttrLkVlDaoImpl;
import app.dao2.AttrVlDaoImpl;
import app.dao2.CatalogDaoImpl;
import app.dao2.CustomerWsDao;
import app.dao2.PoWsDao;
import app.dao2.PoItemWsDao;
import app.dao2.ProductWsDao;
import app.dao2.RegionDao;
import app.dao2.UnitDaoImpl;
import app.dao2.UserDaoImpl;
import app.dao2.DebtTrackWsDao;
import app.dao2.ProdImageWsDao;
import app.dao2.CostDetailDaoImpl;
import app.dao2.CostTypeDaoImpl;
import app.dao2.SignDaoImpl;
import app.dao2.AttachFileDao;
import app.dao2.VendorWsDao;
import app.dao2.VendorContactWsDao;
import app.dao2.ReqDaoImpl;
import app.dao2.ProdTrackWsDao;
import app.dao2.FileMapWsDao;
import app.dao2.ReqItemDaoImpl;
import app.dao2.RetDaoImpl;
import app.dao2.RetDetailDaoImpl;
import app.dao2.CustomerProductDiscountWsDao;
import app.dao2.SalePriceDao;
import app.dao2.NotiWsDao;
import app.dao2.RoleDaoImpl;
import app.dao2.SettingsDaoImpl;

/**
 * Holds no state and is used through its single static method.
 */
public class SyncHandlerFactory {

    /**
     * Returns the sync handler for the given table name, or null if the name is unknown.
     */
    public static SyncDao createHandler(String resource, Context context) {
        // The literal is the receiver of equalsIgnoreCase, so a null resource compares false in
        // every branch and reaches the null return instead of throwing a NullPointerException.
        if ("role".equalsIgnoreCase(resource)) {
            // Every branch has the same shape: a service or repository gets the local DAO as its
            // first argument and the app.dao2 counterpart as its second, so a new table needs a
            // matching pair of classes and a branch here.
            return new RoleService(new RoleDAO(context), new RoleDaoImpl(context));
        } else if ("attr".equalsIgnoreCase(resource)) {
            return new AttributeService(new AttributeDAO(context), new AttributeDaoImpl(context));
        } else if ("attrvl".equalsIgnoreCase(resource)) {
            return new AttrVlService(new AttrVlDAO(context), new AttrVlDaoImpl(context));
        } else if ("attrlk".equalsIgnoreCase(resource)) {
            return new AttrLkService(new AttrLkDAO(context), new AttrLkDaoImpl(context));
        } else if ("attrlkvl".equalsIgnoreCase(resource)) {
            return new AttrLkVlService(new AttrLkVlDAO(context), new AttrLkVlDaoImpl(context));
        } else if ("catalog".equalsIgnoreCase(resource)) {
            return new CatalogService(new CatalogDAO(context), new CatalogDaoImpl(context));
        } else if ("cust".equalsIgnoreCase(resource)) {
            // Several branches pass a class named with WsDao rather than DaoImpl as the second
            // argument, but the factory builds both kinds the same way, giving them only the
            // Context.
            return new CustomerService(new CustDAO(context), new CustomerWsDao(context));
        } else if ("po".equalsIgnoreCase(resource)) {
            return new PORepository(new PODAO(context), new PoWsDao(context));
        } else if ("poitem".equalsIgnoreCase(resource)) {
            return new POItemRepository(new POItemDAO(context), new PoItemWsDao(context));
        } else if ("prod".equalsIgnoreCase(resource)) {
            // This is the only branch whose local DAO comes from ProductDAO.buildInstance() rather
            // than from a constructor that takes the Context.
            return new ProductRepository(ProductDAO.buildInstance(), new ProductWsDao(context));
        } else if ("region".equalsIgnoreCase(resource)) {
            // RegionDAO comes from the localdb package and RegionDao from app.dao2, and the two
            // names differ only in letter case, so the imports decide which is which.
            return new RegionService(new RegionDAO(context), new RegionDao(context));
        } else if ("unit".equalsIgnoreCase(resource)) {
            return new UnitService(new UnitDAO(context), new UnitDaoImpl(context));
        } else if ("users".equalsIgnoreCase(resource)) {
            return new UserService(new UserDAO(context), new UserDaoImpl(context));
        } else if ("debt_track".equalsIgnoreCase(resource)) {
            return new DebtTrackRepository(new DebtTrackDAO(context), new DebtTrackWsDao(context));
        } else if ("prod_image".equalsIgnoreCase(resource)) {
            return new ProdImageRepository(new ProdImageDAO(context), new ProdImageWsDao(context));
        } else if ("cost_detail".equalsIgnoreCase(resource)) {
            return new CostDetailService(new CostDetailDAO(context), new CostDetailDaoImpl(context));
        } else if ("cost_type".equalsIgnoreCase(resource) || "costtype".equalsIgnoreCase(resource)) {
            return new CostTypeService(new CostTypeDAO(context), new CostTypeDaoImpl(context));
        } else if ("sign".equalsIgnoreCase(resource)){
            return new SignService(new SignDAO(context), new SignDaoImpl(context));
        } else if ("attach_file".equalsIgnoreCase(resource)) {
            // As with the region branch, AttachFileDAO (localdb) and AttachFileDao (app.dao2)
            // differ only in case and package.
            return new AttachFileService(new AttachFileDAO(context), new AttachFileDao(context));
        } else if ("vendor".equalsIgnoreCase(resource)) {
            return new VendorRepository(new VendorDAO(context), new VendorWsDao(context));
        } else if ("vendor_contact".equalsIgnoreCase(resource)) {
            return new VendorContactService(new VendorContactDAO(context), new VendorContactWsDao(context));
        } else if ("req".equalsIgnoreCase(resource)) {
            return new RequisitionRepository(new ReqDAO(context), new ReqDaoImpl(context)) ;
        } else if ("prod_track".equalsIgnoreCase(resource)) {
            return new ProdTrackRepository(new ProdTrackDAO(context), new ProdTrackWsDao(context));
        } else if ("file_map".equalsIgnoreCase(resource)) {
            return new FileMapRepository(new FileMapDAO(context), new FileMapWsDao(context));
        } else if ("req_item".equalsIgnoreCase(resource)) {
            return new ReqItemRepository(new ReqItemDAO(context), new ReqItemDaoImpl(context)) ;
        } else if ("ret".equalsIgnoreCase(resource)) {
            return new ReturnService(new RetDAO(context), new RetDaoImpl(context));
        } else if ("ret_detail".equalsIgnoreCase(resource)) {
            return new RetDetailService(new RetDetailDAO(context), new RetDetailDaoImpl(context));
        } else if ("custproddiscount".equalsIgnoreCase(resource)) {
            return new CustomerProductDiscountService(new CustomerProductDiscountDAO(context), new CustomerProductDiscountWsDao(context));
        } else if ("prod_sale_prices".equalsIgnoreCase(resource) || "prod_sale_price".equalsIgnoreCase(resource)) {
            return new ProductSalePricesRepository(new ProductSalePricesDAO(context), new SalePriceDao(context));
        } else if ("noti".equalsIgnoreCase(resource)) {
            return new NotiRepository(new NotiDAO(context), new NotiWsDao(context));
        } else if ("cust_prod_discount".equalsIgnoreCase(resource)) {
            return new CustomerProductDiscountService(new CustomerProductDiscountDAO(context), new CustomerProductDiscountWsDao(context));
        } else if ("settings".equalsIgnoreCase(resource)) {
            return new SettingsService(new SettingsDAO(context), new SettingsDaoImpl(context));
        }

        // Reached for null, empty or any unlisted name. For example, "Role" returns a RoleService
        // through the first branch, while "roles" lands here.
        return null;
    }
}
