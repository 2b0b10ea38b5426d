INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (61, 'AUTO_EDIT_PRICE_WHEN_ADDING_PO_ITEM', 'BOOL', 'false');
INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (62, 'AUTO_EDIT_QUANTITY_WHEN_ADDING_PO_ITEM', 'BOOL', 'false');
