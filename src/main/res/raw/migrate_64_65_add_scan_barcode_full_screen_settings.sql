INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (59, 'SCAN_BARCODE_IN_FULLSCREEN_MODE', 'BOOL', 'false');
