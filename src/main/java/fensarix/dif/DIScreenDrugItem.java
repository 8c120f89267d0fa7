/*
 * Exposes a grouped drug publicly as a reference to its screened drug.
 */
package fensarix.dif;

public final class DIScreenDrugItem extends ScreenDrugReference {

    DIScreenDrugItem(DIScreenDrug drug) {
        setDrugLink(drug.drugLink);
    }
}
