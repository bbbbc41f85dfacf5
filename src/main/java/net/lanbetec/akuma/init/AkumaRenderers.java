/*
 * An empty init hook; calling it just loads this fieldless class.
 */
package net.lanbetec.akuma.init;

public class AkumaRenderers {
    public static void init() {
    }
}
