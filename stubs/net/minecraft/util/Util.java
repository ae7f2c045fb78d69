// Stand-in for Minecraft's Util: the nil UUID that system messages are sent from.
package net.minecraft.util;

import java.util.UUID;

public final class Util {
    public static final UUID field_240973_b_ = new UUID(0L, 0L);

    private Util() {
    }
}
