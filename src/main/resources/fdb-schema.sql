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

CREATE TABLE IF NOT EXISTS fdb_concept_pemdruglink (
  conceptid VARCHAR(20) NOT NULL,
  concepttype INTEGER NOT NULL,
  monographid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_custom_drugmapping (
  customdrugid VARCHAR(30) NOT NULL,
  category VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  conceptidstring VARCHAR(30),
  conceptidnumeric BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_custom_monograph (
  monographid INTEGER NOT NULL,
  versioncode VARCHAR(10),
  languageid INTEGER,
  categorycode VARCHAR(10),
  sectioncode VARCHAR(10),
  formatcode VARCHAR(10),
  linetext VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_packageddrugpricing (
  pmid VARCHAR(20) NOT NULL,
  pricetypecode VARCHAR(10) NOT NULL,
  category VARCHAR(30),
  effectivedate VARCHAR(30),
  price DOUBLE PRECISION,
  currentpriceind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_disclaimer (
  versioncode VARCHAR(10),
  languageid INTEGER,
  categorycode VARCHAR(10),
  sectioncode VARCHAR(10),
  formatcode VARCHAR(10),
  linetext VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_dispensable (
  medid INTEGER NOT NULL,
  mnid INTEGER,
  genericmnid INTEGER,
  genericmedid INTEGER,
  rmid INTEGER,
  rdfmid INTEGER,
  rtgenid INTEGER,
  rtid INTEGER,
  dfid INTEGER,
  gcnseqno INTEGER,
  hicl INTEGER,
  hicl_unique INTEGER,
  statuscode INTEGER,
  descdisplay VARCHAR(255),
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  regioncode VARCHAR(10),
  nametypecode VARCHAR(10),
  namesourcecode VARCHAR(10),
  strength VARCHAR(60),
  strengthunits VARCHAR(20),
  genderspecificdrugcode VARCHAR(10),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  hasequivpackageddrugsind INTEGER,
  hasimagesind INTEGER,
  haspackageddrugsind INTEGER,
  replacedindicator INTEGER,
  obsoletedate VARCHAR(30),
  refdesicode VARCHAR(10),
  refdesi2code VARCHAR(10),
  reffederaldeaclasscode VARCHAR(10),
  reffederallegendcode VARCHAR(10),
  refgenericcomppricecode VARCHAR(10),
  refgenericdrugnamecode VARCHAR(10),
  refgenericpricespreadcode VARCHAR(10),
  refgenerictheraequivcode VARCHAR(10),
  refinnovatorcode VARCHAR(10),
  refmultisourcecode VARCHAR(10),
  refprivlabeledprodcode VARCHAR(10),
  refrepackagercode VARCHAR(10),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_dispensable_image (
  medid INTEGER NOT NULL,
  labelerid VARCHAR(10),
  imagefilename VARCHAR(60),
  refrepackagercode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_dispensable_labeler (
  medid INTEGER NOT NULL,
  labelerid VARCHAR(10) NOT NULL,
  refrepackagercode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_doseform (
  dfid INTEGER NOT NULL,
  abbrev VARCHAR(20),
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_drug_monograph_ext (
  conceptid VARCHAR(20) NOT NULL,
  concepttype INTEGER NOT NULL,
  versioncode VARCHAR(10),
  monographid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_drugname (
  mnid INTEGER NOT NULL,
  descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugname (
  hicl INTEGER NOT NULL,
  compid INTEGER,
  description1 VARCHAR(255),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  rxotccode VARCHAR(10),
  singleingredientind INTEGER,
  gcnseqno_unique INTEGER,
  rtgenid_unique INTEGER,
  rtdfgenid_unique INTEGER,
  haspackageddrugsind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid INTEGER NOT NULL,
  rtid INTEGER,
  hicl INTEGER,
  description1 VARCHAR(255),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  rxotccode VARCHAR(10),
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  gcnseqno_unique INTEGER,
  rtdfgenid_unique INTEGER,
  haspackageddrugsind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_genericdoseform (
  gendfid INTEGER NOT NULL,
  description1 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_image (
  pmid VARCHAR(20) NOT NULL,
  startdate VARCHAR(30),
  stopdate VARCHAR(30),
  imagefilename VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_impcolorpalette (
  paletteid INTEGER NOT NULL,
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_impdesccolors (
  pmid VARCHAR(20) NOT NULL,
  startdate VARCHAR(30),
  colorid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_imprint (
  pmid VARCHAR(20) NOT NULL,
  startdate VARCHAR(30),
  currentimprintind INTEGER,
  imprint1 VARCHAR(60),
  imprint2 VARCHAR(60),
  shapeid INTEGER,
  flavorcode VARCHAR(10),
  formcode VARCHAR(10),
  coatingcode VARCHAR(10),
  scoringcode VARCHAR(10),
  claritycode VARCHAR(10),
  colorpaletteidlist VARCHAR(60),
  searchdescription VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_imprintdescription (
  pmid VARCHAR(20) NOT NULL,
  startdate VARCHAR(30),
  imptextid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_imprintdesctext (
  imptextid INTEGER NOT NULL,
  linenumber INTEGER,
  linetext VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_imprintshape (
  shapeid INTEGER NOT NULL,
  paletteid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_impshapepalette (
  paletteid INTEGER NOT NULL,
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_ivm (
  grouptestid VARCHAR(20) NOT NULL,
  compid INTEGER NOT NULL,
  testtypecode INTEGER,
  resultcode VARCHAR(10),
  admix VARCHAR(10),
  mfgid VARCHAR(10),
  strength DOUBLE PRECISION,
  struom VARCHAR(20),
  volume DOUBLE PRECISION,
  voluom VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_ivm_compdesc (
  compid INTEGER NOT NULL,
  description VARCHAR(255),
  tpnind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ivm_mfgdesc (
  mfgid VARCHAR(10) NOT NULL,
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_ivm_remarklink (
  grouptestid VARCHAR(20) NOT NULL,
  remarkid INTEGER NOT NULL,
  seqno INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ivm_remarks (
  remarkid INTEGER NOT NULL,
  remark VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_ivm_testcompcount (
  grouptestid VARCHAR(20) NOT NULL,
  compidcount INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ivm_tpn_ingred (
  compid INTEGER NOT NULL,
  seqno INTEGER,
  descdisplay VARCHAR(255),
  mfgid VARCHAR(10),
  strength DOUBLE PRECISION,
  struom VARCHAR(20),
  volume DOUBLE PRECISION,
  voluom VARCHAR(20),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_labeler (
  labelerid VARCHAR(10) NOT NULL,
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
  imdid VARCHAR(20) NOT NULL,
  genericimdid VARCHAR(20),
  medid INTEGER,
  gcnseqno INTEGER,
  hicl INTEGER,
  hicl_unique INTEGER,
  gendfid INTEGER,
  rtid INTEGER,
  rtgenid INTEGER,
  rtdfgenid INTEGER,
  labelerid VARCHAR(10),
  statuscode INTEGER,
  description1 VARCHAR(255),
  addldescriptor1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  adddate VARCHAR(30),
  obsoletedate VARCHAR(30),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugpropname (
  propertyname VARCHAR(60) NOT NULL,
  description VARCHAR(255),
  regionaldescription VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugpropvalue (
  imdid VARCHAR(20) NOT NULL,
  propertyname VARCHAR(60) NOT NULL,
  sequencenumber INTEGER,
  propertyvalue VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_medcond (
  dxid INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_monograph_ddim (
  monographid INTEGER NOT NULL,
  versioncode VARCHAR(10),
  languageid INTEGER,
  sectioncode VARCHAR(10),
  formatcode VARCHAR(10),
  linetext VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_monograph_dfim (
  monographid INTEGER NOT NULL,
  versioncode VARCHAR(10),
  languageid INTEGER,
  sectioncode VARCHAR(10),
  formatcode VARCHAR(10),
  linetext VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_monograph_ext (
  monographid INTEGER NOT NULL,
  versioncode VARCHAR(10),
  languageid INTEGER,
  sectioncode VARCHAR(10),
  formatcode VARCHAR(10),
  linetext VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_monograph_pem (
  monographid INTEGER NOT NULL,
  versioncode VARCHAR(10),
  languageid INTEGER,
  sectioncode VARCHAR(10),
  formatcode VARCHAR(10),
  linetext VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_packageddrug (
  pmid VARCHAR(20) NOT NULL,
  ndc VARCHAR(20),
  ndcformatted VARCHAR(20),
  formatcode VARCHAR(10),
  medid INTEGER,
  gcnseqno INTEGER,
  mnid INTEGER,
  genericmnid INTEGER,
  rmid INTEGER,
  rdfmid INTEGER,
  rtgenid INTEGER,
  rtid INTEGER,
  dfid INTEGER,
  labelerid VARCHAR(10),
  hicl INTEGER,
  hicl_unique INTEGER,
  descdisplay VARCHAR(255),
  safedescdisplay VARCHAR(255),
  nametypecode VARCHAR(10),
  strength VARCHAR(60),
  strengthunits VARCHAR(20),
  packagesize DOUBLE PRECISION,
  packagesizeequiv DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  packagedescription VARCHAR(60),
  packagequantity INTEGER,
  previousndc VARCHAR(20),
  replacementndc VARCHAR(20),
  currentimagefilename VARCHAR(60),
  obsoletedate VARCHAR(30),
  adddate VARCHAR(30),
  updatedate VARCHAR(30),
  adddescriptor VARCHAR(60),
  bbawpchangedate VARCHAR(30),
  desicode VARCHAR(10),
  desieffectivedate VARCHAR(30),
  desi2code VARCHAR(10),
  desi2effectivedate VARCHAR(30),
  federaldeaclasscode VARCHAR(10),
  federallegendcode VARCHAR(10),
  gencomppricechangedate VARCHAR(30),
  gencomppricecode VARCHAR(10),
  genmfgcode VARCHAR(10),
  gennameddrugcode VARCHAR(10),
  genpricespreadcode VARCHAR(10),
  gentherequivcode VARCHAR(10),
  gcrtsystemic VARCHAR(10),
  hcfacommonproccode VARCHAR(20),
  hcfadrugcategorycode VARCHAR(10),
  hcfadrugtypecode VARCHAR(10),
  hcfafdaapprovaldate VARCHAR(30),
  hcfafdatheraequivcode VARCHAR(10),
  hcfamarketentrydate VARCHAR(30),
  hcfaterminationdate VARCHAR(30),
  hcfaunitsperpackage DOUBLE PRECISION,
  hcfaunittypecode VARCHAR(10),
  labelname25 VARCHAR(25),
  labelname25gennamecode VARCHAR(10),
  multisourcecode VARCHAR(10),
  orangebookcode VARCHAR(10),
  thirdpartyrestrictioncode VARCHAR(10),
  top200rank VARCHAR(10),
  top50genrank VARCHAR(10),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  syringecapacity DOUBLE PRECISION,
  shelfpack INTEGER,
  shipperpack INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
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
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_packageddrugcurrentpricing (
  pmid VARCHAR(20) NOT NULL,
  pricetypecode VARCHAR(10) NOT NULL,
  currenteffectivedate VARCHAR(30),
  price DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS fdb_packageddrugpricinghistory (
  pmid VARCHAR(20) NOT NULL,
  pricetypecode VARCHAR(10) NOT NULL,
  effectivedate VARCHAR(30),
  price DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS fdb_packageddrugpropname (
  propertyname VARCHAR(60) NOT NULL,
  description VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_packageddrugpropvalue (
  pmid VARCHAR(20) NOT NULL,
  propertyname VARCHAR(60) NOT NULL,
  sequencenumber INTEGER,
  propertyvalue VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_regpackaged (
  ipdid VARCHAR(20) NOT NULL,
  previousipdid VARCHAR(20),
  medid INTEGER,
  gcnseqno INTEGER,
  hicl INTEGER,
  hicl_unique INTEGER,
  gendfid INTEGER,
  rtid INTEGER,
  rtgenid INTEGER,
  rtdfgenid INTEGER,
  labelerid VARCHAR(10),
  statuscode INTEGER,
  description1 VARCHAR(255),
  addldescriptor1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  packagesize DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  packagedescription VARCHAR(60),
  currentimagefilename VARCHAR(60),
  adddate VARCHAR(30),
  updatedate VARCHAR(30),
  obsoletedate VARCHAR(30),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  syringecapacity DOUBLE PRECISION,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  hospitalind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedpropname (
  propertyname VARCHAR(60) NOT NULL,
  description VARCHAR(255),
  regionaldescription VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedpropvalue (
  ipdid VARCHAR(20) NOT NULL,
  propertyname VARCHAR(60) NOT NULL,
  sequencenumber INTEGER,
  propertyvalue VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_route (
  rtid INTEGER NOT NULL,
  abbrev VARCHAR(20),
  description1 VARCHAR(60)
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
