/*
 * Builds one read-only order string record for a drug: dose, dose form, route, frequency, interval
 * and duration ranges with their unit descriptions, the joined order text, attached instructions
 * and administration rates. A record is filled in one of two ways: loadDefaultByGCNSeqNo runs its
 * own queries and hands the row sets to fieldLoadSingle, while loadFromObjects reads the current
 * row of a caller's row set and takes text, instructions and rates from collections the caller
 * loaded earlier. Both paths read the numeric fields first, then call loadUnitDesc, which picks
 * singular or plural unit text from those numbers, and end with swapUnitDescriptions. Everything
 * else is getters over the loaded state.
 */
package fensarix.dif;

import fensarix.database.FDBDataManager;
import fensarix.database.FDBFields;
import fensarix.database.FDBRowSet;
import fensarix.database.FDBSQLException;

/**
 * The class is final and its constructor is protected, so instances are created and loaded only
 * from code in this package; callers outside it see the getters alone.
 */
public final class POEMOrderString {

	//property variables
	private POEMAdminRates m_objAdminRates;
	/**
	 * Read from the "calculationind" column; the class only stores and returns it and does no dose
	 * calculation itself.
	 */
	private boolean m_blnCalculationRequired;
	/**
	 * Each measured value comes as a low/high pair with a numeric unit ID and a unit description;
	 * a unit ID of 0 means no unit was chosen, and loadUnitDesc then leaves the description
	 * untouched.
	 */
	private double m_dblDoseFormHigh;
	private String m_strDoseFormHighUnitDescription;
	private int m_intDoseFormHighUnitID;    
	private double m_dblDoseFormLow;
	private String m_strDoseFormLowUnitDescription;
	private int m_intDoseFormLowUnitID;     
	private double m_dblDoseHigh;
	private String m_strDoseHighUnitDescription;
	private int m_intDoseHighUnitID;        
	private double m_dblDoseLow;
	private String m_strDoseLowUnitDescription;
	private int m_intDoseLowUnitID;         
	private String m_strDoseRouteDescription;
	private String m_strDoseRouteID;        
	private String m_strDoseTypeDescription;
	private String m_strDoseTypeID;         
	/**
	 * Duration, frequency and interval amounts are whole numbers held as long, while dose and dose
	 * form amounts are double because they can be fractional.
	 */
	private long m_lngDurationHigh;                 
	private String m_strDurationHighUnitDescription;
	private int m_intDurationHighUnitID;    
	private long m_lngDurationLow;
	private String m_strDurationLowUnitDescription;
	private int m_intDurationLowUnitID;     
	/**
	 * The "2" fields hold a second frequency and interval pair, loaded and described the same way
	 * as the first.
	 */
	private long m_lngFrequency2High;
	private long m_lngFrequency2Low;
	private long m_lngFrequencyHigh;
	private long m_lngFrequencyLow;
	/**
	 * Single-language order text made by joining the order's text lines; the international version
	 * below holds only this same text under language 1.
	 */
	private String m_strFullOrderText;
	/**
	 * Replaced outright in loadFromObjects by the caller's filtered collection, but appended to in
	 * place by fieldLoadSingle, so the object created in the constructor survives only on that
	 * path.
	 */
	private POEMInstructions m_objInstructions;
	private long m_lngInterval2High;
	private String m_strInterval2HighUnitDescription;
	private int m_intInterval2HighUnitID;     
	private long m_lngInterval2Low; 
	private String m_strInterval2LowUnitDescription;
	private int m_intInterval2LowUnitID;   
	private long m_lngIntervalHigh; 
	private String m_strIntervalHighUnitDescription;
	private int m_intIntervalHighUnitID;    
	private long m_lngIntervalLow;  
	private String m_strIntervalLowUnitDescription;
	private int m_intIntervalLowUnitID;    
	/**
	 * Stays 0 until a load method runs; loadFromObjects also uses it as the key into the caller's
	 * text, instruction and rate collections.
	 */
	private long m_lngOrderStringID = 0;
	private String m_strRouteInstruction;
	
	//I_string versions of Description and Instructions
	private IString m_istrIntlDoseTypeDescription;
	/**
	 * The route and type descriptions and the route instruction are filled from every language
	 * column in the row, whereas the unit descriptions come from CodeDescriptions lookups in
	 * loadUnitDesc.
	 */
	private IString m_istrIntlDoseRouteDescription;
	private IString m_istrIntlRouteInstruction;
	private IString m_istrIntlDoseFormHighUnitDescription;
	private IString m_istrIntlDoseFormLowUnitDescription;
	private IString m_istrIntlDoseHighUnitDescription;
	private IString m_istrIntlDoseLowUnitDescription;
	private IString m_istrIntlDurationHighUnitDescription;
	private IString m_istrIntlDurationLowUnitDescription;
	private IString m_istrIntlInterval2HighUnitDescription;
	private IString m_istrIntlInterval2LowUnitDescription;
	private IString m_istrIntlIntervalHighUnitDescription;
	private IString m_istrIntlIntervalLowUnitDescription;
	/**
	 * Holds only language 1, added after the full text is built; no other language is ever added
	 * to it.
	 */
	private IString m_istrIntlFullOrderText;

	
	//connection variable
	FDBDataManager m_connection;

