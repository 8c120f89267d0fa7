package fensarix.dif;

import fensarix.database.FDBFields;
import fensarix.database.FDBSQLException;
import java.io.PrintStream;
import java.util.ArrayList;

import java.util.Iterator;

/**
 * This holds information about Drug-To-Drug screening results.
 * 
 * <P>
 * As with all the screen results classes, there are two constructors:
 * one for screening using a ScreenSet and the other for comparing two
 * products.
 *
 * <P>
 * When comparing 2 items, passing in the records from the userRS parameter allows
 * the caller to hand over many rows of user categories at once; only the row
 * matching this interaction is used.
 *
 */
public final class DDIMScreenResult implements XMLOutputter
{
    /**
     * The two drug links are set first in both constructors. Equality, hashing and every drug
     * getter read through them, so a result with a null link throws NullPointerException from all
     * of these.
     */
    private ScreenDrug drug1Link;
    private ScreenDrug drug2Link;
    
    /**
     * These fields are filled only by loadFromFields. The string getters turn a null field into
     * "", so callers never receive null from them.
     */
    long m_lInteractionID;
    String m_strInteractionDescription;
    String m_strSeverityLevelCode;
    long m_lMonographID;
    boolean m_bDocManufacturer;
    boolean m_bDocHumanTrial;
    boolean m_bDocCaseReport;
    boolean m_bDocMeetingAbstract;
    boolean m_bDocAnimalStudy;
    boolean m_bDocReviewArticle;
    String m_strEDIPageReference;
    String m_strClinicalEffectCode1;
    String m_strClinicalEffectCode2;
    
    //
    //  What to display for this screen
    //
    String m_strScreenMessage;
    String m_strUserCategory;
    boolean m_bUserInteraction;

    /**
     * These start as empty objects so the getters have something to return before loadFromFields
     * assigns them. A failed category step leaves intlUserCategory at this default.
     */
    IString intlUserCategory = new IString();
    IString intlInteractionDescription = new IString();

    /**
     * These defaults are kept by the ScreenSet constructor. The comparing constructor also keeps
     * them when it is passed a null catSev or custStrings.
     */
    DDIMCategorizedSeverities m_CategorizedSeverities = new DDIMCategorizedSeverities();
    DDIMCustomStrings m_CustomStrings = new DDIMCustomStrings();

    /**
     * gets the custom severities (if any)
     * @return the severities
     */
    public DDIMCategorizedSeverities getCategorizedSeverities ()
    {
        return m_CategorizedSeverities;
    }

    /**
     * gets the custom strings (if any)
     * @return the custom strings
     */
    public DDIMCustomStrings getCustomStrings ()
    {
        return m_CustomStrings;
    }

    /**
     * compares to objects.  A DDIMScreenResult is equal if it has the
     * same Drug1Index, Drug2Index, and InteractionID value.
     *
     * @param o  the other object to compare against
     * @return true if it is an equivalent DDIMScreenResult object
     */
    public boolean equals(Object o)
    {
        // Equality uses only the two drug indexes, in order, and the interaction id. This is the
        // same triple that DDIMScreenResults.add uses as its key. Swapping drug1 and drug2 gives
        // an unequal result.
        if (o == null || !(o instanceof DDIMScreenResult))
            return false;

        DDIMScreenResult obj = (DDIMScreenResult) o;
        return obj.getDrug1Index() == this.getDrug1Index()
            && obj.getDrug2Index() == this.getDrug2Index()
            && obj.getInteractionID() == this.getInteractionID();
    }
    
    /**
     * creates a hash code for this object.
     * @return the hash code
     */
    public int hashCode()
    {
        // This hashes the same three values that equals compares, so equal results always hash
        // alike.
        int result = 23;
        result = HashCodeUtil.hash( result, this.getDrug1Index());
        result = HashCodeUtil.hash( result, this.getDrug2Index());
        result = HashCodeUtil.hash( result, this.getInteractionID());
        return result;
    }

    /**
     * gets the first drug's link
     * @return the drug1 link
     */
    ScreenDrug getDrug1Link()
    {
        return this.drug1Link;
    }

    void setDrug1Link( ScreenDrug drug )
    {
        this.drug1Link = drug;
    }

    /**
     * gets the second drug's link
     * @return the drug2 link
     */
    ScreenDrug getDrug2Link()
    {
        return this.drug2Link;
    }

