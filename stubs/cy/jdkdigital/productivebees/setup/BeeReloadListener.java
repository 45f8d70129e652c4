// Stand-in for Productive Bees' BeeReloadListener: the loaded bee data, by bee id.
package cy.jdkdigital.productivebees.setup;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public class BeeReloadListener {

    public static final BeeReloadListener INSTANCE = new BeeReloadListener();

    private final Map<String, CompoundTag> data = new HashMap<>();

    public CompoundTag getData(String beeId) {
        return data.get(beeId);
    }

    public void setData(String beeId, CompoundTag beeData) {
        data.put(beeId, beeData);
    }
}
