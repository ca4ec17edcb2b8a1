/*
 * Bukkit plugin entry point that sets up the configuration, binds the command and registers the
 * inventory listeners. It also picks a block-event listener for the detected server version, moves
 * older config layouts forward and looks up WorldGuard. onEnable fixes the order: bundled defaults
 * are merged before anything reads the config, and versionChecker may rewrite the default sound
 * before autoConfig migrates. Each enable runs at most one migration step, because autoConfig
 * reads the version number once and picks a single branch. A version-1 config therefore reaches
 * version 3 over two enables.
 */
package me.branotor.StoneTreasures;

import InventoryEvents.AllowedWorldsGUI;
import InventoryEvents.EditAttributesGUI;
import InventoryEvents.EditTreasuresGUI;
import InventoryEvents.GeneralAttributesGUI;
import InventoryEvents.GeneralGUI;
import InventoryEvents.OptionsGUI;
import InventoryEvents.TreasureAllowedBlocks;
import InventoryEvents.TreasureOptionsGUI;
import InventoryEvents.TreasureTypeOptions;
import InventoryEvents.TreasuresGUI;
import InventoryEvents.displayEnchantGUI;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import events.OnedotEightEvents;
import events.TreasureEvents;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds one piece of shared state, the worldGuard flag, which only getWorldGuard sets and other
 * code reads through getWorldGuardEnabled.
 */
public class MainTreasures extends JavaPlugin {

    /**
     * Starts false and is only ever set to true, by a successful getWorldGuard lookup.
     */
    boolean worldGuard = false;
    

    /**
     * Reports whether any getWorldGuard call has found the plugin, so callers that run before the
     * lookup in onEnable see false.
     */
    public boolean getWorldGuardEnabled()
    {
        return worldGuard;
    }

    @Override
    public void onEnable()
    {
        loadConfig();
        Commands();
        versionChecker();
        events();
        autoConfig();
        getWorldGuard();
    }

    int version;

    /**
     * Prints the treasure type names, then either forces auto-update back on and skips migration
     * for this enable, or runs the one step matching config.version; a single save at the end
     * persists whichever changes were made.
     */
    public void autoConfig()
    {
        System.out.println("Treasure Types: ");
        // Requires a treasure-types section to exist; getKeys(false) returns only the top-level
        // type names, not their nested settings.
        Set<String> treasures = getConfig().getConfigurationSection("treasure-types").getKeys(false);
        for(String s : treasures)
        {
            System.out.println("- " + s);
        }
        if(!getConfig().getBoolean("config.auto-update"))
        {
            getServer().getConsoleSender().sendMessage("§cAUTO-CONFIG-UPDATE is §4DISABLED§c! It is HIGHLY advised to have it on! Disabling it WILL result in bugs and/or a lot of work/trouble (for me).");
            getServer().getConsoleSender().sendMessage("§8Now, I am a very kind person, so I have gone ahead and re-enabled it for you. How great is that, to not have to open the config to change stuff....");
            getServer().getConsoleSender().sendMessage("§8If only there was something that would do that for all things in the config, eh?");
            getServer().getConsoleSender().sendMessage("§8But wait, there is! §cAND YOU FREAKING DISABLED IT");
            getServer().getConsoleSender().sendMessage("§8Luckily for you, I am an asshole, so I will continue to spam your console AND re-enable it every time you disable it. Not dealing with the bugs that will come from disabling it, thanks.");
            getServer().getConsoleSender().sendMessage("§8Regards, \n §cQuietOwl, Developer");
            getServer().getConsoleSender().sendMessage("§8Here is some spam to get your attention:");
            for(int x = 0; x < 50; x++)
            {
                getServer().getConsoleSender().sendMessage(" ");
            }
            getServer().getConsoleSender().sendMessage("§8By now you should have gotten the message. Don't go to me complaining about the spam its your own bloody fault. Kinda.");
            // Takes effect on the next enable, since no migration step runs in this branch; the
            // saveConfig below writes it out.
            getConfig().set("config.auto-update", true);
        }
        else
        {
        	// Versions 3 and higher match no branch, so an up-to-date config passes through
        	// unchanged apart from the final save.
        	int configVersion = getConfig().getInt("config.version");
        	// getInt returns 0 for a missing key, so a config without a version number gets the
        	// particle options.
        	if(configVersion == 0)
        	{
            	configNull();
        	}
        	else if(configVersion == 1)
            {
                config1();
            }
        	else if(configVersion == 2)
            {
                config2();
            }
        }
        saveConfig();
    }

