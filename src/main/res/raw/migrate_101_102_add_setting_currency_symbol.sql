INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (66, 'CURRENCY_SYMBOL', 'STRING', '');
INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (67, 'CURRENCY_SYMBOL_START_POSITION', 'BOOL', 'false');
