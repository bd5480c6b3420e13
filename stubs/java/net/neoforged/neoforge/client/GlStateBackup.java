// Stand-in for NeoForge's GlStateBackup.
package net.neoforged.neoforge.client;

/**
 * Holds nothing here, unlike NeoForge's, which stores saved GL state.
 */
public final class GlStateBackup {
}
