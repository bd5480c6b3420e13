// Stand-in for CBC's AbstractCannonProjectile.
package rbasamoyai.createbigcannons.munitions;

import net.minecraft.core.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractCannonProjectile extends Entity {
	public float blockPower = 4;
	public float entityPower = 2;
	public Explosion explosion;

	protected AbstractCannonProjectile(Level level) {
		super(level);
	}

	/**
	 * Moves in a straight line with no gravity, unlike CBC projectiles, whose paths drop under
	 * gravity.
	 */
	public void tick() {
		clipAndDamage();
		setPos(position().add(getDeltaMovement()));
	}

	protected void clipAndDamage() {
		Vec3 start = position();
		Vec3 motion = getDeltaMovement();
		int steps = (int) Math.ceil(motion.length() * 4);
		for (int step = 0; step <= steps; step++) {
			Vec3 point = start.add(motion.scale(steps == 0 ? 0 : (double) step / steps));
			if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) {
				setPos(point);
				setDeltaMovement(Vec3.ZERO);
				detonate(point);
				discard();
				return;
			}
		}
	}

	protected void detonate(Position position) {
	}

	protected void explode(Explosion built) {
		explosion = built;
		built.explode();
	}
}
