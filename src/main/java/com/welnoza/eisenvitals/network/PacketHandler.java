/*
 * Holds the mod's single network channel and registers its two message types on it. register() has
 * to run on both sides before any packet is sent. Each side must give the same id to the same
 * class, because the id is what the receiver uses to pick a decoder.
 */
package com.welnoza.eisenvitals.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/**
 * The mod's channel, eisenvitals:main. Both sides must run the same protocol version.
 */
public final class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("eisenvitals", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    private PacketHandler() {
    }

    public static void register() {
        // Id 0 is the vitals sync and id 1 the damage popup. Reordering them without raising
        // PROTOCOL_VERSION would let two builds connect and decode each other's packets as the
        // wrong class.
        INSTANCE.registerMessage(0, MessageSyncVitals.class,
                MessageSyncVitals::encode, MessageSyncVitals::decode, MessageSyncVitals::handle);
        INSTANCE.registerMessage(1, MessageDamagePopup.class,
                MessageDamagePopup::encode, MessageDamagePopup::decode, MessageDamagePopup::handle);
    }
}
