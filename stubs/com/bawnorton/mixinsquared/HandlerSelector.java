// Stand-in for MixinSquared's selector: "@MixinSquared:Handler" picks the handler that the mixin named by @TargetHandler merged into the target.
package com.bawnorton.mixinsquared;

import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.selectors.ElementNode;
import org.spongepowered.asm.mixin.injection.selectors.ISelectorContext;
import org.spongepowered.asm.mixin.injection.selectors.ITargetSelector;
import org.spongepowered.asm.mixin.injection.selectors.ITargetSelectorDynamic;
import org.spongepowered.asm.mixin.injection.selectors.MatchResult;
import org.spongepowered.asm.mixin.injection.selectors.TargetSelector;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.util.Annotations;

@ITargetSelectorDynamic.SelectorId("Handler")
public class HandlerSelector implements ITargetSelectorDynamic {
    private final String mixin;
    private final String name;

    private HandlerSelector(String mixin, String name) {
        this.mixin = mixin;
        this.name = name;
    }

    public static void init() { TargetSelector.register(HandlerSelector.class, "MixinSquared"); }

    public static HandlerSelector parse(String input, ISelectorContext context) {
        AnnotationNode handler = Annotations.getInvisible((MethodNode) context.getMethod(), TargetHandler.class);
        return new HandlerSelector(Annotations.getValue(handler, "mixin"), Annotations.getValue(handler, "name"));
    }

    @Override
    public ITargetSelector next() { return null; }

    @Override
    public ITargetSelector configure(Configure request, String... args) { return this; }

    @Override
    public ITargetSelector validate() { return this; }

    @Override
    public ITargetSelector attach(ISelectorContext context) { return this; }

    @Override
    public int getMinMatchCount() { return 0; }

    @Override
    public int getMaxMatchCount() { return 1; }

    @Override
    public <TNode> MatchResult match(ElementNode<TNode> node) {
        AnnotationNode merged = Annotations.getVisible(node.getMethod(), MixinMerged.class);
        boolean fromMixin = merged != null && mixin.equals(Annotations.getValue(merged, "mixin"));
        return fromMixin && node.getName().endsWith("$" + name) ? MatchResult.EXACT_MATCH : MatchResult.NONE;
    }
}
