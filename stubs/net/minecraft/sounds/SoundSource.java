// Stand-in for Minecraft's SoundSource: sound categories.
package net.minecraft.sounds;

public enum SoundSource { HOSTILE, PLAYERS, BLOCKS, AMBIENT }
