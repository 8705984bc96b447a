// Minecraft 1.12.2 server (NMS) stand-in.
package net.minecraft.server.v1_12_R1;

public class Block {
	protected float strength = 2.0F;
}
