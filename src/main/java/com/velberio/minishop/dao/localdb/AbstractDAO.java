// Temporary forward skeleton: waits for its file, com/velberio/minishop/dao/localdb/AbstractDAO.java (part G6).
package com.velberio.minishop.dao.localdb;

import com.velberio.minishop.domain.dbobjects.AbstractModel;

public abstract class AbstractDAO<T extends AbstractModel> {
    public static String[] TABLES = {"CostType", "Role", "attach_file", "attr", "attrvl", "attrlk", "attrlkvl",
            "catalog", "cost_detail", "cust", "debt_track", "event_queue", "file_map", "file_status", "help", "mdate",
            "permit_descr", "permit_template", "po", "po_temp", "poitem", "poitem_temp", "prod", "prod_catalog",
            "prod_image", "prod_serial", "prod_track", "prod_unit_price", "region", "req", "req_item", "resources",
            "role_permit_depend", "rolepermit", "settings", "sign", "translate", "unit", "user_permit_value",
            "users", "vendor", "vendor_contact", "ret", "ret_detail", "CustProdDiscount", "cache", "mtrigger"};

    private static final String[] KEYS = {"CostTypeId", "RoleId", "FileId", "AttrId", "Id", "LkId", "Id",
            "CatId", "Id", "CustId", "TrackId", "Id", "Id", "Id", "Id", "TimeId",
            "PermitId", "Id", "POId", "POId", "ItemId", "ItemId", "ProdId", "Id",
            "Id", "SerialId", "Id", "Id", "RegionId", "Id", "Id", "Id",
            "Id", "Id", "Id", "SignId", "Id", "UnitId", "Id",
            "UserId", "Id", "Id", "Id", "Id", "Id", "Id", "Id"};

    /**
     * The key column of a table of TABLES, matched ignoring case; "" for any other name.
     */
    public static String getPrimaryKeyByTable(String tableName) {
        for (int i = 0; i < TABLES.length; i++) {
            if (TABLES[i].equalsIgnoreCase(tableName)) {
                return KEYS[i];
            }
        }
        return "";
    }
}