    /**
     * copyDefaults(true) makes the save write any keys missing from config.yml from the bundled
     * defaults, so later readers find the sections they expect.
     */
    public void loadConfig()
    {
        saveConfig();
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void Commands()
    {
        // The command must be declared in plugin.yml, since Bukkit's getCommand returns null for
        // an undeclared name.
        getCommand("stonetreasures").setExecutor(new TreasureCommands());
    }

    /**
     * Registers the inventory click listeners with this plugin as owner; the block/treasure
     * listener is registered separately by versionChecker.
     */
    public void events()
    {
        getServer().getPluginManager().registerEvents(new TreasureTypeOptions(), this);
        getServer().getPluginManager().registerEvents(new OptionsGUI(), this);
        getServer().getPluginManager().registerEvents(new AllowedWorldsGUI(), this);
        getServer().getPluginManager().registerEvents(new TreasuresGUI(), this);
        getServer().getPluginManager().registerEvents(new EditTreasuresGUI(), this);
        getServer().getPluginManager().registerEvents(new GeneralAttributesGUI(), this);
        getServer().getPluginManager().registerEvents(new EditAttributesGUI(), this);
        getServer().getPluginManager().registerEvents(new TreasureOptionsGUI(), this);
        getServer().getPluginManager().registerEvents(new TreasureAllowedBlocks(), this);
        getServer().getPluginManager().registerEvents(new displayEnchantGUI(), this);
        getServer().getPluginManager().registerEvents(new GeneralGUI(), this);
    }

    /**
     * Maps the server version string to a minor version by substring tests, starting from 7. For
     * example, a string containing "1.12.2" matches only the "1.12" test, giving 12 and the
     * TreasureEvents listener. A string matching no test keeps 7.
     */
    public void versionChecker()
    {
        int version = 7;
        String versionString = Bukkit.getVersion();
        if(versionString.contains("1.8"))
        {
            version = 8;
            // Only the "default" type is checked; it switches to NOTE_PLING, the name the 1.8
            // sound enum uses instead of BLOCK_NOTE_PLING.
            if(getConfig().getString("treasure-types.default.playsound.sound").equalsIgnoreCase("BLOCK_NOTE_PLING")) {
                getConfig().set("treasure-types.default.playsound.sound", "NOTE_PLING");
                saveConfig();
            }
            saveConfig();
        }
        else if(versionString.contains("1.9"))
        {
            version = 9;
        }
        else if(versionString.contains("1.10"))
        {
            version = 10;
        }
        else if(versionString.contains("1.11"))
        {
            version = 11;
        }
        else if(versionString.contains("1.12"))
        {
            version = 12;
        }
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "StoneTreasures v" + getDescription().getVersion() + " running on Minecraft 1." + version);
        // Anything up to 8, including the fallback 7, gets the 1.8 listener.
        if(version > 8)
        {
            Bukkit.getServer().getPluginManager().registerEvents(new TreasureEvents(), this);
        }
        else
        {
            Bukkit.getServer().getPluginManager().registerEvents(new OnedotEightEvents(), this);
        }
    }

    /**
     * Counts successful lookups so the "Found WorldGuard" line prints once however often
     * getWorldGuard is called; the not-found line prints on every failed call.
     */
    int first = 0;
    /**
     * Returns the WorldGuard plugin cast to its type, or null when it is absent, and sets the
     * worldGuard flag on success.
     */
    public WorldGuardPlugin getWorldGuard()
    {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
        // The instanceof test also guards the cast below against a different plugin registered
        // under that name.
        if(plugin == null || !(plugin instanceof WorldGuardPlugin))
        {
        	
            getServer().getConsoleSender().sendMessage(ChatColor.RED + "Didn't find WorldGuard");
            return null;
        }
        if(first == 0) {
        	getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "Found WorldGuard");
        	first++;
        }
        worldGuard = true;
        
