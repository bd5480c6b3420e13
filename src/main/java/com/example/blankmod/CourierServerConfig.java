/*
 * Builds the server config spec once at class load. It holds a single double under the "blastWave"
 * section that caps the Blast Wave radius relative to the projectile's original explosion radius.
 */
package com.example.blankmod;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CourierServerConfig {
	public static final ModConfigSpec SPEC;
	public static final ModConfigSpec.DoubleValue BLAST_WAVE_RADIUS_MULTIPLIER;

	static {
		final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		builder.push("blastWave");
		// Values outside 0.1 to 100 are rejected by the range check. With the default of 6.5, an
		// original radius of 4 allows a Blast Wave radius of up to 26.
		BLAST_WAVE_RADIUS_MULTIPLIER = builder
				.comment(
						"Maximum Blast Wave radius per point of the HE projectile's original explosion radius.",
						"Default: 6.5.")
				.defineInRange("radiusMultiplier", 6.5D, 0.1D, 100.0D);
		builder.pop();
		SPEC = builder.build();
	}

	private CourierServerConfig() {
	}
}
