DROP VIEW IF EXISTS CustProdDiscountView;
ALTER TABLE CustProdDiscount RENAME TO cust_prod_discount;
CREATE VIEW CustProdDiscountView AS SELECT D.*, P.SalePrice AS CurrentProdSalePrice, P.Name AS ProductName, P.SerialNum AS SerialNum FROM cust_prod_discount D , prod P WHERE D.ProdId = P.ProdId AND D.Status = 1;
