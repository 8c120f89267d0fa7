/*
 * Defines a fixed set of drug concept kinds as singleton instances, each carrying the table and
 * column names, flags and labels needed to look that kind up. The seventeen constants are built
 * during class initialization, and each stores itself into a fixed slot of m_list. The static
 * getInstanceFrom methods scan that array in slot order to map an int ID, a drug type value or a
 * name back to an instance. Equality is identity between instances, with an FDBDrugType first
 * converted through its toConceptDrugType.
 */
package fensarix.dif;

/**
 * Valid level constants based on what information should be used for lookups,
 * very closely related to the drug type.  The drug type IDs are various ID levels
 * (dispensable, routed,) and name types (concept)
 */
public final class FDBConceptDrugType implements FDBEnumeration
{
	public boolean equals(Object o)
	{
		FDBConceptDrugType obj=null;
		if(o instanceof FDBConceptDrugType) {
			obj=(FDBConceptDrugType)o;
		} else if(o instanceof FDBDrugType) {
			// An FDBDrugType is compared through its concept equivalent, so a drug type and the
			// concept instance it converts to count as equal; any other class, and null, gives
			// false.
			obj=((FDBDrugType)o).toConceptDrugType();
		} else return false;
		// Compares by reference, so only the same constant matches; a separately constructed
		// instance with identical settings would not be equal.
		return(obj==this);
	}

	public int hashCode()
	{
		// The hash comes from name followed by drugTypeName, with null read as empty. For example,
		// fdbCDTMedID hashes "fdbCDTMedIDfdbDTDispensableDrug", and fdbCDTMedNameID, whose
		// drugTypeName is null, hashes just "fdbCDTMedNameID".
		String s=new StringBuffer().append(name==null?"":name).append(drugTypeName==null?"":drugTypeName).toString();
		return(s.hashCode());
	}

	protected FDBConceptDrugType(String name,int number,boolean named,String keyTable,String keyTableField,boolean numericID,boolean hasLabeler,boolean hasClinical,boolean hasRoute,boolean hasDoseForm,boolean isIntl,
	String drugTypeName,int drugTypeValue,String description,String screeningPrefix,boolean validateGCNSeqNo,boolean dosingUseGCNSeqNo,boolean validateStatusCode,
	String nameTypeCodeField,String rxotcField,String singleIngredientField,String medicalDevIndField,String statusCodeField,String packagedDrugField,String obsoleteDateField,boolean isPMIDDrug)
	{
		this.name=name;this.number=number;this.named=named;this.keyTable=keyTable;this.keyTableField=keyTableField;this.numericID=numericID;
		this.hasLabeler=hasLabeler;this.hasRoute=hasRoute;this.hasDoseform=hasDoseForm;this.isIntl=isIntl;
		this.drugTypeName=drugTypeName;this.drugTypeValue=drugTypeValue;this.description=description;
		this.screeningPrefix=screeningPrefix;this.validateStatusCode=validateStatusCode;
		this.nameTypeCodeField=nameTypeCodeField;this.rxotcField=rxotcField;this.singleIngredientField=singleIngredientField;this.medicalDevIndField=medicalDevIndField;
		this.statusCodeField=statusCodeField;this.packagedDrugField=packagedDrugField;
		this.obsoleteDateField=obsoleteDateField;this.isPMIDDrug=isPMIDDrug;
	}

	public String toString() {return(name);}
	protected String name() {return(name);}
	protected String getObsoleteDateField() {return(obsoleteDateField);}
	/**
	 * The dispensable generic kind uses a fixed table name; every other kind appends "search" to
	 * its key table, e.g. fdbCDTRoutedMedID gives "fdb_routeddrugsearch".
	 */
	public String getSearchTable() {if(this==fdbCDTDispensableGeneric) return("fdb_generic_dispsearch");else return(new StringBuffer().append(getKeyTable()).append("search").toString());};
	public int toInt() {return(number);}
	protected String getScreeningPrefix() {return(screeningPrefix);}
	protected boolean getValidateStatusCode() {return(validateStatusCode);}
	public boolean isPMIDDrug() {return(isPMIDDrug);}

	protected String getSingleIngredientField() {return(singleIngredientField);}
	protected String getPackagedDrugField() {return(packagedDrugField);}
	protected String getMedicalDevIndField() {return(medicalDevIndField);}
	protected String getRXOTCField() {return(rxotcField);}
	protected String getStatusCodeField() {return(statusCodeField);}
	protected String getNameTypeCodeField() {return(nameTypeCodeField);}
	public boolean isNameBased() {return(named);}
	public boolean isNumericID() {return(numericID);}
	public String getKeyField() {return(keyTableField);}
	public String getKeyTable() {return(keyTable);}
	public boolean hasLabeler() {return(hasLabeler);}
	public boolean hasRoute() {return(hasRoute);}
	public boolean hasDoseForm() {return(hasDoseform);}
	public boolean isIntl() {return(isIntl);}

