INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (63, 'PRINTER_DOT_PER_LINE', 'INT', '384');
