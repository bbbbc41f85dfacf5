/*
 * Registers six NPC entity types and gives each its attributes. Each field passes AkumaModRegistry
 * a display name and a supplier. The registry turns the name into the id and the translation key,
 * and it runs the supplier to build the type only when the entity registry fills. createAttributes
 * reads every field through get, so it can run only after those types exist.
 */
package net.lanbetec.akuma.init;

import net.lanbetec.akuma.entities.CipherPol0AgentEntity;
import net.lanbetec.akuma.entities.CipherPolAgentEntity;
import net.lanbetec.akuma.entities.CipherPolRecruiterEntity;
import net.lanbetec.akuma.entities.CipherPolSniperEntity;
import net.lanbetec.akuma.entities.NotoriousCipherPol0AgentEntity;
import net.lanbetec.akuma.entities.RoyalGuardEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * The World Government NPC types. Calling init loads the class, which runs the registrations
 * below; createAttributes is added to the mod bus by AkumaModMain.
 */
public class AkumaMobs {

    /**
     * The name "Cipher Pol Recruiter" gives the id "cipher_pol_recruiter" and the key
     * "entity.akuma.cipher_pol_recruiter". The string passed to the builder's last call repeats
     * that id under the akuma namespace, as it does in all six entries. Each type is a MISC mob of
     * player size, 0.6 by 1.95.
     */
    public static final RegistryObject<EntityType<CipherPolRecruiterEntity>> CIPHER_POL_RECRUITER = AkumaModRegistry.registerEntityType("Cipher Pol Recruiter",
            () -> AkumaModRegistry.createMobType(CipherPolRecruiterEntity::new, MobCategory.MISC).m_20712_("akuma:cipher_pol_recruiter"));
    public static final RegistryObject<EntityType<CipherPolAgentEntity>> CIPHER_POL_AGENT = AkumaModRegistry.registerEntityType("Cipher Pol Agent",
            () -> AkumaModRegistry.createMobType(CipherPolAgentEntity::new, MobCategory.MISC).m_20712_("akuma:cipher_pol_agent"));
    public static final RegistryObject<EntityType<CipherPolSniperEntity>> CIPHER_POL_SNIPER = AkumaModRegistry.registerEntityType("Cipher Pol Sniper",
            () -> AkumaModRegistry.createMobType(CipherPolSniperEntity::new, MobCategory.MISC).m_20712_("akuma:cipher_pol_sniper"));
    public static final RegistryObject<EntityType<CipherPol0AgentEntity>> CIPHER_POL_0_AGENT = AkumaModRegistry.registerEntityType("Cipher Pol 0 Agent",
            () -> AkumaModRegistry.createMobType(CipherPol0AgentEntity::new, MobCategory.MISC).m_20712_("akuma:cipher_pol_0_agent"));
    /**
     * "Notorious Cipher Pol 0 Agent" becomes "notorious_cipher_pol_0_agent". The digit stays in
     * the id because toId keeps letters, digits, spaces and underscores, then joins the words with
     * underscores.
     */
    public static final RegistryObject<EntityType<NotoriousCipherPol0AgentEntity>> NOTORIOUS_CIPHER_POL_0_AGENT = AkumaModRegistry.registerEntityType("Notorious Cipher Pol 0 Agent",
            () -> AkumaModRegistry.createMobType(NotoriousCipherPol0AgentEntity::new, MobCategory.MISC).m_20712_("akuma:notorious_cipher_pol_0_agent"));
    public static final RegistryObject<EntityType<RoyalGuardEntity>> ROYAL_GUARD = AkumaModRegistry.registerEntityType("Royal Guard",
            () -> AkumaModRegistry.createMobType(RoyalGuardEntity::new, MobCategory.MISC).m_20712_("akuma:royal_guard"));

    /**
     * Empty; calling it loads this class so the six types register.
     */
    public static void init() {
    }

    /**
     * Every living type needs its attributes here, or spawning it fails. Each type takes the
     * builder of its own entity class.
     */
    public static void createAttributes(EntityAttributeCreationEvent event) {
        // A RegistryObject throws on get until its registry has filled, so this event must come
        // after entity registration. Each type takes the attribute builder of its own entity
        // class, finished into what put accepts.
        event.put(CIPHER_POL_RECRUITER.get(), CipherPolRecruiterEntity.createAttributes().m_22265_());
        event.put(CIPHER_POL_AGENT.get(), CipherPolAgentEntity.createAttributes().m_22265_());
        event.put(CIPHER_POL_SNIPER.get(), CipherPolSniperEntity.createAttributes().m_22265_());
        event.put(CIPHER_POL_0_AGENT.get(), CipherPol0AgentEntity.createAttributes().m_22265_());
        event.put(NOTORIOUS_CIPHER_POL_0_AGENT.get(), NotoriousCipherPol0AgentEntity.createAttributes().m_22265_());
        event.put(ROYAL_GUARD.get(), RoyalGuardEntity.createAttributes().m_22265_());
    }
}
