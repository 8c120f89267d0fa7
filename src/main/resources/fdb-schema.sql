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

CREATE TABLE IF NOT EXISTS fdb_custom_dosing (
  conceptid INTEGER NOT NULL,
  concepttype INTEGER NOT NULL,
  doserouteid VARCHAR(10),
  dosetypeid VARCHAR(10),
  fdbdx VARCHAR(20),
  dxid INTEGER,
  agelowindays INTEGER,
  agehighindays INTEGER,
  agesourcecode VARCHAR(10),
  bsarequiredind INTEGER,
  weightrequiredind INTEGER,
  renalimpairmentind INTEGER,
  hepaticimpairmentind INTEGER,
  crclthreshhold INTEGER,
  crclthreshholdunits VARCHAR(30),
  durationlow INTEGER,
  durationhigh INTEGER,
  maxduration INTEGER,
  frequencylow DOUBLE PRECISION,
  frequencyhigh DOUBLE PRECISION,
  doselow DOUBLE PRECISION,
  doselowunits VARCHAR(30),
  dosehigh DOUBLE PRECISION,
  dosehighunits VARCHAR(30),
  doseformlow DOUBLE PRECISION,
  doseformlowunits VARCHAR(30),
  doseformhigh DOUBLE PRECISION,
  doseformhighunits VARCHAR(30),
  doseratelow DOUBLE PRECISION,
  doseratelowunits VARCHAR(30),
  doseratehigh DOUBLE PRECISION,
  doseratehighunits VARCHAR(30),
  doseformratelow DOUBLE PRECISION,
  doseformratelowunits VARCHAR(30),
  doseformratehigh DOUBLE PRECISION,
  doseformratehighunits VARCHAR(30),
  maxsingledose DOUBLE PRECISION,
  maxsingledoseunits VARCHAR(30),
  maxsingledoseform DOUBLE PRECISION,
  maxsingledoseformunits VARCHAR(30),
  maxsingledoserate DOUBLE PRECISION,
  maxsingledoserateunits VARCHAR(30),
  maxsingledoseformrate DOUBLE PRECISION,
  maxsingledoseformrateunits VARCHAR(30),
  maxdailydose DOUBLE PRECISION,
  maxdailydoseunits VARCHAR(30),
  maxdailydoseform DOUBLE PRECISION,
  maxdailydoseformunits VARCHAR(30),
  maxdailydoserate DOUBLE PRECISION,
  maxdailydoserateunits VARCHAR(30),
  maxdailydoseformrate DOUBLE PRECISION,
  maxdailydoseformrateunits VARCHAR(30),
  maxlifetimedose DOUBLE PRECISION,
  maxlifetimedoseunits VARCHAR(30),
  maxlifetimedoseform DOUBLE PRECISION,
  maxlifetimedoseformunits VARCHAR(30),
  ntesingledose DOUBLE PRECISION,
  ntesingledoseunits VARCHAR(30),
  ntesingledoseform DOUBLE PRECISION,
  ntesingledoseformunits VARCHAR(30),
  loweliminationhalflife DOUBLE PRECISION,
  higheliminationhalflife DOUBLE PRECISION,
  halflifeunits VARCHAR(30),
  category VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_custom_dosingneo (
  conceptid INTEGER NOT NULL,
  concepttype INTEGER NOT NULL,
  doserouteid VARCHAR(10),
  dosetypeid VARCHAR(10),
  fdbdx VARCHAR(20),
  dxid INTEGER,
  agelowindays INTEGER,
  agehighindays INTEGER,
  agesourcecode VARCHAR(10),
  bsarequiredind INTEGER,
  weightrequiredind INTEGER,
  renalimpairmentind INTEGER,
  hepaticimpairmentind INTEGER,
  crclthreshhold INTEGER,
  crclthreshholdunits VARCHAR(30),
  durationlow INTEGER,
  durationhigh INTEGER,
  maxduration INTEGER,
  frequencylow DOUBLE PRECISION,
  frequencyhigh DOUBLE PRECISION,
  doselow DOUBLE PRECISION,
  doselowunits VARCHAR(30),
  dosehigh DOUBLE PRECISION,
  dosehighunits VARCHAR(30),
  doseformlow DOUBLE PRECISION,
  doseformlowunits VARCHAR(30),
  doseformhigh DOUBLE PRECISION,
  doseformhighunits VARCHAR(30),
  doseratelow DOUBLE PRECISION,
  doseratelowunits VARCHAR(30),
  doseratehigh DOUBLE PRECISION,
  doseratehighunits VARCHAR(30),
  doseformratelow DOUBLE PRECISION,
  doseformratelowunits VARCHAR(30),
  doseformratehigh DOUBLE PRECISION,
  doseformratehighunits VARCHAR(30),
  maxsingledose DOUBLE PRECISION,
  maxsingledoseunits VARCHAR(30),
  maxsingledoseform DOUBLE PRECISION,
  maxsingledoseformunits VARCHAR(30),
  maxsingledoserate DOUBLE PRECISION,
  maxsingledoserateunits VARCHAR(30),
  maxsingledoseformrate DOUBLE PRECISION,
  maxsingledoseformrateunits VARCHAR(30),
  maxdailydose DOUBLE PRECISION,
  maxdailydoseunits VARCHAR(30),
  maxdailydoseform DOUBLE PRECISION,
  maxdailydoseformunits VARCHAR(30),
  maxdailydoserate DOUBLE PRECISION,
  maxdailydoserateunits VARCHAR(30),
  maxdailydoseformrate DOUBLE PRECISION,
  maxdailydoseformrateunits VARCHAR(30),
  maxlifetimedose DOUBLE PRECISION,
  maxlifetimedoseunits VARCHAR(30),
  maxlifetimedoseform DOUBLE PRECISION,
  maxlifetimedoseformunits VARCHAR(30),
  ntesingledose DOUBLE PRECISION,
  ntesingledoseunits VARCHAR(30),
  ntesingledoseform DOUBLE PRECISION,
  ntesingledoseformunits VARCHAR(30),
  loweliminationhalflife DOUBLE PRECISION,
  higheliminationhalflife DOUBLE PRECISION,
  halflifeunits VARCHAR(30),
  gablowinweeks INTEGER,
  gabhighinweeks INTEGER,
  gabrequiredind INTEGER,
  weightlowingrams INTEGER,
  weighthighingrams INTEGER,
  category VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_custom_interactcategory (
  interactionid INTEGER,
  interactiontypecode VARCHAR(2),
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_dfimdruglink (
  rtgenid INTEGER NOT NULL,
  interactionid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_dfiminteraction (
  interactionid INTEGER NOT NULL,
  significancelevelcode VARCHAR(10),
  monographid INTEGER,
  interactionresult1 VARCHAR(255),
  interactionmessage1 VARCHAR(255),
  interactor VARCHAR(60)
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

CREATE TABLE IF NOT EXISTS fdb_dosing (
  conceptid INTEGER NOT NULL,
  concepttype INTEGER NOT NULL,
  doserouteid VARCHAR(10),
  dosetypeid VARCHAR(10),
  fdbdx VARCHAR(20),
  dxid INTEGER,
  agelowindays INTEGER,
  agehighindays INTEGER,
  agesourcecode VARCHAR(10),
  bsarequiredind INTEGER,
  weightrequiredind INTEGER,
  renalimpairmentind INTEGER,
  hepaticimpairmentind INTEGER,
  crclthreshhold INTEGER,
  crclthreshholdunits VARCHAR(30),
  durationlow INTEGER,
  durationhigh INTEGER,
  maxduration INTEGER,
  frequencylow DOUBLE PRECISION,
  frequencyhigh DOUBLE PRECISION,
  doselow DOUBLE PRECISION,
  doselowunits VARCHAR(30),
  dosehigh DOUBLE PRECISION,
  dosehighunits VARCHAR(30),
  doseformlow DOUBLE PRECISION,
  doseformlowunits VARCHAR(30),
  doseformhigh DOUBLE PRECISION,
  doseformhighunits VARCHAR(30),
  doseratelow DOUBLE PRECISION,
  doseratelowunits VARCHAR(30),
  doseratehigh DOUBLE PRECISION,
  doseratehighunits VARCHAR(30),
  doseformratelow DOUBLE PRECISION,
  doseformratelowunits VARCHAR(30),
  doseformratehigh DOUBLE PRECISION,
  doseformratehighunits VARCHAR(30),
  maxsingledose DOUBLE PRECISION,
  maxsingledoseunits VARCHAR(30),
  maxsingledoseform DOUBLE PRECISION,
  maxsingledoseformunits VARCHAR(30),
  maxsingledoserate DOUBLE PRECISION,
  maxsingledoserateunits VARCHAR(30),
  maxsingledoseformrate DOUBLE PRECISION,
  maxsingledoseformrateunits VARCHAR(30),
  maxdailydose DOUBLE PRECISION,
  maxdailydoseunits VARCHAR(30),
  maxdailydoseform DOUBLE PRECISION,
  maxdailydoseformunits VARCHAR(30),
  maxdailydoserate DOUBLE PRECISION,
  maxdailydoserateunits VARCHAR(30),
  maxdailydoseformrate DOUBLE PRECISION,
  maxdailydoseformrateunits VARCHAR(30),
  maxlifetimedose DOUBLE PRECISION,
  maxlifetimedoseunits VARCHAR(30),
  maxlifetimedoseform DOUBLE PRECISION,
  maxlifetimedoseformunits VARCHAR(30),
  ntesingledose DOUBLE PRECISION,
  ntesingledoseunits VARCHAR(30),
  ntesingledoseform DOUBLE PRECISION,
  ntesingledoseformunits VARCHAR(30),
  loweliminationhalflife DOUBLE PRECISION,
  higheliminationhalflife DOUBLE PRECISION,
  halflifeunits VARCHAR(30),
  hittype INTEGER,
  warningcode INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_dosingneo (
  conceptid INTEGER NOT NULL,
  concepttype INTEGER NOT NULL,
  doserouteid VARCHAR(10),
  dosetypeid VARCHAR(10),
  fdbdx VARCHAR(20),
  dxid INTEGER,
  agelowindays INTEGER,
  agehighindays INTEGER,
  agesourcecode VARCHAR(10),
  bsarequiredind INTEGER,
  weightrequiredind INTEGER,
  renalimpairmentind INTEGER,
  hepaticimpairmentind INTEGER,
  crclthreshhold INTEGER,
  crclthreshholdunits VARCHAR(30),
  durationlow INTEGER,
  durationhigh INTEGER,
  maxduration INTEGER,
  frequencylow DOUBLE PRECISION,
  frequencyhigh DOUBLE PRECISION,
  doselow DOUBLE PRECISION,
  doselowunits VARCHAR(30),
  dosehigh DOUBLE PRECISION,
  dosehighunits VARCHAR(30),
  doseformlow DOUBLE PRECISION,
  doseformlowunits VARCHAR(30),
  doseformhigh DOUBLE PRECISION,
  doseformhighunits VARCHAR(30),
  doseratelow DOUBLE PRECISION,
  doseratelowunits VARCHAR(30),
  doseratehigh DOUBLE PRECISION,
  doseratehighunits VARCHAR(30),
  doseformratelow DOUBLE PRECISION,
  doseformratelowunits VARCHAR(30),
  doseformratehigh DOUBLE PRECISION,
  doseformratehighunits VARCHAR(30),
  maxsingledose DOUBLE PRECISION,
  maxsingledoseunits VARCHAR(30),
  maxsingledoseform DOUBLE PRECISION,
  maxsingledoseformunits VARCHAR(30),
  maxsingledoserate DOUBLE PRECISION,
  maxsingledoserateunits VARCHAR(30),
  maxsingledoseformrate DOUBLE PRECISION,
  maxsingledoseformrateunits VARCHAR(30),
  maxdailydose DOUBLE PRECISION,
  maxdailydoseunits VARCHAR(30),
  maxdailydoseform DOUBLE PRECISION,
  maxdailydoseformunits VARCHAR(30),
  maxdailydoserate DOUBLE PRECISION,
  maxdailydoserateunits VARCHAR(30),
  maxdailydoseformrate DOUBLE PRECISION,
  maxdailydoseformrateunits VARCHAR(30),
  maxlifetimedose DOUBLE PRECISION,
  maxlifetimedoseunits VARCHAR(30),
  maxlifetimedoseform DOUBLE PRECISION,
  maxlifetimedoseformunits VARCHAR(30),
  ntesingledose DOUBLE PRECISION,
  ntesingledoseunits VARCHAR(30),
  ntesingledoseform DOUBLE PRECISION,
  ntesingledoseformunits VARCHAR(30),
  loweliminationhalflife DOUBLE PRECISION,
  higheliminationhalflife DOUBLE PRECISION,
  halflifeunits VARCHAR(30),
  gablowinweeks INTEGER,
  gabhighinweeks INTEGER,
  gabrequiredind INTEGER,
  weightlowingrams INTEGER,
  weighthighingrams INTEGER,
  category VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_drug_rtgenid (
  drugid VARCHAR(40) NOT NULL,
  rtgenid INTEGER NOT NULL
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

CREATE TABLE IF NOT EXISTS fdb_hicl_hicseqno (
  hicl BIGINT,
  hicseqno BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_hicseqno_baseingredient (
  hicseqno INTEGER NOT NULL,
  baseingredientid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ingredient (
  hicseqno INTEGER NOT NULL,
  description1 VARCHAR(255),
  statuscode VARCHAR(10),
  potentiallyinactiveind INTEGER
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
  fdbdx VARCHAR(30),
  acutechroniccode VARCHAR(10),
  diseasedurcode VARCHAR(10),
  dxidstatuscode INTEGER,
  drugstotreatind INTEGER,
  drugsthatcauseind INTEGER,
  drugstoavoidind INTEGER,
  lowestlevelind INTEGER,
  toplevelind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondextvocab (
  extvocabid VARCHAR(30) NOT NULL,
  vocabtypecode VARCHAR(10) NOT NULL,
  hexid VARCHAR(60) NOT NULL,
  extvocabnametypecode VARCHAR(10),
  descabbrev1 VARCHAR(255),
  descprimary1 VARCHAR(255),
  descsecondary1 VARCHAR(255),
  desctertiary1 VARCHAR(255),
  parentind INTEGER,
  clinicallinkind INTEGER,
  druglinkind INTEGER,
  drugstotreatind INTEGER,
  drugsthatcauseind INTEGER,
  drugstoavoidind INTEGER,
  lowestlevelind INTEGER,
  toplevelind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondextvocablink (
  hexid VARCHAR(60),
  vocabtypecode VARCHAR(2),
  extvocabid VARCHAR(30),
  fdbdx VARCHAR(20),
  dxid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_precgeri (
  gericode INTEGER NOT NULL,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(10),
  addcomment1 VARCHAR(255),
  syscardioind INTEGER,
  sysendoind INTEGER,
  syshepaticind INTEGER,
  sysneurind INTEGER,
  syspulmind INTEGER,
  sysrenalind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_precgeri_druglink (
  gericode INTEGER NOT NULL,
  drugid VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_preclact (
  lactcode INTEGER NOT NULL,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(10),
  addcomment1 VARCHAR(255),
  excreffectcode VARCHAR(10),
  lacteffectcode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_preclact_druglink (
  lactcode INTEGER NOT NULL,
  drugid VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_precpedi (
  pedicode INTEGER NOT NULL,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(10),
  addcomment1 VARCHAR(255),
  ageindayslow INTEGER,
  ageindayshigh INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_precpedi_druglink (
  pedicode INTEGER NOT NULL,
  drugid VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_precpreg (
  pregcode INTEGER NOT NULL,
  description1 VARCHAR(255),
  significancelevelcode VARCHAR(10),
  addcomment1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_precpreg_druglink (
  pregcode INTEGER NOT NULL,
  drugid VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_settings (
  settingname VARCHAR(60) NOT NULL,
  settingvalue VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_side (
  sideeffid INTEGER NOT NULL,
  dxid INTEGER,
  sevcode VARCHAR(10),
  freqcode VARCHAR(10),
  hypercode VARCHAR(10),
  physcode VARCHAR(10),
  labtestcode VARCHAR(10),
  viscode VARCHAR(10),
  desceffect1 VARCHAR(255),
  descdrug1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_sidedruglink (
  sideeffid INTEGER NOT NULL,
  drugid VARCHAR(40),
  gcnseqno INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_unitofmeasure (
  uomid INTEGER NOT NULL,
  uomtype INTEGER NOT NULL,
  uomdesc VARCHAR(60),
  uomabbr VARCHAR(20),
  uompreferreddesc VARCHAR(60)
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
