package net.minecraft.client;

/** Stand-in for Minecraft's KeyMapping. */
public class KeyMapping {
    private int clicks;

    /**
     * Ignores all arguments, unlike the real KeyMapping.
     */
    public KeyMapping(String name, int defaultKey, String category) {
    }

    public void click() {
        clicks++;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    // SRG names forge1201 calls.
    public boolean m_90859_() { return consumeClick(); }
}
