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

CREATE TABLE IF NOT EXISTS fdb_allergengroup_ii (
  agid INTEGER NOT NULL,
  description1 VARCHAR(255),
  potentiallyinactiveind INTEGER,
  statuscode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_allergengroupsearch_ii (
  agid INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_allergenpicklist (
  conceptid VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  description1 VARCHAR(255),
  tm_descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_allergenpicklistsearch (
  conceptid VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
);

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
  compoundid INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_compound_rtgen (
  compoundid BIGINT,
  rtgenid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_compoundsearch (
  compoundid INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_concept_iisurvey (
  conceptid INTEGER NOT NULL,
  concepttype INTEGER NOT NULL,
  percentsurveyed DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS fdb_concept_pemdruglink (
  conceptid VARCHAR(20) NOT NULL,
  concepttype INTEGER NOT NULL,
  monographid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_concept_withinactives (
  concepttype INTEGER,
  conceptid VARCHAR(20),
  hicseqno BIGINT,
  alwayspresentind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_allergenpicklist (
  category VARCHAR(30) NOT NULL,
  conceptid VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  description1 VARCHAR(255),
  tm_descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_allergenpicklstsrch (
  category VARCHAR(30) NOT NULL,
  conceptid VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_custom_drugmapping (
  customdrugid VARCHAR(30) NOT NULL,
  category VARCHAR(30) NOT NULL,
  concepttype INTEGER NOT NULL,
  conceptidstring VARCHAR(30),
  conceptidnumeric BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_custom_dtcat (
  dtcid INTEGER,
  category VARCHAR(30),
  customstring VARCHAR(255),
  customdupallowance INTEGER,
  customdupallowind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_indication (
  category VARCHAR(30),
  vocabtypecode VARCHAR(1),
  medcondid VARCHAR(40),
  rtgenid INTEGER,
  comment1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_interactcategory (
  interactionid INTEGER,
  interactiontypecode VARCHAR(2),
  uicategory1 VARCHAR(255)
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

CREATE TABLE IF NOT EXISTS fdb_custom_packageddrugpricing (
  pmid VARCHAR(20) NOT NULL,
  pricetypecode VARCHAR(10) NOT NULL,
  category VARCHAR(30),
  effectivedate VARCHAR(30),
  price DOUBLE PRECISION,
  currentpriceind INTEGER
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
  contraindid INTEGER,
  gcnseqno INTEGER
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
  hicl_unique INTEGER,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  namesourcecode VARCHAR(10),
  statuscode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  strength VARCHAR(60),
  strengthunits VARCHAR(30),
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  genderspecificdrugcode VARCHAR(10),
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
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  inactiveingredientreviewind INTEGER,
  hasimagesind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  hicl INTEGER,
  regioncode VARCHAR(10)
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
  abbrev VARCHAR(30),
  description VARCHAR(255)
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

CREATE TABLE IF NOT EXISTS fdb_drug_monograph_ext (
  conceptid VARCHAR(20) NOT NULL,
  concepttype INTEGER NOT NULL,
  versioncode VARCHAR(10),
  monographid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_drug_pcm (
  conceptid VARCHAR(40) NOT NULL,
  concepttype INTEGER NOT NULL,
  pcmid INTEGER NOT NULL,
  languageid INTEGER,
  priority INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_drug_plblw (
  conceptid VARCHAR(40) NOT NULL,
  concepttype INTEGER NOT NULL,
  lwid VARCHAR(10) NOT NULL,
  priority INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_drug_rtgenid (
  drugid VARCHAR(40) NOT NULL,
  rtgenid INTEGER NOT NULL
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

CREATE TABLE IF NOT EXISTS fdb_drugname (
  mnid INTEGER NOT NULL,
  genericmnid INTEGER,
  hicl_unique INTEGER,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  statuscode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(10),
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  medid_unique INTEGER,
  rmid_unique INTEGER,
  rdfmid_unique INTEGER,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  hicl BIGINT,
  regioncode VARCHAR(10)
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
  dtcid INTEGER,
  rtgenid INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_extvocab_relateddxid (
  vocabtypecode VARCHAR(2),
  hexid VARCHAR(60),
  relateddxid INTEGER,
  clinicalcode VARCHAR(2),
  navcode VARCHAR(2)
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

CREATE TABLE IF NOT EXISTS fdb_gcnseqno_pcm (
  gcnseqno INTEGER NOT NULL,
  pcmid INTEGER NOT NULL,
  languageid INTEGER,
  priority INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_gcnseqno_plblw (
  gcnseqno INTEGER NOT NULL,
  lwid VARCHAR(10) NOT NULL,
  priority INTEGER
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
  gcnseqno INTEGER NOT NULL,
  hicl INTEGER,
  rtgenid INTEGER,
  rtdfgenid INTEGER,
  rtid INTEGER,
  gendfid INTEGER,
  description1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  genderspecificdrugcode VARCHAR(10),
  rxotccode VARCHAR(10),
  regionalind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  inactiveingredientreviewind INTEGER,
  haspackageddrugsind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  genericmedid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispensable_temp (
  tempid BIGINT,
  gcnseqno BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_generic_dispsearch (
  gcnseqno INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  regioncode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugname (
  hicl INTEGER NOT NULL,
  description1 VARCHAR(255),
  compid INTEGER,
  rxotccode VARCHAR(10),
  regionalind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  haspackageddrugsind INTEGER,
  gcnseqno_unique INTEGER,
  rtgenid_unique INTEGER,
  rtdfgenid_unique INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugnamesearch (
  hicl INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  regioncode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrug (
  rtdfgenid INTEGER NOT NULL,
  rtgenid INTEGER,
  hicl INTEGER,
  rtid INTEGER,
  gendfid INTEGER,
  description1 VARCHAR(255),
  rxotccode VARCHAR(10),
  regionalind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  haspackageddrugsind INTEGER,
  singledoserouteind INTEGER,
  gcnseqno_unique INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrugsearch (
  rtdfgenid INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  regioncode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid INTEGER NOT NULL,
  hicl INTEGER,
  rtid INTEGER,
  description1 VARCHAR(255),
  rxotccode VARCHAR(10),
  regionalind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  haspackageddrugsind INTEGER,
  singledoserouteind INTEGER,
  gcnseqno_unique INTEGER,
  rtdfgenid_unique INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  rtgenidstring VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug_temp (
  tempid INTEGER,
  rtgenid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrugsearch (
  rtgenid INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  regioncode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_genericdoseform (
  gendfid INTEGER NOT NULL,
  description1 VARCHAR(255),
  gendfcode VARCHAR(10)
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
  hicseqno INTEGER NOT NULL,
  baseingredientid INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_ind (
  indid INTEGER,
  dxid INTEGER,
  predictorcode VARCHAR(1),
  fdbdx VARCHAR(20),
  labeledcode VARCHAR(10),
  descdrug1 VARCHAR(255),
  descindication1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_inddruglink (
  drugid VARCHAR(30),
  indid INTEGER,
  gcnseqno INTEGER,
  rtgenid INTEGER,
  rtdfgenid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ingredient (
  hicseqno INTEGER NOT NULL,
  description1 VARCHAR(255),
  statuscode VARCHAR(10),
  potentiallyinactiveind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ingredientsearch (
  hicseqno INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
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
  mfgid VARCHAR(30) NOT NULL,
  description VARCHAR(255)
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
  seqno INTEGER NOT NULL,
  mfgid VARCHAR(30),
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  strength DOUBLE PRECISION,
  struom VARCHAR(30),
  volume DOUBLE PRECISION,
  voluom VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_labeler (
  labelerid VARCHAR(30) NOT NULL,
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
  imdid VARCHAR(30) NOT NULL,
  genericimdid VARCHAR(30),
  medid INTEGER,
  gcnseqno INTEGER,
  hicl INTEGER,
  rtgenid INTEGER,
  rtdfgenid INTEGER,
  rtid INTEGER,
  gendfid INTEGER,
  labelerid VARCHAR(30),
  description1 VARCHAR(255),
  addldescriptor1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  statuscode INTEGER,
  adddate VARCHAR(30),
  obsoletedate VARCHAR(30),
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  inactiveingredientreviewind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  hicl_unique INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugextid (
  imdid VARCHAR(20),
  extidtype INTEGER,
  hexid VARCHAR(120)
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugpropname (
  propertyname VARCHAR(60) NOT NULL,
  description VARCHAR(255),
  regionaldescription VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugpropvalue (
  imdid VARCHAR(30) NOT NULL,
  propertyname VARCHAR(60),
  propertyvalue VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_manufdrugsearch (
  imdid VARCHAR(30) NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_medcond_hierarchy (
  dxid INTEGER NOT NULL,
  broaderdxid INTEGER NOT NULL,
  toplevelrelind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondext_hierarchy (
  hexid VARCHAR(80) NOT NULL,
  broaderhexid VARCHAR(80) NOT NULL,
  vocabtypecode VARCHAR(1),
  toplevelrelind INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_medcondextvocabsearch (
  extvocabid VARCHAR(30) NOT NULL,
  vocabtypecode VARCHAR(10) NOT NULL,
  hexid VARCHAR(60) NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondsearchfml (
  dxid INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  syntypecode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER,
  synid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondxref (
  vocabtypecode VARCHAR(10) NOT NULL,
  vocabid VARCHAR(30),
  hexid VARCHAR(60),
  vocabtypecode2 VARCHAR(10) NOT NULL,
  vocabid2 VARCHAR(30),
  hexid2 VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_mnid_hicl (
  mnid BIGINT,
  hicl BIGINT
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
  previousndc VARCHAR(20),
  replacementndc VARCHAR(20),
  medid INTEGER,
  mnid INTEGER,
  genericmnid INTEGER,
  rmid INTEGER,
  rdfmid INTEGER,
  rtgenid INTEGER,
  gcnseqno INTEGER,
  hicl_unique INTEGER,
  rtid INTEGER,
  dfid INTEGER,
  labelerid VARCHAR(30),
  descdisplay VARCHAR(255),
  safedescdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  safedescsearch VARCHAR(255),
  safedescaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  obsoletedate VARCHAR(30),
  strength VARCHAR(60),
  strengthunits VARCHAR(30),
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  packagesize DOUBLE PRECISION,
  packagesizeequiv DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  packagequantity INTEGER,
  packagedescription VARCHAR(255),
  gcrtsystemic VARCHAR(10),
  adddate VARCHAR(30),
  adddescriptor VARCHAR(255),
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
  hcfacommonproccode VARCHAR(10),
  hcfadrugcategorycode VARCHAR(10),
  hcfadrugtypecode VARCHAR(10),
  hcfafdaapprovaldate VARCHAR(30),
  hcfafdatheraequivcode VARCHAR(10),
  hcfamarketentrydate VARCHAR(30),
  hcfaterminationdate VARCHAR(30),
  hcfaunitsperpackage DOUBLE PRECISION,
  hcfaunittypecode VARCHAR(10),
  homehealthind INTEGER,
  hospitalind INTEGER,
  currentimagefilename VARCHAR(255),
  innerpackind INTEGER,
  innovatorind INTEGER,
  institutionalprodind INTEGER,
  labelname25 VARCHAR(60),
  labelname25gennamecode VARCHAR(10),
  maintenancedrugind INTEGER,
  miniind INTEGER,
  multisourcecode VARCHAR(10),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  orangebookcode VARCHAR(10),
  outerpackind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  shelfpack INTEGER,
  shipperpack INTEGER,
  standardpackind INTEGER,
  syringecapacity DOUBLE PRECISION,
  thirdpartyrestrictioncode VARCHAR(10),
  top200rank VARCHAR(10),
  top50genrank VARCHAR(10),
  unitdosepackagingind INTEGER,
  unitofusepackagingind INTEGER,
  updatedate VARCHAR(30),
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  inactiveingredientreviewind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  hicl INTEGER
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
  propertyname VARCHAR(60),
  propertyvalue VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_patientcounseling (
  pcmid INTEGER NOT NULL,
  languageid INTEGER NOT NULL,
  profmessage1 VARCHAR(255),
  profmessage2 VARCHAR(255),
  patmessage1 VARCHAR(255),
  patmessage2 VARCHAR(255)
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

CREATE TABLE IF NOT EXISTS fdb_plblwarn_vendcode (
  lwid VARCHAR(10) NOT NULL,
  vendversioncode VARCHAR(10),
  vendorcode VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_plblwarnings (
  lwid VARCHAR(10) NOT NULL,
  languageid INTEGER NOT NULL,
  sequencenumber INTEGER NOT NULL,
  warningtext VARCHAR(255),
  gendercode VARCHAR(10),
  agecode VARCHAR(10),
  pregnancyind INTEGER,
  informationalcode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_poem (
  gcnseqno INTEGER NOT NULL,
  orderstringid INTEGER NOT NULL,
  dxid INTEGER,
  fdbdx VARCHAR(20),
  agelowindays INTEGER,
  agehighindays INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_poem_adminrates (
  orderstringid INTEGER NOT NULL,
  sequencenumber INTEGER NOT NULL,
  adminrate DOUBLE PRECISION,
  adminrateunitsid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_poem_default (
  gcnseqno INTEGER NOT NULL,
  orderstringid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_poem_orderstring (
  orderstringid INTEGER NOT NULL,
  doserouteid VARCHAR(10),
  dosetypeid VARCHAR(10),
  ordertextid INTEGER,
  calculationind INTEGER,
  doselow DOUBLE PRECISION,
  doselowunitsid INTEGER,
  dosehigh DOUBLE PRECISION,
  dosehighunitsid INTEGER,
  doseformlow DOUBLE PRECISION,
  doseformlowunitsid INTEGER,
  doseformhigh DOUBLE PRECISION,
  doseformhighunitsid INTEGER,
  frequencylow INTEGER,
  frequencyhigh INTEGER,
  frequency2low INTEGER,
  frequency2high INTEGER,
  intervallow INTEGER,
  intervallowunitsid INTEGER,
  intervalhigh INTEGER,
  intervalhighunitsid INTEGER,
  interval2low INTEGER,
  interval2lowunitsid INTEGER,
  interval2high INTEGER,
  interval2highunitsid INTEGER,
  durationlow INTEGER,
  durationlowunitsid INTEGER,
  durationhigh INTEGER,
  durationhighunitsid INTEGER,
  routeinstruction1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_poem_orderstring_addltext (
  orderstringid INTEGER NOT NULL,
  textlocationcode VARCHAR(10),
  poemtextid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_poemtext (
  poemtextid INTEGER NOT NULL,
  languageid INTEGER NOT NULL,
  linenumber INTEGER NOT NULL,
  linetext VARCHAR(255)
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

CREATE TABLE IF NOT EXISTS fdb_rdfmid_rtdfgenid (
  rdfmid BIGINT,
  rtdfgenid BIGINT
);

CREATE TABLE IF NOT EXISTS fdb_refitem (
  refitemid INTEGER NOT NULL,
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

CREATE TABLE IF NOT EXISTS fdb_refitem_search (
  refitemid INTEGER NOT NULL,
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  baselangid INTEGER,
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_regpackaged (
  ipdid VARCHAR(30) NOT NULL,
  previousipdid VARCHAR(30),
  medid INTEGER,
  gcnseqno INTEGER,
  hicl INTEGER,
  rtgenid INTEGER,
  rtdfgenid INTEGER,
  rtid INTEGER,
  gendfid INTEGER,
  labelerid VARCHAR(30),
  description1 VARCHAR(255),
  addldescriptor1 VARCHAR(255),
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  numstrength DOUBLE PRECISION,
  numstrengthuom VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numvolume DOUBLE PRECISION,
  numvolumeuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  statuscode INTEGER,
  adddate VARCHAR(30),
  updatedate VARCHAR(30),
  obsoletedate VARCHAR(30),
  packagedescription VARCHAR(255),
  packagesize DOUBLE PRECISION,
  packagesizeunitscode VARCHAR(10),
  currentimagefilename VARCHAR(255),
  needlegauge DOUBLE PRECISION,
  needlelength DOUBLE PRECISION,
  syringecapacity DOUBLE PRECISION,
  hospitalind INTEGER,
  patientpkginsertind INTEGER,
  privlabeledprodind INTEGER,
  repackagerind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  inactiveingredientreviewind INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  hicl_unique INTEGER,
  imdid VARCHAR(20)
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedextid (
  ipdid VARCHAR(20),
  extidtype INTEGER,
  hexid VARCHAR(120)
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedpropname (
  propertyname VARCHAR(60) NOT NULL,
  description VARCHAR(255),
  regionaldescription VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedpropvalue (
  ipdid VARCHAR(30) NOT NULL,
  propertyname VARCHAR(60),
  propertyvalue VARCHAR(255),
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_regpackagedsearch (
  ipdid VARCHAR(30) NOT NULL,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  baselangid INTEGER,
  languageid INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_replacementdxids (
  replaceddxid INTEGER NOT NULL,
  replacementdxid INTEGER NOT NULL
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
  rtid INTEGER NOT NULL,
  abbrev VARCHAR(30),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_routeddfdrug (
  rdfmid INTEGER NOT NULL,
  rmid INTEGER,
  mnid INTEGER,
  genericmnid INTEGER,
  rtid INTEGER,
  dfid INTEGER,
  hicl_unique INTEGER,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  statuscode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(10),
  clinicallinkind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  singledoserouteind INTEGER,
  medid_unique INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  hicl BIGINT,
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_routeddrug (
  rmid INTEGER NOT NULL,
  mnid INTEGER,
  genericmnid INTEGER,
  rtid INTEGER,
  hicl_unique INTEGER,
  descdisplay VARCHAR(255),
  descsearch VARCHAR(255),
  descaltsearch VARCHAR(255),
  nametypecode VARCHAR(10),
  statuscode VARCHAR(10),
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  reffederallegendcode VARCHAR(10),
  clinicallinkind INTEGER,
  singleingredientind INTEGER,
  medicaldeviceind INTEGER,
  haspackageddrugsind INTEGER,
  hasequivpackageddrugsind INTEGER,
  singledoserouteind INTEGER,
  medid_unique INTEGER,
  rdfmid_unique INTEGER,
  canbedosedind INTEGER,
  neocanbedosedind INTEGER,
  drcsingledoserouteind INTEGER,
  neosingledoserouteind INTEGER,
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  hicl BIGINT,
  regioncode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_rtgenid_genericrmid (
  rtgenid INTEGER NOT NULL,
  rmid INTEGER NOT NULL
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
