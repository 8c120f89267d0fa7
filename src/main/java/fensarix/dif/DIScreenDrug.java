/*
 * Holds a screened drug and whether it was prospective when grouped.
 */
package fensarix.dif;

class DIScreenDrug {
    ScreenDrug drugLink;
    boolean prospective;
}
