// Stand-in for the client's part of the game: the open screen, its buttons, the menus the server opens, the client copies' data.
package standin.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.lanbetec.akuma.client.ClientGomu;
import net.lanbetec.akuma.client.ClientPossession;
import net.lanbetec.akuma.client.ClientTraitData;
import net.lanbetec.akuma.client.ClientVisuals;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryManager;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;
import xyz.pixelatedw.mineminenomi.ui.overlays.AbilityBarOverlay;
import xyz.pixelatedw.mineminenomi.ui.screens.DialogueScreen;

final class ClientActions {
	private static int windowId;

	private ClientActions() {
	}

	static void register() {
		Console.register("screen", "screen", "the client's open screen: title, text and buttons", (c, a) -> screen());
		Console.register("button", "button <number | label>", "presses a button of the open screen (by number from 0, or the start of its label)", (c, a) -> {
			Screen s = Minecraft.m_91087_().f_91080_;
			if (s == null) return "(no screen open)";
			// The game's Screen has no getButtons; it keeps its widgets in its renderables and
			// children lists.
			List<Button> buttons = s.getButtons();
			String label = Console.rest(a, 1);
			Button b = label.matches("\\d+") ? buttons.get(Integer.parseInt(label))
					: buttons.stream().filter(x -> x.getMessage().getString().toLowerCase(Locale.ROOT).startsWith(label.toLowerCase(Locale.ROOT))).findFirst().orElseThrow(
							() -> new IllegalArgumentException("no button " + label));
			b.onPress();
			return "pressed " + b.getMessage().getString() + "\n" + screen();
		});
		Console.register("tab", "tab <id>", "the creative tabs are built as the game does (each tab's generator, then BuildCreativeModeTabContentsEvent for it); lists the tab's stacks",
				(c, a) -> tab(c.world, ResourceLocation.parse(a[1])));
		Console.register("hud", "hud", "draws the client's ability bar once (the host's overlay: each equipped ability's gauge) and shows what was drawn",
				(c, a) -> {
					Player p = Minecraft.m_91087_().f_91074_;
					if (p == null) return "(no client player)";
					// This GuiGraphics is made with no arguments and records the icons and text
					// drawn, whereas the game's needs the Minecraft instance and a buffer source
					// and keeps no such record.
					GuiGraphics graphics = new GuiGraphics();
					AbilityBarOverlay.render(p, graphics, 427, 240); // the gui of an 854x480 window at gui scale 2
					List<String> out = new ArrayList<>(List.of("ability bar: " + AbilityCapability.get(p)
							.map(d -> d.getEquippedAbilities().stream().map(x -> x.getCore().getRegistryKey().toString()).toList()).orElse(List.of())));
					graphics.drawnIcons().forEach(i -> out.add("gauge: " + i));
					graphics.drawnText().forEach(t -> out.add("text: " + t));
					return String.join("\n", out);
				});
	}

