// Stand-in for KubeJS Rhino's HideFromJS.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HideFromJS {}
