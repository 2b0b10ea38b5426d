INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (60, 'RECEIPT_PDF_SCALE_LEVEL', 'INT', '1');
