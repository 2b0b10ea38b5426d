CREATE TABLE cost_type (
    CostTypeId INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT,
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
INSERT INTO cost_type (CostTypeId, Name, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT CostTypeId, Name, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM costtype;
DROP TABLE costtype;
CREATE VIEW costtype AS SELECT * FROM cost_type;
