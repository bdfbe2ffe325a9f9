// Stand-in for Minecraft 1.16.1's CreditsScreen (class_445): closing it runs its finish action.
package net.minecraft;

public class class_445 extends class_437 {
    private final Runnable finishAction;

    /**
     * Ignores endCredits, which in Minecraft adds the end poem.
     */
    public class_445(boolean endCredits, Runnable finishAction) {
        super(new class_2585(""));
        this.finishAction = finishAction;
    }

    @Override
    public void method_25419() {
        finishAction.run();
        this.field_22787.method_1507(null);
    }
}
