package classes;

/**
 * Tag object holding the seller id for a map marker.
 */
public class MarkerInfo {
    //класс вспомогательный для карты
    public int idseller;
    public MarkerInfo(int idseller){
        this.idseller = idseller;
    }
}
