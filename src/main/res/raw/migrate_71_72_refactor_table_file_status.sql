ALTER TABLE file_status RENAME TO file_status_v71;
CREATE TABLE file_status (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    Name TEXT,
    FileType INTEGER,
    FileStatus INTEGER,
    Path TEXT,
    ErrorFilePath TEXT,
    Processed INTEGER,
    Failured INTEGER,
    Descr TEXT,
    Delimiter TEXT DEFAULT (char(9)),
    Encoding TEXT DEFAULT 'UTF-16LE',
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
INSERT INTO file_status (Id, Name, FileType, FileStatus, Path, ErrorFilePath, Processed, Failured, Descr, Delimiter, Encoding, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId) SELECT Id, Name, FileType, FileStatus, Path, ErrorFilePath, Processed, Failured, Descr, Delimiter, Encoding, ExId, IsSync, Status, TStamp, SMLastUpdated, createdDate, updatedDate, createdBy, updatedBy, lastUpdatedByDeviceId, createdByDeviceId FROM file_status_v71;
DROP TABLE file_status_v71;
