// Stand-in for the Minecraft server: what dealt damage.
package net.minecraft.server.v1_13_R2;

public class DamageSource {
    public static final DamageSource OUT_OF_WORLD = new DamageSource();
}
