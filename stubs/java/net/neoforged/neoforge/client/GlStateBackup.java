// Stand-in for NeoForge's GlStateBackup: only its type is used.
package net.neoforged.neoforge.client;

public final class GlStateBackup {
}
