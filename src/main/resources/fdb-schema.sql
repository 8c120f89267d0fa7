-- Tables of the drug-knowledge database, with the columns the library reads.
-- Plain SQL; every statement may run again on a database that already has the tables.
-- A column ending in 1 (description1, ...) is the first language's column of an international
-- text; a database with more languages adds description2, ... (see fdb_language.columnindex).
-- Code types of fdb_codedefinition used by the library are listed in CodeDescriptions.java.

CREATE TABLE IF NOT EXISTS fdb_ahfsclass_drugconcept (
  ahfsclassid VARCHAR(20),
  conceptid VARCHAR(30),
  concepttype INTEGER,
  relativeorder INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ahfsclassification_drugs (
  classid VARCHAR(20),
  conceptid VARCHAR(30),
  concepttype INTEGER,
  commonuseind INTEGER,
  defaultuseind INTEGER,
  relativeorder INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ahfsclassification_link (
  classid VARCHAR(20),
  linkedchild VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_class_ahfs (
  ahfsclassid VARCHAR(20) NOT NULL,
  parentid VARCHAR(20),
  haschildrenind INTEGER,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_class_ahfssearch (
  ahfsclassid VARCHAR(20) NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_class_fdb (
  fdbclassid INTEGER NOT NULL,
  hic3 VARCHAR(10),
  parentid INTEGER,
  haschildrenind INTEGER,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_class_fdbsearch (
  fdbclassid INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_classification_ahfs (
  classid VARCHAR(20) NOT NULL,
  parentid VARCHAR(20),
  ultiparentid VARCHAR(20),
  hierarchylevel INTEGER,
  sortnumber INTEGER,
  presentationseqno INTEGER,
  formularylevelind INTEGER,
  ultimatechildind INTEGER,
  directdruglinkind INTEGER,
  retiredind INTEGER,
  retireddate VARCHAR(30),
  altcode VARCHAR(30),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_classification_ahfssearch (
  classid VARCHAR(20) NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_classification_etc (
  classid INTEGER NOT NULL,
  parentid INTEGER,
  ultiparentid INTEGER,
  hierarchylevel INTEGER,
  sortnumber INTEGER,
  presentationseqno INTEGER,
  formularylevelind INTEGER,
  ultimatechildind INTEGER,
  directdruglinkind INTEGER,
  retiredind INTEGER,
  retireddate VARCHAR(30),
  altcode VARCHAR(30),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_classification_etcsearch (
  classid INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_classification_ext (
  classid VARCHAR(20) NOT NULL,
  classtypecode VARCHAR(10) NOT NULL,
  parentid VARCHAR(20),
  ultiparentid VARCHAR(20),
  hierarchylevel INTEGER,
  sortnumber INTEGER,
  presentationseqno INTEGER,
  formularylevelind INTEGER,
  ultimatechildind INTEGER,
  directdruglinkind INTEGER,
  retiredind INTEGER,
  retireddate VARCHAR(30),
  altcode VARCHAR(30),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_classification_extsearch (
  classid VARCHAR(20) NOT NULL,
  classtypecode VARCHAR(10) NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_classification_fdb (
  classid INTEGER NOT NULL,
  parentid INTEGER,
  ultiparentid INTEGER,
  hierarchylevel INTEGER,
  sortnumber INTEGER,
  presentationseqno INTEGER,
  formularylevelind INTEGER,
  ultimatechildind INTEGER,
  directdruglinkind INTEGER,
  retiredind INTEGER,
  retireddate VARCHAR(30),
  altcode VARCHAR(30),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_classification_fdbsearch (
  classid INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_codedefinition (
  codetype INTEGER NOT NULL,
  codevalue VARCHAR(40) NOT NULL,
  codedescription1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_compound (
  compoundid BIGINT NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_attributenames (
  attributeid INTEGER NOT NULL,
  description VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_custom_attributevalues (
  attributeid INTEGER NOT NULL,
  conceptidstring VARCHAR(30),
  concepttype INTEGER,
  attributevalue VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_class (
  classid VARCHAR(30) NOT NULL,
  category VARCHAR(30) NOT NULL,
  parentid VARCHAR(30),
  haschildrenind INTEGER,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_class_drugconcept (
  classid VARCHAR(30) NOT NULL,
  category VARCHAR(30) NOT NULL,
  conceptid VARCHAR(30),
  concepttype INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_class_search (
  classid VARCHAR(30) NOT NULL,
  category VARCHAR(30) NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  languageid INTEGER,
  baselangid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_msg_catdef (
  categoryid VARCHAR(30) NOT NULL,
  description VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_msg_def (
  messageid BIGINT NOT NULL,
  categoryid VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_custom_msg_link (
  messageid BIGINT NOT NULL,
  concepttype INTEGER,
  conceptidstring VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_custom_msg_text (
  messageid BIGINT NOT NULL,
  languageid INTEGER,
  sequencenumber INTEGER,
  beginparagraphind INTEGER,
  linetext VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_dispensable (
  medid BIGINT NOT NULL,
  mnid BIGINT,
  genericmnid BIGINT,
  genericmedid BIGINT,
  rmid BIGINT,
  rdfmid BIGINT,
  rtid BIGINT,
  dfid BIGINT,
  rtgenid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  namesourcecode VARCHAR(2),
  statuscode VARCHAR(2),
  regioncode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  strength VARCHAR(60),
  strengthunits VARCHAR(20),
  genderspecificdrugcode VARCHAR(2),
  refdesi2code VARCHAR(2),
  refdesicode VARCHAR(2),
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
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  hasequivpackageddrugsind INTEGER,
  hasimagesind INTEGER,
  haspackageddrugsind INTEGER,
  gcnseqno BIGINT,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  tm_confusiongroupid BIGINT,
  tm_groupdesc VARCHAR(255),
  tm_sourcecode VARCHAR(10),
  tm_descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_doseform (
  dfid BIGINT NOT NULL,
  abbrev VARCHAR(20),
  description VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_drugname (
  mnid BIGINT NOT NULL,
  descdisplay VARCHAR(255),
  genericmnid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  nametypecode VARCHAR(2),
  statuscode VARCHAR(2),
  regioncode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(2),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  medid_unique BIGINT,
  rmid_unique BIGINT,
  rdfmid_unique BIGINT,
  tm_confusiongroupid BIGINT,
  tm_groupdesc VARCHAR(255),
  tm_sourcecode VARCHAR(10),
  tm_descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_etclassification_drugs (
  classid INTEGER,
  conceptid VARCHAR(30),
  concepttype INTEGER,
  commonuseind INTEGER,
  defaultuseind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_etclassification_link (
  classid INTEGER,
  linkedchild INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_extclassification_drugs (
  classid VARCHAR(20),
  classtypecode VARCHAR(10),
  conceptid VARCHAR(30),
  concepttype INTEGER,
  commonuseind INTEGER,
  defaultuseind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_extclassification_idrugs (
  classid VARCHAR(20),
  classtypecode VARCHAR(10),
  conceptid VARCHAR(30),
  concepttype INTEGER,
  commonuseind INTEGER,
  defaultuseind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_extclassification_link (
  classid VARCHAR(20),
  classtypecode VARCHAR(10),
  linkedchild VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_fdbclass_drugconcept (
  fdbclassid INTEGER,
  conceptid VARCHAR(30),
  concepttype INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_fdbclassification_drugs (
  classid INTEGER,
  conceptid VARCHAR(30),
  concepttype INTEGER,
  commonuseind INTEGER,
  defaultuseind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_fdbclassification_link (
  classid INTEGER,
  linkedchild INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispensable (
  gcnseqno BIGINT NOT NULL,
  hicl BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  rtgenid BIGINT,
  rtdfgenid BIGINT,
  description1 VARCHAR(255),
  rxotccode VARCHAR(2),
  genderspecificdrugcode VARCHAR(2),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  haspackageddrugsind INTEGER,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispsearch (
  gcnseqno BIGINT NOT NULL,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugname (
  hicl BIGINT NOT NULL,
  description1 VARCHAR(255),
  compid VARCHAR(20),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  rxotccode VARCHAR(2),
  singleingredientind INTEGER,
  gcnseqno_unique BIGINT,
  rtgenid_unique BIGINT,
  rtdfgenid_unique BIGINT,
  haspackageddrugsind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugnamesearch (
  hicl BIGINT NOT NULL,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrug (
  rtdfgenid BIGINT NOT NULL,
  rtgenid BIGINT,
  hicl BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  description1 VARCHAR(255),
  rxotccode VARCHAR(2),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  haspackageddrugsind INTEGER,
  gcnseqno_unique BIGINT,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrugsearch (
  rtdfgenid BIGINT NOT NULL,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid BIGINT NOT NULL,
  hicl BIGINT,
  rtid BIGINT,
  description1 VARCHAR(255),
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  rxotccode VARCHAR(2),
  singleingredientind INTEGER,
  gcnseqno_unique BIGINT,
  rtdfgenid_unique BIGINT,
  haspackageddrugsind INTEGER,
  singledoserouteind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrugsearch (
  rtgenid BIGINT NOT NULL,
  descdisplay VARCHAR(255),
  languageid INTEGER,
  nametypecode VARCHAR(2),
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_genericdoseform (
  gendfid BIGINT NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_labeler (
  labelerid VARCHAR(20) NOT NULL,
  mfgname VARCHAR(255)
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
  hicl BIGINT,
  hicl_unique BIGINT,
  gcnseqno BIGINT,
  medid BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  rtgenid BIGINT,
  rtdfgenid BIGINT,
  labelerid VARCHAR(20),
  statuscode INTEGER,
  adddate VARCHAR(30),
  obsoletedate VARCHAR(30),
  description1 VARCHAR(255),
  addldescriptor1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugsearch (
  imdid VARCHAR(20) NOT NULL,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_medcond (
  dxid INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_packageddrug (
  pmid VARCHAR(20) NOT NULL,
  ndc VARCHAR(20),
  ndcformatted VARCHAR(20),
  previousndc VARCHAR(20),
  replacementndc VARCHAR(20),
  medid BIGINT,
  mnid BIGINT,
  genericmnid BIGINT,
  rmid BIGINT,
  rdfmid BIGINT,
  rtgenid BIGINT,
  rtid BIGINT,
  dfid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  labelerid VARCHAR(20),
  descdisplay VARCHAR(255),
  safedescdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  obsoletedate VARCHAR(30),
  adddate VARCHAR(30),
  updatedate VARCHAR(30),
  adddescriptor VARCHAR(255),
  strength VARCHAR(60),
  strengthunits VARCHAR(20),
  packagedescription VARCHAR(255),
  packagesize DOUBLE PRECISION,
  packagesizeequiv DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  packagequantity BIGINT,
  shelfpack BIGINT,
  shipperpack BIGINT,
  hcfaunitsperpackage DOUBLE PRECISION,
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  syringecapacity DOUBLE PRECISION,
  currentimagefilename VARCHAR(255),
  bbawpchangedate VARCHAR(30),
  desi2code VARCHAR(2),
  desi2effectivedate VARCHAR(30),
  desicode VARCHAR(2),
  desieffectivedate VARCHAR(30),
  federaldeaclasscode VARCHAR(2),
  federallegendcode VARCHAR(2),
  formatcode VARCHAR(2),
  gcrtsystemic VARCHAR(2),
  gencomppricechangedate VARCHAR(30),
  gencomppricecode VARCHAR(2),
  genmfgcode VARCHAR(2),
  gennameddrugcode VARCHAR(2),
  genpricespreadcode VARCHAR(2),
  gentherequivcode VARCHAR(2),
  hcfacommonproccode VARCHAR(20),
  hcfadrugcategorycode VARCHAR(2),
  hcfadrugtypecode VARCHAR(2),
  hcfafdaapprovaldate VARCHAR(30),
  hcfafdatheraequivcode VARCHAR(10),
  hcfamarketentrydate VARCHAR(30),
  hcfaterminationdate VARCHAR(30),
  hcfaunittypecode VARCHAR(10),
  labelname25 VARCHAR(25),
  labelname25gennamecode VARCHAR(2),
  multisourcecode VARCHAR(2),
  orangebookcode VARCHAR(10),
  thirdpartyrestrictioncode VARCHAR(2),
  top200rank VARCHAR(10),
  top50genrank VARCHAR(10),
  homehealthind INTEGER,
  hospitalind INTEGER,
  inactiveingredientreviewind INTEGER,
  innerpackind INTEGER,
  innovatorind INTEGER,
  institutionalprodind INTEGER,
  maintenancedrugind INTEGER,
  medicaldeviceind INTEGER,
  miniind INTEGER,
  outerpackind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  singleingredientind INTEGER,
  standardpackind INTEGER,
  unitdosepackagingind INTEGER,
  unitofusepackagingind INTEGER,
  gcnseqno BIGINT,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_refitem (
  refitemid BIGINT NOT NULL,
  description1 VARCHAR(255),
  refitemcomment1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_refitem_search (
  refitemid BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_regpackaged (
  ipdid VARCHAR(20) NOT NULL,
  previousipdid VARCHAR(20),
  medid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  rtid BIGINT,
  gendfid BIGINT,
  rtgenid BIGINT,
  rtdfgenid BIGINT,
  labelerid VARCHAR(20),
  statuscode INTEGER,
  description1 VARCHAR(255),
  addldescriptor1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  obsoletedate VARCHAR(30),
  adddate VARCHAR(30),
  updatedate VARCHAR(30),
  packagedescription VARCHAR(255),
  packagesize DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  syringecapacity DOUBLE PRECISION,
  currentimagefilename VARCHAR(255),
  hospitalind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  gcnseqno BIGINT,
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(20),
  numstrengthuom VARCHAR(20),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(20),
  numvolumeuom VARCHAR(20),
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedsearch (
  ipdid VARCHAR(20) NOT NULL,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2)
);

CREATE TABLE IF NOT EXISTS fdb_route (
  rtid BIGINT NOT NULL,
  abbrev VARCHAR(20),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_routeddfdrug (
  rdfmid BIGINT NOT NULL,
  mnid BIGINT,
  genericmnid BIGINT,
  rmid BIGINT,
  rtid BIGINT,
  dfid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  statuscode VARCHAR(2),
  regioncode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(2),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  clinicallinkind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  medid_unique BIGINT,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  tm_confusiongroupid BIGINT,
  tm_groupdesc VARCHAR(255),
  tm_sourcecode VARCHAR(10),
  tm_descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_routeddrug (
  rmid BIGINT NOT NULL,
  mnid BIGINT,
  genericmnid BIGINT,
  rtid BIGINT,
  hicl BIGINT,
  hicl_unique BIGINT,
  descdisplay VARCHAR(255),
  nametypecode VARCHAR(2),
  statuscode VARCHAR(2),
  regioncode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(2),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  clinicallinkind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  medid_unique BIGINT,
  rdfmid_unique BIGINT,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  tm_confusiongroupid BIGINT,
  tm_groupdesc VARCHAR(255),
  tm_sourcecode VARCHAR(10),
  tm_descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_settings (
  settingname VARCHAR(60) NOT NULL,
  settingvalue VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_subset_drugvalues (
  siteid VARCHAR(30) NOT NULL,
  subsetid VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  conceptidnumeric BIGINT,
  conceptidstring VARCHAR(30),
  sequencenumber INTEGER,
  customvalue1 VARCHAR(255),
  customvalue2 VARCHAR(255),
  customvalue3 VARCHAR(255),
  customvalue4 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_subset_set (
  siteid VARCHAR(30) NOT NULL,
  subsetid VARCHAR(30) NOT NULL,
  description VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_subset_site (
  siteid VARCHAR(30) NOT NULL,
  descdisplay VARCHAR(255),
  sitecomment VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255)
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
