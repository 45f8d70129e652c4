// Stand-in for Productive Bees' BeeIngredient: a bee, by entity type or by a configurable bee's data id.
package cy.jdkdigital.productivebees.compat.jei.ingredients;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds a bee's entity type, data id and configurable flag, and lazily builds one entity that
 * later calls reuse.
 */
public class BeeIngredient {

    private final EntityType<?> type;
    private final ResourceLocation beeType;
    private final boolean configurable;
    private Entity cachedEntity;

    public BeeIngredient(EntityType<?> type) {
        this(type, ForgeRegistries.ENTITY_TYPES.getKey(type), false);
    }

    public BeeIngredient(EntityType<?> type, ResourceLocation beeType, boolean configurable) {
        this.type = type;
        this.beeType = beeType;
        this.configurable = configurable;
    }

    public ResourceLocation getBeeType() {
        return beeType;
    }

    public boolean isConfigurable() {
        return configurable;
    }

    public EntityType<?> getBeeEntity() {
        return type;
    }

    public Entity getCachedEntity(Level level) {
        if (cachedEntity == null) cachedEntity = new LivingEntity(type);
        return cachedEntity;
    }
}
