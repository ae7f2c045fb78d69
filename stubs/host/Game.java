// Stand-in for the game and Forge's loader: it boots a mod through its @Mod class, runs the
// integrated server with the local player Dev, fires the events the game fires, and keeps what
// the game showed, in order, in OUT.
package host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.server.ServerLifecycleHooks;
import org.bukkit.Bukkit;
import org.bukkit.Server;

public final class Game {
    public static final List<String> OUT = new ArrayList<>();
    private static final IEventBus BUS = MinecraftForge.EVENT_BUS;
    private static MinecraftServer server;
    private static ServerPlayerEntity dev;

    private Game() {
    }

    public static void start(Class<?> modClass, Path gameDir, boolean placeholderApi) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        FMLPaths.setGameDir(gameDir);
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        modClass.getConstructor().newInstance();
        ModLoadingContext.get().loadConfigs(modClass.getAnnotation(Mod.class).value());
        // Only client setup is fired on the mod bus; Forge also fires common setup and other
        // lifecycle events.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLClientSetupEvent());

        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        Server bukkit = new Server();
        if (placeholderApi) {
            bukkit.getPluginManager().addPlugin("PlaceholderAPI", new PlaceholderAPIPlugin());
        }
        Bukkit.setServer(bukkit);

        dev = join("Dev", 0);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new ClientWorld(server.world);
        mc.field_71439_g = new ClientPlayerEntity(mc.field_71441_e, dev);
    }

    /** Places the entity distance blocks in front of Dev, who stands at the origin facing +x. */
    public static <T extends Entity> T add(T entity, double distance) {
        entity.setPosition(new Vector3d(distance, 0, 0));
        server.world.entities.add(entity);
        return entity;
    }

    public static ServerPlayerEntity join(String name, double distance) {
        ServerPlayerEntity player = add(new ServerPlayerEntity(server.world, name), distance);
        server.func_184103_al().func_181057_v().add(player);
        BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public static void leave(String name) {
        ServerPlayerEntity player = (ServerPlayerEntity) entity(name);
        BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.func_184103_al().func_181057_v().remove(player);
        server.world.entities.remove(player);
    }

    public static LivingEntity spawn(String name, float maxHealth, double distance) {
        return add(new LivingEntity(server.world, name, maxHealth), distance);
    }

    public static LivingEntity entity(String name) {
        for (Entity entity : server.world.entities) {
            if (entity instanceof LivingEntity && entity.func_200200_C_().getString().equals(name)) {
                return (LivingEntity) entity;
            }
        }
        throw new IllegalArgumentException("no entity named " + name);
    }

    public static void hurt(String name, float amount) {
        LivingEntity entity = entity(name);
        LivingHurtEvent event = new LivingHurtEvent(entity, amount);
        if (!BUS.post(event)) {
            // Health drops by the event's amount with no armor or other reduction, and no
            // LivingDamageEvent follows, unlike the game.
            entity.setHealth(entity.func_110143_aJ() - event.getAmount());
        }
    }

    public static void heal(String name, float amount) {
        LivingEntity entity = entity(name);
        LivingHealEvent event = new LivingHealEvent(entity, amount);
        if (!BUS.post(event)) {
            entity.setHealth(entity.func_110143_aJ() + event.getAmount());
        }
    }

    /**
     * Each count runs a whole server tick and then a whole client tick on the calling thread,
     * while in the game the integrated server and the client tick on separate threads.
     */
    public static void tick(int count) {
        for (int i = 0; i < count; i++) {
            BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** One press of a GLFW key; the mod sees it on the next client tick. */
    public static void key(int glfwKey) {
        for (KeyBinding binding : Minecraft.func_71410_x().field_71474_y.keyBindings) {
            if (binding.getKey() == glfwKey) {
                binding.press();
            }
        }
    }

    public static void chat(String text) {
        if (!BUS.post(new ClientChatEvent(text))) {
            OUT.add("sent: " + text);
        }
    }

    public static void render() {
        MatrixStack matrixStack = new MatrixStack();
        BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START));
        // Posts a render event for every living entity but Dev wherever it stands, while the game
        // renders only entities that pass its view and distance checks.
        for (Entity entity : new ArrayList<>(server.world.entities)) {
            if (entity instanceof LivingEntity && entity != dev) {
                BUS.post(new RenderLivingEvent.Post<>((LivingEntity) entity, 1F, matrixStack));
            }
        }
        BUS.post(new RenderWorldLastEvent(matrixStack));
        BUS.post(new RenderGameOverlayEvent.Post(matrixStack, RenderGameOverlayEvent.ElementType.ALL));
        BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
    }
}
