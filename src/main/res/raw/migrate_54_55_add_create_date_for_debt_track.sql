UPDATE debt_track SET CreatedDate = strftime('%Y%m%d', TStamp, 'unixepoch', 'localtime') WHERE CreatedDate IS NULL OR CreatedDate = 0;
