/*
 * Drives the built plug-in through Host text commands and compares the lines Host reports:
 * messages, particles, sounds, XP drops and orbs. Each test first restores the bundled default
 * files, so expected numbers such as DIAMOND_ORE paying 10 XP come from those defaults, and the
 * one static plug-in instance carries over between tests. joinWithLatest loads a second Host on
 * the same folder against a local HTTP server to test update notices.
 */
package net.almerex.experience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import net.almerex.experience.files.Config;

import org.bukkit.Material;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

/** The plug-in loaded once from its plugin.yml by the stand-in server, as a server loads it. */
class ExperienceTest {
    private static final File dir = new File("target/server");
    private static final File data = new File(dir, "plugins/Experience");
    /**
     * Shared output sink; run clears it first, so it holds just the latest run.
     */
    private static final List<String> out = new ArrayList<>();
    private static final Host host = new Host(dir, out::add);

    @BeforeAll
    static void load() throws Exception {
        // Reads classes from target/classes, so the plug-in must be built before the tests run.
        host.load(new File("target/classes"));
    }

    /** Each test starts from the default files, with no output. */
    @BeforeEach
    void defaults() {
        // listFiles gives null when the folder is missing, so the folder must already exist here.
        for (File file : data.listFiles()) {
            file.delete();
        }
        // Loaded values live in static fields and survive the deletes, so the defaults are written
        // and read again.
        Experience.getInstance().saveDefaultConfig();
        net.almerex.experience.files.Files.start();
        Config.reload();
        out.clear();
    }

    private static List<String> run(String... lines) {
        out.clear();
        for (String line : lines) {
            host.run(line);
        }
        return out;
    }

