// Stand-in for Productive Bees' ModEntities.
package cy.jdkdigital.productivebees.init;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModEntities {

    public static final Supplier<EntityType<?>> CONFIGURABLE_BEE =
            () -> ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("productivebees", "configurable_bee"));

    private ModEntities() {}
}
