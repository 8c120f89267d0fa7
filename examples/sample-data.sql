-- A few rows for the example.
DELETE FROM fdb_language;
INSERT INTO fdb_language (languageid, abbrev, baselangid, description, regionaldescription, columnindex)
  VALUES (1, 'EN', 1, 'English', 'English', 1);
DELETE FROM fdb_version;
INSERT INTO fdb_version (buildversion, versioncomment, dbversion, frequency, issuedate, dbtype)
  VALUES ('1.0', 'sample data', '20261201', 'W', '2026-12-01', 'SAMPLE');
