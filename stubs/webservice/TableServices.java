// Local stand-in for the app's web services: the calls of single tables beside the table API.
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The table-specific calls of the app's web DAOs (app.dao2), over the same rows as {@link TableApi}.
 * Reads answer live rows by key order unless said otherwise; "active" means status 1. Writes stamp
 * the rows they change. Custom attributes are the rows of the app's custom_attribute view: text
 * values (attrvl, LkId 0) and lookup values (attrlkvl with their attributelookup row), each with
 * its attribute's name, data type and type (2 = customer, 5 = catalog).
 */
final class TableServices {
    static final Set<String> NAMES = Set.of("attachFile/getCostAttachFiles",
            "attributelookup/deleteByAttributeId", "attributelookup/getAllByAttrId",
            "attributelookup/getAllByAttrIdWithoutBlank", "attributelookup/getBlankLookupIdByAttrId",
            "attributelookup/getByAttrIdAndSelectValue", "attrlkvl/MassUpdateLkId",
            "catalog/getCatalogByParentId", "catalog/getTopCatalog", "catalog/hasChildren", "catalog/hasProduct",
            "catalog/insertCatalog", "cost_detail/deleteCostDetailBelongToCostType",
            "cost_detail/moveAllCostDetailToDefaultCostType", "custom_attribute/getAllCatalogAttribute",
            "custom_attribute/getAllProductAttribute", "custom_attribute/getCustomerAttributes",
            "custom_attribute/updateLkValue", "CustProdDiscount/deleteAllDiscountByCustomerId",
            "CustProdDiscount/findByCustomerAndProduct", "cust/BarCodeExisting",
            "cust/UpdateCustomerInformationAndInsertAttributeValues", "cust/getCustomerByName",
            "cust/getCustomersByCodeOrPhone", "cust/insertV2", "debt_track/findByPoId", "debt_track/submitDeletePO",
            "debt_track/submitPayment", "filter/find", "po/deactivateAllPORelateWithCustomerId", "po/deleteById",
            "po/submitPOByViewPOItemTempObjs", "poitem/deleteItemsByPOId", "prod/AddQuantity", "prod/UpdateCatalog",
            "prod/deliveried", "v_prod_unit/getProductByCatalog",
            "v_prod_unit/getFavoriteProduct", "req/findByDeliveryStatus", "req/updateDeliveryStatus", "req/quabeRo",
            "req/submitReq", "req/sendEmails", "req_item/getByReqId", "req_item/getByReqId1",
            "req_item/getByReqIdAndProd", "req_item/quabeRoItem", "req_item/updateReqItem", "ret/returnProducts",
            "settings/updateValueString", "unit/findUnitByName", "vendor_contact/getActiveContactor");
    /** req.DeliveryStatus of a requisition received into stock, and of one whose items all came. */
    private static final int RECEIVED = 6;
    private static final int ALL_ITEMS_DELIVERED = 1000;

    private TableServices() {
    }

