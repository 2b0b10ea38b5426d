INSERT INTO settings (Id, Name, DataType, StrValue) VALUES (65, 'AUTO_SHOW_KEYBOARD_FOR_NEXT_SEARCH', 'BOOL', 'false');
