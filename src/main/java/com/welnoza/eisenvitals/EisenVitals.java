/*
 * Sets the mod up when Forge constructs its @Mod class. The constructor registers the common
 * config spec, registers the network messages, and puts the common event handlers on Forge's game
 * bus. On the physical client only, it also passes the mod event bus to the client setup, so
 * client-only classes are never reached on a dedicated server. The loader reads the registered
 * config only after this constructor returns.
 */
package com.welnoza.eisenvitals;

import com.welnoza.eisenvitals.client.ClientSetup;
import com.welnoza.eisenvitals.config.EisenVitalsConfig;
import com.welnoza.eisenvitals.network.PacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("eisenvitals")
public class EisenVitals {

    public EisenVitals() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, EisenVitalsConfig.COMMON_SPEC);
        PacketHandler.register();
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.init(FMLJavaModLoadingContext.get().getModEventBus());
        }
    }
}
