ALTER TABLE translate RENAME TO translate_v68;
CREATE TABLE translate (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    English TEXT,
    LocalText TEXT,
    TopicId INTEGER DEFAULT 0,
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
INSERT INTO translate (Id, English, LocalText, TopicId, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT Id, EngLish, Local, "Group", ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM translate_v68;
DROP TABLE translate_v68;
