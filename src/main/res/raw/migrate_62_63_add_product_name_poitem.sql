ALTER TABLE poitem ADD COLUMN productName TEXT DEFAULT '';
UPDATE poitem SET productName = (SELECT Name FROM prod WHERE prod.ProdId = poitem.ProdId);