	/**
	 * True only for the routed and routed dose form ID kinds; equals reduces to a reference test
	 * here, so no other constant qualifies.
	 */
	boolean dosingTryGeneric()
	{
		return(equals(fdbCDTRoutedMedID)||equals(fdbCDTRoutedDoseFormMedID));
	}

	String getDrugTypeName() {return(drugTypeName);}
	public final int getDrugTypeValue() {return(drugTypeValue);}
	public final String getDescription() {return(description);}

	private String name;

	private String keyTable;private String keyTableField;
	private int number;
	private boolean named;private boolean numericID;private boolean hasLabeler;private boolean hasRoute;private boolean hasDoseform;private boolean isIntl;
	private String nameTypeCodeField;
	private String singleIngredientField;
	private String medicalDevIndField;
	private String rxotcField;
	private boolean validateStatusCode;
	private String statusCodeField;private String packagedDrugField;private String obsoleteDateField;
	/**
	 * Starts false, but the constructor always overwrites it from its last argument; only the
	 * packaged, manufactured and regional packaged constants pass true.
	 */
	private boolean isPMIDDrug=false;

	/**
	 * These are package-private, so same-package code can read them directly, as
	 * getInstanceFromDrugTypeInt does with drugTypeValue. drugTypeName is null for three kinds,
	 * each of which has drugTypeValue -1.
	 */
	String drugTypeName;int drugTypeValue;String description;

	private String screeningPrefix;

	/**
	 * Must stay declared above the constants: static initializers run in text order, so the array
	 * has to exist before each constant assigns itself into its slot. The length 17 must equal the
	 * number of constants, with every slot filled, because the lookups call methods on each
	 * element without a null check.
	 */
	private static FDBConceptDrugType[] m_list=new FDBConceptDrugType[17];
	/**
	 * Returns the registry array itself, ordered by slot index rather than by declaration order.
	 */
	public static FDBConceptDrugType[] getArray() {return(m_list);}

	/**
	 * Scans slots from 0 upward and returns the first match, so a duplicated ID resolves to the
	 * lowest slot: fdbDTNotLoaded (slot 14) and fdbDTCustom (slot 15) both use -1, and -1 returns
	 * fdbDTNotLoaded. An ID with no constant throws FDBUnknownTypeException.
	 */
	public static final FDBConceptDrugType getInstanceFromInt(int number) throws FDBUnknownTypeException {
		for(int i=0;i<m_list.length;i++) if(m_list[i].toInt()==number) return(m_list[i]);
		throw new FDBUnknownTypeException();
	}

	/**
	 * Matches the drug type value rather than the ID, e.g. 2 gives fdbCDTMedID and 0 gives
	 * fdbDTNotLoaded. -1 is shared by fdbCDTGenericDrug, fdbCDTMedNameID, fdbCDTIngredient and
	 * fdbDTTPN, and the scan returns fdbCDTGenericDrug from slot 1.
	 */
	public static final FDBConceptDrugType getInstanceFromDrugTypeInt(int number) throws FDBUnknownTypeException {
		for(int i=0;i<m_list.length;i++) if(m_list[i].drugTypeValue==number) return(m_list[i]);
		throw new FDBUnknownTypeException();
	}

	public static final FDBConceptDrugType getInstanceFromString(String index) throws FDBUnknownTypeException {
		// A null name is treated as an empty string, which matches no constant, so it ends in
		// FDBUnknownTypeException instead of a NullPointerException.
		index=(index==null?"":index).intern();
		// Accepts either the constant's own name or its drug type name, e.g. both "fdbCDTMedID"
		// and "fdbDTDispensableDrug" return fdbCDTMedID; a null drug type name never matches.
		for(int i=0;i<m_list.length;i++) if(index.equals(m_list[i].toString())||index.equals(m_list[i].getDrugTypeName())) return(m_list[i]);
		throw new FDBUnknownTypeException();
	}