	//class constructor
	protected POEMOrderString(FDBDataManager objCon) {
		//initialize values
		m_strDoseTypeID = "";
		// String fields start as "" rather than null, so the getters and the equals("") test on
		// the full order text work before any load and for any unit whose ID is 0.
		m_strDoseTypeDescription = "";
		m_strDoseRouteID = "";
		m_strDoseRouteDescription = "";
		m_strRouteInstruction = "";
		m_blnCalculationRequired = false;
		m_dblDoseLow = 0;
		m_intDoseLowUnitID = 0;
		m_strDoseLowUnitDescription = "";
		m_dblDoseHigh = 0;
		m_intDoseHighUnitID = 0;
		m_strDoseHighUnitDescription = "";
		m_dblDoseFormLow = 0 ;
		m_intDoseFormLowUnitID = 0;
		m_strDoseFormLowUnitDescription = "";
		m_dblDoseFormHigh = 0;
		m_intDoseFormHighUnitID = 0;
		m_strDoseFormHighUnitDescription = "";
		m_lngFrequencyLow = 0;
		m_lngIntervalLow = 0;
		m_intIntervalLowUnitID = 0;
		m_strIntervalLowUnitDescription = "";
		m_lngFrequencyHigh = 0;
		m_lngIntervalHigh = 0;
		m_intIntervalHighUnitID = 0;
		m_strIntervalHighUnitDescription = "";
		m_lngFrequency2Low = 0;
		m_lngInterval2Low = 0;
		m_intInterval2LowUnitID = 0;
		m_strInterval2LowUnitDescription = "";
		m_lngFrequency2High = 0;
		m_lngInterval2High = 0;
		m_intInterval2HighUnitID = 0;
		m_strInterval2HighUnitDescription = "";
		m_lngDurationLow = 0;
		m_intDurationLowUnitID = 0;
		m_strDurationLowUnitDescription = "";
		m_lngDurationHigh = 0;
		m_intDurationHighUnitID = 0;
		m_strDurationHighUnitDescription = "";
		m_strFullOrderText = "";
		
		// Both child collections share this instance's connection; loadFromObjects later swaps
		// them for collections taken from its arguments.
		m_objInstructions = new POEMInstructions(objCon);
		m_objAdminRates = new POEMAdminRates(objCon);
		// Each international description starts as an empty IString so its getter never returns
		// null, even when loadUnitDesc skips a unit because its ID is 0.
		m_istrIntlDoseTypeDescription = new IString();
		m_istrIntlDoseRouteDescription = new IString();
		m_istrIntlRouteInstruction = new IString();
		m_istrIntlDoseFormHighUnitDescription = new IString();
		m_istrIntlDoseFormLowUnitDescription = new IString();
		m_istrIntlDoseHighUnitDescription = new IString();
		m_istrIntlDoseLowUnitDescription = new IString();
		m_istrIntlDurationHighUnitDescription = new IString();
		m_istrIntlDurationLowUnitDescription = new IString();
		m_istrIntlInterval2HighUnitDescription = new IString();
		m_istrIntlInterval2LowUnitDescription = new IString();
		m_istrIntlIntervalHighUnitDescription = new IString();
		m_istrIntlIntervalLowUnitDescription = new IString();
		m_istrIntlFullOrderText = new IString();
		// Kept for later lookups of languages, code descriptions and the unit translation setting,
		// and for the queries in loadDefaultByGCNSeqNo.
		m_connection = objCon;
	}

	/**
	 * Returns 0 until one of the load methods has read the "orderstringid" column.
	 */
	public long getOrderStringID(){
		return m_lngOrderStringID;
	}

	public String getDoseTypeID(){
		return m_strDoseTypeID;
	}

	public String getDoseTypeDescription(){
		return m_strDoseTypeDescription;
	}

	/**
	 * Holds every language present in the row for the dose type description, while
	 * getDoseTypeDescription returns only the column suffixed 1.
	 */
	public IString getIntlDoseTypeDescription(){
		return m_istrIntlDoseTypeDescription;
	}

	public String getDoseRouteID(){
		return m_strDoseRouteID;
	}

	public String getDoseRouteDescription(){
		return m_strDoseRouteDescription;
	}

	public IString getIntlDoseRouteDescription(){
		return m_istrIntlDoseRouteDescription;
	}

	public String getRouteInstruction(){
		return m_strRouteInstruction;
	}

