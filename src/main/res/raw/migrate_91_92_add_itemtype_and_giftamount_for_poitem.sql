ALTER TABLE poitem ADD COLUMN ItemType INTEGER DEFAULT 0;
ALTER TABLE poitem ADD COLUMN GiftAmount REAL DEFAULT 0;
DROP VIEW IF EXISTS v_poitem;
CREATE VIEW v_poitem AS SELECT I.ItemId, I.POId, P.ProdId, P.UnitId, I.productName, P.SerialNum, I.Descr, I.SalePrice, I.Quantity, I.DeliverStatus, P.Quantity AS Backlog, I.unitName, I.Discount, I.OriginalSalePrice, (I.SalePrice * I.Quantity) AS Revenue, I.Status, I.TStamp, I.createdDate, I.SMLastUpdated, I.ItemType, I.GiftAmount FROM poitem I, prod P WHERE P.ProdId = I.ProdId AND P.Status = 1 AND I.Status = 1;
