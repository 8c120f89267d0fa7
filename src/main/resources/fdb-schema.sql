-- Tables of the drug-knowledge database, with the columns the library reads.
-- Plain SQL; every statement may run again on a database that already has the tables.
-- A column ending in 1 (description1, ...) is the first language's column of an international
-- text; a database with more languages adds description2, ... (see fdb_language.columnindex).
-- Code types of fdb_codedefinition used by the library are listed in CodeDescriptions.java.

CREATE TABLE IF NOT EXISTS fdb_allergens_ii (
  allergenid VARCHAR(30),
  description1 VARCHAR(255),
  tm_descdisplay VARCHAR(255),
  gcnseqno INTEGER,
  clinicallinkind INTEGER,
  statuscode VARCHAR(2),
  rtgenid INTEGER,
  hicl INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_codedefinition (
  codetype INTEGER NOT NULL,
  codevalue VARCHAR(40) NOT NULL,
  codedescription1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_compound (
  compoundid BIGINT,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_compound_rtgen (
  compoundid BIGINT,
  rtgenid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddim (
  rtgenid1 VARCHAR(30),
  rtgenid2 VARCHAR(30),
  interactionid INTEGER,
  seqno INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddimdruglinkcat (
  rtgenid1 VARCHAR(30),
  rtgenid2 VARCHAR(30),
  interactionid INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddiminteraction (
  interactionid INTEGER,
  seqno INTEGER,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(2),
  monographid INTEGER,
  clinicaleffectcode1 VARCHAR(10),
  clinicaleffectcode2 VARCHAR(10),
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddimstrings (
  interactionid INTEGER,
  category VARCHAR(30),
  customstring VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_dtcat (
  dtcid INTEGER,
  category VARCHAR(30),
  customstring VARCHAR(255),
  customdupallowance INTEGER,
  customdupallowind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_interactcategory (
  interactionid INTEGER,
  interactiontypecode VARCHAR(2),
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_ddcm (
  contraindid INTEGER,
  dxid INTEGER,
  sevlevelcode VARCHAR(2),
  descdisease1 VARCHAR(255),
  descdrug1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_ddcmdruglink (
  drugid VARCHAR(30),
  contraindid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ddim_catseverities (
  interactionid INTEGER,
  category VARCHAR(30),
  severitycode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_ddimdruglink (
  rtgenid1 VARCHAR(30),
  rtgenid2 VARCHAR(30),
  interactionid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ddiminteraction (
  interactionid INTEGER,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(2),
  monographid INTEGER,
  clinicaleffectcode1 VARCHAR(10),
  clinicaleffectcode2 VARCHAR(10),
  docmfgind INTEGER,
  dochumantrialind INTEGER,
  doccaserptind INTEGER,
  docmtgabstractind INTEGER,
  docanimalstudyind INTEGER,
  docrvwarticleind INTEGER,
  edipageref VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_drugallergymatch (
  drugallergyid1 VARCHAR(30),
  drugallergyid2 VARCHAR(30),
  hitid VARCHAR(30),
  hittype INTEGER,
  hitval VARCHAR(60),
  hitdescription1 VARCHAR(255),
  inactivehicls VARCHAR(30),
  drugallergy1inactiveind INTEGER,
  drugallergy2inactiveind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_druginteractionlink (
  drugid VARCHAR(30),
  interactionid INTEGER,
  complementid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_drugvalidation (
  drugid VARCHAR(30),
  description1 VARCHAR(255),
  clinicallinkind INTEGER,
  singleingredientind INTEGER,
  damdrugid VARCHAR(30),
  ddimdrugid VARCHAR(30),
  dfimdrugid VARCHAR(30),
  dtdrugid VARCHAR(30),
  didrugid VARCHAR(30),
  ddcmdrugid VARCHAR(30),
  precdrugid VARCHAR(30),
  dosedrugid VARCHAR(30),
  dam INTEGER,
  ddim INTEGER,
  dfim INTEGER,
  dt INTEGER,
  drc INTEGER,
  ddcm INTEGER,
  precgeri INTEGER,
  preclact INTEGER,
  precpedi INTEGER,
  precpreg INTEGER,
  di INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_dtdruglink (
  drugid VARCHAR(30),
  dtcid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_duplicatetherapy (
  dtcid INTEGER,
  duplicationallowance INTEGER,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_dxid_relateddxid (
  dxid INTEGER,
  relateddxid INTEGER,
  clinicalcode VARCHAR(2),
  navcode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_extvocab_relateddxid (
  vocabtypecode VARCHAR(2),
  hexid VARCHAR(60),
  relateddxid INTEGER,
  clinicalcode VARCHAR(2),
  navcode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid INTEGER,
  rtgenidstring VARCHAR(30),
  hicl INTEGER,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug_temp (
  tempid INTEGER,
  rtgenid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ind (
  indid INTEGER,
  dxid INTEGER,
  predictorcode VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS fdb_inddruglink (
  drugid VARCHAR(30),
  indid INTEGER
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
  description1 VARCHAR(255),
  fdbdx VARCHAR(20),
  dxidstatuscode INTEGER,
  acutechroniccode VARCHAR(10),
  diseasedurcode VARCHAR(10),
  drugsthatcauseind INTEGER,
  drugstoavoidind INTEGER,
  drugstotreatind INTEGER,
  lowestlevelind INTEGER,
  toplevelind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondextvocab (
  hexid VARCHAR(60),
  vocabtypecode VARCHAR(2),
  extvocabid VARCHAR(30),
  descprimary1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_medcondextvocablink (
  hexid VARCHAR(60),
  vocabtypecode VARCHAR(2),
  extvocabid VARCHAR(30)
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

CREATE TABLE IF NOT EXISTS fdb_user_ddim (
  rtgenid1 VARCHAR(30),
  rtgenid2 VARCHAR(30),
  interactionid INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_user_ddimdruglink_category (
  rtgenid1 VARCHAR(30),
  rtgenid2 VARCHAR(30),
  interactionid INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_user_ddiminteraction (
  interactionid INTEGER,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(2),
  monographid INTEGER,
  clinicaleffectcode1 VARCHAR(10),
  clinicaleffectcode2 VARCHAR(10),
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_user_interaction_category (
  interactionid INTEGER,
  interactiontypecode VARCHAR(2),
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_version (
  buildversion VARCHAR(30),
  versioncomment VARCHAR(255),
  dbversion VARCHAR(30),
  frequency VARCHAR(30),
  issuedate VARCHAR(30),
  dbtype VARCHAR(30)
);