	public IString getIntlRouteInstruction(){
		return m_istrIntlRouteInstruction;
	}

	/**
	 * Value of the "calculationind" column; false before loading.
	 */
	public boolean getCalculationRequired(){
		return m_blnCalculationRequired;
	}

	public double getDoseLow(){
		return m_dblDoseLow;
	}

	public int getDoseLowUnitID(){
		return m_intDoseLowUnitID;
	}

	/**
	 * After a load this is the language 1 text from CodeDescriptions for the unit ID, and it may
	 * then be replaced by swapUnitDescriptions when dose unit translations are enabled; with a
	 * unit ID of 0 it stays as it was.
	 */
	public String getDoseLowUnitDescription(){
		return m_strDoseLowUnitDescription;
	}

	public double getDoseHigh(){
		return m_dblDoseHigh;
	}

	public int getDoseHighUnitID(){
		return m_intDoseHighUnitID;
	}

	public String getDoseHighUnitDescription(){
		return m_strDoseHighUnitDescription;
	}

	public double getDoseFormLow(){
		return m_dblDoseFormLow;
	}

	public int getDoseFormLowUnitID(){
		return m_intDoseFormLowUnitID;
	}

	public String getDoseFormLowUnitDescription(){
		return m_strDoseFormLowUnitDescription;
	}

	public double getDoseFormHigh(){
		return m_dblDoseFormHigh;
	}

	public int getDoseFormHighUnitID(){
		return m_intDoseFormHighUnitID;
	}

	public String getDoseFormHighUnitDescription(){
		return m_strDoseFormHighUnitDescription;
	}

	/**
	 * Frequency and interval getters return the raw stored numbers; the unit for each interval
	 * comes from its own unit ID and description getters.
	 */
	public long getFrequencyLow(){
		return m_lngFrequencyLow;
	}

	public long getIntervalLow(){
		return m_lngIntervalLow;
	}

	public int getIntervalLowUnitID(){
		return m_intIntervalLowUnitID;
	}

	public String getIntervalLowUnitDescription(){
		return m_strIntervalLowUnitDescription;
	}

	public long getFrequencyHigh(){
		return m_lngFrequencyHigh;
	}

	public long getIntervalHigh(){
		return m_lngIntervalHigh;
	}

	public int getIntervalHighUnitID(){
		return m_intIntervalHighUnitID;
	}

	public String getIntervalHighUnitDescription(){
		return m_strIntervalHighUnitDescription;
	}

	public long getFrequency2Low(){
		return m_lngFrequency2Low;
	}

	public long getInterval2Low(){
		return m_lngInterval2Low;
	}

	public int getInterval2LowUnitID(){
		return m_intInterval2LowUnitID;
	}

	public String getInterval2LowUnitDescription(){
		return m_strInterval2LowUnitDescription;
	}

	public long getFrequency2High(){
		return m_lngFrequency2High;
	}

	public long getInterval2High(){
		return m_lngInterval2High;
	}

	public int getInterval2HighUnitID(){
		return m_intInterval2HighUnitID;
	}

	public String getInterval2HighUnitDescription(){
		return m_strInterval2HighUnitDescription;
	}

	public long getDurationLow(){
		return m_lngDurationLow;
	}

	public int getDurationLowUnitID(){
		return m_intDurationLowUnitID;
	}

	public String getDurationLowUnitDescription(){
		return m_strDurationLowUnitDescription;
	}

	public long getDurationHigh(){
		return m_lngDurationHigh;
	}

	public int getDurationHighUnitID(){
		return m_intDurationHighUnitID;
	}

	public String getDurationHighUnitDescription(){
		return m_strDurationHighUnitDescription;
	}

	public String getFullOrderText(){
		return m_strFullOrderText;
	}

	/**
	 * Contains a single entry for language 1, equal to getFullOrderText at the moment loading
	 * finished.
	 */
	public IString getIntlFullOrderText(){
		return m_istrIntlFullOrderText;
	}

	/**
	 * Returns the collection field itself; after loadFromObjects this is the collection returned
	 * by itemsByOrderID, not the one made in the constructor.
	 */
	public POEMInstructions getInstructions() {
		return m_objInstructions;
	}

