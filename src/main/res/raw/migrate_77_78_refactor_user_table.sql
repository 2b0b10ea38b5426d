DROP VIEW IF EXISTS v_cost_detail;
DROP VIEW IF EXISTS v_po;
DROP VIEW IF EXISTS v_history;
ALTER TABLE users RENAME TO users_v77;
CREATE TABLE users (
    UserId INTEGER PRIMARY KEY AUTOINCREMENT,
    UserName TEXT NOT NULL DEFAULT '' COLLATE NOCASE,
    FullName TEXT NOT NULL DEFAULT '' COLLATE NOCASE,
    Email TEXT NOT NULL DEFAULT '' COLLATE NOCASE,
    Phone TEXT NOT NULL DEFAULT '' COLLATE NOCASE,
    Address TEXT NOT NULL DEFAULT '' COLLATE NOCASE,
    RoleId INTEGER DEFAULT 0,
    Password TEXT NOT NULL DEFAULT '',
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
INSERT INTO users (UserId, UserName, FullName, Email, Phone, Address, RoleId, Password, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT UserId, UserName, FullName, Email, Phone, Address, RoleId, Password, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM users_v77;
DROP TABLE users_v77;
CREATE UNIQUE INDEX user_unique_user_name ON users (UserName ASC);
CREATE VIEW v_cost_detail AS SELECT C.Id, C.Value, C.Note, C.SignId, C.CreatedDate, CAST(C.BillDate AS TEXT) AS BillDate, C.CostTypeId, U.UserId AS Userid, U.FullName AS UserName, C.Status, C.TStamp FROM cost_detail C, users U WHERE C.CreatedBy = U.UserId AND C.Status = 1 ORDER BY C.Id DESC;
CREATE VIEW v_po AS SELECT P.POId, P.CustId, C.Name AS CustName, P.RegionId, P.IsDeliverLater, P.CreatedBy, P.DeliveryDate, P.DeliveryDateTime, P.DeliveryTime, P.DeliverAddress, P.TotalPayment, P.TotalDiscount, P.TotalDeliveryFee, P.PrePaid, P.IsDelivered, P.DeliverPhone, P.Descr, P.TimeId, P.UpdatedBy, P.UpdatedByCID, P.DateTimeId, U.FullName AS CreatedByName, C.Name AS CustomerName, P.Status, P.TStamp, P.createdDate, P.updatedDate, P.SMLastUpdated FROM po P LEFT JOIN cust C ON C.CustId = P.CustId LEFT JOIN users U ON U.UserId = P.CreatedBy;
CREATE VIEW v_history AS SELECT D.*, ifnull(P.POId, 0) AS PoId, ifnull(P.TotalDiscount, 0) AS TotalDiscount, ifnull(P.PrePaid, 0) AS PrePaid, ifnull(I.Total, 0) AS Total, C.Name AS CustomerName, U.FullName AS CreatedByUserName, D.Changed AS Cash, ifnull(P.Status, 1) AS PoStatus FROM debt_track D LEFT JOIN po P ON D.Type = 1 AND P.POId = D.Id LEFT JOIN (SELECT POId, sum(SalePrice * Quantity) AS Total FROM poitem GROUP BY POId) I ON I.POId = P.POId LEFT JOIN cust C ON C.CustId = D.CustId LEFT JOIN users U ON U.UserId = D.UpdatedBy;
