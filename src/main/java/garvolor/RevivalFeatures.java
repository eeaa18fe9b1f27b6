package garvolor;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

public final class RevivalFeatures {
    /** Registers the client half's handlers; a dedicated server registers none. */
    public static void register() { DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> WarpClient::register); }
    private RevivalFeatures() {}
}
