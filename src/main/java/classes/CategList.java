/*
 * Pairs a category id with its name; toString returns only the name, so anything that renders
 * items through toString shows the name.
 */
package classes;

public class CategList {
    //класс категорий блюд продавца

    public Integer idcateg;
    public String namecateg;

    public CategList(Integer idcateg, String namecateg) {
        this.idcateg = idcateg;
        this.namecateg = namecateg;
    }

    @Override
    public String toString() {
        return this.namecateg;
    }
}