    void setDrug2Link( ScreenDrug drug )
    {
        this.drug2Link = drug;
    }
    
    /**
     * gets the international string information for the Interaction
     * Description.
     *
     * @return the istring object
     */
    public IString getIntlInteractionDescription()
    {
        return intlInteractionDescription;
    }
    
    /**
     * gets the international string information for the UI category for pairs.
     *
     * @return the istring object
     */
    public IString getIntlUserCategory()
    {
        return intlUserCategory;
    }
    
    //
    //  This method is used to load the interaction object from the fields of
    //    an interaction row.
    //
    //    flds - Contains the fields of the interaction row.
    //
    void loadFromFields (FDBFields  flds)
        throws FDBSQLException
    {
        // These reads sit outside any try, so an FDBSQLException from a missing column here
        // propagates to the constructor.
        m_lInteractionID = flds.getLong ("interactionid");
        m_strInteractionDescription = flds.getString ("description1");
        intlInteractionDescription = IString.getIStringFromFields (flds, "description");
        m_lMonographID = flds.getLong ("monographid");
        m_strSeverityLevelCode = flds.getString ("severitylevelcode");
        m_strClinicalEffectCode1 = flds.getString ("clinicaleffectcode1");
        m_strClinicalEffectCode2 = flds.getString ("clinicaleffectcode2");
        // The first read that throws here is swallowed, and it skips every later line in this
        // block. If docmfgind fails, all the flags stay false and the page reference stays null.
        try
        {
            m_bDocManufacturer = flds.getBoolean ("docmfgind");
            m_bDocHumanTrial = flds.getBoolean ("dochumantrialind");
            m_bDocCaseReport = flds.getBoolean ("doccaserptind");
            m_bDocMeetingAbstract = flds.getBoolean ("docmtgabstractind");
            m_bDocAnimalStudy = flds.getBoolean ("docanimalstudyind");
            m_bDocReviewArticle = flds.getBoolean ("docrvwarticleind");
            m_strEDIPageReference = flds.getString ("edipageref");
        }
        catch (Exception ex)
        {
        }

        // m_bUserInteraction becomes true only if every category read here succeeds. It is set
        // even when both categories turn out empty. If the paired IString read throws,
        // m_strUserCategory keeps the paired string it already read.
        try
        {
            //---------------------------------------------------
            // check for a paired UI category
            //---------------------------------------------------
            m_strUserCategory = flds.getString ("pairuicategory1");
            intlUserCategory = IString.getIStringFromFields (flds, "pairuicategory");
            
            //---------------------------------------------------
            // No paired one?  Check for a plain UI Category
            //---------------------------------------------------
            if (StringUtil.isEmpty(getUserCategory()))
            {
                m_strUserCategory = flds.getString ("uicategory1");
                intlUserCategory = IString.getIStringFromFields (flds, "uicategory");
            }
            m_bUserInteraction = true;
        }
        catch (Exception ex)
        {
            //---------------------------------------------------
            // Field does not exist.  Ignore and don't set
            // the user interaction flag to true.
            //---------------------------------------------------
        }
    }


    /**
     * used for screening by handing in a row and the ScreenDrug objects to
     * populate this object with.  Use this method of creating the object
     * when loading from a ScreenSet object.  The screen message is created
     * for the drugs.
     *
     * @param flds  the fields (row) contaning the information to load this object with
     * @param drug1 the ScreenDrug representing the first drug of the pair
     * @param drug2 the ScreenDrug representing the second drug of the pair
     */
    DDIMScreenResult (FDBFields flds, ScreenDrug drug1, ScreenDrug drug2)
        throws FDBSQLException
    {
        setDrug1Link( drug1 );
        setDrug2Link( drug2 );
        // loadFromFields must run before the message is built, because the message reads the
        // interaction description.
        loadFromFields(flds);

        StringBuffer sb = new StringBuffer(256);
        
        sb.append(drug1.getDescription());
        sb.append(" and ");
        sb.append(drug2.getDescription());
        sb.append(" may interact based on ");
        sb.append("the potential interaction between ");

        // Each '/' in the description becomes " and ". Example: drugs "X" and "Y" with description
        // "A/B" give "X and Y may interact based on the potential interaction between A and B."
        for (int i=0;i<this.getInteractionDescription().length();i++)
        {
            char c = getInteractionDescription().charAt(i);
            if (c == '/') 
                sb.append(" and ");
            else 
                sb.append(c);
        }
        sb.append('.');
        m_strScreenMessage = sb.toString();
    }

