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

CREATE TABLE IF NOT EXISTS fdb_custom_dtcat (
  dtcid INTEGER NOT NULL,
  category VARCHAR(30),
  customstring VARCHAR(255),
  customdupallowance VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_disclaimer (
  versioncode VARCHAR(10) NOT NULL,
  categorycode VARCHAR(30) NOT NULL,
  languageid INTEGER NOT NULL,
  sequencenumber INTEGER NOT NULL,
  linetext VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_doseform (
  dfid INTEGER NOT NULL,
  description VARCHAR(60),
  abbrev VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_doseroute (
  doserouteid VARCHAR(10) NOT NULL,
  description1 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_dosetype (
  dosetypeid VARCHAR(10) NOT NULL,
  description1 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_doseunitsconversion (
  units1 VARCHAR(30) NOT NULL,
  units2 VARCHAR(30) NOT NULL,
  conversionfactor DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS fdb_doseunitstype (
  units VARCHAR(30) NOT NULL,
  unitstype INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_dtdruglink (
  dtcid INTEGER NOT NULL,
  rtgenid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_duplicatetherapy (
  dtcid INTEGER NOT NULL,
  description1 VARCHAR(255),
  duplicationallowance INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugname (
  hicl INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid INTEGER NOT NULL,
  hicl INTEGER,
  rtid INTEGER,
  description1 VARCHAR(255),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  rxotccode VARCHAR(1),
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  haspackageddrugsind INTEGER,
  gcnseqno_unique INTEGER,
  rtdfgenid_unique INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_genericdoseform (
  gendfid INTEGER NOT NULL,
  gendfcode VARCHAR(10),
  description1 VARCHAR(60)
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

CREATE TABLE IF NOT EXISTS fdb_pediatricweight (
  agelowindays INTEGER NOT NULL,
  agehighindays INTEGER NOT NULL,
  male5thpctweight DOUBLE PRECISION,
  male25thpctweight DOUBLE PRECISION,
  male50thpctweight DOUBLE PRECISION,
  male75thpctweight DOUBLE PRECISION,
  male95thpctweight DOUBLE PRECISION,
  female5thpctweight DOUBLE PRECISION,
  female25thpctweight DOUBLE PRECISION,
  female50thpctweight DOUBLE PRECISION,
  female75thpctweight DOUBLE PRECISION,
  female95thpctweight DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS fdb_route (
  rtid INTEGER NOT NULL,
  abbrev VARCHAR(10),
  description1 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_settings (
  settingname VARCHAR(60) NOT NULL,
  settingvalue VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_subset_drugvalues (
  siteid VARCHAR(30) NOT NULL,
  subsetid VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  conceptidstring VARCHAR(30),
  conceptidnumeric BIGINT,
  sequencenumber INTEGER,
  customvalue1 VARCHAR(255),
  customvalue2 VARCHAR(255),
  customvalue3 VARCHAR(255),
  customvalue4 VARCHAR(255)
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
