// Stand-in for Productive Bees' BeeIngredientFactory: its list of bees by id.
package cy.jdkdigital.productivebees.compat.jei.ingredients;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BeeIngredientFactory {

    private static final Map<String, BeeIngredient> LIST = new LinkedHashMap<>();

    private BeeIngredientFactory() {}

    public static Map<String, BeeIngredient> getOrCreateList() {
        return LIST;
    }

    public static void addBee(String id, BeeIngredient bee) {
        LIST.put(id, bee);
    }
}
