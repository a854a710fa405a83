/*
 * Holds one summary row of an order. The orderid, orderdate, the two ratings orderrateuser and
 * orderratecook, and orderstatus are integers. The order sum is kept as a string.
 */
package classes;

public class OrderList {
    //класс списка заказов в моих заказах
    public Integer orderid;
    public Integer orderdate;
    public Integer orderrateuser;
    public Integer orderratecook;
    public Integer orderstatus;
    public String ordersum;

    public OrderList(Integer orderid, Integer orderdate, Integer orderrateuser, Integer orderratecook, Integer orderstatus, String ordersum) {
        this.orderid = orderid;
        this.orderdate = orderdate;
        this.orderrateuser = orderrateuser;
        this.orderratecook = orderratecook;
        this.orderstatus = orderstatus;
        this.ordersum = ordersum;
    }
}
