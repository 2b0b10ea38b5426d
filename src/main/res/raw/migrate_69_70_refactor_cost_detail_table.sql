DROP VIEW IF EXISTS v_cost_detail;
ALTER TABLE cost_detail RENAME TO cost_detail_v69;
CREATE TABLE cost_detail (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    CostTypeId INTEGER NOT NULL,
    Value REAL NOT NULL DEFAULT 0,
    DateId INTEGER DEFAULT (strftime('%Y%m%d', 'now')),
    WeekId INTEGER DEFAULT (strftime('%W', 'now')),
    MonthId INTEGER DEFAULT (strftime('%Y%m', 'now')),
    YearId INTEGER DEFAULT (strftime('%Y', 'now')),
    SignId INTEGER DEFAULT 0,
    Note TEXT DEFAULT '',
    BillDate INTEGER,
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
INSERT INTO cost_detail (Id, CostTypeId, Value, DateId, WeekId, MonthId, YearId, SignId, Note, BillDate, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT Id, CostTypeId, Value, DateId, WeekId, MonthId, YearId, SignId, Note, BillDate, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM cost_detail_v69;
DROP TABLE cost_detail_v69;
CREATE VIEW v_cost_detail AS SELECT C.Id, C.Value, C.Note, C.SignId, C.CreatedDate, C.BillDate, C.CostTypeId, U.UserId AS Userid, U.FullName AS UserName, C.Status, C.TStamp FROM cost_detail C, users U WHERE C.CreatedBy = U.UserId AND C.Status = 1 ORDER BY C.Id DESC;
