/*
 * Carries one menu entry as public fields set once by the constructor: food id and name, price and
 * currency as strings, category id, seller id, and a distance string dist with a separate integer
 * dist_unit.
 */
package classes;

public class MainMenu {
    //класс маин меню

    public Integer idfood;
    public String namefood;
    public String price;
    public String valuta;
    public Integer categoryfood;
    public Integer idseller;
    public String dist;
    public Integer dist_unit;

    public MainMenu(Integer idfood, String namefood, String price, String valuta, Integer categoryfood, Integer idseller, String dist, Integer dist_unit) {
        this.idfood = idfood;
        this.namefood = namefood;
        this.price = price;
        this.valuta = valuta;
        this.categoryfood = categoryfood;
        this.idseller = idseller;
        this.dist = dist;
        this.dist_unit=dist_unit;
    }
}
