// Stand-in for KubeJS Rhino's HideFromJS: a method scripts must not see.
package dev.latvian.mods.rhino.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HideFromJS {}
