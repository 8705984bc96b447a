// Minecraft 1.12.2 server (NMS) stand-in.
package net.minecraft.server.v1_12_R1;

public class Blocks {
	public static final Block LOG = new Block();
}
