INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (53, 'PRINTER_SUPPORT_AUTO_CUTTER', 'BOOL', 'false');
