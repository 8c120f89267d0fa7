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

CREATE TABLE IF NOT EXISTS fdb_concept_iisurvey (
  conceptid INTEGER NOT NULL,
  concepttype INTEGER NOT NULL,
  percentsurveyed DOUBLE PRECISION
);

CREATE TABLE IF NOT EXISTS fdb_concept_withinactives (
  conceptid VARCHAR(40) NOT NULL,
  concepttype INTEGER NOT NULL,
  hicseqno INTEGER NOT NULL,
  alwayspresentind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddim (
  rtgenid1 INTEGER,
  rtgenid2 INTEGER,
  interactionid INTEGER NOT NULL,
  seqno INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddimdruglinkcat (
  interactionid INTEGER NOT NULL,
  rtgenid1 INTEGER,
  rtgenid2 INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddiminteraction (
  interactionid INTEGER NOT NULL,
  seqno INTEGER,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(10),
  monographid INTEGER,
  uicategory1 VARCHAR(255),
  clinicaleffectcode1 VARCHAR(10),
  clinicaleffectcode2 VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_custom_ddimstrings (
  interactionid INTEGER NOT NULL,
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

CREATE TABLE IF NOT EXISTS fdb_custom_dtcat (
  dtcid INTEGER NOT NULL,
  category VARCHAR(30),
  customstring VARCHAR(255),
  customdupallowance VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_custom_indication (
  category VARCHAR(30),
  vocabtypecode VARCHAR(1),
  medcondid VARCHAR(40),
  rtgenid INTEGER,
  comment1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_custom_interactcategory (
  interactionid INTEGER NOT NULL,
  interactiontypecode VARCHAR(1),
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_ddcm (
  contraindid INTEGER NOT NULL,
  dxid INTEGER,
  sevlevelcode VARCHAR(10),
  descdisease1 VARCHAR(255),
  descdrug1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_ddcmdruglink (
  contraindid INTEGER NOT NULL,
  drugid VARCHAR(40),
  gcnseqno INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ddim_catseverities (
  interactionid INTEGER NOT NULL,
  category VARCHAR(30),
  severitycode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_ddimdruglink (
  interactionid INTEGER NOT NULL,
  rtgenid1 INTEGER,
  rtgenid2 INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ddiminteraction (
  interactionid INTEGER NOT NULL,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(10),
  monographid INTEGER,
  clinicaleffectcode1 VARCHAR(10),
  clinicaleffectcode2 VARCHAR(10),
  edipageref VARCHAR(30),
  docmfgind INTEGER,
  dochumantrialind INTEGER,
  doccaserptind INTEGER,
  docmtgabstractind INTEGER,
  docanimalstudyind INTEGER,
  docrvwarticleind INTEGER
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

CREATE TABLE IF NOT EXISTS fdb_dispensable (
  medid INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  gcnseqno INTEGER,
  genericmedid INTEGER,
  mnid INTEGER,
  genericmnid INTEGER,
  rmid INTEGER,
  rdfmid INTEGER,
  rtid INTEGER,
  dfid INTEGER,
  rtgenid INTEGER,
  statuscode VARCHAR(10),
  nametypecode VARCHAR(10),
  namesourcecode VARCHAR(10),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  genderspecificdrugcode VARCHAR(10),
  hasequivpackageddrugsind INTEGER,
  hasimagesind INTEGER,
  haspackageddrugsind INTEGER,
  replacedindicator INTEGER,
  obsoletedate VARCHAR(30),
  strength VARCHAR(60),
  strengthunits VARCHAR(30),
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  numvolumeuom VARCHAR(30),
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
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_doseform (
  dfid INTEGER NOT NULL,
  abbrev VARCHAR(20),
  description VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_doseroute (
  doserouteid VARCHAR(10) NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_dosetype (
  dosetypeid VARCHAR(10) NOT NULL,
  description1 VARCHAR(255)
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

CREATE TABLE IF NOT EXISTS fdb_druginteractionlink (
  drugid VARCHAR(40) NOT NULL,
  interactionid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_drugname (
  mnid INTEGER NOT NULL,
  descdisplay VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_dtdruglink (
  dtcid INTEGER NOT NULL,
  drugid VARCHAR(40) NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_duplicatetherapy (
  dtcid INTEGER NOT NULL,
  description1 VARCHAR(255),
  duplicationallowance INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_dxid_relateddxid (
  dxid INTEGER NOT NULL,
  relateddxid INTEGER NOT NULL,
  clinicalcode VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_extvocab_relateddxid (
  vocabtypecode VARCHAR(1) NOT NULL,
  hexid VARCHAR(80) NOT NULL,
  clinicalcode VARCHAR(10),
  relateddxid INTEGER NOT NULL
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

CREATE TABLE IF NOT EXISTS fdb_generic_dispensable (
  gcnseqno INTEGER NOT NULL,
  description1 VARCHAR(255),
  hicl INTEGER,
  rtid INTEGER,
  gendfid INTEGER,
  rtdfgenid INTEGER,
  rtgenid INTEGER,
  genderspecificdrugcode VARCHAR(10),
  haspackageddrugsind INTEGER,
  regionalind INTEGER,
  medicaldeviceind INTEGER,
  rxotccode VARCHAR(10),
  singleingredientind INTEGER,
  inactiveingredientreviewind INTEGER,
  safestrength1 VARCHAR(60),
  strength1 VARCHAR(60),
  safenumstrength DOUBLE PRECISION,
  numstrength DOUBLE PRECISION,
  safenumstrengthuom VARCHAR(30),
  numstrengthuom VARCHAR(30),
  safenumvolume DOUBLE PRECISION,
  numvolume DOUBLE PRECISION,
  safenumvolumeuom VARCHAR(30),
  numvolumeuom VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS fdb_generic_drugname (
  hicl INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddfdrug (
  rtdfgenid INTEGER NOT NULL,
  rtgenid INTEGER,
  description1 VARCHAR(255),
  hicl INTEGER,
  rtid INTEGER,
  gendfid INTEGER,
  rxotccode VARCHAR(10),
  singledoserouteind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  regionalind INTEGER,
  haspackageddrugsind INTEGER,
  gcnseqno_unique INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_generic_routeddrug (
  rtgenid INTEGER NOT NULL,
  description1 VARCHAR(255),
  hicl INTEGER,
  rtid INTEGER,
  rxotccode VARCHAR(10),
  singledoserouteind INTEGER,
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  regionalind INTEGER,
  haspackageddrugsind INTEGER,
  gcnseqno_unique INTEGER,
  rtdfgenid_unique INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_genericdoseform (
  gendfid INTEGER NOT NULL,
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_hicseqno_baseingredient (
  hicseqno INTEGER NOT NULL,
  baseingredientid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_ind (
  indid INTEGER NOT NULL,
  dxid INTEGER,
  fdbdx VARCHAR(20),
  labeledcode VARCHAR(10),
  predictorcode VARCHAR(10),
  descdrug1 VARCHAR(255),
  descindication1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_inddruglink (
  indid INTEGER NOT NULL,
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
  drugsthatcauseind INTEGER,
  drugstoavoidind INTEGER,
  drugstotreatind INTEGER,
  lowestlevelind INTEGER,
  toplevelind INTEGER,
  acutechroniccode VARCHAR(10),
  diseasedurcode VARCHAR(10),
  dxidstatuscode INTEGER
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
  extvocabid VARCHAR(40) NOT NULL,
  vocabtypecode VARCHAR(1) NOT NULL,
  hexid VARCHAR(80),
  descprimary1 VARCHAR(255),
  descsecondary1 VARCHAR(255),
  desctertiary1 VARCHAR(255),
  descabbrev1 VARCHAR(255),
  druglinkind INTEGER,
  extvocabnametypecode VARCHAR(10),
  drugsthatcauseind INTEGER,
  drugstoavoidind INTEGER,
  drugstotreatind INTEGER,
  lowestlevelind INTEGER,
  toplevelind INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondextvocablink (
  extvocabid VARCHAR(40),
  vocabtypecode VARCHAR(1),
  hexid VARCHAR(80),
  fdbdx VARCHAR(20),
  dxid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_medcondsearchfml (
  synid INTEGER NOT NULL,
  dxid INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  syntypecode VARCHAR(10),
  languageid INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_patientcounseling (
  pcmid INTEGER NOT NULL,
  languageid INTEGER NOT NULL,
  profmessage1 VARCHAR(255),
  profmessage2 VARCHAR(255),
  patmessage1 VARCHAR(255),
  patmessage2 VARCHAR(255)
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
  rdfmid INTEGER NOT NULL,
  rtdfgenid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_replacementdxids (
  replaceddxid INTEGER NOT NULL,
  replacementdxid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_rmid_rtgenid (
  rmid INTEGER NOT NULL,
  rtgenid INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS fdb_route (
  rtid INTEGER NOT NULL,
  abbrev VARCHAR(20),
  description1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_routeddfdrug (
  rdfmid INTEGER NOT NULL,
  rmid INTEGER,
  dfid INTEGER,
  descdisplay VARCHAR(255),
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  mnid INTEGER,
  genericmnid INTEGER,
  rtid INTEGER,
  statuscode VARCHAR(10),
  nametypecode VARCHAR(10),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  clinicallinkind INTEGER,
  reffederallegendcode VARCHAR(10),
  hasequivpackageddrugsind INTEGER,
  haspackageddrugsind INTEGER,
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  medid_unique INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_routeddrug (
  rmid INTEGER NOT NULL,
  descdisplay VARCHAR(255),
  tm_descdisplay VARCHAR(255),
  tm_groupdesc VARCHAR(255),
  tm_confusiongroupid INTEGER,
  tm_sourcecode VARCHAR(10),
  mnid INTEGER,
  genericmnid INTEGER,
  rtid INTEGER,
  statuscode VARCHAR(10),
  nametypecode VARCHAR(10),
  medicaldeviceind INTEGER,
  singleingredientind INTEGER,
  singledoserouteind INTEGER,
  clinicallinkind INTEGER,
  reffederallegendcode VARCHAR(10),
  hasequivpackageddrugsind INTEGER,
  haspackageddrugsind INTEGER,
  obsoletedate VARCHAR(30),
  replacedindicator INTEGER,
  medid_unique INTEGER,
  rdfmid_unique INTEGER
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
  conceptidstring VARCHAR(40),
  conceptidnumeric INTEGER,
  sequencenumber INTEGER
);

CREATE TABLE IF NOT EXISTS fdb_unitofmeasure (
  uomid INTEGER NOT NULL,
  uomtype INTEGER NOT NULL,
  uomdesc VARCHAR(60),
  uomabbr VARCHAR(20),
  uompreferreddesc VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS fdb_user_ddim (
  rtgenid1 INTEGER,
  rtgenid2 INTEGER,
  interactionid INTEGER NOT NULL,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_user_ddimdruglink_category (
  interactionid INTEGER NOT NULL,
  rtgenid1 INTEGER,
  rtgenid2 INTEGER,
  uicategory1 VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS fdb_user_ddiminteraction (
  interactionid INTEGER NOT NULL,
  description1 VARCHAR(255),
  severitylevelcode VARCHAR(10),
  monographid INTEGER,
  uicategory1 VARCHAR(255),
  clinicaleffectcode1 VARCHAR(10),
  clinicaleffectcode2 VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS fdb_user_interaction_category (
  interactionid INTEGER NOT NULL,
  interactiontypecode VARCHAR(1),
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
