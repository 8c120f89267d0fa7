package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Imprints, images, labelers, prices and external properties of products (I1-I5). */
class ProductTest
{
    static final String PMID = "00001000101";

    /**
     * A name-based database with one packaged drug (PMID, medid 30, GCNSeqNo 600), its dispensable
     * drug, a manufactured drug M1 and a regional packaged drug R1, all from labeler L1.
     */
    static final String[] PRODUCTS = {
        "INSERT INTO fdb_settings VALUES ('NAMEBASEDENABLED', '1')",
        "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
        "INSERT INTO fdb_doseform (dfid, abbrev, description) VALUES (2, 'TAB', 'tablet')",
        "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'tablet')",
        "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Acme')",
        "INSERT INTO fdb_drugname (mnid, descdisplay) VALUES (3, 'warfarin')",
        "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (4, 'warfarin')",
        "INSERT INTO fdb_dispensable (medid, mnid, genericmnid, rtid, dfid, gcnseqno, statuscode, descdisplay, hasimagesind)"
            + " VALUES (30, 3, 3, 1, 2, 600, 0, 'Warfarin 5 mg tablet', 1)",
        "INSERT INTO fdb_packageddrug (pmid, ndc, medid, rmid, gcnseqno, rtid, dfid, labelerid, genericmnid, descdisplay)"
            + " VALUES ('" + PMID + "', '00001-0001-01', 30, 31, 600, 1, 2, 'L1', 3, 'Warfarin 5 mg tablet')",
        "INSERT INTO fdb_manufdrug (imdid, gcnseqno, gendfid, rtid, labelerid, hicl, description1)"
            + " VALUES ('M1', 600, 2, 1, 'L1', 4, 'Warfarin 5 mg')",
        "INSERT INTO fdb_regpackaged (ipdid, gcnseqno, gendfid, rtid, labelerid, hicl, description1)"
            + " VALUES ('R1', 600, 2, 1, 'L1', 4, 'Warfarin 5 mg pack')"};

    static PackagedDrug packagedDrug(ConnectionSettings cs) throws Exception
    {
        PackagedDrug pd = new PackagedDrug(cs);
        pd.load(PMID);
        return pd;
    }
}
