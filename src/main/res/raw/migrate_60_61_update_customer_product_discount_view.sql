DROP VIEW IF EXISTS CustProdDiscountView;
CREATE VIEW CustProdDiscountView AS SELECT D.*, P.SalePrice AS CurrentProdSalePrice, P.Name AS ProductName, P.SerialNum AS SerialNum FROM CustProdDiscount D , prod P WHERE D.ProdId = P.ProdId AND D.Status = 1;
