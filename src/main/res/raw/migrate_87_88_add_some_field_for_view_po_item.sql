ALTER TABLE poitem ADD COLUMN unitId INTEGER DEFAULT 0;
ALTER TABLE poitem ADD COLUMN unitName TEXT DEFAULT '';
ALTER TABLE poitem ADD COLUMN createdByName TEXT DEFAULT '';
DROP VIEW IF EXISTS v_poitem;
CREATE VIEW v_poitem AS SELECT I.ItemId, I.POId, P.ProdId, P.UnitId, I.productName, P.SerialNum, I.Descr, I.SalePrice, I.Quantity, I.DeliverStatus, P.Quantity AS Backlog, I.unitName, I.Discount, I.OriginalSalePrice, (I.SalePrice * I.Quantity) AS Revenue, I.Status, I.TStamp, I.createdDate, I.SMLastUpdated FROM poitem I, prod P WHERE P.ProdId = I.ProdId AND P.Status = 1 AND I.Status = 1;
