/*
 * Tests how products expose imprints, images, labelers, prices and external properties, each
 * against a small database built from SQL insert strings. Each test opens a fresh database from
 * PRODUCTS and adds its own rows with TestDatabase.execute. It then reads the data either through
 * Navigation searches or by loading a PackagedDrug, RegionalPackagedDrug, DispensableDrug or
 * ManufacturedDrug by ID. The assertions pin down ordering, fallback values, filtering and the
 * exceptions raised when data is missing or an argument is rejected.
 */
package fensarix.dif;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Imprints, images, labelers, prices and external properties of products. */
class ProductTest
{
    /**
     * Packaged-drug ID that the fixture rows and the packagedDrug helper share; it is concatenated
     * straight into SQL string literals, so it must stay free of quote characters.
     */
    static final String PMID = "00001000101";

    /**
     * A name-based database with one packaged drug (PMID, medid 30, GCNSeqNo 600), its dispensable
     * drug, a manufactured drug M1 and a regional packaged drug R1, all from labeler L1.
     */
    static final String[] PRODUCTS = {
        "INSERT INTO fdb_settings (settingname, settingvalue) VALUES ('NAMEBASEDENABLED', '1')",
        "INSERT INTO fdb_route (rtid, abbrev, description1) VALUES (1, 'PO', 'oral')",
        "INSERT INTO fdb_doseform (dfid, abbrev, description) VALUES (2, 'TAB', 'tablet')",
        "INSERT INTO fdb_genericdoseform (gendfid, description1) VALUES (2, 'tablet')",
        "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L1', 'Acme')",
        "INSERT INTO fdb_drugname (mnid, descdisplay) VALUES (3, 'warfarin')",
        "INSERT INTO fdb_generic_drugname (hicl, description1) VALUES (4, 'warfarin')",
        "INSERT INTO fdb_dispensable (medid, mnid, genericmnid, rtid, dfid, gcnseqno, statuscode, descdisplay, hasimagesind)"
            + " VALUES (30, 3, 3, 1, 2, 600, 0, 'Warfarin 5 mg tablet', 1)",
        "INSERT INTO fdb_packageddrug (pmid, ndc, medid, rmid, gcnseqno, rtid, dfid, labelerid, genericmnid, descdisplay,"
            + " nametypecode, medicaldeviceind, repackagerind, privlabeledprodind)"
            + " VALUES ('" + PMID + "', '00001-0001-01', 30, 31, 600, 1, 2, 'L1', 3, 'Warfarin 5 mg tablet', '1', 0, 0, 0)",
        "INSERT INTO fdb_manufdrug (imdid, gcnseqno, gendfid, rtid, labelerid, hicl, description1)"
            + " VALUES ('M1', 600, 2, 1, 'L1', 4, 'Warfarin 5 mg')",
        "INSERT INTO fdb_regpackaged (ipdid, gcnseqno, gendfid, rtid, labelerid, hicl, description1)"
            + " VALUES ('R1', 600, 2, 1, 'L1', 4, 'Warfarin 5 mg pack')"};

    /**
     * Needs the PRODUCTS rows to be present already, because load looks up the fdb_packageddrug
     * row keyed by PMID.
     */
    static PackagedDrug packagedDrug(ConnectionSettings cs) throws Exception
    {
        PackagedDrug pd = new PackagedDrug(cs);
        pd.load(PMID);
        return pd;
    }

