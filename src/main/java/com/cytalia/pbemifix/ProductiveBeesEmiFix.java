package com.cytalia.pbemifix;

import net.minecraftforge.fml.common.Mod;

/** The mod's main class, so Forge loads the jar; EMI finds the plugin by its own entrypoint. */
@Mod("productivebees_emi_fix")
public final class ProductiveBeesEmiFix {
}
