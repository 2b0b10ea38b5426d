INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (54, 'PRINTER_SUPPORT_PRINT_LABEL', 'BOOL', 'false');
