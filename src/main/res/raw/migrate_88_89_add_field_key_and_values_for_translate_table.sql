ALTER TABLE translate ADD COLUMN TextKey TEXT DEFAULT '';
UPDATE translate SET TextKey = English;
