DROP VIEW IF EXISTS v_po_customer;
CREATE VIEW v_po_customer AS SELECT P.POId, C.Name, P.DeliverAddress, P.DeliveryDate, P.DeliveryTime, P.DeliveryDateTime, C.Phone, P.IsDelivered, P.Status, P.TStamp FROM po P, cust C WHERE P.CustId = C.CustId;