    static Object call(Request r, Tables t) {
        switch (r.dao + "/" + r.method) {
            case "attachFile/getCostAttachFiles":
                long cost = r.longParam("costDetailId");
                return active(t, "attachFile", row -> "COST".equalsIgnoreCase(text(row, "linkObject"))
                        && Tables.number(row, "elementId") == cost);
            case "attributelookup/deleteByAttributeId":
                long attr = r.longParam("AttributeId");
                return forEach(t, "attributelookup", row -> Tables.number(row, "AttrId") == attr,
                        row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
            case "attributelookup/getAllByAttrId":
                return lookups(r, t, row -> true);
            case "attributelookup/getAllByAttrIdWithoutBlank":
                return lookups(r, t, row -> !blank(text(row, "SelectValue")));
            case "attributelookup/getBlankLookupIdByAttrId":
                return lookups(r, t, row -> blank(text(row, "SelectValue")));
            case "attributelookup/getByAttrIdAndSelectValue":
                long attrId = r.longParam("AttrId");
                String value = r.param("selectValue");
                return rows(t, "attributelookup", row -> Tables.number(row, "AttrId") == attrId
                        && value.equals(text(row, "SelectValue")));
            case "attrlkvl/MassUpdateLkId":
                long oldLk = r.longParam("OldLkId");
                long newLk = r.longParam("newLkId");
                return forEach(t, "attrlkvl", row -> Tables.number(row, "LkId") == oldLk,
                        row -> row.addProperty(Tables.prop(row, "LkId"), newLk));
            case "catalog/getCatalogByParentId":
                long parent = r.longParam("ParentId");
                return active(t, "catalog", row -> Tables.number(row, "ParentId") == parent);
            case "catalog/getTopCatalog":
                return active(t, "catalog", row -> Tables.number(row, "LevelNumber") == 0 && Tables.number(row, "CatId") > 0);
            case "catalog/hasChildren":
                long cat = r.longParam("catId");
                return !active(t, "catalog", row -> Tables.number(row, "ParentId") == cat).isEmpty();
            case "catalog/hasProduct":
                long catalog = r.longParam("catId");
                return !active(t, "prod", row -> Tables.number(row, "CatId") == catalog).isEmpty();
            case "catalog/insertCatalog":
                return insertCatalog(r.json().getAsJsonObject(), t);
            case "cost_detail/deleteCostDetailBelongToCostType":
                long type = r.longParam("CostTypeId");
                return forEach(t, "cost_detail", row -> Tables.number(row, "CostTypeId") == type,
                        row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
            case "cost_detail/moveAllCostDetailToDefaultCostType":
                long from = r.longParam("CostTypeId");
                return forEach(t, "cost_detail", row -> Tables.number(row, "CostTypeId") == from,
                        row -> row.addProperty(Tables.prop(row, "CostTypeId"), 0));
            case "custom_attribute/getAllCatalogAttribute":
                long catId = r.longParam("catId");
                return customAttributes(t, row -> Tables.number(row, "ElementId") == catId
                        && Tables.number(row, "IsProd") == 0 && Tables.number(row, "Type") == 5);
            case "custom_attribute/getAllProductAttribute":
                long prodId = r.longParam("prodId");
                return customAttributes(t, row -> Tables.number(row, "ElementId") == prodId
                        && Tables.number(row, "IsProd") == 1);
            case "custom_attribute/getCustomerAttributes":
                long custId = r.longParam("CustId");
                return customAttributes(t, row -> Tables.number(row, "ElementId") == custId
                        && Tables.number(row, "Type") == 2);
            case "custom_attribute/updateLkValue":
                long lkId = r.longParam("LkId");
                return t.update("attrlkvl", r.longParam("Id"), row -> row.addProperty(Tables.prop(row, "LkId"), lkId));
            case "CustProdDiscount/deleteAllDiscountByCustomerId":
                long customer = r.longParam("custId");
                return forEach(t, "CustProdDiscount", row -> Tables.number(row, "CustomerId") == customer,
                        row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
            case "CustProdDiscount/findByCustomerAndProduct":
                long c = r.longParam("custId");
                long p = r.longParam("prodId");
                return first(active(t, "CustProdDiscount", row -> Tables.number(row, "CustomerId") == c
                        && Tables.number(row, "ProdId") == p));
            case "cust/BarCodeExisting":
                String code = r.param("barcode");
                return active(t, "cust", row -> code.equals(text(row, "Code")));
            case "cust/UpdateCustomerInformationAndInsertAttributeValues":
                return updateCustomer(r.json().getAsJsonObject(), t);
            case "cust/getCustomerByName":
                String name = r.param("name").toLowerCase();
                return page(r, rows(t, "cust", row -> lower(row, "Name").contains(name)));
            case "cust/getCustomersByCodeOrPhone":
                String key = r.param("key").toLowerCase();
                return page(r, rows(t, "cust", row -> lower(row, "SubId").contains(key) || lower(row, "Phone").contains(key)));
            case "cust/insertV2":
                return insertCustomer(r.json().getAsJsonObject(), t);
            case "debt_track/findByPoId":
                return poTrack(t, r.longParam("pOId"), r.longParam("CustId"));
            case "debt_track/submitDeletePO":
                submitDeletePO(r.json().getAsJsonObject(), t);
                return null;
            case "debt_track/submitPayment":
                return submitPayment(r.json().getAsJsonObject(), t);
            case "filter/find":
                return filters(r, t);
            case "po/deactivateAllPORelateWithCustomerId":
                long buyer = r.longParam("custId");
                return forEach(t, "po", row -> Tables.number(row, "CustId") == buyer,
                        row -> row.addProperty(Tables.prop(row, "status"), Tables.INACTIVE));
            case "po/deleteById":
                return deletePO(t, r.id());
            case "po/submitPOByViewPOItemTempObjs":
                return submitPO(r.json().getAsJsonObject(), t);
            case "poitem/deleteItemsByPOId":
                long order = r.longParam("POId");
                return forEach(t, "poitem", row -> Tables.number(row, "POId") == order,
                        row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
            case "prod/AddQuantity":
                return addQuantity(t, r.longParam("ProdId"), Double.parseDouble(r.param("quantity")), r.param("comment"));
            case "prod/UpdateCatalog":
                return updateCatalog(t, r.longParam("prodId"), r.longParam("catalogId"));
            case "prod/deliveried":
                double delivered = Double.parseDouble(r.param("quantity"));
                return t.update("prod", r.longParam("ProdId"), row -> {
                    row.addProperty(Tables.prop(row, "Quantity"), decimal(row, "Quantity") - delivered);
                    row.addProperty(Tables.prop(row, "Ordered"), decimal(row, "Ordered") - delivered);
                });
            case "v_prod_unit/getProductByCatalog":
                long inCatalog = r.longParam("CatId");
                return page(r, products(t, row -> Tables.number(row, "CatId") == inCatalog));
            case "v_prod_unit/getFavoriteProduct":
                return favouriteProducts(r, t);
            case "req/findByDeliveryStatus":
                List<JsonObject> open = active(t, "req", row -> Tables.number(row, "DeliveryStatus") != RECEIVED);
                open.sort(Comparator.comparingLong((JsonObject row) -> Tables.number(row, Tables.CHANGED)).reversed());
                return page(r, open);
            case "req/updateDeliveryStatus":
                long req = r.longParam("reqId");
                if (active(t, "req_item", row -> Tables.number(row, "ReqId") == req
                        && Tables.number(row, "DeliveryStatus") == 0).isEmpty()) {
                    t.update("req", req, row -> row.addProperty(Tables.prop(row, "DeliveryStatus"), ALL_ITEMS_DELIVERED));
                }
                return null;
            case "req/quabeRo":
                return receive(t, r.id());
            case "req/submitReq":
                return submitRequisition(r.json().getAsJsonObject(), t);
            case "req/sendEmails":
                return sendEmails(t, r.id(), r.jsonArray());
            case "req_item/getByReqId":
                return reqItems(r, t, row -> true);
            case "req_item/getByReqId1":
                long status = r.longParam("DeliveryStatus");
                return reqItems(r, t, row -> Tables.number(row, "DeliveryStatus") == status);
            case "req_item/getByReqIdAndProd":
                long product = r.longParam("ProdId");
                return reqItems(r, t, row -> Tables.number(row, "ProdId") == product);
            case "req_item/quabeRoItem":
                return receiveItem(t, Tables.key("req_item", r.json().getAsJsonObject()));
            case "req_item/updateReqItem":
                return updateReqItem(r, t);
            case "ret/returnProducts":
                return returnProducts(r.json().getAsJsonObject(), t);
            case "settings/updateValueString":
                String setting = r.param("key").trim();
                String v = r.param("value");
                return forEach(t, "settings", row -> setting.equals(text(row, "Name")),
                        row -> row.addProperty(Tables.prop(row, "StrValue"), v));
            case "unit/findUnitByName":
                String unit = r.param("unitName");
                return active(t, "unit", row -> unit.equals(text(row, "Name")));
            case "vendor_contact/getActiveContactor":
                long vendor = r.longParam("vendorId");
                return active(t, "vendor_contact", row -> Tables.number(row, "VendorId") == vendor);
            default:
                throw new Refused(404, "GENERAL_ERR", "no such service: " + r.path);
        }
    }

    private static List<JsonObject> rows(Tables t, String dao, Predicate<JsonObject> where) {
        return t.query(dao, where, true, 0, Integer.MAX_VALUE);
    }

    private static List<JsonObject> active(Tables t, String dao, Predicate<JsonObject> where) {
        return rows(t, dao, row -> Tables.status(row) == Tables.ACTIVE && where.test(row));
    }

    /** Changes every live row that matches; the number changed. */
    private static int forEach(Tables t, String dao, Predicate<JsonObject> where, Consumer<JsonObject> change) {
        int changed = 0;
        for (JsonObject row : rows(t, dao, where)) changed += t.update(dao, Tables.key(dao, row), change);
        return changed;
    }

    /** Rows from position, at most pageSize. */
    private static List<JsonObject> page(Request r, List<JsonObject> rows) {
        return rows.stream().skip(r.intParam("position")).limit(r.intParam("pageSize")).collect(Collectors.toList());
    }

    private static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String text(JsonObject row, String name) {
        JsonElement e = Tables.get(row, name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String lower(JsonObject row, String name) {
        String s = text(row, name);
        return s == null ? "" : s.toLowerCase();
    }

    private static double decimal(JsonObject row, String name) {
        JsonElement e = Tables.get(row, name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static List<JsonObject> lookups(Request r, Tables t, Predicate<JsonObject> where) {
        long attrId = r.longParam("AttrId");
        return active(t, "attributelookup", row -> Tables.number(row, "AttrId") == attrId && where.test(row));
    }

    private static List<JsonObject> reqItems(Request r, Tables t, Predicate<JsonObject> where) {
        long reqId = r.longParam("ReqId");
        return active(t, "req_item", row -> Tables.number(row, "ReqId") == reqId && where.test(row));
    }

    /** Active products, in stock first, then the latest changed first. */
    private static List<JsonObject> products(Tables t, Predicate<JsonObject> where) {
        List<JsonObject> rows = active(t, "v_prod_unit", where);
        rows.sort(Comparator.comparingLong((JsonObject row) -> Tables.number(row, "IsOutOfStock"))
                .thenComparing(Comparator.comparingLong((JsonObject row) -> Tables.number(row, "updatedDate")).reversed()));
        return rows;
    }

    /** By the ids given (prodIds, a JSON list), else by catalog (catId, none when negative) and name or serial number. */
    private static List<JsonObject> favouriteProducts(Request r, Tables t) {
        String ids = r.params.get("prodIds");
        if (ids != null) {
            Set<Long> wanted = new HashSet<>();
            for (JsonElement e : com.google.gson.JsonParser.parseString(ids).getAsJsonArray()) wanted.add(e.getAsLong());
            return rows(t, "v_prod_unit", row -> wanted.contains(Tables.number(row, "ProdId")));
        }
        long catId = r.longParam("catId");
        String name = r.params.get("ProdName");
        String serial = name == null ? r.param("key").toLowerCase() : null;
        return page(r, products(t, row -> (catId < 0 || Tables.number(row, "CatId") == catId)
                && (name != null ? lower(row, "Name").contains(name.toLowerCase()) : lower(row, "SerialNum").startsWith(serial))));
    }

    /** The custom_attribute view's rows that are active and match. */
    private static List<JsonObject> customAttributes(Tables t, Predicate<JsonObject> where) {
        Map<Long, JsonObject> attrs = rows(t, "attribute", row -> true).stream()
                .collect(Collectors.toMap(row -> Tables.number(row, "AttrId"), row -> row));
        Map<Long, JsonObject> lookups = rows(t, "attributelookup", row -> true).stream()
                .collect(Collectors.toMap(row -> Tables.number(row, "LkId"), row -> row));
        List<JsonObject> view = rows(t, "attrvl", row -> attrs.containsKey(Tables.number(row, "AttrId"))).stream()
                .map(v -> customAttribute(v, attrs.get(Tables.number(v, "AttrId")), 0, text(v, "Value")))
                .collect(Collectors.toList());
        for (JsonObject l : rows(t, "attrlkvl", row -> lookups.containsKey(Tables.number(row, "LkId")))) {
            JsonObject lookup = lookups.get(Tables.number(l, "LkId"));
            JsonObject attr = attrs.get(Tables.number(lookup, "AttrId"));
            if (attr != null) view.add(customAttribute(l, attr, Tables.number(lookup, "LkId"), text(lookup, "SelectValue")));
        }
        return view.stream().filter(row -> Tables.status(row) == Tables.ACTIVE && where.test(row)).collect(Collectors.toList());
    }

    private static JsonObject customAttribute(JsonObject value, JsonObject attr, long lkId, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("Id", Tables.number(value, "Id"));
        row.addProperty("AttrId", Tables.number(attr, "AttrId"));
        row.addProperty("LkId", lkId);
        row.addProperty("AttrValue", text);
        row.addProperty("AttrName", text(attr, "Name"));
        row.addProperty("DataType", text(attr, "DataType"));
        row.addProperty("Type", Tables.number(attr, "Type"));
        row.addProperty("IsProd", Tables.number(value, "IsProd"));
        row.addProperty("ElementId", Tables.number(value, "ElementId"));
        row.addProperty("status", Tables.status(value));
        return row;
    }

    /**
     * A new catalog, active. The attributes sent with it are not stored here: the app creates them
     * and their values through their own calls (app.repo.CatalogService).
     */
    private static long insertCatalog(JsonObject dto, Tables t) {
        JsonObject catalog = dto.getAsJsonObject("newItem");
        catalog.addProperty(Tables.prop(catalog, "status"), Tables.ACTIVE);
        return Tables.key("catalog", t.insert("catalog", catalog));
    }

    /** Puts the customer's fields sent in place and adds the attribute values; 1. */
    private static int updateCustomer(JsonObject dto, Tables t) {
        JsonObject customer = dto.getAsJsonObject("obj");
        if (t.replace("cust", Tables.key("cust", customer), customer) == null) {
            throw new Refused("NO_RESULT", "no customer " + Tables.key("cust", customer));
        }
        insertAll(t, "attrvl", dto.get("textAttrVls"));
        insertAll(t, "attrlkvl", dto.get("lookupAttrVls"));
        return 1;
    }

    private static void insertAll(Tables t, String dao, JsonElement rows) {
        if (rows != null && rows.isJsonArray()) t.insertAll(dao, rows.getAsJsonArray());
    }

    /** A new customer and its attribute values (lookup ones by LkId, the others as text); the stored customer. */
    private static JsonObject insertCustomer(JsonObject dto, Tables t) {
        JsonObject customer = t.insert("cust", dto.getAsJsonObject("customer"));
        long custId = Tables.key("cust", customer);
        JsonElement attributes = dto.get("attributeObjects");
        for (JsonElement e : attributes == null || !attributes.isJsonArray() ? new JsonArray() : attributes.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject value = new JsonObject();
            value.addProperty("ElementId", custId);
            value.addProperty("IsProd", Tables.number(a, "IsProd"));
            value.addProperty("status", Tables.ACTIVE);
            if ("lookup".equalsIgnoreCase(text(a, "DataType"))) {
                value.addProperty("LkId", Tables.number(a, "LkId"));
                t.insert("attrlkvl", value);
            } else {
                value.addProperty("AttrId", Tables.number(a, "AttrId"));
                value.addProperty("Value", text(a, "AttrValue"));
                t.insert("attrvl", value);
            }
        }
        return customer;
    }

    /** The one debt record of an order (Id = POId, Type 1) of the customer, else null. */
    private static JsonObject poTrack(Tables t, long poId, long custId) {
        List<JsonObject> tracks = rows(t, "debt_track", row -> Tables.number(row, "Id") == poId
                && Tables.number(row, "Type") == 1 && Tables.number(row, "CustId") == custId);
        return tracks.size() == 1 ? tracks.get(0) : null;
    }

    /** The customer's latest debt record, else null. */
    private static JsonObject latestTrack(Tables t, long custId) {
        List<JsonObject> tracks = t.query("debt_track", row -> Tables.number(row, "CustId") == custId, false, 0, 1);
        return first(tracks);
    }

    /** A deleted order takes its debt change back: a Type 4 record from the customer's latest debt. */
    private static void submitDeletePO(JsonObject po, Tables t) {
        long custId = Tables.number(po, "CustId");
        JsonObject track = poTrack(t, Tables.number(po, "POId"), custId);
        if (track == null) throw new Refused("NO_RESULT", "no debt record of order " + Tables.number(po, "POId"));
        double changed = decimal(track, "NewDebt") - decimal(track, "OldDebt");
        JsonObject latest = latestTrack(t, custId);
        double current = latest == null ? 0 : decimal(latest, "NewDebt");
        track.addProperty(Tables.prop(track, "Type"), 4);
        track.addProperty(Tables.prop(track, "OldDebt"), current);
        track.addProperty(Tables.prop(track, "NewDebt"), current - changed);
        track.addProperty(Tables.prop(track, "TrackId"), -1);
        t.insert("debt_track", track);
    }

    /** A payment (Type 2, the amount paid as a negative change) that sets the customer's debt; its TrackId. */
    private static long submitPayment(JsonObject payment, Tables t) {
        JsonObject track = new JsonObject();
        for (String name : new String[]{"CustId", "OldDebt", "NewDebt", "SignId", "Descr", "createdBy", "updatedBy"}) {
            JsonElement e = Tables.get(payment, name);
            if (e != null) track.add(name, e);
        }
        track.addProperty("Type", 2);
        track.addProperty("Changed", -decimal(payment, "Changed"));
        track.addProperty("status", Tables.ACTIVE);
        long trackId = Tables.key("debt_track", t.insert("debt_track", track));
        t.update("debt_track", trackId, row -> row.addProperty("Id", trackId));
        double debt = decimal(payment, "NewDebt");
        t.update("cust", Tables.number(payment, "CustId"), row -> row.addProperty(Tables.prop(row, "Debt"), debt));
        return trackId;
    }

    /**
     * Filter choices of a report: customers, products, regions, users or cost types (Id, Serial,
     * Name, Type letter), page PageNumber of PageSize. An advanced search lists customers for report
     * 5 and cost types for report 6; any other needs a search text, which this call does not carry.
     */
    private static List<JsonObject> filters(Request r, Tables t) {
        String type = r.param("Type");
        if ("ADVANCE_SEARCH".equals(type)) {
            int report = r.intParam("reportType");
            type = report == 5 ? "CUSTOMER" : report == 6 ? "COST" : "";
        }
        List<JsonObject> rows;
        switch (type) {
            case "CUSTOMER":
                rows = filterRows(t, "cust", "CustId", "CustId", "Name", "C");
                break;
            case "PRODUCT":
                rows = filterRows(t, "prod", "ProdId", "SerialNum", "Name", "P");
                break;
            case "REGION":
                rows = filterRows(t, "region", "RegionId", "RegionId", "Name", "R");
                break;
            case "USER":
                rows = filterRows(t, "user", "UserId", "UserId", "UserName", "U");
                break;
            case "COST":
                rows = filterRows(t, "costtype", "CostTypeId", "CostTypeId", "Name", "CT");
                break;
            default:
                rows = List.of();
        }
        int size = r.intParam("PageSize");
        return rows.stream().skip((long) r.intParam("PageNumber") * size).limit(size).collect(Collectors.toList());
    }

    private static List<JsonObject> filterRows(Tables t, String dao, String id, String serial, String name, String type) {
        return rows(t, dao, row -> true).stream().map(row -> {
            JsonObject f = new JsonObject();
            f.addProperty("Id", Tables.number(row, id));
            f.addProperty("Serial", text(row, serial));
            f.addProperty("Name", text(row, name));
            f.addProperty("Type", type);
            return f;
        }).collect(Collectors.toList());
    }

    /** The properties named, where the row has them, copied onto a new row. */
    private static JsonObject copy(JsonObject from, String... names) {
        JsonObject row = new JsonObject();
        for (String name : names) {
            JsonElement e = Tables.get(from, name);
            if (e != null && !e.isJsonNull()) row.add(name, e);
        }
        return row;
    }

    /**
     * A sale (poObject: the draft's header, items: its lines, and oldDebt and debtChange as the
     * app's PODAO reads them) stored as a new order with one item per line, which keeps the line's
     * product name and its product's unit (productName, unitId, unitName). A delivered line
     * (DeliverStatus other than 0 or 3) leaves the product's stock, an undelivered one adds to its
     * Ordered; an order without undelivered lines is IsDelivered. The sale's debt record (Type 1,
     * Id = POId) goes from oldDebt to oldDebt + debtChange - PrePaid - TotalDiscount, which becomes
     * the customer's debt. Answers a SubmitPOResultDto.
     */
    private static JsonObject submitPO(JsonObject dto, Tables t) {
        JsonObject draft = dto.getAsJsonObject("poObject");
        JsonObject po = copy(draft, "CustId", "DeliverAddress", "createdBy", "createdDate", "DeliveryDate", "DeliveryTime",
                "DeliveryDateTime", "IsDeliverLater", "PrePaid", "RegionId", "status", "TotalDeliveryFee", "TotalDiscount",
                "DeliverPhone", "Descr");
        long poId = Tables.key("po", t.insert("po", po));
        boolean allDelivered = true;
        for (JsonElement e : dto.has("items") ? dto.getAsJsonArray("items") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = copy(line, "ProdId", "SalePrice", "OriginalPrice", "Quantity", "DeliverStatus", "status",
                    "Discount", "Tax", "SerialNum", "Descr");
            item.addProperty("POId", poId);
            item.add("productName", Tables.get(line, "Name"));
            JsonObject prod = t.get("prod", Tables.number(line, "ProdId"));
            JsonObject unit = prod == null ? null : t.get("unit", Tables.number(prod, "UnitId"));
            if (unit != null) {
                item.addProperty("unitId", Tables.key("unit", unit));
                item.add("unitName", Tables.get(unit, "Name"));
            }
            t.insert("poitem", item);
            long status = Tables.number(line, "DeliverStatus");
            boolean delivered = status != 0 && status != 3;
            allDelivered &= delivered;
            String field = delivered ? "Quantity" : "Ordered";
            double change = delivered ? -decimal(line, "Quantity") : decimal(line, "Quantity");
            t.update("prod", Tables.number(line, "ProdId"), row -> row.addProperty(Tables.prop(row, field), decimal(row, field) + change));
        }
        if (allDelivered) t.update("po", poId, row -> row.addProperty(Tables.prop(row, "IsDelivered"), 1));
        long custId = Tables.number(draft, "CustId");
        double oldDebt = decimal(dto, "oldDebt");
        double newDebt = oldDebt + decimal(dto, "debtChange") - decimal(draft, "PrePaid") - decimal(draft, "TotalDiscount");
        JsonObject track = copy(draft, "CustId");
        track.addProperty("Id", poId);
        track.addProperty("Type", 1);
        track.addProperty("OldDebt", oldDebt);
        track.addProperty("NewDebt", newDebt);
        track.addProperty("Changed", decimal(draft, "PrePaid"));
        track.addProperty("updatedBy", Tables.number(draft, "createdBy"));
        track.addProperty("status", Tables.ACTIVE);
        t.insert("debt_track", track);
        t.update("cust", custId, row -> row.addProperty(Tables.prop(row, "Debt"), newDebt));
        JsonArray items = new JsonArray();
        rows(t, "poitem", row -> Tables.number(row, "POId") == poId).forEach(items::add);
        JsonObject result = new JsonObject();
        result.add("poObject", t.get("po", poId));
        result.add("itemObjects", items);
        result.add("customerObject", t.get("cust", custId));
        result.add("debtTrackAfterSale", poTrack(t, poId, custId));
        result.add("latestDebtTrack", latestTrack(t, custId));
        result.add("userObject", t.get("user", Tables.number(draft, "createdBy")));
        return result;
    }

    /**
     * Deletes an order; an active one takes its items and its debt change with it (submitDeletePO,
     * and the customer's debt less the change). The number of orders deleted, 1 or 0.
     */
    private static int deletePO(Tables t, long poId) {
        JsonObject po = t.get("po", poId);
        if (po != null && Tables.status(po) == Tables.ACTIVE) {
            forEach(t, "poitem", row -> Tables.number(row, "POId") == poId,
                    row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
            long custId = Tables.number(po, "CustId");
            JsonObject track = poTrack(t, poId, custId);
            if (track != null) {
                submitDeletePO(po, t);
                double changed = decimal(track, "NewDebt") - decimal(track, "OldDebt");
                t.update("cust", custId, row -> row.addProperty(Tables.prop(row, "Debt"), decimal(row, "Debt") - changed));
            }
        }
        return t.setStatus("po", poId, Tables.DELETED);
    }

    /** Adds to the product's stock and records the change (prod_track: Old, Change, New, Reason); 1. */
    private static int addQuantity(Tables t, long prodId, double quantity, String comment) {
        JsonObject product = t.get("prod", prodId);
        if (product == null) throw new Refused("NO_RESULT", "no product " + prodId);
        double old = decimal(product, "Quantity");
        t.update("prod", prodId, row -> row.addProperty(Tables.prop(row, "Quantity"), old + quantity));
        JsonObject track = new JsonObject();
        track.addProperty("ProdId", prodId);
        track.addProperty("Old", old);
        track.addProperty("Change", quantity);
        track.addProperty("New", old + quantity);
        track.addProperty("Reason", comment);
        track.addProperty("status", Tables.ACTIVE);
        t.insert("prod_track", track);
        return 1;
    }

    /**
     * Moves the product to the catalog: its attribute values (IsProd 1) deleted, the catalog's
     * (Type 5) copied to it; the number of products moved, 1 or 0.
     */
    private static int updateCatalog(Tables t, long prodId, long catId) {
        if (t.get("prod", prodId) == null) return 0;
        Predicate<JsonObject> own = row -> Tables.number(row, "IsProd") == 1 && Tables.number(row, "ElementId") == prodId;
        forEach(t, "attrvl", own, row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
        forEach(t, "attrlkvl", own, row -> row.addProperty(Tables.prop(row, "status"), Tables.DELETED));
        for (JsonObject a : customAttributes(t, row -> Tables.number(row, "ElementId") == catId
                && Tables.number(row, "IsProd") == 0 && Tables.number(row, "Type") == 5)) {
            JsonObject value = new JsonObject();
            value.addProperty("ElementId", prodId);
            value.addProperty("IsProd", 1);
            value.addProperty("status", Tables.ACTIVE);
            if (Tables.number(a, "LkId") > 0) {
                value.addProperty("LkId", Tables.number(a, "LkId"));
                t.insert("attrlkvl", value);
            } else {
                value.addProperty("AttrId", Tables.number(a, "AttrId"));
                value.addProperty("Value", text(a, "AttrValue"));
                t.insert("attrvl", value);
            }
        }
        return t.update("prod", prodId, row -> row.addProperty(Tables.prop(row, "CatId"), catId));
    }

    /** A requisition received into stock. */
    private static JsonObject receive(Tables t, long reqId) {
        long now = t.now();
        if (t.update("req", reqId, row -> {
            row.addProperty(Tables.prop(row, "DeliveryStatus"), RECEIVED);
            row.addProperty(Tables.prop(row, "ReceivedDate"), now);
            row.addProperty(Tables.prop(row, "isImported"), 1);
        }) == 0) {
            throw new Refused("NO_RESULT", "no requisition " + reqId);
        }
        return t.get("req", reqId);
    }

    /** An undelivered item received: delivered, and its quantity added to the product's stock. */
    private static JsonObject receiveItem(Tables t, long itemId) {
        JsonObject item = t.get("req_item", itemId);
        if (item == null || Tables.number(item, "DeliveryStatus") != 0) {
            throw new Refused("NO_RESULT", "no undelivered requisition item " + itemId);
        }
        double quantity = decimal(item, "Quantity");
        t.update("v_prod_unit", Tables.number(item, "ProdId"),
                row -> row.addProperty(Tables.prop(row, "Quantity"), decimal(row, "Quantity") + quantity));
        t.update("req_item", itemId, row -> row.addProperty(Tables.prop(row, "DeliveryStatus"), 1));
        return t.get("req_item", itemId);
    }

    /** Sets the item's quantity, price and note where given; the stored item. */
    private static JsonObject updateReqItem(Request r, Tables t) {
        long id = r.id();
        if (t.update("req_item", id, row -> {
            String quantity = r.params.get("quantity");
            String price = r.params.get("price");
            String note = r.params.get("note");
            if (quantity != null) row.addProperty(Tables.prop(row, "Quantity"), Double.parseDouble(quantity));
            if (price != null) row.addProperty(Tables.prop(row, "Price"), Double.parseDouble(price));
            if (note != null) row.addProperty(Tables.prop(row, "Note"), note);
        }) == 0) {
            throw new Refused("NO_RESULT", "no requisition item " + id);
        }
        return t.get("req_item", id);
    }

    /**
     * A requisition from a draft (RequisitionDto: welsaTraObject and its items): the draft needs a
     * vendor and an item; the new requisition is made by the draft's creator, with its vendor,
     * contact and ship-to, the total of its lines, and one undelivered item per line.
     */
    private static JsonObject submitRequisition(JsonObject dto, Tables t) {
        JsonObject draft = dto.getAsJsonObject("welsaTraObject");
        JsonArray lines = dto.getAsJsonArray("items");
        if (Tables.number(draft, "vendorId") <= 0) throw new Refused("NOT_SET_VENDOR", "the draft has no vendor");
        if (lines == null || lines.size() == 0) throw new Refused("ITEM_IS_EMPTY", "the draft has no items");
        JsonObject req = new JsonObject();
        String[][] copied = {{"VendorId", "vendorId"}, {"ContactId", "contactId"}, {"VendorName", "vendorName"},
                {"vendorAddress", "vendorAddress"}, {"vendorEmail", "vendorEmail"}, {"contactName", "contactName"},
                {"contactEmail", "contactEmail"}, {"contactPhoneNumber", "contactPhoneNumber"},
                {"ShipTo", "shipToAddress"}, {"shipToReceiverName", "shipToReceiverName"},
                {"shipToPhoneNumber", "shipToPhoneNumber"}, {"Note", "note"}, {"Tax", "totalTaxAmount"},
                {"Discount", "totalDiscountValueWithoutDiscountItem"}, {"createdBy", "createdBy"}, {"updatedBy", "createdBy"}};
        for (String[] c : copied) {
            JsonElement e = Tables.get(draft, c[1]);
            if (e != null && !e.isJsonNull()) req.add(c[0], e);
        }
        double total = 0;
        for (JsonElement e : lines) total += decimal(e.getAsJsonObject(), "quantity") * decimal(e.getAsJsonObject(), "price");
        req.addProperty("Total", total);
        req.addProperty("DeliveryStatus", 0);
        req.addProperty("SendDate", t.now());
        req.addProperty("status", Tables.ACTIVE);
        long reqId = Tables.key("req", t.insert("req", req));
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("ReqId", reqId);
            String[][] fields = {{"ProdId", "prodId"}, {"UnitId", "unitId"}, {"Quantity", "quantity"}, {"Price", "price"},
                    {"Discount", "discountValue"}, {"Tax", "taxValue"}, {"Fee", "fee"}, {"Note", "note"},
                    {"ProductCode", "prodCode"}, {"productName", "prodName"}, {"unitName", "unitName"},
                    {"createdBy", "createdBy"}};
            for (String[] f : fields) {
                JsonElement v = Tables.get(line, f[1]);
                if (v != null && !v.isJsonNull()) item.add(f[0], v);
            }
            item.addProperty("DeliveryStatus", 0);
            item.addProperty("status", Tables.ACTIVE);
            t.insert("req_item", item);
        }
        return t.get("req", reqId);
    }

    /**
     * Marks the requisition e-mailed to the addresses given and keeps each new address among its
     * vendor's e-mails; the number of addresses. No mail leaves this machine.
     */
    private static int sendEmails(Tables t, long reqId, JsonArray emails) {
        JsonObject req = t.get("req", reqId);
        if (req == null) throw new Refused("NO_RESULT", "no requisition " + reqId);
        if (emails.size() == 0) throw new Refused(400, "GENERAL_ERR", "no e-mail address");
        long vendorId = Tables.number(req, "VendorId");
        for (JsonElement e : emails) {
            String email = e.getAsString();
            if (!email.contains("@")) throw new Refused(400, "GENERAL_ERR", "not an e-mail address: " + email);
            if (rows(t, "vendor_email", row -> Tables.number(row, "vendorId") == vendorId
                    && email.equalsIgnoreCase(text(row, "email"))).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("vendorId", vendorId);
                row.addProperty("email", email);
                row.addProperty("status", Tables.ACTIVE);
                t.insert("vendor_email", row);
            }
        }
        t.update("req", reqId, row -> row.addProperty(Tables.prop(row, "isEmailed"), 1));
        return emails.size();
    }

    /**
     * A return (ReturnProductRequest: retObject and its items) stored with its lines, their
     * quantities back in stock. What they were sold for (quantity x (SalePrice - Discount)) comes
     * off the customer's debt as a sale books its debt: a debt record (Type 3, Id = the return's
     * id, the change as a negative Changed) and the customer's Debt.
     */
    private static JsonObject returnProducts(JsonObject request, Tables t) {
        JsonObject ret = t.insert("ret", request.getAsJsonObject("retObject"));
        long retId = Tables.key("ret", ret);
        double value = 0;
        JsonArray items = request.has("items") ? request.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject line = e.getAsJsonObject();
            line.addProperty(Tables.prop(line, "RetId"), retId);
            t.insert("ret_detail", line);
            JsonObject sold = t.get("poitem", Tables.number(line, "ItemId"));
            double quantity = decimal(line, "Quantity");
            if (sold != null) {
                t.update("v_prod_unit", Tables.number(sold, "ProdId"),
                        row -> row.addProperty(Tables.prop(row, "Quantity"), decimal(row, "Quantity") + quantity));
                value += quantity * (decimal(sold, "SalePrice") - decimal(sold, "Discount"));
            }
        }
        JsonObject po = t.get("po", Tables.number(ret, "PoId"));
        JsonObject cust = po == null ? null : t.get("cust", Tables.number(po, "CustId"));
        if (cust != null) {
            double oldDebt = decimal(cust, "Debt"), newDebt = oldDebt - value;
            JsonObject track = copy(ret, "createdBy", "updatedBy");
            track.addProperty("CustId", Tables.key("cust", cust));
            track.addProperty("Id", retId);
            track.addProperty("Type", 3);
            track.addProperty("OldDebt", oldDebt);
            track.addProperty("NewDebt", newDebt);
            track.addProperty("Changed", -value);
            track.addProperty("status", Tables.ACTIVE);
            t.insert("debt_track", track);
            t.update("cust", Tables.key("cust", cust), row -> row.addProperty(Tables.prop(row, "Debt"), newDebt));
        }
        return ret;
    }
}