    /**
     * used for comparing 2 individual products.  allows passing in all of the 
     * pairinteractions for a given datamanager so it is only a single trip to 
     * the datamanager to get them all.
     *
     * @param flds        the fields (row) containing information to load this object with
     * @param pairRS      the pair interactions as returned from PairedUserCategory
     * @param userRS     the user interactions culled from the ScreeningTool
     * @param catSev      the categorized severities to take this interaction's subset from
     * @param custStrings the custom strings to take this interaction's subset from
     * @param drug1       the ScreenDrug object representing the first product's drug
     * @param drug2       the ScreenDrug object representing the second product's drug
     * @param loadUserCategories  are we searching for matching pairinteractions
     * @param populateDrug1Values populate drug 1 values?
     * @param processingInactiveRecords are we processing InActive Checking?
     */
    DDIMScreenResult (FDBFields flds, RecordSet pairRS, RecordSet userRS, DDIMCategorizedSeverities catSev,
                DDIMCustomStrings custStrings, 
                 ScreenDrug drug1, ScreenDrug drug2,
                 boolean loadUserCategories,
                 boolean populateDrug1Values, 
                 boolean processingInactiveRecords)
        throws FDBSQLException
    {
        setDrug1Link( drug1 );
        setDrug2Link( drug2 );
        loadFromFields(flds);

        // This overrides whatever loadFromFields set. As a result, getUserInteraction is false
        // unless a matching paired user category row with a value is found below.
        m_bUserInteraction = false;
        if (catSev != null)
        {
            // The interaction id is narrowed to int here. An id above Integer.MAX_VALUE would wrap
            // before subsetting.
            m_CategorizedSeverities = catSev.subsetByInteractionID((int)getInteractionID());
        }

        if (custStrings != null)
        {
            m_CustomStrings = custStrings.subsetByInteractionID((int)getInteractionID());
        }
        // pairRS must be non-null when loadUserCategories is true. The first row that matches
        // drug1 to drugid1, drug2 to drugid2 and the interaction id wins. A row with the drugs
        // reversed does not match.
        if (loadUserCategories)
        {
            // iterate through the records looking for one that matches our interaction
            for (Iterator i = pairRS.iterator(); i.hasNext(); ) 
            {
                FDBFields f = (FDBFields)i.next();

                String drugID1 = f.getString("drugid1");
                String drugID2 = f.getString("drugid2");
                int interactionID = f.getInt("interactionid");

                if ( drug1.identifiesMe(FDBScreeningType.DDIM, drugID1) &&
                     drug2.identifiesMe(FDBScreeningType.DDIM, drugID2) &&
                     getInteractionID()== interactionID )
                {
                    m_strUserCategory = f.getString("uicategory1");
                    m_bUserInteraction = !StringUtil.isEmpty(getUserCategory());

                    this.intlUserCategory = IString.getIStringFromFields (f, "uicategory");
                    break;
                }
            }
        }
        // userRS is consulted only while the category is still empty. It matches on interaction id
        // alone, so the first row with this id wins whatever the drugs are.
        if ("".equals(getUserCategory()) && userRS != null)
        {
            // iterate through the records looking for one that matches our interaction
            for (Iterator i = userRS.iterator(); i.hasNext(); ) 
            {
                FDBFields f = (FDBFields)i.next();

                int interactionID = f.getInt("interactionid");

                if ( getInteractionID()== interactionID )
                {
                    m_strUserCategory = f.getString("uicategory1");

                    this.intlUserCategory = IString.getIStringFromFields (f, "uicategory");
                    break;
                }
            }
        }


        StringBuffer sb = new StringBuffer(256);
        
        sb.append(drug1.getDescription());
        sb.append(" and ");
        sb.append(drug2.getDescription());
        sb.append(" may interact based on ");
        // This flag changes only the wording of the message, not which data is loaded.
        if (processingInactiveRecords)
            sb.append("the potential inactive ingredient interaction between ");
        else
            sb.append("the potential interaction between ");

        // Uses the same '/' to " and " rewrite as the ScreenSet constructor.
        for (int i=0;i<this.getInteractionDescription().length();i++)
        {
            char c = getInteractionDescription().charAt(i);
            if (c == '/') 
                sb.append(" and ");
            else 
                sb.append(c);
        }
        sb.append('.');
        m_strScreenMessage = sb.toString();

    }



