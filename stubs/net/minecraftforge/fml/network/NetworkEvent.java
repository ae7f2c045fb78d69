// Stand-in for Forge's NetworkEvent: the context a message handler gets; its work runs on the client.
package net.minecraftforge.fml.network;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
