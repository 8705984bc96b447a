// Bukkit 1.12.2 API stand-in.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * No priority or ignoreCancelled settings, unlike Bukkit's annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {}
