// Stand-in server (see README): loads one plug-in as a Bukkit server does and plays its players,
// blocks and entities from lines of text. It is not a Minecraft server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Beehive;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerHarvestBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The server, its plug-in manager and its console. */
public class Host implements Server, PluginManager, CommandSender {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
    private final Map<String, Person> players = new HashMap<>();
    private final File dir;
    private final Consumer<String> out;
    private JavaPlugin plugin;

    /** Keeps the plug-ins' data folders under dir/plugins and hands every line it prints to out. */
    public Host(File dir, Consumer<String> out) {
        this.dir = dir;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."), System.out::println);
        host.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            host.run(line);
        }
    }

    /** Loads a plug-in jar, or folder, from its plugin.yml and enables it. */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(dir, "plugins/" + description.getName()));
        // Only onEnable is called here, while Bukkit calls onLoad on a plug-in before enabling it.
        plugin.onEnable();
        return plugin;
    }

    /** Runs one line of the format the README gives. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join":
                    // A player who joins again keeps op, nodes and item.
                    Person joined = players.computeIfAbsent(words[1], Person::new);
                    joined.world = new Place(words.length > 2 ? words[2] : "world");
                    callEvent(new PlayerJoinEvent(joined));
                    break;
                case "op":
                    player(words[1]).op = true;
                    break;
                case "perm":
                    player(words[1]).nodes.add(words[2]);
                    break;
                case "hold":
                    player(words[1]).held = new ItemStack(Material.valueOf(words[2]));
                    break;
                case "break":
                    BlockBreakEvent event = new BlockBreakEvent(block(words), player(words[1]));
                    callEvent(event);
                    out.accept(words[2] + " drops " + event.getExpToDrop() + " XP");
                    break;
                case "harvest":
                    callEvent(new PlayerHarvestBlockEvent(player(words[1]), block(words)));
                    break;
                case "click":
                    callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block(words)));
                    break;
                case "shear":
                    Person shearer = player(words[1]);
                    callEvent(new PlayerShearEntityEvent(shearer, new Thing(EntityType.valueOf(words[2]), shearer.world, new Location(shearer.world, 2.5, 64, 2.5))));
                    break;
                case "as":
                    dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                    break;
                default:
                    dispatch(this, words);
            }
        } catch (RuntimeException e) {
            out.accept("error: " + e);
        }
    }

    public Person player(String name) {
        Person player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    private Brick block(String[] words) {
        return new Brick(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 0, player(words[1]).world);
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods are scanned here; Bukkit also registers non-public @EventHandler
        // methods declared on the listener class itself.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
        // A stable sort: handlers of one priority keep the order they were registered in.
        handlers.sort(Comparator.comparing((Map.Entry<Listener, Method> handler) -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            // A handler marked ignoreCancelled still runs after the event has been cancelled in
            // this stub, while Bukkit skips it.
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    out.accept("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
                }
            }
        }
    }

    @Override
    public void sendMessage(String message) {
        out.accept("console <- " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    /** A player online: not op, holding nothing, until told otherwise. */
    public class Person implements Player {
        private final String name;
        private final Set<String> nodes = new HashSet<>();
        private Place world;
        private boolean op;
        private ItemStack held = new ItemStack(Material.AIR);

        Person(String name) {
            this.name = name;
        }

        @Override
        public EntityType getType() {
            return EntityType.PLAYER;
        }

        @Override
        public Location getLocation() {
            return new Location(world, 0, 64, 1);
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public void sendMessage(String message) {
            out.accept(name + " <- " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            // Op grants every node and an unset node is always refused here, unlike Bukkit, which
            // falls back on a permission's declared default, so a node defaulting to true reaches
            // every player and one defaulting to false is withheld even from ops.
            return op || nodes.contains(node);
        }

        @Override
        public PlayerInventory getInventory() {
            return () -> held;
        }

        @Override
        public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
            out.accept(name + " sees " + count + " " + particle + " at " + location);
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            out.accept(name + " hears " + sound + " at " + location + ", volume " + volume + ", pitch " + pitch);
        }
    }

    private class Place implements World {
        private final String name;

        Place(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Entity spawnEntity(Location location, EntityType type) {
            return new Thing(type, this, location);
        }
    }

    /** An entity; as an orb, it prints the XP it is given. */
    private class Thing implements ExperienceOrb {
        private final EntityType type;
        private final World world;
        private final Location location;

        Thing(EntityType type, World world, Location location) {
            this.type = type;
            this.world = world;
            this.location = location;
        }

        @Override
        public EntityType getType() {
            return type;
        }

        @Override
        public Location getLocation() {
            return location.clone();
        }

        @Override
        public World getWorld() {
            return world;
        }

        @Override
        public void setExperience(int value) {
            out.accept("orb of " + value + " XP at " + location);
        }
    }

    /** A block at 0,64,0: a crop of that age, a beehive of that honey level, or plain. */
    public static class Brick implements Block {
        private final Material type;
        private final int level;
        private final World world;

        public Brick(Material type, int level, World world) {
            this.type = type;
            this.level = level;
            this.world = world;
        }

        @Override
        public Material getType() {
            return type;
        }

        @Override
        public Location getLocation() {
            return new Location(world, 0, 64, 0);
        }

        @Override
        public BlockData getBlockData() {
            if (Tag.BEEHIVES.isTagged(type)) {
                return new Beehive() {
                    @Override
                    public int getHoneyLevel() {
                        return level;
                    }

                    @Override
                    public int getMaximumHoneyLevel() {
                        return 5;
                    }
                };
            }
            return Tag.CROPS.isTagged(type) ? (Ageable) () -> level : new BlockData() { };
        }
    }
}