    /** The current imprint of PMID (2020) with its codes, colour and text, an older one (2010), and their images. */
    private static final String[] IMPRINTS = {
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (7, 'MNT', 'mint')",
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (9, 'FC', 'film coated')",
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (10, '2', 'scored')",
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (12, '12', 'round biconvex')",
        "INSERT INTO fdb_codedefinition (codetype, codevalue, codedescription1) VALUES (13, '7', 'white')",
        "INSERT INTO fdb_impcolorpalette (paletteid, description) VALUES (1, 'white')",
        "INSERT INTO fdb_impcolorpalette (paletteid, description) VALUES (2, 'yellow')",
        "INSERT INTO fdb_impshapepalette (paletteid, description) VALUES (1, 'round')",
        "INSERT INTO fdb_imprintshape (shapeid, paletteid) VALUES (12, 1)",
        "INSERT INTO fdb_imprint (pmid, startdate, currentimprintind, imprint1, imprint2, shapeid, flavorcode, formcode, coatingcode, scoringcode, claritycode, colorpaletteidlist, searchdescription) VALUES ('" + PMID + "', '2020-01-01', 1, 'WF', '5', 12, 'MNT', NULL, 'FC', '2', NULL, ',1,', 'WF 5')",
        "INSERT INTO fdb_imprint (pmid, startdate, currentimprintind, imprint1, imprint2, shapeid, flavorcode, formcode, coatingcode, scoringcode, claritycode, colorpaletteidlist, searchdescription) VALUES ('" + PMID + "', '2010-01-01', 0, 'OLD', NULL, 12, NULL, NULL, NULL, NULL, NULL, ',2,', 'OLD')",
        "INSERT INTO fdb_impdesccolors (pmid, startdate, colorid) VALUES ('" + PMID + "', '2020-01-01', 7)",
        "INSERT INTO fdb_imprintdescription (pmid, startdate, imptextid) VALUES ('" + PMID + "', '2020-01-01', 70)",
        "INSERT INTO fdb_imprintdesctext (imptextid, linenumber, linetext) VALUES (70, 2, 'TABLET')",
        "INSERT INTO fdb_imprintdesctext (imptextid, linenumber, linetext) VALUES (70, 1, 'ROUND ')",
        "INSERT INTO fdb_image (pmid, startdate, stopdate, imagefilename) VALUES ('" + PMID + "', '2020-01-01', NULL, 'wf5.jpg')",
        "INSERT INTO fdb_image (pmid, startdate, stopdate, imagefilename) VALUES ('" + PMID + "', '2010-01-01', '2019-12-31', 'old.jpg')"};

    /**
     * Criteria are combined: the older imprint fails text, colour and coating at once, so exactly
     * one result is expected.
     */
    @Test
    void searchesImprintsAndLoadsPalettes() throws Exception
    {
        // execute takes no connection, so it is called straight after open to add rows to the
        // database that was just opened.
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(IMPRINTS);
        Navigation nav = new Navigation(cs);
        ImprintSearch search = new ImprintSearch();
        // Lower-case "wf" still matches the stored imprint "WF", so imprint text is matched
        // regardless of case.
        search.setImprintText("wf");
        // 1 is a shape palette ID, not the imprint's shapeid 12; fdb_imprintshape maps shape 12 to
        // palette 1.
        search.setShapeID(1);
        // Palette ID 1 matches the imprint's colorpaletteidlist ",1,"; the older imprint lists
        // ",2," instead.
        search.addColor(1);
        search.setCoatingCode("FC");
        // The second argument is a result limit; 0 returns every match, as the next test shows by
        // comparing 0 with 1.
        ImprintSearchResults found = nav.imprintSearch(search, 0);
        assertEquals(1, found.count());
        ImprintSearchResult result = found.item(0);
        assertEquals(PMID, result.getPackagedDrugID());
        assertEquals("00001-0001-01", result.getNDC());
        assertEquals("Acme", result.getLabelerName());
        assertEquals("Warfarin 5 mg tablet", result.getDispensableDrugDescription());
        assertEquals("wf5.jpg", result.getImageFileName());
        Imprint imprint = result.getImprint();
        // Shape 12 is described through code type 12, value '12', which is a different text from
        // palette 1's "round" read further down.
        assertEquals("round biconvex", imprint.getShapeDescription());
        assertEquals("mint", imprint.getFlavorDescription());
        assertEquals("film coated", imprint.getCoatingDescription());
        assertEquals("scored", imprint.getScoringDescription());
        // The colour comes from fdb_impdesccolors colorid 7, described through code type 13, value
        // '7'.
        assertEquals("white", imprint.getColors().item(0).getColorDescription());
        assertEquals("ROUND TABLET", imprint.getImprintDescriptions().item(0).getDescription());

        // Palette lists are read without a product: yellow is palette 2, the second colour row.
        assertEquals("yellow", nav.imprintColorsLoad().item(1).getColorDescription());
        assertEquals("round", nav.imprintShapesLoad().item(0).getDescription());
    }

