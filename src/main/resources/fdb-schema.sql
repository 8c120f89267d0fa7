-- Tables of the drug-knowledge database, with the columns the library reads.
-- Plain SQL; every statement may run again on a database that already has the tables.
-- A column ending in 1 (description1, ...) is the first language's column of an international
-- text; a database with more languages adds description2, ... (see fdb_language.columnindex).
-- Code types of fdb_codedefinition used by the library are listed in CodeDescriptions.java.

CREATE TABLE IF NOT EXISTS fdb_codedefinition (
  codetype INTEGER NOT NULL,
  codevalue VARCHAR(40) NOT NULL,
  codedescription1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_language (
  languageid INTEGER NOT NULL,
  abbrev VARCHAR(10),
  baselangid INTEGER,
  description VARCHAR(60),
  regionaldescription VARCHAR(60),
  columnindex INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcond (
  dxid INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_settings (
  settingname VARCHAR(60) NOT NULL,
  settingvalue VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_unitofmeasure (
  uomid INTEGER NOT NULL,
  uomtype INTEGER NOT NULL,
  uomdesc VARCHAR(60),
  uomabbr VARCHAR(20),
  uompreferreddesc VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_version (
  buildversion VARCHAR(30),
  versioncomment VARCHAR(255),
  dbversion VARCHAR(30),
  frequency VARCHAR(30),
  issuedate VARCHAR(30),
  dbtype VARCHAR(30)
);