	/**
	 * Stored in slot 6 although its ID is 1, since slot and ID are independent. It is name-based,
	 * keyed by fdb_drugname.mnid with a numeric ID, has no labeler, route or dose form, is
	 * international, and has no drug type (null, -1) and no screening prefix. The quoted column
	 * names follow the constructor's field parameters in order.
	 */
	public static final FDBConceptDrugType fdbCDTMedNameID=m_list[6]=new FDBConceptDrugType("fdbCDTMedNameID",1,true,"fdb_drugname","mnid",true,false,false,false,false,true,null,-1,"Drug Name",null,false,true,true,
	"fdb_drugname.nametypecode","fdb_drugname.reffederallegendcode","fdb_drugname.singleingredientind","fdb_drugname.medicaldeviceind","fdb_drugname.statuscode","fdb_drugname","fdb_drugname.obsoletedate",false);
	public static final FDBConceptDrugType fdbCDTRoutedMedID=m_list[2]=new FDBConceptDrugType("fdbCDTRoutedMedID",2,true,"fdb_routeddrug","rmid",true,false,false,true,false,true,"fdbDTRoutedDrug",1,"Routed Drug","D-",false,false,true,
	"fdb_routeddrug.nametypecode","fdb_routeddrug.reffederallegendcode","fdb_routeddrug.singleingredientind","fdb_routeddrug.medicaldeviceind","fdb_routeddrug.statuscode","fdb_routeddrug","fdb_routeddrug.obsoletedate",false);
	public static final FDBConceptDrugType fdbCDTMedID=m_list[0]=new FDBConceptDrugType("fdbCDTMedID",3,true,"fdb_dispensable","medid",true,false,true,true,true,true,"fdbDTDispensableDrug",2,"Dispensable Drug","B-",true,true,true,
	"fdb_dispensable.nametypecode","fdb_dispensable.reffederallegendcode","fdb_dispensable.singleingredientind","fdb_dispensable.medicaldeviceind","fdb_dispensable.statuscode","fdb_dispensable","fdb_dispensable.obsoletedate",false);

	/**
	 * Generic kinds pass false for the name-based flag and validateStatusCode, and leave the
	 * status code, packaged drug and obsolete date column names empty. Their name type code column
	 * comes from the matching search table rather than the key table.
	 */
	public static final FDBConceptDrugType fdbCDTGenericDrug=m_list[1]=new FDBConceptDrugType("fdbCDTGenericDrug",4,false,"fdb_generic_drugname","hicl",true,false,false,false,false,true,null,-1,"Generic Drug",null,false,true,false,
	"fdb_generic_drugnamesearch.nametypecode","fdb_generic_drugname.rxotccode","fdb_generic_drugname.singleingredientind","fdb_generic_drugname.medicaldeviceind","","","",false);
	public static final FDBConceptDrugType fdbCDTRoutedGeneric=m_list[3]=new FDBConceptDrugType("fdbCDTRoutedGeneric",5,false,"fdb_generic_routeddrug","rtgenid",true,false,false,true,false,true,"fdbDTRtGen",5,"Routed Generic","G-",false,false,false,
	"fdb_generic_routeddrugsearch.nametypecode","fdb_generic_routeddrug.rxotccode","fdb_generic_routeddrug.singleingredientind","fdb_generic_routeddrug.medicaldeviceind","","","",false);

