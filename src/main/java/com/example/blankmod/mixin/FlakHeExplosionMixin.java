/*
 * Intercepts the FlakExplosion constructor call inside a flak projectile's detonate method, passes
 * the three double arguments and the unscaled first float to HeExplosionEffects.dispatchFlak, then
 * enlarges both float arguments.
 */
package com.example.blankmod.mixin;

import com.example.blankmod.HeExplosionEffects;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Pseudo
@Mixin(targets = "rbasamoyai.createbigcannons.munitions.autocannon.flak.FlakAutocannonProjectile", remap = false)
public abstract class FlakHeExplosionMixin {

    @ModifyArgs(
        method = "detonate",
        at = @At(
            value = "INVOKE",
            target = "Lrbasamoyai/createbigcannons/munitions/autocannon/flak/FlakExplosion;<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;DDDFFLnet/minecraft/world/level/Explosion$BlockInteraction;)V"
        ),
        require = 0
    )
    private void blankmod$enhanceFlakExplosion(Args args) {
        float originalBlockPower = args.get(6);
        float originalEntityPower = args.get(7);

        Entity projectile = (Entity)(Object)this;
        HeExplosionEffects.dispatchFlak(
            projectile,
            args.get(3),
            args.get(4),
            args.get(5),
            originalBlockPower
        );

        // This runs after dispatch, so dispatchFlak gets the unscaled value; 2.0F becomes 3.0F.
        args.set(6, originalBlockPower * 1.5F);
        args.set(7, originalEntityPower * 1.5F);
    }
}
