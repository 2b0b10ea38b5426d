DROP TRIGGER IF EXISTS after_update_vendor;
ALTER TABLE req RENAME TO req_v74;
CREATE TABLE req (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    VendorId INTEGER,
    ContactId INTEGER,
    VendorName TEXT,
    ShipTo TEXT,
    Note TEXT,
    DeliveryStatus INTEGER DEFAULT 0,
    SendDate INTEGER,
    ReceivedDate INTEGER,
    Total REAL DEFAULT 0,
    Discount REAL DEFAULT 0,
    Tax REAL DEFAULT 0,
    ShipToId INTEGER DEFAULT 0,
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
INSERT INTO req (Id, VendorId, ContactId, VendorName, ShipTo, Note, DeliveryStatus, SendDate, ReceivedDate, Total, Discount, Tax, ShipToId, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, CreatedBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT Id, VendorId, ContactId, VendorName, ShipTo, Note, DeliveryStatus, SendDate, ReceivedDate, Total, Discount, Tax, ShipToId, ExId, IsSync, Status, TStamp, SMLastUpdated, CreatedDate, updatedDate, CreatedBy, UpdatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM req_v74;
DROP TABLE req_v74;