    private static void write(String name, String text) throws IOException {
        Files.write(new File(data, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void blockBreakPaysAmountWithParticlesAndSound() {
        assertEquals(Arrays.asList("alice sees 10 END_ROD at world 0.5,64.3,0.5", "alice hears ENTITY_PLAYER_LEVELUP at world 0.5,64.3,0.5, volume 1.0, pitch 1.0", "DIAMOND_ORE drops 10 XP"), run("join alice", "perm alice experience.blocks", "break alice DIAMOND_ORE"));
    }

    @Test
    void cropBreakPaysOnlyAtMaxAge() {
        assertTrue(run("join cora", "perm cora experience.crops", "break cora WHEAT 7").contains("WHEAT drops 3 XP"));
        // One age below the max, the break still reports, but with 0 XP.
        assertEquals(Arrays.asList("WHEAT drops 0 XP"), run("break cora WHEAT 6"));
    }

    @Test
    void harvestSpawnsOrb() {
        assertTrue(run("join hal", "perm hal experience.harvest", "harvest hal SWEET_BERRY_BUSH").contains("orb of 2 XP at world 0.5,64.3,0.5"));
    }

    @Test
    void shearEntitySpawnsOrb() {
        assertTrue(run("join sam", "perm sam experience.shear", "shear sam SHEEP").contains("orb of 4 XP at world 2.5,64.0,2.5"));
    }

    @Test
    void shearFullBeehiveWithShearsSpawnsOrb() {
        assertTrue(run("join bea", "perm bea experience.shear", "hold bea SHEARS", "click bea BEEHIVE 5").contains("orb of 6 XP at world 0.5,64.0,0.5"));
        out.clear();
        // Left-clicking the same full hive is sent straight to the listeners and must print
        // nothing.
        host.callEvent(new PlayerInteractEvent(host.player("bea"), Action.LEFT_CLICK_BLOCK, new Host.Brick(Material.BEEHIVE, 5, host.player("bea").getWorld())));
        assertEquals(Arrays.asList(), out);
    }

    @Test
    void nothingIsPaid() throws IOException {
        run("join dan", "perm dan experience.shear", "click dan BEEHIVE 5", "hold dan SHEARS", "click dan BEEHIVE 4");
        // Refusals that still report a 0 XP break: an op in world_other, carl with no node, then
        // carl as op breaking STONE.
        run("join eve", "op eve", "join eve world_other", "break eve DIAMOND_ORE", "join carl", "break carl DIAMOND_ORE", "op carl", "break carl STONE");
        assertEquals(Arrays.asList("DIAMOND_ORE drops 0 XP", "DIAMOND_ORE drops 0 XP", "STONE drops 0 XP"), out);
        BlockBreakEvent cancelled = new BlockBreakEvent(new Host.Brick(Material.DIAMOND_ORE, 0, host.player("carl").getWorld()), host.player("carl"));
        cancelled.setCancelled(true);
        host.callEvent(cancelled);
        // The event starts at 0 XP, so 0 shows the listener left the cancelled break alone.
        assertEquals(0, cancelled.getExpToDrop());
        // enable true but chance 0: once reloaded, the break pays nothing.
        write("blocks.yml", "DIAMOND_ORE: {enable: true, chance: 0, amount: 10}");
        assertEquals(Arrays.asList("console <- Experience files reloaded.", "DIAMOND_ORE drops 0 XP"), run("experience reload", "break carl DIAMOND_ORE"));
    }

    @Test
    void reloadReadsChangedFiles() throws IOException {
        write("blocks.yml", "DIAMOND_ORE: {enable: true, chance: 100, amount: 42}");
        run("join ray", "op ray");
        // The file already says 42, but the loaded values still pay the default 10 until reload.
        assertTrue(run("break ray DIAMOND_ORE").contains("DIAMOND_ORE drops 10 XP"));
        assertTrue(run("experience reload", "break ray DIAMOND_ORE").containsAll(Arrays.asList("console <- Experience files reloaded.", "DIAMOND_ORE drops 42 XP")));
    }

    @Test
    void reloadRefusesWithoutNodeAndTellsUsage() throws IOException {
        write("blocks.yml", "DIAMOND_ORE: {enable: true, chance: 100, amount: 42}");
        run("join bob", "perm bob experience.blocks");
        // as bob runs the command as bob; it is refused, so the break still pays 10, not 42.
        List<String> lines = run("as bob experience reload", "break bob DIAMOND_ORE");
        assertTrue(lines.contains("bob <- You do not have permission to use this command.") && lines.contains("DIAMOND_ORE drops 10 XP"));
        // A bare command and a wrong argument both get the usage line, built from the typed label.
        assertEquals(Arrays.asList("console <- Usage: /experience reload", "console <- Usage: /experience reload"), run("experience", "experience load"));
    }

    /** Starts a second server on the same folder, with update-url pointing at a local server of that version. */
    private static List<String> joinWithLatest(String version) throws Exception {
        // Port 0 lets the system pick a free port, read back into update-url below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            // This overwrites the shared config.yml; defaults() restores it before the next test.
            write("config.yml", "worlds: [world]\nupdate-url: http://127.0.0.1:" + http.getAddress().getPort() + "/version.txt\n");
            Config.reload();
            List<String> lines = new ArrayList<>();
            Host second = new Host(dir, lines::add);
            second.load(new File("target/classes"));
            // Waits up to 10 seconds for the update thread, found by name, so latest is set before
            // anyone joins.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("Experience update check")) {
                    thread.join(10000);
                }
            }
            // Each player joins before and after gaining a right; of these six steps only op's
            // second join draws a line.
            for (String line : new String[] {"join op", "op op", "join op", "join bob", "perm bob experience.blocks", "join bob"}) {
                second.run(line);
            }
            return lines;
        } finally {
            http.stop(0);
        }
    }

    @Test
    void updateNoticeTellsPermittedPlayersOfAnotherVersion() throws Exception {
        assertEquals(Arrays.asList("op <- Experience 9.9 is out; this server runs 1.0."), joinWithLatest("9.9"));
        // Publishing the running version itself must tell nobody.
        assertEquals(Arrays.asList(), joinWithLatest(Experience.getInstance().getDescription().getVersion()));
    }
}
