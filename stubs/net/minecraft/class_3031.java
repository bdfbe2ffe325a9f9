// Stand-in for Minecraft 1.16.1's Feature (class_3031): the lake places its block and answers true.
package net.minecraft;

import java.util.Random;

public abstract class class_3031<FC> {
    public static final class_3031<class_2963> field_13573 = new class_3031<class_2963>() {
        @Override
        public boolean method_13151(class_3218 world, class_5138 structureAccessor, class_2794 chunkGenerator, Random random, class_2338 pos, class_2963 config) { return world.method_8652(pos, config.field_13359, 2); }
    };

    public abstract boolean method_13151(class_3218 world, class_5138 structureAccessor, class_2794 chunkGenerator, Random random, class_2338 pos, FC config);
}
