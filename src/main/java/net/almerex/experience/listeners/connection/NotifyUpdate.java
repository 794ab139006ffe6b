/*
 * Tells players with experience.update, when they join, that the version published at the
 * configured update-url differs from the running one. The constructor registers the listener and
 * starts one background read of the URL's first line into latest; onJoin compares latest with the
 * plugin.yml version. With no update-url, latest stays null and nobody is told.
 */
package net.almerex.experience.listeners.connection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.almerex.experience.Experience;
import net.almerex.experience.files.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class NotifyUpdate implements Listener {
    private final Experience plugin;
    // Null until the check has read the latest version.
    private volatile String latest;
    public NotifyUpdate(Experience plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        String url = Config.get().getString("update-url");
        if (url == null || url.isEmpty()) {
            return;
        }
        // The request runs off the server's main thread.
        Thread check = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8))) {
                // An empty response makes readLine return null; the NullPointerException is caught
                // below, so latest stays null.
                latest = reader.readLine().trim();
            } catch (IOException | RuntimeException e) {
                plugin.getLogger().warning("Could not check for updates at " + url + ": " + e);
            }
        }, "Experience update check");
        check.setDaemon(true);
        check.start();
    }
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        String running = plugin.getDescription().getVersion();
        // Any difference counts, older or newer.
        if (latest != null && !latest.equals(running) && event.getPlayer().hasPermission("experience.update")) {
            event.getPlayer().sendMessage("Experience " + latest + " is out; this server runs " + running + ".");
        }
    }
}
