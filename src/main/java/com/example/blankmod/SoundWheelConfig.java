/*
 * Builds the config spec with one boolean, blastWave.debug, which defaults to false. SPEC is
 * complete once the static block finishes, and BLAST_WAVE_DEBUG can be read or set at runtime, as
 * the tests do.
 */
package com.example.blankmod;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SoundWheelConfig {
	public static final ModConfigSpec SPEC;
	public static final ModConfigSpec.BooleanValue BLAST_WAVE_DEBUG;

	static {
		final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
		builder.push("blastWave");
		BLAST_WAVE_DEBUG = builder
				.comment(
						"Draws each Blast Wave as a plain shell that lasts 100 ticks and logs its life.",
						"Default: false.")
				.define("debug", false);
		builder.pop();
		SPEC = builder.build();
	}

	private SoundWheelConfig() {
	}
}