    /** 
     * gets the first drug's index.
     * @return the index
     */
    public int getDrug1Index()
    {
        return getDrug1Link().getIndex();
    }

    /** 
     * gets the first drug's internal identifier.
     * @return the internal identifier
     */
    public long getDrug1InternalID()
    {
        return getDrug1Link().getInternalID();
    }

    /** 
     * gets the first drug's custom identifier.
     * @return the custom identifier
     */
    public String getDrug1CustomID()
    {
        return getDrug1Link().getCustomID();
    }

    /** 
     * gets the first drug's description.
     * @return the description
     */
    public String getDrug1Description()
    {
        return getDrug1Link().getDescription();
    }

    /** 
     * gets the second drug's index.
     * @return the index
     */
    public int getDrug2Index()
    {
        return getDrug2Link().getIndex();
    }

    /** 
     * gets the second drug's internal identifier.
     * @return the internal identifier
     */
    public long getDrug2InternalID()
    {
        return getDrug2Link().getInternalID();
    }

    /** 
     * gets the second drug's custom identifier.
     * @return the custom identifier
     */
    public String getDrug2CustomID()
    {
        return getDrug2Link().getCustomID();
    }

    /** 
     * gets the second drug's description.
     * @return the description
     */
    public String getDrug2Description()
    {
        return getDrug2Link().getDescription();
    }

    /**
     * get the Interaction ID of the interaction between these two drugs.
     *
     * @return the unique identifier representing the interaction
     */
    public long getInteractionID()
    {
        return m_lInteractionID;
    }
    
    /**
     * get the Description of the interaction between these two drugs.
     *
     * @return the description of the interaction
     */
    public String getInteractionDescription()
    {
        return (m_strInteractionDescription == null) ? "" : m_strInteractionDescription;
    }
    
    /**
     * Returns the Severity Level code associated with this interaction.
     *
     * @return indicates the severity of the drug interaction
     */
    public String getSeverityLevelCode()
    {
        return (m_strSeverityLevelCode == null) ? "" : m_strSeverityLevelCode;
    }
    
    /**
     * Gets the Monograph ID associated with this interaction.
     *
     * @return a unique number identifying the monograph
     */
    public long getMonographID()
    {
        return m_lMonographID;
    }
       
    /**
     * gets whether documentation from the manufacturer was used for this interaction
     * @return documented by manufacture
     */
    public boolean getDocManufacturer()
    {
        return m_bDocManufacturer;
    }
    
    /**
     * gets whether a human trial was used for this interaction
     * @return documented by human trial
     */
    public boolean getDocHumanTrial()
    {
        return m_bDocHumanTrial;
    }
    
    /**
     * gets whether a case report was used for this interaction
     * @return documented by case report
     */
    public boolean getDocCaseReport()
    {
        return m_bDocCaseReport;
    }
    
    /**
     * gets whether a metting abstract was used for this interaction
     * @return documented by meeting abstract
     */
    public boolean getDocMeetingAbstract()
    {
        return m_bDocMeetingAbstract;
    }
    
    /**
     * gets whether an animal study was used for this interaction
     * @return documented by animal study
     */
    public boolean getDocAnimalStudy()
    {
        return m_bDocAnimalStudy;
    }
    
    /**
     * gets whether a review article was used for this interaction
     * @return documented by review article
     */
    public boolean getDocReviewArticle()
    {
        return m_bDocReviewArticle;
    }
    
    /**
     * Returns a reference to the indicated page in the Evaluations of Drug
     * Interactions book.
     *
     * @return a page number reference to a reference book
     */
    public String getEDIPageReference()
    {
        return (m_strEDIPageReference == null) ? "" : m_strEDIPageReference;
    }
 
    /**
     * Returns the code identifying the clinical effect associated to this
     * interaction.
     *
     * @return the clinial effect code
     */
    public String getClinicalEffectCode1()
    {
        return (m_strClinicalEffectCode1 == null) ? "" : m_strClinicalEffectCode1;
    }
    
