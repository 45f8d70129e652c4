// Stand-in for Minecraft's Level: a loaded world with its registries.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public class Level {

    private final RegistryAccess registryAccess = new RegistryAccess();

    public RegistryAccess m_9598_() {
        return registryAccess;
    }
}
