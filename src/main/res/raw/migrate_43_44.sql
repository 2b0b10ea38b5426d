CREATE TABLE prod_sale_prices (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ProdId INTEGER,
    SuggestionPrice REAL DEFAULT 0,
    Description TEXT,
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