    /**
     * Returns an additional code identifying an extra clinical effect to this
     * interaction.
     *
     * @return the effect type code
     */
    public String getClinicalEffectCode2()
    {
        return (m_strClinicalEffectCode2 == null) ? "" : m_strClinicalEffectCode2;
    }
   
    /**
     * gets the message to return to the screening tool (see the property list
     * for all properties).  This is the default but the toolkit user can modify
     * this to do something more than the default behavior.
     *
     * @return the screen message
     */
    public String getScreenMessage()
    {
        return (m_strScreenMessage == null) ? "" : m_strScreenMessage;
    }
    
    /**
     * Gets the clinical advice for the user category assigned by the
     * API's caller.
     *
     * @return advice for the user category
     */
    public String getUserCategory()
    {
        // The comparing constructor's "".equals test relies on this mapping of null to "".
        return (m_strUserCategory == null) ? "" : m_strUserCategory;
    }

    /**
     * Is this interaction from the interactions table, a user category table,
     * or from a paired user category?  if it came from a paired user category, and
     * it has a value then this will be true 
     *
     * @return true if this comes from a paired user category
     */
    public boolean getUserInteraction()
    {
        // This is true for results built from a ScreenSet whose row carried readable category
        // columns, or when comparing found a matching paired user category with a value.
        return m_bUserInteraction;
    }

    /**
     * One element with both drugs' reference attributes (indexes one-based, as DrugIndex) and
     * the interaction's values.
     */
    public final void toXML(PrintStream ps, String indent)
    {
        ArrayList attrs = new ArrayList();
        attrs.add(new XMLUtils.Attribute("Drug1CustomID", getDrug1CustomID()));
        attrs.add(new XMLUtils.Attribute("Drug1Description", getDrug1Description()));
        attrs.add(new XMLUtils.Attribute("Drug1Index", "" + (getDrug1Index() + 1)));
        attrs.add(new XMLUtils.Attribute("Drug1InternalID", "" + getDrug1InternalID()));
        attrs.add(new XMLUtils.Attribute("Drug2CustomID", getDrug2CustomID()));
        attrs.add(new XMLUtils.Attribute("Drug2Description", getDrug2Description()));
        attrs.add(new XMLUtils.Attribute("Drug2Index", "" + (getDrug2Index() + 1)));
        attrs.add(new XMLUtils.Attribute("Drug2InternalID", "" + getDrug2InternalID()));
        attrs.add(new XMLUtils.Attribute("ClinicalEffectCode1", getClinicalEffectCode1()));
        attrs.add(new XMLUtils.Attribute("ClinicalEffectCode2", getClinicalEffectCode2()));
        attrs.add(new XMLUtils.Attribute("DocAnimalStudy", "" + getDocAnimalStudy()));
        attrs.add(new XMLUtils.Attribute("DocCaseReport", "" + getDocCaseReport()));
        attrs.add(new XMLUtils.Attribute("DocHumanTrial", "" + getDocHumanTrial()));
        attrs.add(new XMLUtils.Attribute("DocManufacturer", "" + getDocManufacturer()));
        attrs.add(new XMLUtils.Attribute("DocMeetingAbstract", "" + getDocMeetingAbstract()));
        attrs.add(new XMLUtils.Attribute("DocReviewArticle", "" + getDocReviewArticle()));
        attrs.add(new XMLUtils.Attribute("EDIPageReference", getEDIPageReference()));
        attrs.add(new XMLUtils.Attribute("InteractionDescription", getInteractionDescription()));
        attrs.add(new XMLUtils.Attribute("InteractionID", "" + getInteractionID()));
        attrs.add(new XMLUtils.Attribute("IntlInteractionDescription", getIntlInteractionDescription().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("IntlUserCategory", getIntlUserCategory().getItem(1L)));
        attrs.add(new XMLUtils.Attribute("MonographID", "" + getMonographID()));
        attrs.add(new XMLUtils.Attribute("ScreenMessage", getScreenMessage()));
        attrs.add(new XMLUtils.Attribute("SeverityLevelCode", getSeverityLevelCode()));
        attrs.add(new XMLUtils.Attribute("UserCategory", getUserCategory()));
        attrs.add(new XMLUtils.Attribute("UserInteraction", "" + getUserInteraction()));
        ps.println(XMLUtils.getOpenCloseTag("DDIMScreenResult", attrs, indent));
    }
}
