ALTER TABLE po_temp ADD COLUMN customerName TEXT DEFAULT '';
UPDATE po_temp SET customerName = ifnull((SELECT Name FROM cust WHERE cust.CustId = po_temp.CustId), '');
CREATE VIEW v_po_temp AS SELECT P.POId, P.CustId, C.Name AS CustName, P.Status, P.TStamp FROM po_temp P LEFT JOIN cust C ON C.CustId = P.CustId WHERE P.Status = 1;