	public static final FDBConceptDrugType fdbCDTRoutedDoseFormMedID=m_list[4]=new FDBConceptDrugType("fdbCDTRoutedDoseFormMedID",7,true,"fdb_routeddfdrug","rdfmid ",true,false,false,true,true,true,"fdbDTRoutedDoseFormMedID",10,"Routed Dose Form Drug","C-",false,false,true,
	"fdb_routeddfdrug.nametypecode","fdb_routeddfdrug.reffederallegendcode","fdb_routeddfdrug.singleingredientind","fdb_routeddfdrug.medicaldeviceind","fdb_routeddfdrug.statuscode","fdb_routeddfdrug","fdb_routeddfdrug.obsoletedate",false);
	public static final FDBConceptDrugType fdbCDTRoutedDoseFormGeneric=m_list[5]=new FDBConceptDrugType("fdbCDTRoutedDoseFormGeneric",8,false,"fdb_generic_routeddfdrug","rtdfgenid",true,false,false,true,true,true,"fdbDTRoutedDoseFormGeneric",11,"Routed Dose Form Generic","F-",false,false,false,
	"fdb_generic_routeddfdrugsearch.nametypecode","fdb_generic_routeddfdrug.rxotccode","fdb_generic_routeddfdrug.singleingredientind","fdb_generic_routeddfdrug.medicaldeviceind","","","",false);
	/**
	 * Slot 7 holds the dispensable generic kind, the one case getSearchTable maps to
	 * fdb_generic_dispsearch. The packaged drug kind on the same line is the first with a
	 * non-numeric ID, a labeler and the isPMIDDrug flag set, and it is not international.
	 */
	public static final FDBConceptDrugType fdbCDTDispensableGeneric=m_list[7]=new FDBConceptDrugType("fdbCDTDispensableGeneric",6,false,"fdb_generic_dispensable","gcnseqno",true,false,true,true,true,true,"fdbDTGCNSeqNo",4,"Dispensable Generic","E-",false,true,false,
	"fdb_generic_dispsearch.nametypecode","fdb_generic_dispensable.rxotccode","fdb_generic_dispensable.singleingredientind","fdb_generic_dispensable.medicaldeviceind","","","",false);	public static final FDBConceptDrugType fdbCDTPackagedDrug=m_list[8]=new FDBConceptDrugType("fdbCDTPackagedDrug",100,true,"fdb_packageddrug","pmid",false,true,true,true,true,false,"fdbDTPackagedDrug",3,"Packaged Drug","A-",true,true,false,
	"fdb_packageddrug.nametypecode","fdb_packageddrug.federallegendcode","fdb_packageddrug.singleingredientind","fdb_packageddrug.medicaldeviceind","fdb_packageddrug.replacementndc","","fdb_packageddrug.obsoletedate",true);
	/**
	 * The manufactured and regional packaged kinds likewise use non-numeric IDs, labelers and
	 * isPMIDDrug, but pass empty strings for the legend code and packaged drug columns.
	 */
	public static final FDBConceptDrugType fdbCDTManufacturedDrug=m_list[9]=new FDBConceptDrugType("fdbCDTManufacturedDrug",101,true,"fdb_manufdrug","imdid",false,true,true,true,true,true,"fdbDTManufacturedDrug",8,"Manufactured Drug","H-",true,true,false,
	"fdb_manufdrugsearch.nametypecode","","fdb_manufdrug.singleingredientind","fdb_manufdrug.medicaldeviceind","fdb_manufdrug.statuscode","","fdb_manufdrug.obsoletedate",true);	public static final FDBConceptDrugType fdbCDTRegionalPackagedDrug=m_list[10]=new FDBConceptDrugType("fdbCDTRegionalPackagedDrug",105,true,"fdb_regpackaged","ipdid",false,true,true,true,true,true,"fdbDTRegionalPackagedDrug",12,"Regional Packaged Drug","I-",true,true,false,
	"fdb_regpackagedsearch.nametypecode","","fdb_regpackaged.singleingredientind","fdb_regpackaged.medicaldeviceind","fdb_regpackaged.statuscode","","fdb_regpackaged.obsoletedate",true);
	/**
	 * The reference only, compound and ingredient kinds have no labeler, route, dose form or
	 * screening prefix and pass empty strings for every column name, so those getters return ""
	 * rather than null.
	 */
	public static final FDBConceptDrugType fdbCDTReferenceOnlyDrug=m_list[11]=new FDBConceptDrugType("fdbCDTReferenceOnlyDrug",102,true,"fdb_refitem","refitemid",true,false,false,false,false,false,"fdbDTReferenceOnly",9,"Reference Only Drug",null,false,true,false,
	"","","","","","","",false);
	public static final FDBConceptDrugType fdbCDTCompoundDrug=m_list[12]=new FDBConceptDrugType("fdbCDTCompoundDrug",103,false,"fdb_compound","compoundid",true,false,false,false,false,false,"fdbDTCompound",6,"Compound Drug",null,false,true,false,
	"","","","","","","",false);
	public static final FDBConceptDrugType fdbCDTIngredient=m_list[13]=new FDBConceptDrugType("fdbCDTIngredient",104,true,"fdb_ingredient","hicseqno",true,false,false,false,false,false,null,-1,"Ingredient",null,false,true,false,
	"","","","","","","",false);
	/**
	 * The not-loaded and custom kinds have no key table or key column (both null) and share the ID
	 * -1, so getInstanceFromInt(-1) cannot return fdbDTCustom; their drug type values 0 and 7 stay
	 * distinct.
	 */
	public static final FDBConceptDrugType fdbDTNotLoaded=m_list[14]=new FDBConceptDrugType("fdbDTNotLoaded",-1,false,null,null,false,false,false,false,false,false,"fdbDTNotLoaded",0,"(Drug not Loaded)",null,false,true,false,
	"","","","","","","",false);
	public static final FDBConceptDrugType fdbDTCustom=m_list[15]=new FDBConceptDrugType("fdbDTCustom",-1,false,null,null,false,false,false,false,false,false,"fdbDTCustom",7,"Custom Drug",null,false,true,false,
	"","","","","","","",false);
	/**
	 * TPN also has no key table. Its drug type value -1 is shadowed in getInstanceFromDrugTypeInt
	 * by fdbCDTGenericDrug, so it is reached by ID 106 or by name.
	 */
	public static final FDBConceptDrugType fdbDTTPN=m_list[16]=new FDBConceptDrugType("fdbDTTPN",106,false,null,null,false,false,false,false,false,false,"fdbDTTPN",-1,"TPN",null,false,true,false,
	"","","","","","","",false);
}
