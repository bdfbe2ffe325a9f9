// Stand-in for MixinSquared's @TargetHandler: the annotation only, as the mod whose handler it names is absent.
package com.bawnorton.mixinsquared;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface TargetHandler {
    String mixin();

    String name();
}
