/*
 * Turns the route and dose form lists of a DrugSearchFilter into SQL IN clauses on a caller-named
 * column, and maps a SIDE frequency filter to a quoted list of values.
 */
package fensarix.dif;

/**
 * A class for use by other filtering methods to filter
 * certain information from queries.
 */
class FilterMethods{
    /**
     * Constructs a new FilterMethods object.
     */
    public FilterMethods(){
    }

    public static String buildQueryFilterRouteConditions(String vstrRouteField, DrugSearchFilter vobjFilter){
        StringBuffer retObj=new StringBuffer();
        FilterRoutes objFilterRts=vobjFilter.getIncludeRoutes();
        int index=objFilterRts.count();
        if(index>0){
            // An empty route list yields an empty string, so callers must check for that before
            // joining the clause; with routes 3 and 8 on field r the result is "r IN (3, 8)".
            retObj.append(vstrRouteField).append(" IN (");
            for(int i=0;i<index;i++){
                if(i>0)retObj.append(", ");
                retObj.append(objFilterRts.item(i));
            }
            retObj.append(")");
        }
        return retObj.toString();
    }
    
    public static String buildQueryFilterDoseFormConditions(String vstrDoseFormField, DrugSearchFilter vobjFilter){
        StringBuffer retObj=new StringBuffer();
        FilterDoseForms objFilterDose=vobjFilter.getIncludeDoseForms();
        int index=objFilterDose.count();
        if(index>0){
            retObj.append(vstrDoseFormField).append(" IN (");
            for(int i=0;i<index;i++){
                if(i>0)retObj.append(", ");
                retObj.append(objFilterDose.item(i));
            }
            retObj.append(")");
        }
        return retObj.toString();
    }
    
    public static String filterSIDEFreq(FDBSIDEFreqFilter inputValue){
    	String retObj="";
        // The more frequent filter gives ('0'), the less frequent filter gives ('0','1'), and any
        // other value, including null, gives an empty string.
        if(inputValue==FDBSIDEFreqFilter.fdbSIDEFFMoreFrequent)
            retObj="('0')";
        else if(inputValue==FDBSIDEFreqFilter.fdbSIDEFFLessFrequent)
            retObj="('0','1')";
        else
            retObj="";
        return retObj;
    }
    
}