	/** Builds every creative tab (its generator's stacks, then the event's) and lists the stacks of the one asked for. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String tab(World world, ResourceLocation asked) {
		ForgeRegistry<CreativeModeTab> tabs = RegistryManager.ACTIVE.getRegistry(ResourceLocation.parse("minecraft:creative_mode_tab"));
		String listing = null;
		for (ResourceLocation id : tabs.getKeys()) {
			List<ItemStack> generated = tabs.getValue(id).m_261235_();
			// Forge's event is made with the tab, its key, feature flags, a permission flag and
			// the entry map it fills, whereas this one takes only the key.
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_((ResourceKey) tabs.getRegistryKey(), id));
			world.loader.postModBus(event);
			if (!id.equals(asked)) continue;
			List<String> out = new ArrayList<>(List.of(id + ": " + generated.size() + " from its generator, " + event.getAdded().size() + " from the event"));
			generated.forEach(s -> out.add(s.toString()));
			event.getAdded().forEach(i -> out.add(new ItemStack(i) + " (event)"));
			listing = String.join("\n", out);
		}
		if (listing == null) throw new IllegalArgumentException("no creative tab " + asked);
		return listing;
	}

	private static String screen() {
		Screen s = Minecraft.m_91087_().f_91080_;
		if (s == null) return "(no screen open)";
		String text = s instanceof DialogueScreen d ? d.getMessage().getString() : s instanceof MenuScreen m ? m.text() : "";
		List<String> out = new ArrayList<>(List.of("screen " + s.getClass().getSimpleName() + ": " + s.getTitle().getString(), "text: " + text));
		List<Button> buttons = s.getButtons();
		for (int i = 0; i < buttons.size(); i++) out.add("[" + i + "] " + buttons.get(i).getMessage().getString() + (buttons.get(i).active ? "" : " (inactive)"));
		return String.join("\n", out);
	}

	/** NetworkHooks.openScreen: the server makes the menu; the client of that player shows it. */
	static void openMenu(World world, ServerPlayer player, MenuProvider provider) {
		if (player.f_36096_ != player.f_36095_) player.m_6915_();
		// The id comes from one counter for all players that never wraps, where the game uses each
		// player's own counter, which wraps after 100; unlike NetworkHooks.openScreen, no
		// PlayerContainerEvent.Open is posted and nothing is sent.
		AbstractContainerMenu menu = provider.createMenu(++windowId, player.m_150109_(), player);
		player.f_36096_ = menu;
		if (player == world.clientPlayer) Minecraft.m_91087_().m_91152_(new MenuScreen(provider.m_5446_(), menu, player));
	}

	/** What the client holds for an entity: its copy, the ability data synced to it, and the mod's client data. */
	static String clientCopy(World world, Entity e) {
		Entity c = world.clientCopy(e);
		if (c == null) return "client: no copy";
		int id = c.m_19879_();
		float[] swell = ClientGomu.getSwellScale(c, 0.0F);
		String out = "client copy #" + id + ": " + PlayerActions.health(c) + ", visuals " + EntityActions.visuals(ClientVisuals.get(id))
				+ ", possession " + (ClientPossession.isPossessing(c.m_20148_()) ? ClientPossession.getHost(c.m_20148_()) : "none") + ", drums "
				+ (ClientGomu.hasDrums(id) ? "on" : "off") + ", swell "
				+ (swell == null ? "none" : String.format(Locale.ROOT, "%.2fx%.2f", swell[0], swell[1]));
		if (c instanceof LivingEntity l) {
			out += ", abilities unlocked " + AbilityCapability.getIfPresent(l).map(d -> d.getUnlockedAbilities().size()).orElse(0);
		}
		if (c == Minecraft.m_91087_().f_91074_) out += ", trait " + ClientTraitData.getTrait() + " family \"" + ClientTraitData.getFamilyName() + "\"";
		return out;
	}

	/** A container menu's screen: its title, the stacks it shows, and a button that closes it. */
	static final class MenuScreen extends Screen {
		private final AbstractContainerMenu menu;
		private final ServerPlayer player;

		MenuScreen(Component title, AbstractContainerMenu menu, ServerPlayer player) {
			super(title);
			this.menu = menu;
			this.player = player;
		}

		@Override
		protected void init() {
			addRenderableWidget(new Button(Component.m_237113_("Close"), b -> m_7379_()));
		}

		@Override
		public void m_7379_() {
			this.player.m_9230_();
			super.m_7379_();
		}

		AbstractContainerMenu menu() {
			return this.menu;
		}

		String text() {
			if (!(this.menu instanceof ChestMenu chest)) return "";
			List<String> stacks = new ArrayList<>();
			for (int i = 0; i < chest.m_39261_().m_6643_(); i++) {
				ItemStack s = chest.m_39261_().m_8020_(i);
				if (!s.m_41619_()) stacks.add(i + ": " + s);
			}
			return stacks.isEmpty() ? "empty" : String.join(", ", stacks);
		}
	}
}
