// Stand-in for DataFixerUpper's Type (a data-fixer schema type; the add-on passes none).
package com.mojang.datafixers.types;

public abstract class Type<A> {}
