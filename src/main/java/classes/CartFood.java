/*
 * Holds one cart line: the food id and name, the seller id, the quantity in counts, and the price
 * and currency kept as text. CartAction creates it with count 1 and then changes counts.
 */
package classes;

public class CartFood {
    //класс работы с корзиной
    public Integer foodid;
    public String foodname;
    public Integer counts;
    public Integer seller;
    public String price;
    public String valuta;

    public CartFood(Integer foodid, String foodname, Integer counts, Integer seller, String price, String valuta) {
        this.foodid = foodid;
        this.foodname = foodname;
        this.counts = counts;
        this.seller = seller;
        this.price = price;
        this.valuta=valuta;
    }
}
