CREATE VIEW v_customer_latest_debt AS SELECT D.CustId, D.NewDebt FROM debt_track D WHERE D.TrackId = (SELECT max(L.TrackId) FROM debt_track L WHERE L.CustId = D.CustId AND L.Status = 1);
