// Stand-in for Forge's ModLoadingContext: keeps the configs a mod registers until the loader loads
// them from <config dir>/<modid>-<type>.toml.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<ForgeConfigSpec, ModConfig.Type> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // A spec registered twice keeps only its last type; Forge adds one ModConfig per call.
        configs.put(spec, type);
    }

    public void loadConfigs(String modId) {
        configs.forEach((spec, type) -> spec.load(FMLPaths.CONFIGDIR.get()
                .resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }
}