        return (WorldGuardPlugin) plugin;
    }

   /**
    * For each type lacking particle.enabled, writes a full particle block with BARRIER at the
    * block and zero offsets; types that already have the key are left as they are, so repeated
    * runs change nothing.
    */
   public void configNull()
   {
       System.out.println(" ");
       getServer().getConsoleSender().sendMessage("§eAuto-Config Update Log:");
       for(String s : getConfig().getConfigurationSection("treasure-types").getKeys(false))
       {
           // getString yields null for a missing path, so only the enabled key decides whether the
           // block is added.
           if(getConfig().getString("treasure-types." + s + ".particle.enabled") == null)
           {
               getConfig().set("treasure-types." + s + ".particle.enabled", true);
               getConfig().set("treasure-types." + s + ".particle.particle", "BARRIER");
               getConfig().set("treasure-types." + s + ".particle.location", "block");
               getConfig().set("treasure-types." + s + ".particle.amount", 1);
               getConfig().set("treasure-types." + s + ".particle.dx", 0);
               getConfig().set("treasure-types." + s + ".particle.dy", 0);
               getConfig().set("treasure-types." + s + ".particle.dz", 0);

               saveConfig();

               getServer().getConsoleSender().sendMessage("§eAdded particle option for " + s);
           }
       }
   }

    /**
     * Moves version-1 layouts to version 2. It drops display, nests message and drop-message under
     * a message section, and folds damage values into item strings. For example, item STONE with
     * damage 3 becomes "STONE:3", while damage 0 leaves the item as it was and only removes the
     * damage key.
     */
    public void config1()
    {
        System.out.println(" ");
        getServer().getConsoleSender().sendMessage("§eAuto-Config Update Log:");
        Set<String> treasures = getConfig().getConfigurationSection("treasure-types").getKeys(false);
        for(String s : treasures)
        {
            // Removed for every type, whether or not other changes apply.
            getConfig().set("treasure-types." + s + ".display", null);
            if(getConfig().getString("treasure-types." + s + ".message") != null)
            {
                // The flat string is read before the next line turns message into a section;
                // reversing the order would lose the text.
                String message = getConfig().getString("treasure-types." + s + ".message");
                String dropMessage = getConfig().getString("treasure-types." + s + ".drop-message");
                getConfig().set("treasure-types." + s + ".message.enabled", true);
                getConfig().set("treasure-types." + s + ".message.message", message);
                getConfig().set("treasure-types." + s + ".message.drop-message", dropMessage);
                getConfig().set("treasure-types." + s + ".drop-message", null);
                getServer().getConsoleSender().sendMessage("§eChanged location of messages for " + s);
            }
            // Used as a presence check; getString returns the value's text form, so a numeric
            // damage entry counts as present.
            if(getConfig().getString("treasure-types." + s + ".GUI-display.damage") != null)
            {
                String item = getConfig().getString("treasure-types." + s + ".GUI-display.item");
                int damage = getConfig().getInt("treasure-types." + s + ".GUI-display.damage");
                if(damage != 0)
                {
                    getConfig().set("treasure-types." + s + ".GUI-display.item", item + ":" + damage);
                }
                getConfig().set("treasure-types." + s + ".GUI-display.damage", null);
                getServer().getConsoleSender().sendMessage("§eChanged location of damage value for " + s + " GUI-display");
            }
            // A type without a treasures section has no treasures to move.
            ConfigurationSection treasureSection = getConfig().getConfigurationSection("treasure-types." + s + ".treasures");
            if(treasureSection == null)
                continue;
            for(String x : treasureSection.getKeys(false))
            {
                // A treasure without a type is left as it is.
                if("item".equalsIgnoreCase(getConfig().getString("treasure-types." + s + ".treasures." + x + ".type")))
                {
                    // getInt gives 0 for a missing damage-value, which leaves the item name
                    // unchanged.
                    int damage = getConfig().getInt("treasure-types." + s + ".treasures." + x + ".damage-value");
                    String item = getConfig().getString("treasure-types." + s + ".treasures." + x + ".item");
                    getConfig().set("treasure-types." + s + ".treasures." + x + ".damage-value", null);
                    if(damage != 0)
                    {
                        getConfig().set("treasure-types." + s + ".treasures." + x + ".item", item + ":" + damage);
                    }
                    getServer().getConsoleSender().sendMessage("§eChanged location of damage value for " + s + " treasure " + x);
                }
            }
        }
        // Saved by autoConfig; config2 then runs on the next enable.
        getConfig().set("config.version", 2);
    }
    
    /**
     * Moves version-2 layouts to version 3 by renaming default-message or standard-message to
     * message.message; if both exist, standard-message is written second and wins.
     */
    public void config2()
    {
        System.out.println(" ");
        getServer().getConsoleSender().sendMessage("§eAuto-Config Update Log:");
        Set<String> treasures = getConfig().getConfigurationSection("treasure-types").getKeys(false);
        for(String s : treasures)
        {
            if(getConfig().getString("treasure-types." + s + ".message.default-message") != null)
            {
                String message = getConfig().getString("treasure-types." + s + ".message.default-message");
                getConfig().set("treasure-types." + s + ".message.message", message);
				getConfig().set("treasure-types." + s + ".message.default-message", null);
                getServer().getConsoleSender().sendMessage("§eChanged location of message for " + s);
            }
            if(getConfig().getString("treasure-types." + s + ".message.standard-message") != null)
            {
                String message = getConfig().getString("treasure-types." + s + ".message.standard-message");
                getConfig().set("treasure-types." + s + ".message.message", message);
				getConfig().set("treasure-types." + s + ".message.standard-message", null);
                getServer().getConsoleSender().sendMessage("§eChanged location of message for " + s);
            }
        }
        // Version 3 matches no branch in autoConfig, so later enables skip migration.
        getConfig().set("config.version", 3);
    }
}
