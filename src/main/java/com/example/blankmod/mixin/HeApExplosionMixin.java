/*
 * Intercepts the HEAPExplosion constructor call in the detonate method of two HEAP projectile
 * classes, sends the three double arguments and the unscaled first float to
 * HeExplosionEffects.dispatchShell, and multiplies both floats by 1.5 before the explosion is
 * built.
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
    "riftyboi.cbcmodernwarfare.munitions.big_cannon.heap_shell.HEAPShellProjectile",
    "riftyboi.cbcmodernwarfare.munitions.medium_cannon.heap.HEAPMediumcannonProjectile"
}, remap = false)
public abstract class HeApExplosionMixin {

    @ModifyArgs(
        method = "detonate",
        at = @At(
            value = "INVOKE",
            target = "Lriftyboi/cbcmodernwarfare/munitions/big_cannon/heap_shell/HEAPExplosion;<init>(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/damagesource/DamageSource;DDDFFZLnet/minecraft/world/level/Explosion$BlockInteraction;)V"
        ),
        require = 0
    )
    private void blankmod$enhanceHeapExplosion(Args args) {
        // Indices 6 and 7 are the two floats in the descriptor; the boolean after them at index 8
        // is left untouched.
        float originalBlockPower = args.get(6);
        float originalEntityPower = args.get(7);

        // The cast goes through Object because the mixin class is not an Entity; at runtime this
        // is the projectile.
        Entity projectile = (Entity)(Object)this;
        HeExplosionEffects.dispatchShell(
            projectile,
            args.get(3),
            args.get(4),
            args.get(5),
            originalBlockPower
        );

        args.set(6, originalBlockPower * 1.5F);
        args.set(7, originalEntityPower * 1.5F);
    }
}
