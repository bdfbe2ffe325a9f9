// Stand-in for Minecraft 1.16.1's ChatScreen (class_408).
package net.minecraft;

public class class_408 extends class_437 {
    protected class_342 field_2382;
    private String field_18973;
    private class_4717 field_21616;

    public class_408(String originalChatText) {
        super(new class_2588("chat_screen.title"));
        this.field_18973 = originalChatText;
    }

    @Override
    protected void method_25426() {
        // No maximum length is set, where the game's chat field takes 256 characters.
        this.field_2382 = new class_342(4, this.field_22790 - 12, this.field_22789 - 4, 12, new class_2588("chat.editBox"));
        this.field_2382.method_1852(this.field_18973);
        this.field_2382.method_1863(this::method_23945);
        this.method_25429(this.field_2382);
        this.field_21616 = new class_4717(this.field_2382);
    }

    /** The suggestor reads the field when it is asked, so a change needs nothing more here. */
    private void method_23945(String chatText) {}

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            this.field_22787.method_1507(null);
            return true;
        }
        // Sends without adding to the sent-message history, and no keys browse history, unlike the
        // game's chat screen.
        if (keyCode == 257 || keyCode == 335) {
            String text = this.field_2382.method_1882().trim();
            if (!text.isEmpty() && this.field_22787.field_1724 != null) this.field_22787.field_1724.method_3142(text);
            this.field_22787.method_1507(null);
            return true;
        }
        return false;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25294(matrices, 2, this.field_22790 - 14, this.field_22789 - 2, this.field_22790 - 2, 0);
        super.method_25394(matrices, mouseX, mouseY, delta);
    }
}
