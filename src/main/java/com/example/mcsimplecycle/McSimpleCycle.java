/*
 * Fabric entry point that holds the mod id, which also marks the generated recipe ids for removal,
 * and the logger shared with the recycling code; initialization itself only logs a message.
 */
package com.example.mcsimplecycle;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class McSimpleCycle implements ModInitializer {

	public static final String MOD_ID = "mcsimplecycle";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		//不靠 ServerLifecycleEvents。
		//Mixin 在 RecipeManager 内部自动注入，保证与 /reload 同步。
		LOGGER.info("[McSimpleCycle] Mod loaded. Recycling recipes will be injected when the recipe manager applies.");
	}

}
