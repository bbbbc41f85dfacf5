package net.lanbetec.akuma.api.possession;

/**
 * Possessed flag carried by players.
 */
public interface IAkumaPossessable {

    /**
     * This is an in-memory flag. PossessionHelper also keeps the possessor's UUID in persisted
     * NBT.
     */
    boolean akuma$isPossessed();

    void akuma$setPossessed(boolean possessed);
}
