/*
 * Holds one food line of an order's details: the food's name and id, the quantity, and the price
 * kept as a string.
 */
package classes;

public class OrderInfo {
    //класс расширенной информации заказа
    public String namefood;
    public Integer idfood;
    public Integer count;
    public String price;

    public OrderInfo(String namefood, Integer idfood, Integer count, String price) {
        this.namefood = namefood;
        this.idfood = idfood;
        this.count = count;
        this.price = price;
    }
}
