INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (64, 'RECEIPT_PRINT_STORE_LOGO_IN_RECEIPT', 'BOOL', 'false');
