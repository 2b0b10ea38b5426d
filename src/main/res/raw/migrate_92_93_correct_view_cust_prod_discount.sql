DROP VIEW IF EXISTS CustProdDiscountView;
CREATE VIEW CustProdDiscountView AS SELECT D.*, P.SalePrice AS CurrentProdSalePrice, P.Name AS ProductName, P.SerialNum AS SerialNum FROM cust_prod_discount D LEFT JOIN prod P ON P.ProdId = D.ProdId WHERE D.Status = 1;