	/**
	 * As with the instructions, after loadFromObjects this is the caller's collection filtered to
	 * this order string ID.
	 */
	public POEMAdminRates getAdminRates(){
		return m_objAdminRates;		
	}
	/**
	 * Load Single data object from database
	 * if multiple records are found the first found is assumed
	 * 
	 * @param flds Single Record Field object
	 * @param textRS order text lines
	 * @param instructionRS instruction text lines
	 * @param adminRateRS administration rates
	 * @throws FDBSQLException
	 */
	protected void fieldLoadSingle(FDBFields flds, FDBRowSet textRS, FDBRowSet instructionRS, FDBRowSet adminRateRS) throws FDBSQLException {
		//read values from fields
		m_blnCalculationRequired = flds.getBoolean("calculationind");
		// Every column is read straight into its field with no range checks; the numbers must be
		// set before loadUnitDesc, which chooses singular or plural from them.
		m_dblDoseFormHigh = flds.getDouble("doseformhigh");
		m_intDoseFormHighUnitID = flds.getInteger("doseformhighunitsid");
		m_dblDoseFormLow = flds.getDouble("doseformlow");
		m_intDoseFormLowUnitID = flds.getInteger("doseformlowunitsid");
		m_dblDoseHigh = flds.getDouble("dosehigh");
		m_intDoseHighUnitID = flds.getInteger("dosehighunitsid");
		m_dblDoseLow = flds.getDouble("doselow");
		m_intDoseLowUnitID  = flds.getInteger("doselowunitsid");
		// Columns suffixed 1 supply the single-language strings, while getIStringFromFields below
		// is given the bare prefix to gather all language versions.
		m_strDoseRouteDescription = flds.getString("doseroutedesc1");
		m_strDoseRouteID = flds.getString("doserouteid");
		m_strDoseTypeDescription = flds.getString("dosetypedesc1");
		m_strDoseTypeID = flds.getString("dosetypeid");
		m_lngDurationHigh  = flds.getLong("durationhigh");
		m_intDurationHighUnitID = flds.getInteger("durationhighunitsid");
		m_lngDurationLow = flds.getLong("durationlow");
		m_intDurationLowUnitID = flds.getInteger("durationlowunitsid");
		m_lngFrequency2High = flds.getLong("frequency2high");
		m_lngFrequency2Low = flds.getLong("frequency2low");
		m_lngFrequencyHigh = flds.getLong("frequencyhigh");
		m_lngFrequencyLow = flds.getLong("frequencylow");
		m_lngInterval2High = flds.getLong("interval2high");
		m_intInterval2HighUnitID = flds.getInteger("interval2highunitsid");
		m_lngInterval2Low = flds.getLong("interval2low");
		m_intInterval2LowUnitID = flds.getInteger("interval2lowunitsid");
		m_lngIntervalHigh = flds.getLong("intervalhigh");
		m_intIntervalHighUnitID = flds.getInteger("intervalhighunitsid");
		m_lngIntervalLow = flds.getLong("intervallow");
		m_intIntervalLowUnitID = flds.getInteger("intervallowunitsid");
		// Read from the same row; fieldLoadSingle itself does not use it further, since the text,
		// instruction and rate row sets were already queried for this ID.
		m_lngOrderStringID = flds.getLong("orderstringid");
		m_strRouteInstruction = flds.getString("routeinstruction1");

		//load all available languages for descriptions and instructions 
		m_istrIntlDoseRouteDescription = IString.getIStringFromFields(flds,"doseroutedesc");
		// The three description IStrings are replaced with new objects built from the row,
		// discarding the empty ones made in the constructor.
		m_istrIntlDoseTypeDescription = IString.getIStringFromFields(flds,"dosetypedesc");
		m_istrIntlRouteInstruction = IString.getIStringFromFields(flds,"routeinstruction");
		
		// Must run after the unit IDs and amounts above are read, and before swapUnitDescriptions,
		// which works on the descriptions it fills.
		loadUnitDesc();

		FDBFields textFields = null;
		// Lines are appended in the order the row set returns them with no separator; the default
		// query sorts by line number, so lines "Take 1 tablet " and "daily" give "Take 1 tablet
		// daily". With no rows the text stays as it was.
		while(textRS.next()) {
			textFields = textRS.getFields();
			// Both branches produce the same text when the current text is empty; the first branch
			// simply assigns the first line.
			if(m_strFullOrderText.equals("")) {
				m_strFullOrderText = textFields.getString("linetext");
			} else {
				m_strFullOrderText = m_strFullOrderText + textFields.getString("linetext");
			}
		}
		//only language 1 is loaded
		m_istrIntlFullOrderText.addLanguageItem(GlobalObjectManager.getCacheLanguages(m_connection).getItemByID(1L),m_strFullOrderText);

		// The variable is declared outside the loop because later rows of one instruction must
		// reach the object created at its first line.
		FDBFields instructionFlds = null;
		POEMInstruction instruction = null;
		while(instructionRS.next()) {
			instructionFlds = instructionRS.getFields();
			// Instructions span several rows: a row with line number 1 starts a new
			// POEMInstruction added to the collection, and each later row is added to the most
			// recent one.
			long lngLineNumber = instructionFlds.getLong("linenumber");
			if(lngLineNumber==1) {
				instruction = new POEMInstruction(m_connection);
				instruction.loadFromFields(instructionFlds);
				m_objInstructions.addItem(instruction);
			} else { // if not first record add lines to existing instruction item.
				instruction.addFromFields(instructionFlds);
			}
		}

		// Each administration rate row becomes its own POEMAdminRate and is added in the order
		// returned, which the default query sorts by sequence number.
		FDBFields adminFields = null;
		while(adminRateRS.next()) {
			adminFields = adminRateRS.getFields();
			POEMAdminRate objAdminRate = new POEMAdminRate(m_connection);
			objAdminRate.loadFromFields(adminFields);
			m_objAdminRates.addItem(objAdminRate);
		}
		//if the use of unit translations is enabled swap units
		swapUnitDescriptions();
	}
	
