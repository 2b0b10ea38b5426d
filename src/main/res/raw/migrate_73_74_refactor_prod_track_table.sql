ALTER TABLE prod_track RENAME TO prod_track_v73;
CREATE TABLE prod_track (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ProdId INTEGER,
    Ext TEXT,
    Field INTEGER,
    Old REAL,
    Change REAL,
    New REAL,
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
INSERT INTO prod_track (Id, ProdId, Ext, Field, Old, Change, New, Reason, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT Id, ProdId, Ext, Field, Old, Change, New, Reason, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, CreatedBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM prod_track_v73;
DROP TABLE prod_track_v73;
