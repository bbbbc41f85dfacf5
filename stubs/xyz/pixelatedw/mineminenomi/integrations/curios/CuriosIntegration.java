// Stand-in for the host mod's CuriosIntegration: only the members that akuma calls.
package xyz.pixelatedw.mineminenomi.integrations.curios;

/** The host's link to the Curios mod, which is not present here: there are no curio renderers to register. */
public class CuriosIntegration {
    public static void registerCurioRenderers() {
    }
}
