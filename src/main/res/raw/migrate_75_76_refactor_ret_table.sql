ALTER TABLE ret RENAME TO ret_v75;
CREATE TABLE ret (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    PoId INTEGER,
    Reason TEXT,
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
INSERT INTO ret (Id, PoId, Reason, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT Id, PoId, Reason, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM ret_v75;
DROP TABLE ret_v75;
