package fensarix.dif;

/**
 * Indicates the processing type being performed, so that the correct DDCM
 * message can be returned. Processing types Internal and External mean that the screening condition
 * was included in the screen request; in this case, the returned message is a mix of the
 * screening condition and the hit condition.  Processing type Proxies means that a screening
 * condition has not been provided; in this case, the indications of the patient's drug are used
 * as screening conditions, and the returned message is a mix of the screening condition and
 * the contraindicated condition (the hit condition).
 */
class DDCMProcessingType {
    /**
     * Private constructor to prevent changing values
     */
    private DDCMProcessingType() {}

    /**
     * When screening condition is a medical condition in a FMLMedCondMap
     */
    public static final DDCMProcessingType Internal = new DDCMProcessingType();

    /**
     * When screening condition is a condition in external vocabulary linked to a FMLMedCondMap
     */
    public static final DDCMProcessingType External = new DDCMProcessingType();

    /**
     * When screening condition is an indication for the patient's drug
     */
    public static final DDCMProcessingType Proxies = new DDCMProcessingType();
}
