package nl.daldeto.dinerapp.library;

/**
 * One row of the parc selection list (SectionSelectParcAdapter): a section header or an item.
 * name is the shown text, amount the value on the right (for example "2.5km", empty on headers),
 * typ the parc type ("2" gets the alternative icon), compId the parc's company id and filter its
 * zip filter.
 */
public class TransactionObject {

    private String name;
    private String amount;
    private String typ;
    private String compId;
    private String filter;

    public TransactionObject(String name, String amount, String typ, String compId, String filter) {
        this.name = name;
        this.amount = amount;
        this.typ = typ;
        this.compId = compId;
        this.filter = filter;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTyp() {
        return typ;
    }

    public String getCompId() {
        return compId;
    }

    public String getFilter() {
        return filter;
    }
}
