/*
 * Runs a two-step report flow. /report menu opens a reason inventory; clicking a reason stores it
 * for that player and opens a grid of online players' heads; clicking a head broadcasts the report
 * and appends it to reports.yml. Both click handlers receive every inventory click and pick their
 * menu by exact title, so the titles in the field initializers and in the handler checks must stay
 * identical. The reason map carries state between the two clicks, and the static instance must be
 * set before Data or report reads the data folder.
 */
package me.nordalio.thunder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

import us.swiftex.custominventories.utils.CustomItem;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Put in front of every chat reply; the § characters are legacy color codes.
	 */
	String prefix = "§8[§bReport+§8]: ";	
	/**
	 * Each menu is one inventory shared by all players. 18 slots give two rows of nine and 45 give
	 * five rows, which also caps how many heads the player menu can hold.
	 */
	Inventory reasonMenu = Bukkit.getServer().createInventory( null, 18, "§bReport Menu");
	Inventory playerMenu = Bukkit.getServer().createInventory( null, 45, "§bTo who do you want to report?");
	private static Main instance;
	/**
	 * Holds the reason each player picked until they click a head. It keeps one entry per Player
	 * object, and remove clears it when the report is filed.
	 */
	HashMap<Player,String> reason = new HashMap<Player,String>();
	
    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§b-----|REPORT+|-----");
        Bukkit.getConsoleSender().sendMessage("§b-----|§aEnabled|-----");
        Bukkit.getPluginManager().registerEvents(this,this);
        // Set before createData, which reaches the data folder through getInstance and would
        // otherwise get a null instance.
        instance = this;
        Data.createData();
        
      }
    
    public static Main getInstance() {
    	
    	return instance;
    }
    
    @Override
    public void onDisable() {
    	Bukkit.getConsoleSender().sendMessage("§b-----|REPORT+|-----");
        Bukkit.getConsoleSender().sendMessage("§b-----|§cDisabled|-----");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	// Non-player senders are turned away because both menus need a player to open an inventory
    	// for.
    	if(!(sender instanceof Player)) {
    		sender.sendMessage(prefix + "§cOnly players can use this command!");
    		return true;
    	}
    	final Player p = (Player) sender;
    	// Every path returns true, so Bukkit never prints the command's usage text; two or more
    	// arguments fall through with no reply.
    	if(cmd.getName().equalsIgnoreCase("Report")) {
    		if(args.length == 0) {
    			p.sendMessage("§b-----|§9REPORT+§b|-----");
    			p.sendMessage("§b/report menu = Open the report menu to report a player");
    			p.sendMessage("§b/report reload = Reload the plugin");
    			return true;
    		} else if(args.length == 1) {
    			if(args[0].equalsIgnoreCase("menu")) {
    				p.sendMessage(prefix + "§bYou §aSuccessufully §bopen the report menu!");
    				reportMenu(p);
    				return true;
    			} else if(args[0].equalsIgnoreCase("reload") && p.hasPermission("report.reload")) {
    				p.sendMessage(prefix + "§bThe plugin has been reloaded");
    				Bukkit.reload();
    				return true;
    			} else {
    			p.sendMessage(prefix + "§cThis command doesn't exist!");
    			}
    		}
    	}
    	return true;
    }
    
    /**
     * Rebuilds the items on each call and writes them into the shared reasonMenu. onClick matches
     * on each item's material, so every material here must be distinct and must have a branch
     * there.
     */
    public void reportMenu(Player p) {
    	ItemStack killaura = CustomItem.builder( Material.DIAMOND_SWORD ).setName("§9Kill Aura" ).setLore("§bReport a player that used Kill Aura").build().build();
        ItemStack bowaim = CustomItem.builder( Material.BOW ).setName("§9Bow Aimbot" ).setLore( "§bReport a player that used Bow Aimbot").build().build();
        ItemStack scaffold = CustomItem.builder( Material.GLASS ).setName("§9Scaffold" ).setLore( "§bReport a player that used Scaffold").build().build();
        ItemStack xray = CustomItem.builder( Material.DIAMOND ).setName("§9X-Ray" ).setLore( "§bReport a player that used X-Ray").build().build();
        ItemStack criticals = CustomItem.builder( Material.WOOD_SWORD ).setName("§9Criticals" ).setLore( "§bReport a player that used Criticals").build().build();   
        ItemStack flight = CustomItem.builder( Material.FEATHER ).setName("§9Flight" ).setLore( "§bReport a player that used Flight").build().build();
        ItemStack antiknockback = CustomItem.builder( Material.ARROW ).setName("§9Anti-Knockback" ).setLore( "§bReport a player that used Anti-Knockback").build().build();
        ItemStack nofall = CustomItem.builder( Material.LEATHER_BOOTS ).setName("§9NoFall" ).setLore( "§bReport a player that used NoFall").build().build();
        ItemStack speed = CustomItem.builder( Material.POTION ).setName("§9Speed" ).setLore( "§bReport a player that used Speed").build().build();
        ItemStack jesus = CustomItem.builder( Material.WATER_BUCKET ).setName("§9Jesus" ).setLore( "§bReport a player that used Jesus").build().build();
        ItemStack spider = CustomItem.builder( Material.WEB ).setName("§9Spider" ).setLore( "§bReport a player that used Spider").build().build();
        ItemStack close = CustomItem.builder( Material.BARRIER ).setName("§cClose" ).setLore( "§cClose the menu").build().build();
        ItemStack other = CustomItem.builder( Material.BOOK ).setName("§eAnother Reasons" ).setLore( "§eReport a player that used another hacks").build().build();
        reasonMenu.setItem(0, killaura );
        reasonMenu.setItem(1, bowaim );
        reasonMenu.setItem(2, scaffold );
        reasonMenu.setItem(3, xray );
        reasonMenu.setItem(4, criticals );
        reasonMenu.setItem(5, flight );
        reasonMenu.setItem(6, antiknockback );
        reasonMenu.setItem(7, nofall );
        reasonMenu.setItem(8, speed );
        // The second row holds spider, book and water bucket in slots 12 to 14, with close alone
        // in slot 17, the last one.
        reasonMenu.setItem(14, jesus );
        reasonMenu.setItem(12, spider );
        reasonMenu.setItem(13, other );
        reasonMenu.setItem(17, close );
        p.openInventory(reasonMenu);
    }
    
    @EventHandler
    public void onClick(InventoryClickEvent e){
        
        final Player p = (Player) e.getWhoClicked();
        Inventory inventory = e.getInventory();
        // The title decides which menu was clicked, and cancelling keeps items from being taken
        // out.
        if(inventory.getName().equals("§bReport Menu")){
            e.setCancelled(true);
            // A null current item ends handling; an item of any other material matches no branch
            // below.
            if(e.getCurrentItem() == null){
                return;
            }
            final ItemStack clicked = e.getCurrentItem();
            Material clickedType = clicked.getType();
            if(clickedType == Material.DIAMOND_SWORD) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	// The reason is stored after the player menu opens. A later reason click
            	// overwrites it, since the map keeps one entry per player.
            	reason.put( p, "Kill Aura" );
            } else if(clickedType == Material.BOW) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Bow Aimbot" );
            } else if(clickedType == Material.GLASS) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Scaffold" );
            } else if(clickedType == Material.DIAMOND) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "X-Ray" );
            } else if(clickedType == Material.WOOD_SWORD) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Criticals" );
            } else if(clickedType == Material.FEATHER) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Flight" );
            } else if(clickedType == Material.ARROW) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Anti-Knockback");
            } else if(clickedType == Material.LEATHER_BOOTS) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "NoFall" );
            } else if(clickedType == Material.POTION) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Speed" );
            } else if(clickedType == Material.WATER_BUCKET) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Jesus" );
            } else if(clickedType == Material.WEB) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Spider" );
            } else if(clickedType == Material.BARRIER) {
            	// Close only shuts the inventory and stores no reason.
            	p.closeInventory();
            } else if(clickedType == Material.BOOK) {
            	p.sendMessage(prefix + "§bWhat player do you want to report?");
            	openPlayerMenu(p);
            	reason.put( p, "Another Reasons");
            }
        }
        
    }
    
    @EventHandler
    public void onPlayerClick(InventoryClickEvent e){
        
        final Player p = (Player) e.getWhoClicked();
        Inventory inventory = e.getInventory();
        // Same title filtering as onClick, but for the head grid.
        if(inventory.getName().equals("§bTo who do you want to report?")){
            e.setCancelled(true);
            if(e.getCurrentItem() == null){
                return;
            }
            final ItemStack clicked = e.getCurrentItem();
            Material clickedType = clicked.getType();
            // Only heads trigger a report. The name comes from the display name set in
            // openPlayerMenu with its §3 prefix stripped, so §3PlayerTwo becomes PlayerTwo.
            if(clickedType == Material.SKULL_ITEM) {
            	// remove returns the stored reason and clears it, so a second head click without a
            	// new reason choice passes null as the reason.
            	report(p.getName(), e.getCurrentItem().getItemMeta().getDisplayName().replace( "§3", "" ), reason.remove(p));
            	p.closeInventory();
            }
        }
    }
    
	/**
	 * Fills the shared player menu with one head per online player, in the order Bukkit returns
	 * them, then opens it for p.
	 */
	public void openPlayerMenu(Player p) {
        
        ArrayList<Player> list = new ArrayList<Player>();
        
        // Online players are copied into a list so the loop below can reach them by index.
        for(Player online : Bukkit.getOnlinePlayers()){
            list.add(online);
        }
        
        // Clearing first drops heads of players who have since left; anyone else viewing this
        // inventory sees the refill too.
        playerMenu.clear();
        // Stops at whichever is smaller, the player count or the 45 slots; with 50 players online,
        // the last 5 get no head.
        for(int i = 0; i < list.size() && i < playerMenu.getSize(); i++){
            Player player = list.get(i);
            String name = player.getName();
            
            ItemStack skull = new ItemStack( Material.SKULL_ITEM, 1, (short) 3 );
            SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
            
            skullMeta.setOwner(name);
            // This §3 prefix is what onPlayerClick strips to recover the name.
            skullMeta.setDisplayName( "§3" + name);
            skullMeta.setLore(Arrays.asList("§bClick to report"));
 
            skull.setItemMeta(skullMeta);
            playerMenu.setItem(i, skull);
            
        }
        p.openInventory(playerMenu);
        p.updateInventory();
        
      } 
    
    /**
     * Broadcasts the report to everyone online, then reloads reports.yml from disk, bumps the
     * counter, appends one line and saves the whole file on every call.
     */
    public void report(String reporter, String reported, String reason) {
    	File file = new File(Main.getInstance().getDataFolder(), File.separator + "reports.yml");
		FileConfiguration data = YamlConfiguration.loadConfiguration(file);
		Bukkit.broadcastMessage(prefix + "§9" + reporter.toUpperCase() + " §bhas reported §9" + reported.toUpperCase() + " §bfor: §3"+ reason );
		// A missing counter reads as 0, so the first report writes 1.
		data.set("reports.reports", data.getInt("reports.reports") + 1);
		// getStringList yields an empty list when the stored value is not a list, such as the
		// empty string Data writes, so the first report starts a new list.
		List<String> list = data.getStringList("reports.list");
		// PlayerOne reporting PlayerTwo for Flight stores "PLAYERONE has reported PLAYERTWO for:
		// Flight".
		list.add(reporter.toUpperCase() + " has reported " + reported.toUpperCase() + " for: " + reason);
		data.set( "reports.list" , list );
		try {
			// A failed save is only printed; the broadcast has already gone out, and the change
			// made in memory is dropped.
			data.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

}
