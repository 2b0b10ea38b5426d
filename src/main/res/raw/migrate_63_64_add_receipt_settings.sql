INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (55, 'RECEIPT_PRINT_WITH_UTF_8', 'BOOL', 'false');
INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (56, 'RECEIPT_FOOTER_MESSAGE', 'STRING', 'Thank you!');
INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (57, 'RECEIPT_PRINT_PRODUCT_CODE_IN_RECEIPT', 'BOOL', 'false');
INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (58, 'SHOULD_PRINT_DISCOUNT_DETAIL_IN_RECEIPT', 'BOOL', 'true');
