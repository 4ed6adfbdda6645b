package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** Stand-in for NeoForge's FMLEnvironment. */
public final class FMLEnvironment {
    /**
     * Starts as DEDICATED_SERVER and setDist can change it, while NeoForge fixes the side at
     * launch.
     */
    private static Dist dist = Dist.DEDICATED_SERVER;

    public static Dist getDist() {
        return dist;
    }

    public static void setDist(Dist side) {
        dist = side;
    }
}
