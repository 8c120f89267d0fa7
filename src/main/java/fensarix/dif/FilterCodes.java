package fensarix.dif;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * The FilterCodes class provides information for Filtering
 * based on multiple external coding systems.
 */
public final class FilterCodes{
    /**
     * codes keeps insertion order for item and getSQLValues, and codeSet answers duplicate checks.
     * Both must change together. Natural ordering makes a null code throw NullPointerException.
     */
    private ArrayList codes = null;
    private TreeSet codeSet = null;
    /**
     * Constructs a new FilterCodes object.
     */
    public FilterCodes(){
        codes = new ArrayList();
        codeSet = new TreeSet();
    }
    
    /**
     * Returns the live set, so edits through it bypass the ordered list.
     */
    protected TreeSet getTreeSet(){
        return this.codeSet;
    }
    /**
     * Gets the number of codes.
     * 
     * @return the number of codes currently entered into the
     *         FilterCodes
     */
    public int size(){
        return this.codes.size();
    }
    
    /**
     * Gets the value of the specified code.
     * 
     * @param index
     *            the position of the code to retrieve
     * @return the selected code
     */
    public String item(int index){
        return (String)codes.get(index);
    }
    
    /**
     * Removes all coded entries.
     */
    public void clear(){
        codes.clear();
        codeSet.clear();
    }
    
    /**
     * Builds a comma-separated list of quoted literals. For example, codes A and O'B give
     * 'A','O''B'. An empty list gives an empty string.
     */
    protected String getSQLValues(){
        StringBuffer retVal=new StringBuffer();
        
        for(int i=0;i<codes.size();i++){
            if(i>0)retVal.append(",");
            // quotes inside a code are doubled so the SQL literal stays intact
            retVal.append("'").append(String.valueOf(codes.get(i)).replace("'","''")).append("'");
        }
        return retVal.toString();
    }
    
    /**
     * Adds a code for filtering.
     * 
     * @param code code to filter on
     */
    public void addItem(String code){
        // Duplicates are ignored, and the first position is kept.
        if(!codeSet.contains(code)){
            codes.add(code);
            codeSet.add(code);
        }
    }
    
    /**
     * Remove a code from the filtered drug search based on 
     * External Codes.
     * 
     * @param code code to remove from filtering
     */
    public void removeItem(String code){
        if(codeSet.contains(code)){
            codeSet.remove(code);
            codes.remove(code);
        }
    }
    
}
