package net.lanbetec.akuma.handlers;

/**
 * Called first while the mod is constructed. The handlers in this package subscribe themselves
 * through their @Mod.EventBusSubscriber annotations, so nothing has to be attached here yet; any
 * listener that no annotation covers belongs in init.
 */
public class AkumaEventHandler {

    public static void init() {
    }
}