	/**
	 * Loads its own properties from the current row of an FDBRowSet. Other required
	 * properties are retrieved from separate collection classes.
	 * 
	 * @param rs FDBRowSet objects with data to load
	 * @param fullOrderTexts FullOrderTexts collection object to get text from
	 * @param objInstructions POEMInstructions collection object to load instructions from
	 * @param objAdminRates POEMAdminRates collection object to load administrate rates from
	 * @throws FDBSQLException
	 */
	protected void loadFromObjects(FDBRowSet rs, FullOrderTexts fullOrderTexts, POEMInstructions objInstructions, POEMAdminRates objAdminRates) throws FDBSQLException {
		// Reads only the row the caller's row set is currently on; this method does not advance
		// it, so the caller steps through the rows and calls this once per row.
		FDBFields flds = rs.getFields(); 
	
		// Same column-to-field mapping as fieldLoadSingle, so a change to one list of columns
		// needs the same change in the other.
		m_blnCalculationRequired = flds.getBoolean("calculationind");
		m_dblDoseFormHigh = flds.getDouble("doseformhigh");
		m_intDoseFormHighUnitID = flds.getInteger("doseformhighunitsid");
		m_dblDoseFormLow = flds.getDouble("doseformlow");
		m_intDoseFormLowUnitID = flds.getInteger("doseformlowunitsid");
		m_dblDoseHigh = flds.getDouble("dosehigh");
		m_intDoseHighUnitID = flds.getInteger("dosehighunitsid");
		m_dblDoseLow = flds.getDouble("doselow");
		m_intDoseLowUnitID  = flds.getInteger("doselowunitsid");
		m_strDoseRouteDescription = flds.getString("doseroutedesc1");
		m_strDoseRouteID = flds.getString("doserouteid");
		m_strDoseTypeDescription = flds.getString("dosetypedesc1");
		m_strDoseTypeID = flds.getString("dosetypeid");
		m_lngDurationHigh  = flds.getLong("durationhigh");
		m_intDurationHighUnitID = flds.getInteger("durationhighunitsid");
		m_lngDurationLow = flds.getLong("durationlow");
		m_intDurationLowUnitID = flds.getInteger("durationlowunitsid");
		m_lngFrequency2High = flds.getLong("frequency2high");
		m_lngFrequency2Low = flds.getLong("frequency2low");
		m_lngFrequencyHigh = flds.getLong("frequencyhigh");
		m_lngFrequencyLow = flds.getLong("frequencylow");
		m_lngInterval2High = flds.getLong("interval2high");
		m_intInterval2HighUnitID = flds.getInteger("interval2highunitsid");
		m_lngInterval2Low = flds.getLong("interval2low");
		m_intInterval2LowUnitID = flds.getInteger("interval2lowunitsid");
		m_lngIntervalHigh = flds.getLong("intervalhigh");
		m_intIntervalHighUnitID = flds.getInteger("intervalhighunitsid");
		m_lngIntervalLow = flds.getLong("intervallow");
		m_intIntervalLowUnitID = flds.getInteger("intervallowunitsid");
		m_lngOrderStringID = flds.getLong("orderstringid");
		m_strRouteInstruction = flds.getString("routeinstruction1");

		//load all available languages for descriptions and instructions 
		m_istrIntlDoseRouteDescription = IString.getIStringFromFields(flds,"doseroutedesc");
		m_istrIntlDoseTypeDescription = IString.getIStringFromFields(flds,"dosetypedesc");
		m_istrIntlRouteInstruction = IString.getIStringFromFields(flds,"routeinstruction");
		
		// Called after the numeric fields are set so the singular/plural choice sees this row's
		// amounts.
		loadUnitDesc();
		
		// The collection is keyed by the decimal text of the ID, so ID 1234 is looked up as
		// "1234"; the result is cast to FullOrderText before its text is read.
		String key = m_lngOrderStringID + "";
		m_strFullOrderText = ((FullOrderText) fullOrderTexts.getNamed(key)).getText();
		//only language 1 is loaded
		m_istrIntlFullOrderText.addLanguageItem(GlobalObjectManager.getCacheLanguages(m_connection).getItemByID(1L),m_strFullOrderText);

		// Instead of reading row sets, the instruction and rate collections are replaced by the
		// subsets of the caller's collections that belong to this order string ID.
		m_objInstructions = objInstructions.itemsByOrderID(m_lngOrderStringID);
		m_objAdminRates = objAdminRates.itemsByOrderID(m_lngOrderStringID);
	
		//if the use of unit translations is enabled check each to see they need swapping
		swapUnitDescriptions();
	}
	
