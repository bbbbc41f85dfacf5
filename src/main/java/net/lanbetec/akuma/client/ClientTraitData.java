/*
 * Holds one trait and family name on the client. They start as NONE and an empty name until set
 * replaces both together.
 */
package net.lanbetec.akuma.client;

import net.lanbetec.akuma.api.traits.Trait;

public class ClientTraitData {
    private static Trait trait = Trait.NONE;
    private static String familyName = "";

    public static void set(Trait t, String family) {
        trait = t;
        familyName = family;
    }

    public static Trait getTrait() {
        return trait;
    }

    public static String getFamilyName() {
        return familyName;
    }
}
