CREATE TABLE req_ship_to (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    CompanyName TEXT,
    Address TEXT,
    Receiver TEXT,
    PhoneNumber TEXT,
    City TEXT,
    ZipCode TEXT,
    Country TEXT,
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
ALTER TABLE req ADD COLUMN ShipToId INTEGER DEFAULT 0;
