DROP VIEW IF EXISTS v_debt_track;
DROP VIEW IF EXISTS v_po;
DROP VIEW IF EXISTS v_po_customer;
DROP VIEW IF EXISTS v_history;
ALTER TABLE po RENAME TO po_v78;
CREATE TABLE po (
    POId INTEGER PRIMARY KEY AUTOINCREMENT,
    CustId INTEGER,
    CustName TEXT,
    RegionId INTEGER,
    IsDeliverLater INTEGER DEFAULT 0,
    DeliveryDate INTEGER,
    DeliveryDateTime INTEGER,
    DeliveryTime INTEGER,
    DeliverAddress TEXT,
    TotalPayment REAL DEFAULT 0,
    TotalDiscount REAL DEFAULT 0,
    TotalDeliveryFee REAL DEFAULT 0,
    PrePaid REAL DEFAULT 0,
    IsDelivered INTEGER DEFAULT 0,
    DeliverPhone TEXT,
    Descr TEXT,
    TimeId TEXT,
    DateTimeId INTEGER,
    MonthId INTEGER DEFAULT (strftime('%Y%m', 'now')),
    YearId INTEGER DEFAULT (strftime('%Y', 'now')),
    UpdatedByCID TEXT DEFAULT '',
    UID TEXT DEFAULT '',
    totalWeight REAL DEFAULT 0,
    totalWeightUnit TEXT DEFAULT '',
    totalSize REAL DEFAULT 0,
    totalSizeUnit TEXT DEFAULT '',
    customerName TEXT DEFAULT '',
    deliveryFee REAL DEFAULT 0,
    createdByName TEXT DEFAULT '',
    ExId TEXT DEFAULT '',
    IsSync INTEGER DEFAULT 0,
    Status INTEGER DEFAULT 1,
    TStamp INTEGER,
    SMLastUpdated INTEGER,
    createdDate INTEGER,
    updatedDate INTEGER,
    createdBy INTEGER,
    updatedBy INTEGER,
    lastUpdatedByDeviceId TEXT,
    createdByDeviceId TEXT
);
INSERT INTO po (POId, CustId, RegionId, IsDeliverLater, DeliveryDate, DeliveryDateTime, DeliveryTime, DeliverAddress, TotalPayment, TotalDiscount, TotalDeliveryFee, PrePaid, IsDelivered, DeliverPhone, Descr, TimeId, DateTimeId, MonthId, YearId, UpdatedByCID, UID, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, CreatedBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT POId, CustId, RegionId, IsDeliverLater, DeliveryDate, DeliveryDateTime, DeliveryTime, DeliverAddress, TotalPayment, TotalDiscount, TotalDeliveryFee, PrePaid, IsDelivered, DeliverPhone, Descr, TimeId, DateTimeId, MonthId, YearId, UpdatedByCID, UID, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, CreatedBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM po_v78;
DROP TABLE po_v78;
CREATE VIEW v_debt_track AS SELECT * FROM (SELECT * FROM debt_track WHERE Type = 1 OR Type = 4) D, (SELECT po.POId AS PoId, po.TotalDiscount, po.PrePaid, sum(poitem.SalePrice * poitem.Quantity) AS Total FROM po, poitem WHERE po.POId = poitem.POId GROUP BY po.POId) P WHERE D.Id = P.PoId UNION ALL SELECT *, 0 AS PoId, 0 AS TotalDiscount, 0 AS PrePaid, 0 AS Total FROM debt_track WHERE Type = 2 UNION ALL SELECT *, 0 AS PoId, 0 AS TotalDiscount, 0 AS PrePaid, 0 AS Total FROM debt_track WHERE Type = 3;
CREATE VIEW v_po AS SELECT P.POId, P.CustId, C.Name AS CustName, P.RegionId, P.IsDeliverLater, P.CreatedBy, P.DeliveryDate, P.DeliveryDateTime, P.DeliveryTime, P.DeliverAddress, P.TotalPayment, P.TotalDiscount, P.TotalDeliveryFee, P.PrePaid, P.IsDelivered, P.DeliverPhone, P.Descr, P.TimeId, P.UpdatedBy, P.UpdatedByCID, P.DateTimeId, U.FullName AS CreatedByName, C.Name AS CustomerName, P.Status, P.TStamp, P.createdDate, P.updatedDate, P.SMLastUpdated FROM po P LEFT JOIN cust C ON C.CustId = P.CustId LEFT JOIN users U ON U.UserId = P.CreatedBy;
CREATE VIEW v_po_customer AS SELECT P.POId, C.Name, P.DeliverAddress, P.DeliveryDate, P.DeliveryTime, C.Phone, P.IsDelivered, P.Status, P.TStamp FROM po P, cust C WHERE P.CustId = C.CustId;
