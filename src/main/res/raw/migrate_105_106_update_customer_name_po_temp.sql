ALTER TABLE po_temp ADD COLUMN customerName TEXT DEFAULT '';
UPDATE po_temp SET customerName = ifnull((SELECT Name FROM cust WHERE cust.CustId = po_temp.CustId), '');
