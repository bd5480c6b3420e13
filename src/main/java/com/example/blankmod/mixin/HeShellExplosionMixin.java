/*
 * Intercepts the ShellExplosion constructor call in the detonate method of four cannon projectile
 * classes, reports the three double arguments and the unscaled first float to
 * HeExplosionEffects.dispatchShell, then scales both floats by 1.5. With require = 0, a target
 * lacking this call is skipped.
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
@Mixin(targets = {
    "rbasamoyai.createbigcannons.munitions.big_cannon.he_shell.HEShellProjectile",
    "riftyboi.cbcmodernwarfare.munitions.big_cannon.hefrag_shell.HEFShellProjectile",
    "riftyboi.cbcmodernwarfare.munitions.medium_cannon.he.HEMediumcannonProjectile",
    "riftyboi.cbcmodernwarfare.munitions.medium_cannon.hefrag.HEFMediumcannonProjectile"
}, remap = false)
public abstract class HeShellExplosionMixin {

    @ModifyArgs(
        method = "detonate",
        at = @At(
            value = "INVOKE",
            target = "Lrbasamoyai/createbigcannons/munitions/ShellExplosion;<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;DDDFFZLnet/minecraft/world/level/Explosion$BlockInteraction;)V"
        ),
        require = 0
    )
    private void blankmod$enhanceHeExplosion(Args args) {
        // Both floats are read before any change, so the dispatch and the scaling both use the
        // original values.
        float originalBlockPower = args.get(6);
        float originalEntityPower = args.get(7);

        Entity projectile = (Entity)(Object)this;
        HeExplosionEffects.dispatchShell(
            projectile,
            args.get(3),
            args.get(4),
            args.get(5),
            originalBlockPower
        );

        // For example, a block power of 4.0F and an entity power of 2.0F become 6.0F and 3.0F.
        args.set(6, originalBlockPower * 1.5F);
        args.set(7, originalEntityPower * 1.5F);
    }
}
