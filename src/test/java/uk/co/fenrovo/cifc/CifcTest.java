package uk.co.fenrovo.cifc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Hanging;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.StandInServer;
import org.bukkit.plugin.java.StandInServer.StandInPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Each test gets a new server that loads and enables the plug-in named in plugin.yml, with its
 * data folder in a fresh temporary plugins folder.
 */
class CifcTest {
  @TempDir
  File plugins;
  StandInServer server;

  @BeforeEach
  void enable() throws Exception {
    server = new StandInServer(plugins);
  }

  @Test
  void enablingWritesTheDefaultConfig() {
    assertTrue(new File(plugins, "CIFC/config.yml").isFile());
  }

  @ParameterizedTest
  @CsvSource(delimiter = '|', value = {
      "CREATIVE  | true  | cifc.allowuse             | §6[CIFC]§4 You are not allowed to use Item Frames in Creative mode.",
      "CREATIVE  | false | cifc.allowbreak           | §6[CIFC] §4You are not allowed to destroy item frames in Creative mode.",
      "SURVIVAL  | true  | cifc.allowsurvivaluse     | §6[CIFC]§4You are not allowed to use item frames in Survival mode.",
      "SURVIVAL  | false | cifc.allowsurvivalbreak   | §6[CIFC]§4You are not allowed to break item frames in Survival mode.",
      "ADVENTURE | true  | cifc.allowadventureuse    | §6[CIFC]§4You are not allowed to use item frames in Adventure mode.",
      "ADVENTURE | false | cifc.allowadventurebreak  | §6[CIFC]§4You are not allowed to break item frames in Adventure mode."})
  void eachModeRefusesItemFramesUnlessThePlayerHoldsItsPermission(GameMode mode, boolean use, String permission,
      String message) {
    StandInPlayer refused = new StandInPlayer(mode, "world", List.of());
    // With no permissions the act is cancelled and exactly one message is sent; the rows differ in
    // spacing around the colour codes, so each must match exactly.
    assertTrue(server.act(refused, use));
    assertEquals(List.of(message), refused.messages);

    StandInPlayer permitted = new StandInPlayer(mode, "world", List.of(permission));
    // The row's permission alone lets the act through with no message.
    assertFalse(server.act(permitted, use));
    assertEquals(List.of(), permitted.messages);
  }

  @Test
  void rightClickingAnotherPlayerIsLeftAlone() {
    StandInPlayer player = new StandInPlayer(GameMode.CREATIVE, "world", List.of());
    // The clicked entity is a player, not an item frame.
    PlayerInteractEntityEvent event =
        new PlayerInteractEntityEvent(player, new StandInPlayer(GameMode.SURVIVAL, "world", List.of()));
    server.callEvent(event);
    assertFalse(event.isCancelled());
    assertEquals(List.of(), player.messages);
  }

  @ParameterizedTest
  @CsvSource({"SURVIVAL", "ADVENTURE"})
  void breakingAPaintingIsLeftAlone(GameMode mode) {
    StandInPlayer player = new StandInPlayer(mode, "world", List.of());
    // A painting hangs like a frame but is not an ItemFrame.
    HangingBreakByEntityEvent event = new HangingBreakByEntityEvent(new Hanging() {
      public World getWorld() {
        return player.getWorld();
      }

      public EntityType getType() {
        return EntityType.PAINTING;
      }
    }, player);
    server.callEvent(event);
    assertFalse(event.isCancelled());
    assertEquals(List.of(), player.messages);
  }

  @Test
  void disabledWorldsAreLeftAloneAndOthersAreNot() throws Exception {
    // The config written at the first enable is replaced, and a new server is built so the plug-in
    // reads it afresh.
    Files.writeString(new File(plugins, "CIFC/config.yml").toPath(), "disabled-worlds: [world_nether]\n");
    server = new StandInServer(plugins);
    for (GameMode mode : GameMode.values()) {
      for (boolean use : new boolean[] {true, false}) {
        // Without permissions, every act is allowed only in the disabled world.
        assertFalse(server.act(new StandInPlayer(mode, "world_nether", List.of()), use), mode + " use " + use);
        assertTrue(server.act(new StandInPlayer(mode, "world", List.of()), use), mode + " use " + use);
      }
    }
  }
}