    /**
     * Covers empty criteria, result limits, the representative-only flag, palette colour filtering
     * and out-of-range access.
     */
    @Test
    void imprintSearchFiltersAndLimits() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(IMPRINTS);
        Navigation nav = new Navigation(cs);
        ImprintSearchResults all = nav.imprintSearch(new ImprintSearch(), 0);
        assertEquals(2, all.count());
        // With no criteria both imprints match and the older "OLD" imprint is listed first; its
        // NULL flavorcode comes back as "" rather than null.
        assertEquals("OLD", all.item(0).getImprint().getImprint1());
        assertEquals("", all.item(0).getImprint().getFlavorDescription());
        assertEquals(1, nav.imprintSearch(new ImprintSearch(), 1).count());

        ImprintSearch representative = new ImprintSearch();
        representative.setRepresentativeOnly(true);
        // Representative-only keeps one of the product's two imprints.
        assertEquals(1, nav.imprintSearch(representative, 0).count());

        ImprintSearch yellow = new ImprintSearch();
        yellow.addColor(2);
        // Palette 2 matches only the older imprint, whose result carries old.jpg instead of the
        // current wf5.jpg, so images are paired with the imprint's period and not only with the
        // product.
        assertEquals("old.jpg", nav.imprintSearch(yellow, 0).item(0).getImageFileName());
        ImprintSearch mintAndText = new ImprintSearch("OLD");
        mintAndText.setFlavorCode("MNT");
        // Text "OLD" matches only the older imprint, and flavour MNT matches only the current one,
        // so together they match nothing.
        assertEquals(0, nav.imprintSearch(mintAndText, 0).count());
        // Index 2 is one past count 2 and is rejected with an exception rather than returning
        // null.
        assertThrows(IllegalArgumentException.class, () -> all.item(2));
    }

    /**
     * On a loaded product the later imprint comes first, which is the reverse of the search order
     * above.
     */
    @Test
    void loadsImprintsAndImagesOfAProduct() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(IMPRINTS);
        PackagedDrug pd = packagedDrug(cs);
        Imprints imprints = pd.getImprints();
        assertEquals(2, imprints.count());
        assertEquals("2020-01-01", imprints.item(0).getEffectiveDate());
        assertEquals(7, imprints.item(0).getColors().item(0).getColorID());
        // The older imprint has no fdb_impdesccolors rows and yields an empty collection, not
        // null.
        assertEquals(0, imprints.item(1).getColors().count());
        // The imprint flagged currentimprintind 1 is the one returned.
        Imprint current = pd.getCurrentImprint();
        assertEquals("WF", current.getImprint1());
        assertEquals("ROUND TABLET", current.getImprintDescriptions().item(0).getDescription());
        DrugImages images = pd.getImages();
        assertEquals(2, images.count());
        assertEquals("wf5.jpg", images.item(0).getImageFileName());
        // The second image is the one with a stop date; the open-ended wf5.jpg comes first.
        assertEquals("2019-12-31", images.item(1).getStopDate());
    }

    /**
     * Regional drugs key imprint, image and price rows by their own ID R1, stored in the pmid
     * columns.
     */
    @Test
    void regionalPackagedDrugLooksUpImprintsImagesAndPricesByItsOwnID() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        // The only imprint row is not flagged current, which is why getCurrentImprint throws
        // below.
        TestDatabase.execute(
            "INSERT INTO fdb_imprint (pmid, startdate, currentimprintind, imprint1) VALUES ('R1', '2021-01-01', 0, 'R')",
            "INSERT INTO fdb_image (pmid, startdate, stopdate, imagefilename) VALUES ('R1', '2021-01-01', NULL, 'r1.jpg')",
            "INSERT INTO fdb_packageddrugcurrentpricing (pmid, pricetypecode, currenteffectivedate, price) VALUES ('R1', '01', '2021-02-01', 3.5)",
            "INSERT INTO fdb_packageddrugpricinghistory (pmid, pricetypecode, effectivedate, price) VALUES ('R1', '01', '2021-02-01', 3.5)");
        RegionalPackagedDrug rpd = new RegionalPackagedDrug(cs);
        rpd.load("R1");
        assertEquals("R", rpd.getImprints().item(0).getImprint1());
        assertThrows(FDBNotAvailableException.class, () -> rpd.getCurrentImprint());
        assertEquals("r1.jpg", rpd.getImages().item(0).getImageFileName());
        assertEquals(3.5, rpd.getCurrentPrice("01", FDBPricingSource.fdbPSFDBOnly, "").getPrice());
        assertEquals(1, rpd.getPriceHistory("01", FDBPricingSource.fdbPSFDBOnly, "").count());
        // The custom-with-default pricing source is rejected for a regional drug, while the source
        // that reads only the standard tables works.
        assertThrows(IllegalArgumentException.class, () -> rpd.getCurrentPrice("01", FDBPricingSource.fdbPSCustomWithFDBDefault, ""));
    }

    /**
     * Labelers and their images are keyed by medid 30 and labeler ID, with the repackager code
     * carried on each row.
     */
    @Test
    void loadsLabelersOfADispensableDrugWithTheirImages() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(
            "INSERT INTO fdb_labeler (labelerid, mfgname) VALUES ('L2', 'Repack Co')",
            "INSERT INTO fdb_dispensable_labeler (medid, labelerid, refrepackagercode) VALUES (30, 'L2', '1')",
            "INSERT INTO fdb_dispensable_labeler (medid, labelerid, refrepackagercode) VALUES (30, 'L1', '0')",
            "INSERT INTO fdb_dispensable_image (medid, labelerid, imagefilename, refrepackagercode) VALUES (30, 'L1', 'b.jpg', '0')",
            "INSERT INTO fdb_dispensable_image (medid, labelerid, imagefilename, refrepackagercode) VALUES (30, 'L2', 'c.jpg', '1')",
            "INSERT INTO fdb_dispensable_image (medid, labelerid, imagefilename, refrepackagercode) VALUES (30, 'L1', 'a.jpg', '0')");
        DispensableDrug dd = new DispensableDrug(cs);
        // The three empty strings go unused when loading by medid.
        dd.load(30, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        DispensableLabelers labelers = dd.getLabelers();
        assertEquals(2, labelers.count());
        // L1 comes first even though its labeler link was inserted after L2's.
        assertEquals("Acme", labelers.item(0).getLabelerName());
        assertEquals(2, labelers.item(0).getImages().count());
        // L1's two images are grouped under it, and a.jpg precedes b.jpg even though it was
        // inserted last.
        assertEquals("a.jpg", labelers.item(0).getImages().item(0).getImageFileName());
        assertEquals("1", labelers.item(1).getRepackagerCode());
        assertEquals("c.jpg", labelers.item(1).getImages().item(0).getImageFileName());

        // A fresh DispensableDrug is loaded after each UPDATE so the changed dispensable row is
        // read.
        TestDatabase.execute("UPDATE fdb_dispensable SET hasimagesind = 0");
        DispensableDrug noImages = new DispensableDrug(cs);
        noImages.load(30, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        // With hasimagesind 0, the labelers come back without images even though
        // fdb_dispensable_image still holds rows for them.
        assertEquals(0, noImages.getLabelers().item(0).getImages().count());

        TestDatabase.execute("UPDATE fdb_dispensable SET statuscode = 1");
        DispensableDrug inactive = new DispensableDrug(cs);
        inactive.load(30, FDBDispensableDrugLoadType.fdbDDLTMedID, "", "", "");
        // statuscode 1 makes getLabelers throw instead of returning an empty list.
        assertThrows(FDBNotAvailableException.class, () -> inactive.getLabelers());
    }

    /**
     * Current price comes from the current-pricing table; history comes from the history table,
     * filtered by price type.
     */
    @Test
    void loadsCurrentPriceAndPriceHistory() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(
            "INSERT INTO fdb_packageddrugcurrentpricing (pmid, pricetypecode, currenteffectivedate, price) VALUES ('" + PMID + "', '01', '2020-02-01', 12.5)",
            "INSERT INTO fdb_packageddrugpricinghistory (pmid, pricetypecode, effectivedate, price) VALUES ('" + PMID + "', '01', '2019-02-01', 11)",
            "INSERT INTO fdb_packageddrugpricinghistory (pmid, pricetypecode, effectivedate, price) VALUES ('" + PMID + "', '01', '2020-02-01', 12.5)",
            "INSERT INTO fdb_packageddrugpricinghistory (pmid, pricetypecode, effectivedate, price) VALUES ('" + PMID + "', '09', '2020-02-01', 99)");
        PackagedDrug pd = packagedDrug(cs);
        DrugPrice current = pd.getCurrentPrice("01", FDBPricingSource.fdbPSFDBOnly, "");
        assertEquals(12.5, current.getPrice());
        assertEquals("2020-02-01", current.getEffectiveDate());
        assertSame(FDBSource.fdbSFDB, current.getSource());
        DrugPrices history = pd.getPriceHistory("01", FDBPricingSource.fdbPSFDBOnly, "");
        assertEquals(2, history.count());
        // History is newest first: the 12.5 row is item 0 and the older 11 is item 1; the type
        // '09' row is excluded, which leaves a count of 2.
        assertEquals(11, history.item(1).getPrice());
        FDBNotAvailableException none = assertThrows(FDBNotAvailableException.class,
            () -> pd.getCurrentPrice("02", FDBPricingSource.fdbPSFDBOnly, ""));
        assertEquals("No current price available.", none.getMessage());
    }

    /**
     * Custom rows are keyed by price type and category, and currentpriceind picks the current one.
     */
    @Test
    void customPricesComeFirstAndAreNeverMixedWithFDBPrices() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(
            "INSERT INTO fdb_packageddrugcurrentpricing (pmid, pricetypecode, currenteffectivedate, price) VALUES ('" + PMID + "', '01', '2020-02-01', 12.5)",
            "INSERT INTO fdb_packageddrugpricinghistory (pmid, pricetypecode, effectivedate, price) VALUES ('" + PMID + "', '01', '2020-02-01', 12.5)",
            "INSERT INTO fdb_custom_packageddrugpricing (pmid, pricetypecode, category, effectivedate, price, currentpriceind) VALUES ('" + PMID + "', '01', 'WARD', '2021-01-01', 10, 1)",
            "INSERT INTO fdb_custom_packageddrugpricing (pmid, pricetypecode, category, effectivedate, price, currentpriceind) VALUES ('" + PMID + "', '01', 'WARD', '2020-01-01', 9, 0)",
            "INSERT INTO fdb_custom_packageddrugpricing (pmid, pricetypecode, category, effectivedate, price, currentpriceind) VALUES ('" + PMID + "', '01', 'CLINIC', '2021-01-01', 8, 1)");
        PackagedDrug pd = packagedDrug(cs);
        DrugPrice custom = pd.getCurrentPrice("01", FDBPricingSource.fdbPSCustomWithFDBDefault, "WARD");
        // WARD has two custom rows; the one with currentpriceind 1, price 10, is returned.
        assertEquals(10, custom.getPrice());
        assertEquals("WARD", custom.getCategory());
        assertSame(FDBSource.fdbSCustom, custom.getSource());
        // No custom row exists for SHOP, so the standard current price of 12.5 is used and
        // reported with the standard source.
        DrugPrice fallback = pd.getCurrentPrice("01", FDBPricingSource.fdbPSCustomWithFDBDefault, "SHOP");
        assertEquals(12.5, fallback.getPrice());
        assertSame(FDBSource.fdbSFDB, fallback.getSource());
        FDBNotAvailableException none = assertThrows(FDBNotAvailableException.class,
            () -> pd.getCurrentPrice("01", FDBPricingSource.fdbPSCustomOnly, "SHOP"));
        assertEquals("No custom current price available.", none.getMessage());

        DrugPrices ward = pd.getPriceHistory("01", FDBPricingSource.fdbPSCustomWithFDBDefault, "WARD");
        // WARD history holds its two custom rows (10 and 9) and not the standard 12.5 row, even
        // with the default source.
        assertEquals(2, ward.count());
        assertSame(FDBSource.fdbSCustom, ward.item(1).getSource());
        // An empty category applies no category filter: WARD's two rows plus CLINIC's one give 3.
        assertEquals(3, pd.getPriceHistory("01", FDBPricingSource.fdbPSCustomOnly, "").count());
        // With custom-only, a missing category yields an empty history, whereas the current price
        // in the same case throws.
        assertEquals(0, pd.getPriceHistory("01", FDBPricingSource.fdbPSCustomOnly, "SHOP").count());
        // With no SHOP custom rows, the history falls back to the single standard history row.
        assertEquals(1, pd.getPriceHistory("01", FDBPricingSource.fdbPSCustomWithFDBDefault, "SHOP").count());
    }

    /** Two COLOR values and one SIZE value of a product, keyed by the given ID column. */
    private static String[] properties(String table, String idColumn, String id)
    {
        // The table prefix gets "propvalue" appended, so "fdb_manufdrug" targets
        // fdb_manufdrugpropvalue; COLOR sequence 2 is inserted before sequence 1 so the tests can
        // show that values are read by sequence.
        return new String[] {
            "INSERT INTO " + table + "propvalue (" + idColumn + ", propertyname, sequencenumber, propertyvalue) VALUES ('" + id + "', 'SIZE', 1, 'L')",
            "INSERT INTO " + table + "propvalue (" + idColumn + ", propertyname, sequencenumber, propertyvalue) VALUES ('" + id + "', 'COLOR', 2, 'blue')",
            "INSERT INTO " + table + "propvalue (" + idColumn + ", propertyname, sequencenumber, propertyvalue) VALUES ('" + id + "', 'COLOR', 1, 'red')"};
    }

    /**
     * Property names come from each product type's own propname table, and values from its
     * propvalue table.
     */
    @Test
    void readsExternalPropertiesOfProducts() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(properties("fdb_packageddrug", "pmid", PMID));
        TestDatabase.execute(properties("fdb_manufdrug", "imdid", "M1"));
        TestDatabase.execute(properties("fdb_regpackaged", "ipdid", "R1"));
        TestDatabase.execute(
            "INSERT INTO fdb_packageddrugpropname (propertyname, description) VALUES ('COLOR', 'Colour')",
            "INSERT INTO fdb_packageddrugpropname (propertyname, description) VALUES ('SIZE', 'Size')",
            "INSERT INTO fdb_manufdrugpropname (propertyname, description, regionaldescription) VALUES ('COLOR', 'Colour', 'Farbe')",
            "INSERT INTO fdb_manufdrugpropname (propertyname, description, regionaldescription) VALUES ('SIZE', 'Size', 'Groesse')",
            "INSERT INTO fdb_regpackagedpropname (propertyname, description, regionaldescription) VALUES ('COLOR', 'Colour', 'Couleur')",
            "INSERT INTO fdb_regpackagedpropname (propertyname, description, regionaldescription) VALUES ('SIZE', 'Size', 'Taille')");
        PackagedDrug pd = packagedDrug(cs);
        ExternalPropertyNames names = pd.getExternalPropertyNames();
        assertEquals(2, names.count());
        assertEquals("COLOR", names.item(0).getPropertyName());
        // The packaged-drug name rows set no regional description, and getRegionalDescription
        // returns the plain description "Colour".
        assertEquals("Colour", names.item(0).getRegionalDescription());
        assertEquals(3, pd.getExternalProperties().count());
        assertEquals(2, pd.getPropertyCount("COLOR"));
        // Indexes are zero-based in sequence order: index 0 is "red" (sequence 1), and index 1 is
        // "blue" (sequence 2).
        assertEquals("blue", pd.getPropertyItem("COLOR", 1));
        // Index 2 is past COLOR's two values and yields "" instead of an exception.
        assertEquals("", pd.getPropertyItem("COLOR", 2));
        FilterCodes sizeThenColor = new FilterCodes();
        sizeThenColor.addItem("SIZE");
        sizeThenColor.addItem("COLOR");
        // A filter naming SIZE first puts the SIZE value "L" at the head of the list.
        assertEquals("L", pd.getExternalProperties(sizeThenColor).item(0).getPropertyValue());
        // A null property name counts as zero values.
        assertEquals(0, pd.getPropertyCount(null));

        ManufacturedDrug md = new ManufacturedDrug(cs);
        md.load("M1");
        // Manufactured drugs read regionaldescription from their own name table.
        assertEquals("Farbe", md.getExternalPropertyNames().item(0).getRegionalDescription());
        assertEquals("red", md.getPropertyItem("COLOR", 0));
        RegionalPackagedDrug rpd = new RegionalPackagedDrug(cs);
        rpd.load("R1");
        // Names are listed COLOR then SIZE, so item 1 is SIZE with its regional "Taille".
        assertEquals("Taille", rpd.getExternalPropertyNames().item(1).getRegionalDescription());
        assertEquals(1, rpd.getPropertyCount("SIZE"));
    }

    /**
     * Products without a matching external property value are dropped from NDC search results.
     */
    @Test
    void drugSearchKeepsOnlyProductsWithTheFilteredPropertyValue() throws Exception
    {
        ConnectionSettings cs = TestDatabase.open(PRODUCTS);
        TestDatabase.execute(properties("fdb_packageddrug", "pmid", PMID));
        // The second product shares medid 30 but has only a COLOR "green" value.
        TestDatabase.execute(
            "INSERT INTO fdb_packageddrug (pmid, ndc, medid, gcnseqno, rtid, dfid, labelerid, genericmnid, descdisplay,"
                + " nametypecode, medicaldeviceind, repackagerind, privlabeledprodind)"
                + " VALUES ('00001000202', '00001-0002-02', 30, 600, 1, 2, 'L1', 3, 'Warfarin 5 mg tablet', '1', 0, 0, 0)",
            "INSERT INTO fdb_packageddrugpropvalue (pmid, propertyname, sequencenumber, propertyvalue) VALUES ('00001000202', 'COLOR', 1, 'green')");
        Navigation nav = new Navigation(cs);
        // Both NDCs start with "00001", so the empty filter returns both products.
        assertEquals(2, nav.NDCSearch("00001", new DrugSearchFilter()).count());

        FilterCodes values = new FilterCodes();
        values.addItem("red");
        values.addItem("white");
        FilterExternalProperty red = new FilterExternalProperty();
        red.setName("COLOR");
        red.setValues(values);
        DrugSearchFilter filter = new DrugSearchFilter();
        filter.setExternalProperty(red);
        PackagedDrugs found = nav.NDCSearch("00001", filter);
        // PMID has "red" among its COLOR values and matches one listed value; the other product's
        // "green" matches none.
        assertEquals(1, found.count());
        assertEquals(PMID, found.item(0).getID());

        // The filter object is changed after being attached, and the next search uses the new name
        // SIZE, whose only value "L" is not in the list.
        red.setName("SIZE");
        assertEquals(0, nav.NDCSearch("00001", filter).count());
    }
}
