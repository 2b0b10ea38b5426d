INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (51, 'RECEIPT_PAPER_SIZE', 'STRING', '80MM');
