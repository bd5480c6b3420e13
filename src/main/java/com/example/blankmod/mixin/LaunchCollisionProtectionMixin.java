/*
 * Hooks the start of the cannon projectile's clipAndDamage and cancels the call when
 * consumeLaunchCollisionProtection returns true, so that tick's collision and damage pass never
 * runs.
 */
package com.example.blankmod.mixin;

import com.example.blankmod.CannonProjectileVelocityCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile;

/** Skips the collision step while a Sable launch window is open. */
@Pseudo
@Mixin(targets = "rbasamoyai.createbigcannons.munitions.AbstractCannonProjectile", remap = false)
public abstract class LaunchCollisionProtectionMixin {

    @Inject(method = "clipAndDamage", at = @At("HEAD"), cancellable = true, require = 0)
    private void blankmod$skipLaunchCollision(CallbackInfo ci) {
        // The double cast gets past the compiler, which sees this as the mixin class; at runtime
        // the object is the projectile.
        if (CannonProjectileVelocityCompat.consumeLaunchCollisionProtection((AbstractCannonProjectile)(Object)this)) {
            ci.cancel();
        }
    }
}
