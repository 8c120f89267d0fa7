-- Tables of the drug-knowledge database, with the columns the library reads.
-- Plain SQL; every statement may run again on a database that already has the tables.
-- A column ending in 1 (description1, ...) is the first language's column of an international
-- text; a database with more languages adds description2, ... (see fdb_language.columnindex).
-- Code types of fdb_codedefinition used by the library are listed in CodeDescriptions.java.

CREATE TABLE IF NOT EXISTS fdb_allergengroup_ii (
  agid BIGINT,
  description1 VARCHAR(255),
  potentiallyinactiveind INTEGER,
  statuscode VARCHAR(2)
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
  rtgenid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_concept_withinactives (
  concepttype INTEGER,
  conceptid VARCHAR(20),
  hicseqno BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_custom_drugmapping (
  customdrugid VARCHAR(60),
  category VARCHAR(60),
  concepttype INTEGER,
  conceptidnumeric BIGINT,
  conceptidstring VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_dispensable (
  medid BIGINT,
  mnid BIGINT,
  rmid BIGINT,
  rdfmid BIGINT,
  rtid BIGINT,
  dfid BIGINT,
  gcnseqno BIGINT,
  genericmnid BIGINT,
  genericmedid BIGINT,
  rtgenid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  namesourcecode VARCHAR(2),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  statuscode VARCHAR(2),
  strength VARCHAR(60),
  strengthunits VARCHAR(30),
  refdesicode VARCHAR(2),
  refdesi2code VARCHAR(2),
  reffederaldeaclasscode VARCHAR(2),
  reffederallegendcode VARCHAR(2),
  refgenericcomppricecode VARCHAR(2),
  refgenericdrugnamecode VARCHAR(2),
  refgenericpricespreadcode VARCHAR(2),
  refgenerictheraequivcode VARCHAR(2),
  refinnovatorcode VARCHAR(2),
  refmultisourcecode VARCHAR(2),
  refprivlabeledprodcode VARCHAR(2),
  refrepackagercode VARCHAR(2),
  genderspecificdrugcode VARCHAR(2),
  hasequivpackageddrugsind INTEGER,
  hasimagesind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid BIGINT,
  tm_sourcecode VARCHAR(10),
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_doseform (
  dfid BIGINT,
  abbrev VARCHAR(10),
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_drugname (
  mnid BIGINT,
  descdisplay VARCHAR(255),
  genericmnid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  nametypecode VARCHAR(2),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(2),
  statuscode VARCHAR(2),
  hasequivpackageddrugsind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  medid_unique BIGINT,
  rmid_unique BIGINT,
  rdfmid_unique BIGINT,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid BIGINT,
  tm_sourcecode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_disp_ingstr (
  gcnseqno BIGINT,
  hicseqno BIGINT,
  strength DOUBLE PRECISION,
  strengthuomid INTEGER,
  strengthtypecode VARCHAR(2),
  strengthstatuscode VARCHAR(2),
  volume DOUBLE PRECISION,
  volumeuomid INTEGER,
  altstrength DOUBLE PRECISION,
  altstrengthuomid INTEGER,
  altstrengthtypecode VARCHAR(2),
  rangemin DOUBLE PRECISION,
  rangemax DOUBLE PRECISION,
  timevalue DOUBLE PRECISION,
  timeuomid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispensable (
  gcnseqno BIGINT,
  hicl BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  rtgenid BIGINT,
  rtdfgenid BIGINT,
  genericmedid BIGINT,
  description1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  genderspecificdrugcode VARCHAR(2),
  rxotccode VARCHAR(2),
  regionalind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispensable_temp (
  tempid BIGINT,
  gcnseqno BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispsearch (
  gcnseqno BIGINT,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugname (
  hicl BIGINT,
  description1 VARCHAR(255),
  compid VARCHAR(20),
  rxotccode VARCHAR(2),
  regionalind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  gcnseqno_unique BIGINT,
  rtgenid_unique BIGINT,
  rtdfgenid_unique BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugnamesearch (
  hicl BIGINT,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrug (
  rtdfgenid BIGINT,
  rtgenid BIGINT,
  hicl BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  description1 VARCHAR(255),
  rxotccode VARCHAR(2),
  regionalind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  gcnseqno_unique BIGINT,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrugsearch (
  rtdfgenid BIGINT,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid BIGINT,
  hicl BIGINT,
  rtid BIGINT,
  description1 VARCHAR(255),
  rxotccode VARCHAR(2),
  regionalind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  gcnseqno_unique BIGINT,
  rtdfgenid_unique BIGINT,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug_temp (
  tempid BIGINT,
  rtgenid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrugsearch (
  rtgenid BIGINT,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_genericdoseform (
  gendfid BIGINT,
  gendfcode VARCHAR(10),
  description1 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_hicl_hicseqno (
  hicl BIGINT,
  hicseqno BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_hicseqno_agid (
  hicseqno BIGINT,
  agid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_hicseqno_baseingredient (
  hicseqno BIGINT,
  baseingredientid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_ingredient (
  hicseqno BIGINT,
  description1 VARCHAR(255),
  potentiallyinactiveind INTEGER,
  statuscode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_labeler (
  labelerid VARCHAR(10),
  mfgname VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_language (
  languageid INTEGER NOT NULL,
  abbrev VARCHAR(10),
  baselangid INTEGER,
  description VARCHAR(60),
  regionaldescription VARCHAR(60),
  columnindex INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_manufdrug (
  imdid VARCHAR(20),
  genericimdid VARCHAR(20),
  medid BIGINT,
  gcnseqno BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  rtgenid BIGINT,
  rtdfgenid BIGINT,
  labelerid VARCHAR(10),
  statuscode INTEGER,
  adddate VARCHAR(30),
  obsoletedate VARCHAR(30),
  addldescriptor1 VARCHAR(255),
  description1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugextid (
  imdid VARCHAR(20),
  extidtype INTEGER,
  hexid VARCHAR(120)
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugsearch (
  imdid VARCHAR(20),
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_medcond (
  dxid INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_mnid_hicl (
  mnid BIGINT,
  hicl BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_packageddrug (
  pmid VARCHAR(20),
  ndc VARCHAR(11),
  ndcformatted VARCHAR(20),
  formatcode VARCHAR(2),
  previousndc VARCHAR(11),
  replacementndc VARCHAR(11),
  medid BIGINT,
  mnid BIGINT,
  rmid BIGINT,
  rdfmid BIGINT,
  rtid BIGINT,
  dfid BIGINT,
  gcnseqno BIGINT,
  genericmnid BIGINT,
  rtgenid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  labelerid VARCHAR(10),
  descdisplay VARCHAR(255),
  safedescdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  obsoletedate VARCHAR(30),
  strength VARCHAR(60),
  strengthunits VARCHAR(30),
  packagesize DOUBLE PRECISION,
  packagesizeequiv DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  packagedescription VARCHAR(60),
  packagequantity BIGINT,
  gcrtsystemic VARCHAR(2),
  adddate VARCHAR(30),
  adddescriptor VARCHAR(60),
  bbawpchangedate VARCHAR(30),
  desicode VARCHAR(2),
  desieffectivedate VARCHAR(30),
  desi2code VARCHAR(2),
  desi2effectivedate VARCHAR(30),
  federaldeaclasscode VARCHAR(2),
  federallegendcode VARCHAR(2),
  gencomppricechangedate VARCHAR(30),
  gencomppricecode VARCHAR(2),
  genmfgcode VARCHAR(2),
  gennameddrugcode VARCHAR(2),
  genpricespreadcode VARCHAR(2),
  gentherequivcode VARCHAR(2),
  hcfacommonproccode VARCHAR(10),
  hcfadrugcategorycode VARCHAR(2),
  hcfadrugtypecode VARCHAR(2),
  hcfafdaapprovaldate VARCHAR(30),
  hcfafdatheraequivcode VARCHAR(2),
  hcfamarketentrydate VARCHAR(30),
  hcfaterminationdate VARCHAR(30),
  hcfaunitsperpackage DOUBLE PRECISION,
  hcfaunittypecode VARCHAR(2),
  currentimagefilename VARCHAR(60),
  labelname25 VARCHAR(25),
  labelname25gennamecode VARCHAR(2),
  multisourcecode VARCHAR(2),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  orangebookcode VARCHAR(2),
  shelfpack BIGINT,
  shipperpack BIGINT,
  syringecapacity DOUBLE PRECISION,
  thirdpartyrestrictioncode VARCHAR(2),
  top200rank VARCHAR(10),
  top50genrank VARCHAR(10),
  updatedate VARCHAR(30),
  homehealthind INTEGER,
  hospitalind INTEGER,
  innerpackind INTEGER,
  innovatorind INTEGER,
  institutionalprodind INTEGER,
  maintenancedrugind INTEGER,
  miniind INTEGER,
  outerpackind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  standardpackind INTEGER,
  unitdosepackagingind INTEGER,
  unitofusepackagingind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_rdfmid_rtdfgenid (
  rdfmid BIGINT,
  rtdfgenid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_refitem (
  refitemid BIGINT,
  description1 VARCHAR(255),
  refitemcomment1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_refitem_attributenames (
  attributeid VARCHAR(20),
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_refitem_attributevalues (
  refitemid BIGINT,
  attributeid VARCHAR(20),
  attributevalue VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_refitem_msg_catdef (
  categoryid VARCHAR(20),
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_refitem_msg_def (
  messageid BIGINT,
  categoryid VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_refitem_msg_link (
  refitemid BIGINT,
  messageid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_refitem_msg_text (
  messageid BIGINT,
  languageid INTEGER,
  sequencenumber INTEGER,
  beginparagraphind INTEGER,
  linetext VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_regpackaged (
  ipdid VARCHAR(20),
  previousipdid VARCHAR(20),
  imdid VARCHAR(20),
  medid BIGINT,
  gcnseqno BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  rtgenid BIGINT,
  rtdfgenid BIGINT,
  labelerid VARCHAR(10),
  statuscode INTEGER,
  adddate VARCHAR(30),
  updatedate VARCHAR(30),
  obsoletedate VARCHAR(30),
  addldescriptor1 VARCHAR(255),
  description1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  currentimagefilename VARCHAR(60),
  packagedescription VARCHAR(60),
  packagesize DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  syringecapacity DOUBLE PRECISION,
  hospitalind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedextid (
  ipdid VARCHAR(20),
  extidtype INTEGER,
  hexid VARCHAR(120)
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedsearch (
  ipdid VARCHAR(20),
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_replacementallergengroups (
  replacedid BIGINT,
  replacementid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_replacementdrugs (
  concepttype INTEGER,
  replacedid VARCHAR(20),
  replacementid VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_replacementingredients (
  replacedid BIGINT,
  replacementid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_rmid_rtgenid (
  rmid BIGINT,
  rtgenid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_route (
  rtid BIGINT,
  abbrev VARCHAR(10),
  description1 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_routeddfdrug (
  rdfmid BIGINT,
  rmid BIGINT,
  mnid BIGINT,
  rtid BIGINT,
  dfid BIGINT,
  genericmnid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(2),
  statuscode VARCHAR(2),
  hasequivpackageddrugsind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  clinicallinkind INTEGER,
  medid_unique BIGINT,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid BIGINT,
  tm_sourcecode VARCHAR(10),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_routeddrug (
  rmid BIGINT,
  mnid BIGINT,
  rtid BIGINT,
  genericmnid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(2),
  statuscode VARCHAR(2),
  hasequivpackageddrugsind INTEGER,
  haspackageddrugsind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  clinicallinkind INTEGER,
  medid_unique BIGINT,
  rdfmid_unique BIGINT,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid BIGINT,
  tm_sourcecode VARCHAR(10),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_settings (
  settingname VARCHAR(60) NOT NULL,
  settingvalue VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_subset_drugvalues (
  siteid VARCHAR(20),
  subsetid VARCHAR(20),
  concepttype INTEGER,
  conceptidstring VARCHAR(20),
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
