ALTER TABLE role RENAME TO role_v76;
CREATE TABLE role (
    RoleId INTEGER PRIMARY KEY AUTOINCREMENT,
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
INSERT INTO role (RoleId, Name, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT RoleId, Name, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM role_v76;
DROP TABLE role_v76;
