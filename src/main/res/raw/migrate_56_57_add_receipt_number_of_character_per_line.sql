INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (52, 'PRINTER_CHARACTER_PER_LINE', 'INT', '32');
