package fensarix.dif;

/**
This enumeration is used to identify the type of drug identifier
used when loading dispensable drugs.
*/
public final class FDBDispensableDrugLoadType implements FDBEnumeration {
	private final String name;
	private final int number;
	
	/**
	 * Private, so fdbDDLTMedID and fdbDDLTGCNSeqNo are the only instances.
	 */
	private FDBDispensableDrugLoadType(String n, int i){name=n;number=i;}
	
	public String toString() {return name;}
	public int toInt() {return number;}
	
	public static final FDBDispensableDrugLoadType getInstanceFromInt(int i)
	throws FDBUnknownTypeException {
		// 1 maps to fdbDDLTMedID and 2 to fdbDDLTGCNSeqNo; anything else throws.
		if(i==1)
			return fdbDDLTMedID;
		else if(i==2)
			return fdbDDLTGCNSeqNo;
		else
			throw new FDBUnknownTypeException();
	}
	public static final FDBDispensableDrugLoadType getInstanceFromString(String i)
	throws FDBUnknownTypeException {
		// A null i throws NullPointerException; names match exactly, case included.
		if(i.equals("fdbDDLTMedID"))
			return fdbDDLTMedID;
		else if(i.equals("fdbDDLTGCNSeqNo"))
			return fdbDDLTGCNSeqNo;
		else
			throw new FDBUnknownTypeException();
	}
	
	/**
	Indicates that the drug identifier used is the MedID.
	*/
	public final static FDBDispensableDrugLoadType fdbDDLTMedID =
		new FDBDispensableDrugLoadType("fdbDDLTMedID",1);
	
	
	/**Indicates that the drugIdentifier used is the GCNSeqNo.
	*/
	public final static FDBDispensableDrugLoadType fdbDDLTGCNSeqNo =
		new FDBDispensableDrugLoadType("fdbDDLTGCNSeqNo",2);
}
