DROP VIEW IF EXISTS v_debt_track;
DROP VIEW IF EXISTS v_history;
ALTER TABLE debt_track RENAME TO debt_track_v70;
CREATE TABLE debt_track (
    TrackId INTEGER PRIMARY KEY AUTOINCREMENT,
    Id INTEGER,
    CustId INTEGER,
    Type INTEGER NOT NULL,
    OldDebt REAL NOT NULL DEFAULT 0,
    Changed REAL NOT NULL DEFAULT 0,
    NewDebt REAL NOT NULL DEFAULT 0,
    Descr TEXT NOT NULL DEFAULT '' COLLATE NOCASE,
    SignId INTEGER,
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
INSERT INTO debt_track (TrackId, Id, CustId, Type, OldDebt, Changed, NewDebt, Descr, SignId, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, createdBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT TrackId, Id, CustId, Type, OldDebt, Changed, NewDebt, Descr, SignId, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, createdBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM debt_track_v70;
DROP TABLE debt_track_v70;
CREATE VIEW v_debt_track AS SELECT * FROM (SELECT * FROM debt_track WHERE Type = 1 OR Type = 4) D, (SELECT po.POId AS PoId, po.TotalDiscount, po.PrePaid, sum(poitem.SalePrice * poitem.Quantity) AS Total FROM po, poitem WHERE po.POId = poitem.POId GROUP BY po.POId) P WHERE D.Id = P.PoId UNION ALL SELECT *, 0 AS PoId, 0 AS TotalDiscount, 0 AS PrePaid, 0 AS Total FROM debt_track WHERE Type = 2 UNION ALL SELECT *, 0 AS PoId, 0 AS TotalDiscount, 0 AS PrePaid, 0 AS Total FROM debt_track WHERE Type = 3;
CREATE VIEW v_history AS SELECT D.*, ifnull(P.POId, 0) AS PoId, ifnull(P.TotalDiscount, 0) AS TotalDiscount, ifnull(P.PrePaid, 0) AS PrePaid, ifnull(I.Total, 0) AS Total, C.Name AS CustomerName, U.FullName AS CreatedByUserName, D.Changed AS Cash, ifnull(P.Status, 1) AS PoStatus FROM debt_track D LEFT JOIN po P ON D.Type = 1 AND P.POId = D.Id LEFT JOIN (SELECT POId, sum(SalePrice * Quantity) AS Total FROM poitem GROUP BY POId) I ON I.POId = P.POId LEFT JOIN cust C ON C.CustId = D.CustId LEFT JOIN users U ON U.UserId = D.UpdatedBy;
