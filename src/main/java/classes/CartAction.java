/*
 * Keeps the cart in memory in two static lists that every caller shares: the food lines with their
 * counts, and the distinct seller ids of those lines. Adding an item either raises the count of an
 * existing line or appends a new line with count 1 and registers its seller. Deleting lowers the
 * count, drops lines that reach zero and rebuilds the seller list from what is left. After each
 * change the whole cart is written out as JSON to cart.json.
 */
package classes;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAction {
    //класс взаимодействия с корзиной

    public static List<CartFood> listfoodincart = new ArrayList<>();
    public static List<Integer> sellerincart = new ArrayList<>();

    public static void addtocart(int foodid, String foodname, int seller, String foodprice, String valuta)
    {
        //добавление блюда в корзину
        for (CartFood cartfood : listfoodincart) {
            // Lines are matched by foodid alone. A second add of the same food only raises the
            // count and returns early, because its seller was already registered when the line was
            // created. For example, calling addtocart(5, ...) twice leaves one line with counts 2.
            if (cartfood.foodid == foodid) {
                cartfood.counts+=1;
                correctCartFile();
                return;
            }
        }

        // The check keeps each seller id in sellerincart at most once, however many of their foods
        // are added.
        if (!searchsellertocart(seller)) {
            sellerincart.add(seller);
        }

        listfoodincart.add(new CartFood(foodid, foodname, 1, seller, foodprice, valuta));
        correctCartFile();
    }

    public static void deletefromcart(int foodid) {
        //удаление блюда из корзины
        for (int i =0; i<listfoodincart.size();i++)
        {
            if (listfoodincart.get(i).foodid==foodid)
            {
                // Each line with this id loses one unit. An id that is not in the cart changes
                // nothing, although the file is still rewritten.
                listfoodincart.get(i).counts-=1;
            }
        }
        for (int i =0; i<listfoodincart.size();i++)
        {
            // A line whose count has reached zero is removed. For example, deleting a food with
            // counts 1 takes it to 0, and it is dropped here.
            if (listfoodincart.get(i).counts==0)
            {
                listfoodincart.remove(i);
            }
        }
        // The seller list is rebuilt from scratch, so a seller whose last food was just removed
        // drops out. An empty cart leaves the list empty.
        sellerincart.clear();
        if (listfoodincart.size()>0)
        {
            for (int i =0; i<listfoodincart.size();i++)
            {
                if (!searchsellertocart(listfoodincart.get(i).seller))
                {
                    sellerincart.add(listfoodincart.get(i).seller);
                }
            }
        }
        correctCartFile();
    }

    /**
     * Does a linear scan with equals, so Integer ids are compared by value.
     */
    public static boolean searchsellertocart(Integer idseller)
    {
        //поиск продавца в корзине
        boolean rez = false;
        for (Integer seller : sellerincart) {
            if (seller.equals(idseller)) {
                rez = true;
                break;
            }
        }
        return rez;
    }

    /**
     * Rebuilds the JSON from the current list on every call. Each line becomes an object with the
     * keys idfood, foodname, counts, seller, price and valuta.
     */
    public static void correctCartFile()
    {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayfood = new JSONArray();

        try {
            for (CartFood foodincart : listfoodincart)
            {
                JSONObject foodObject = new JSONObject();
                foodObject.put("idfood", foodincart.foodid);
                foodObject.put("foodname",foodincart.foodname);
                foodObject.put("counts",foodincart.counts);
                foodObject.put("seller",foodincart.seller);
                foodObject.put("price",foodincart.price);
                foodObject.put("valuta",foodincart.valuta);
                jsonArrayfood.put(foodObject);
            }

        } catch (JSONException ignored) {}

        // пишем данные в файл
        try (FileWriter file = new FileWriter("/data/data/com.hmcooking/files/cart.json")) {
            // The writer is opened without append, so each call replaces the whole file with
            // {"mycart":[...]}. An empty cart writes an empty array.
            jsonObject.put("mycart",jsonArrayfood);
            file.write(jsonObject.toString());
            file.flush();
        } catch (IOException | JSONException ignored){}


    }
}
