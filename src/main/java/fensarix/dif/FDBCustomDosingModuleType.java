/*
 * Two custom dosing module kinds, each pairing a name and an ID (3 or 4) with the table holding
 * its rows, found by ID or name through a linear scan of m_list.
 */
package fensarix.dif;

/**
 * Implimentation of Type for custom dosing mainenance
 * 
 **/
public final class FDBCustomDosingModuleType implements FDBEnumeration
{
	private FDBCustomDosingModuleType(String name,int number,String tableName) {this.name=name;this.number=number;this.tableName=tableName;}

	public String toString() {return(name);}
	public int toInt() {return(number);}

	public static final FDBCustomDosingModuleType getInstanceFromInt(int index) throws FDBUnknownTypeException {
		for(int i=0;i<m_list.length;i++) if(index==m_list[i].toInt()) return(m_list[i]);
		throw new FDBUnknownTypeException();
	}

	public static final FDBCustomDosingModuleType getInstanceFromString(String index) throws FDBUnknownTypeException {
		// A null name makes intern() throw NullPointerException before the scan starts; an unknown
		// name throws FDBUnknownTypeException.
		index=index.intern();
		for(int i=0;i<m_list.length;i++) if(index.equals(m_list[i].toString())) return(m_list[i]);
		throw new FDBUnknownTypeException();
	}

	public static FDBCustomDosingModuleType[] toArray() {return(m_list);}

	private final String name;
	private final int number;
	/**
	 * Package-private with no getter, so same-package code reads the table name directly.
	 */
	final String tableName;

	private static FDBCustomDosingModuleType[] m_list=new FDBCustomDosingModuleType[2];

	public static final FDBCustomDosingModuleType fdbCDMTCustomDRC=m_list[0]=new FDBCustomDosingModuleType("fdbCDMTCustomDRC",3,"fdb_custom_dosing");
	public static final FDBCustomDosingModuleType fdbCDMTCustomNeoDRC=m_list[1]=new FDBCustomDosingModuleType("fdbCDMTCustomNeoDRC",4,"fdb_custom_dosingneo");
}
