/*
 * Holds one seller document record: its id, its name and docdatecreate stored as an integer, all
 * set by the constructor.
 */
package classes;

public class SellerDocuments {
    //класс документов продавца
    public Integer docid;
    public String docname;
    public Integer docdatecreate;

    public SellerDocuments(Integer docid, String docname, Integer docdatecreate) {
        this.docid = docid;
        this.docname = docname;
        this.docdatecreate = docdatecreate;
    }
}
