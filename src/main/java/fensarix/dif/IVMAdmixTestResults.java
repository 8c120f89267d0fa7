package fensarix.dif;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class IVMAdmixTestResults extends FDBCollection implements XMLOutputter {
    /**
     * Builds one test result per distinct admixture among results of the given method type whose
     * admixture has the same PAIndex as aAdmixture. The collection keeps the order in which each
     * admixture first appears.
     */
    IVMAdmixTestResults(IVMAdmixture aAdmixture, IVMResults aIVMResults, FDBIVMMethodType aMethodType) {
        // group the results of the given method type by each admixture that soft-matches aAdmixture
        Map hash = new HashMap();
        for (int i = 0; i < aIVMResults.count(); i++) {
            IVMResult ivmResult = aIVMResults.item(i);
            if (ivmResult.getMethodType() == aMethodType) {
                for (int j = 0; j < ivmResult.getAdmixtures().count(); j++) {
                    IVMAdmixture rAdmix = ivmResult.getAdmixtures().item(j);
                    if (rAdmix.softMatch(aAdmixture)) {
                       // The map finds admixtures equal by description, PAIndex and component IDs;
                       // a later result for an equal admixture is added to the existing entry
                       // instead of creating another.
                       IVMAdmixTestResult testRes = (IVMAdmixTestResult) hash.get(rAdmix);
                       if (testRes == null) {
                           testRes = new IVMAdmixTestResult(rAdmix, ivmResult, aMethodType);
                           hash.put(rAdmix, testRes);
                           add(testRes);
                       } else {
                           testRes.addResult(ivmResult);
                       }
                    }
                }
            }
        }
    }
    
    public final IVMAdmixTestResult item(int index) {
        return (IVMAdmixTestResult) get(index);
    }
    
    /**
     * Determines if any of the test results have an incompatibility on the compatibility table
     * 
     * @return A boolean indicating if any of the test results have an incompatibility on the compatibility table.
     */
    public boolean getHasIncompatibility() {
        // Stops at the first incompatible result; an empty collection gives false.
        for (int i = 0; i < count(); i++) {
            if (item(i).hasIncompatibility()) {
                return true;
            }
        }
        return false;
    }
    
    public final void toXML(PrintStream stm, final String aIndent) {
        String sTagName = "IVMAdmixTestResults";
        
        java.util.List alAttributes = new ArrayList();
        alAttributes.add(new XMLUtils.Attribute("Count", "" + count()));
        alAttributes.add(new XMLUtils.Attribute("HasIncompatibility", "" + getHasIncompatibility()));
        
        // open element output
        stm.println(XMLUtils.getOpenTag(sTagName, alAttributes, aIndent));
        
        for (int i = 0; i < count(); i++) {
            item(i).toXML(stm, aIndent + " ");
        }
        
        // close element output
        stm.println(XMLUtils.getCloseTag(sTagName, aIndent));
    }
}