	/**
	 * When the global dose unit translation setting is on, replaces each of the ten dose form,
	 * dose, duration and interval unit descriptions with the result of DoseUnitTranslator; the
	 * route and type descriptions and all international IStrings are left alone.
	 */
	private void swapUnitDescriptions() throws FDBSQLException{
		// Checked on each call, so the outcome follows the setting current at load time; with the
		// setting off the descriptions from loadUnitDesc are kept as they are.
		if(GlobalObjectManager.useDoseUnitTranslations(m_connection)){
			DoseUnitTranslator trans = new DoseUnitTranslator(m_connection);
			// One translator serves all ten swaps; each swap takes the current description, which
			// is "" when loadUnitDesc skipped that unit.
			m_strDoseFormHighUnitDescription = trans.swapUnitDescription(m_strDoseFormHighUnitDescription); 
			m_strDoseFormLowUnitDescription = trans.swapUnitDescription(m_strDoseFormLowUnitDescription); 
			m_strDoseHighUnitDescription = trans.swapUnitDescription(m_strDoseHighUnitDescription); 
			m_strDoseLowUnitDescription = trans.swapUnitDescription(m_strDoseLowUnitDescription); 
			m_strDurationHighUnitDescription = trans.swapUnitDescription(m_strDurationHighUnitDescription); 
			m_strDurationLowUnitDescription = trans.swapUnitDescription(m_strDurationLowUnitDescription); 
			m_strInterval2HighUnitDescription = trans.swapUnitDescription(m_strInterval2HighUnitDescription); 
			m_strInterval2LowUnitDescription = trans.swapUnitDescription(m_strInterval2LowUnitDescription); 
			m_strIntervalHighUnitDescription = trans.swapUnitDescription(m_strIntervalHighUnitDescription); 
			m_strIntervalLowUnitDescription = trans.swapUnitDescription(m_strIntervalLowUnitDescription); 
		}
	}
	
