package fensarix.dif;

/**
 * A drug that contributes to a duplicate therapy
 * screening result.
 */
public final class DTScreenDrugItem extends ScreenDrugReference
{

}