	/**
	 * Loads properties with translated unit descriptions for multilingual use
	 * 
	 * @throws FDBSQLException
	 */
	private void loadUnitDesc() throws FDBSQLException{
		// Fills the unit description fields from CodeDescriptions lookups keyed by the unit ID as
		// decimal text; each String field takes the language 1 item of the IString it was given.
		CodeDescriptions codeDesc = CodeDescriptions.getInstance(m_connection);

		// If 0 none is selected so get nothing, assume Drug form units for all
		if(m_intDoseFormHighUnitID != 0){
			// If greater than 1 use plural else singular
			if(m_dblDoseFormHigh > 1){
				// The test is strictly greater than 1: an amount of 2 or 1.5 gets the plural
				// description, while 1, 0.5 or 0 gets the singular one.
				m_istrIntlDoseFormHighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intDoseFormHighUnitID + "");
				//assume English for now
				m_strDoseFormHighUnitDescription = m_istrIntlDoseFormHighUnitDescription.getItem(1L);
			} else {
				m_istrIntlDoseFormHighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intDoseFormHighUnitID + "");
				//assume English for now
				m_strDoseFormHighUnitDescription = m_istrIntlDoseFormHighUnitDescription.getItem(1L);
			}
		}
		// Same rule as the high dose form: nothing is looked up when the ID is 0, otherwise plural
		// above 1 and singular at or below it.
		if(m_intDoseFormLowUnitID != 0){
			if(m_dblDoseFormLow > 1){
				m_istrIntlDoseFormLowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intDoseFormLowUnitID + "");
				m_strDoseFormLowUnitDescription = m_istrIntlDoseFormLowUnitDescription.getItem(1L);
			} else {
				m_istrIntlDoseFormLowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intDoseFormLowUnitID + "");
				m_strDoseFormLowUnitDescription = m_istrIntlDoseFormLowUnitDescription.getItem(1L);
			}
		}
		// Dose units use a single description lookup with no singular or plural choice, so the
		// dose amount does not affect the text.
		if(m_intDoseHighUnitID != 0){
			m_istrIntlDoseHighUnitDescription = codeDesc.getPOEMUnitsDescription(m_intDoseHighUnitID + "");
			//assume English for now
			m_strDoseHighUnitDescription = m_istrIntlDoseHighUnitDescription.getItem(1L);
		}
		if(m_intDoseLowUnitID != 0){
			m_istrIntlDoseLowUnitDescription = codeDesc.getPOEMUnitsDescription(m_intDoseLowUnitID + "");
			//assume English for now
			m_strDoseLowUnitDescription = m_istrIntlDoseLowUnitDescription.getItem(1L);
		}
		// Duration units are looked up through the same dose form singular and plural methods,
		// with the plural chosen when the whole-number duration is above 1, for example 7 gives
		// the plural and 1 the singular.
		if(m_intDurationHighUnitID != 0){
			if(m_lngDurationHigh > 1){
				m_istrIntlDurationHighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intDurationHighUnitID + "");
				//assume English for now
				m_strDurationHighUnitDescription = m_istrIntlDurationHighUnitDescription.getItem(1L);
			} else {
				m_istrIntlDurationHighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intDurationHighUnitID + "");
				//assume English for now
				m_strDurationHighUnitDescription = m_istrIntlDurationHighUnitDescription.getItem(1L);
			}
		}
		if(m_intDurationLowUnitID != 0){
			if(m_lngDurationLow > 1){
				m_istrIntlDurationLowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intDurationLowUnitID + "");
				//assume English for now
				m_strDurationLowUnitDescription = m_istrIntlDurationLowUnitDescription.getItem(1L);
			} else {
				m_istrIntlDurationLowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intDurationLowUnitID + "");
				//assume English for now
				m_strDurationLowUnitDescription = m_istrIntlDurationLowUnitDescription.getItem(1L);
			}
		}
		// The second interval pair follows the same pattern: ID 0 skips the lookup, otherwise
		// plural for amounts above 1.
		if(m_intInterval2HighUnitID != 0){
			if(m_lngInterval2High > 1){
				m_istrIntlInterval2HighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intInterval2HighUnitID + "");
				//assume English for now
				m_strInterval2HighUnitDescription = m_istrIntlInterval2HighUnitDescription.getItem(1L);
			} else {
				m_istrIntlInterval2HighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intInterval2HighUnitID + "");
				//assume English for now
				m_strInterval2HighUnitDescription = m_istrIntlInterval2HighUnitDescription.getItem(1L);
			}
		}
		if(m_intInterval2LowUnitID != 0){
			if(m_lngInterval2Low > 1){
				m_istrIntlInterval2LowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intInterval2LowUnitID + "");
				//assume English for now
				m_strInterval2LowUnitDescription = m_istrIntlInterval2LowUnitDescription.getItem(1L);
			} else {
				m_istrIntlInterval2LowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intInterval2LowUnitID + "");
				//assume English for now
				m_strInterval2LowUnitDescription = m_istrIntlInterval2LowUnitDescription.getItem(1L);
			}
		}
		// An interval of 1 with a given unit ID gets the singular text and 8 gets the plural, each
		// as the language 1 item of the returned IString.
		if(m_intIntervalHighUnitID != 0){
			if(m_lngIntervalHigh > 1){
				m_istrIntlIntervalHighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intIntervalHighUnitID + "");
				//assume English for now
				m_strIntervalHighUnitDescription = m_istrIntlIntervalHighUnitDescription.getItem(1L);
			} else {
				m_istrIntlIntervalHighUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intIntervalHighUnitID + "");
				//assume English for now
				m_strIntervalHighUnitDescription = m_istrIntlIntervalHighUnitDescription.getItem(1L);
			}
		}
		// Last of the ten lookups; any unit whose ID is 0 keeps whatever value its fields held
		// before this method ran.
		if(m_intIntervalLowUnitID != 0){
			if(m_lngIntervalLow > 1){
				m_istrIntlIntervalLowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionPlural(m_intIntervalLowUnitID + "");
				//assume English for now
				m_strIntervalLowUnitDescription = m_istrIntlIntervalLowUnitDescription.getItem(1L);
			} else {
				m_istrIntlIntervalLowUnitDescription = codeDesc.getPOEMDoseFormUnitsDescriptionSingular(m_intIntervalLowUnitID + "");
				//assume English for now
				m_strIntervalLowUnitDescription = m_istrIntlIntervalLowUnitDescription.getItem(1L);
			}
		}
	}
	
	/**
	 * Loads default POEM record by GCNSeqNo
	 * 
	 * @param vlngGCNSeqNo GCNSeqNo of the drug to find default for.
	 * @throws FDBSQLException
	 * @throws FDBNotAvailableException if no default found
	 */
	protected void loadDefaultByGCNSeqNo(long vlngGCNSeqNo) throws FDBSQLException, FDBNotAvailableException{
		// All four row sets start as null so the finally block closes only those that were
		// actually opened, even when a later query fails.
		FDBRowSet adminRateRS = null;
		FDBRowSet textRS = null;
		FDBRowSet instructionRS = null;
		FDBRowSet orderStringRS = null;
		
		//creating the orderstring sql statement
		SQLQuery orderStringQuery = new SQLQuery();
		// Takes every order string column plus the route and type descriptions, which
		// buildIStringSelectClause adds under the "doseroutedesc" and "dosetypedesc" prefixes that
		// fieldLoadSingle later reads.
		orderStringQuery.selectAppend("SELECT fdb_poem_orderstring.*");
		orderStringQuery.buildIStringSelectClause("fdb_doseroute.description", "doseroutedesc", m_connection);
		orderStringQuery.buildIStringSelectClause("fdb_dosetype.description", "dosetypedesc", m_connection);	
		orderStringQuery.fromAppend(" FROM fdb_poem_default, fdb_poem_orderstring, fdb_doseroute, fdb_dosetype");
		// The number is joined into the SQL text as a long, and the other conditions link the
		// default entry to its order string and the order string to its dose route and dose type
		// rows.
		orderStringQuery.whereAppend(" fdb_poem_default.gcnseqno = " + vlngGCNSeqNo);
		orderStringQuery.whereAppend("  fdb_poem_default.orderstringid = fdb_poem_orderstring.orderstringid");
		orderStringQuery.whereAppend("  fdb_poem_orderstring.doserouteid = fdb_doseroute.doserouteid");
		orderStringQuery.whereAppend("  fdb_poem_orderstring.dosetypeid = fdb_dosetype.dosetypeid");
		
		try{
			orderStringRS = m_connection.executeQuery(orderStringQuery);
			// Only the first returned row is used; any further default rows for the same number
			// are ignored.
			if(orderStringRS.next()) {
				FDBFields orderFields = orderStringRS.getFields();
				// This ID drives the three follow-up queries so that the text, rates and
				// instructions all belong to the order string that was found.
				long lngOrderStringID = orderFields.getLong("orderstringid");
				
				//creating the text sql statement
				String textQuery = "select fdb_poemtext.linenumber, fdb_poemtext.linetext from fdb_poem_orderstring, "+
						"fdb_poemtext where fdb_poem_orderstring.orderstringid = "+ lngOrderStringID +" and " +
						"fdb_poem_orderstring.ordertextid = fdb_poemtext.poemtextid " +
						"order by fdb_poemtext.linenumber";
				// The order text lines are sorted by line number, which fixes the order in which
				// fieldLoadSingle joins them.
				textRS = m_connection.executeQuery(new SQLQuery(textQuery));
				
				//creating the adminRates sql statement
				String adminQuery = "select fdb_poem_adminrates.sequencenumber, fdb_poem_adminrates.adminrate, "+
						"fdb_poem_adminrates.adminrateunitsid from fdb_poem_adminrates where "+
						"fdb_poem_adminrates.orderstringid = "+ lngOrderStringID +
				" order by fdb_poem_adminrates.sequencenumber";
				// Rates are sorted by sequence number, so the collection is filled in that order.
				adminRateRS = m_connection.executeQuery(new SQLQuery(adminQuery));
				
				//creating the instructions sql statement
				SQLQuery instructionQuery = new SQLQuery();
				instructionQuery.selectAppend("select fdb_poem_orderstring_addltext.textlocationcode,");
				instructionQuery.selectAppend(" fdb_poemtext.poemtextid, fdb_poemtext.languageid,");
				instructionQuery.selectAppend(" fdb_poemtext.linenumber, fdb_poemtext.linetext");
				instructionQuery.fromAppend(" from fdb_poem_orderstring_addltext, fdb_poemtext");
				instructionQuery.whereAppend("  fdb_poem_orderstring_addltext.orderstringid = " +	lngOrderStringID);
				instructionQuery.whereAppend("  fdb_poem_orderstring_addltext.poemtextid = fdb_poemtext.poemtextid");
				instructionQuery.orderByAppend(" order by fdb_poem_orderstring_addltext.textlocationcode, fdb_poemtext.poemtextid,");
				instructionQuery.orderByAppend(" fdb_poemtext.linenumber, fdb_poemtext.languageid");
				instructionRS = m_connection.executeQuery(instructionQuery);
				
				// The order string row is passed as fields while the three detail row sets are
				// still open; fieldLoadSingle reads them through to the end.
				fieldLoadSingle(orderFields, textRS, instructionRS, adminRateRS);
			}else {
				// Thrown when no default row matches; the object keeps its constructor values, and
				// the finally block still closes the row set.
				throw new FDBNotAvailableException("No default order available for this item.");
			}
		} finally {
			// Runs on success and on failure alike, closing each row set that was opened, the
			// detail row sets first and the order string row set last.
			if(textRS != null)
				textRS.close();
			if(adminRateRS != null)
				adminRateRS.close();
			if(instructionRS != null) 
				instructionRS.close();
			if(orderStringRS != null)
				orderStringRS.close();
		}
	}


}
