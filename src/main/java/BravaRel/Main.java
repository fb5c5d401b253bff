/*
 * Lets players ride ender dragons that follow where the rider is looking, through Bukkit commands
 * and a repeating task. Mounts maps each rider to its PlayersDragon record, and AllMounts lists
 * the same dragons so explosion events can be matched against them. Every mount path adds to both
 * collections and every dismiss path removes from both, so the two stay in step. /dragonfly (/df)
 * spawns dragons, /dismiss (/dm) removes them, and the tick task steers each dragon and drops it
 * once it has no passenger or its rider is offline.
 */
package BravaRel;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEnderDragon;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class Main extends JavaPlugin implements Listener, PluginMessageListener {
	
	/**
	 * Keyed by rider, so a player holds at most one dragon: both MountDragon overloads return
	 * early when the key is already present.
	 */
	HashMap<Player,PlayersDragon> Mounts = new HashMap<Player,PlayersDragon>();
	/**
	 * Holds the same entities as the values of Mounts; it is read only by the contains check in
	 * stopDragonDamage.
	 */
	ArrayList<EnderDragon> AllMounts = new ArrayList<EnderDragon>();
	/**
	 * Passed to getPlugin to find the plugin that owns the scheduled tasks, so it must equal the
	 * name this plugin is registered under.
	 */
	String PluginName = "DragonFly";
	
	public void onEnable(){
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Delay of 200 ticks, about ten seconds at Bukkit's normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin(PluginName), new Runnable(){
			public void run(){
				Bukkit.broadcastMessage(ChatColor.BOLD + PluginName + " 1.1v");
				Bukkit.broadcastMessage(ChatColor.BOLD + "By: Skyward Studio" );
			}
		}, 200);
		getLogger().info(PluginName + " Enabled!");
		
		timerun();
	}
	
	private void timerun(){
		// Delay 0 and period 1, so every dragon is steered once per server tick.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin(PluginName), new Runnable(){
			public void run(){
				// Loops over a copy of the keys because the body can remove entries from Mounts,
				// which would break iteration over the live keySet.
				for(Player player: new ArrayList<Player>(Mounts.keySet())){
					if(Mounts.containsKey(player)){
						// Pitch is clamped to 0..60 and turned into vertical speed by -pitch/40 +
						// 0.75: pitch 0 (level or looking up) climbs at 0.75, pitch 30 holds
						// height at 0, pitch 60 sinks at -0.75. The next line sets the handle's
						// yaw to the rider's yaw minus 180.
						float pitch = player.getLocation().getPitch();
						if(player.getLocation().getPitch() < 0){
							pitch = 0;
						}else if(player.getLocation().getPitch() > 60){
							pitch = 60;
						}
						Mounts.get(player).Dragon.setVelocity(player.getLocation().getDirection().multiply(1).setY((pitch/40)*-1 + 0.75));
						((CraftEnderDragon) Mounts.get(player).Dragon).getHandle().yaw = player.getLocation().getYaw() - 180;
						
						//If dragon has no passenger or its rider left, remove dragon
						if(Mounts.get(player).Dragon.getPassenger() == null || !Bukkit.getOnlinePlayers().contains(player)){
							player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have dismissed " + Mounts.get(player).Name);
							// The entity and AllMounts are dealt with before Mounts.remove,
							// because each step looks the record up through Mounts.get(player).
							AllMounts.remove(Mounts.get(player).Dragon);
							Mounts.get(player).Dragon.remove();
							Mounts.remove(player);
						}
					}
				}
			}
		}, 0L, 1L);
	}

	/**
	 * Matches on the label used, so only these exact names and aliases are handled; returning
	 * false after a permission refusal lets Bukkit show the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if((label.equalsIgnoreCase("DragonFly") || label.equalsIgnoreCase("DF"))){
			
			//Display command help
			if(args.length >= 1){
				if(args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")){
					sender.sendMessage(ChatColor.AQUA + "----------<DragonFly>----------");
					sender.sendMessage(ChatColor.GRAY + "/dismiss or /dm - Dismiss your dragon");
					sender.sendMessage(ChatColor.GRAY + "/dm * - Dismiss ALL dragons");
					sender.sendMessage(ChatColor.GRAY + "/dm [Player] - Dismiss a players dragon");
					sender.sendMessage(ChatColor.GRAY + "/dragonfly or /df - You mount a dragon");
					sender.sendMessage(ChatColor.GRAY + "/df [Player] - Player mounts a dragon");
					sender.sendMessage(ChatColor.GRAY + "/df [Player] [Dragon Name] - Player mounts a dragon with a name");
					sender.sendMessage(ChatColor.AQUA + "----------<DragonFly>----------");
					return true;
				}
			}
			
			// With two or more arguments, args[0] is the target and every later argument is
			// appended with a trailing space. For example, ["Steve","Red","&cFire"] gives the name
			// "Red &cFire ".
			if(args.length >= 2){
				
				// Only player senders are checked for permission, so the console can mount anyone.
				if(sender instanceof Player){
					Player player = (Player) sender;
					if(player.hasPermission("DragonFly.MountOthers") || player.hasPermission("DragonFly.*")){
						//DO NOTHING ITS OK TO PROCEED
					}else{
						player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
						return false;
					}
				}
				
				Player player = Bukkit.getPlayer(args[0]);
				// getPlayer can return null for an unknown name; contains(null) is then false, and
				// nothing happens and nothing is sent back.
				if(Bukkit.getOnlinePlayers().contains(player)){
					String name = "";
					int count = 0;
					for(String s : args){
						if(count >= 1){
							name += s + " ";
						}
						count++;
					}
					MountDragon(player, name);
				}
			}else if(args.length >= 1){
				
				// A single argument names the target and needs the same MountOthers permission as
				// the named form.
				if(sender instanceof Player){
					Player player = (Player) sender;
					if(player.hasPermission("DragonFly.MountOthers") || player.hasPermission("DragonFly.*")){
						//DO NOTHING ITS OK TO PROCEED
					}else{
						player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
						return false;
					}
				}
				
				Player player = Bukkit.getPlayer(args[0]);
				if(Bukkit.getOnlinePlayers().contains(player)){
					MountDragon(player);
				}
			}else{
				// With no arguments only a player can mount themselves; a console sender gets no
				// reply.
				if(sender instanceof Player){
					if(sender instanceof Player){
						Player player = (Player) sender;
						if(player.hasPermission("DragonFly.MountYou") || player.hasPermission("DragonFly.*")){
							//DO NOTHING ITS OK TO PROCEED
						}else{
							player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
							return false;
						}
					}
					
					Player player = (Player) sender;
					MountDragon(player);
				}
			}
		}
		
		// Dismissing needs a player sender, so console uses of these labels fall through to return
		// true.
		if((label.equalsIgnoreCase("dismiss") || label.equalsIgnoreCase("dm")) && sender instanceof Player){
			
			Player player = (Player) sender;
			// "*" is tested before a player name, so a player literally named * cannot be targeted
			// here.
			if(args.length >= 1 && args[0].equalsIgnoreCase("*")){
				if(player.hasPermission("DragonFly.DismissAll") || player.hasPermission("DragonFly.*")){
					//DO NOTHING ITS OK TO PROCEED
				}else{
					player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
					return false;
				}
				player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have dismissed ALL dragons");
				// Only online players are visited; dragons of riders who went offline are left for
				// the tick task to clear.
				for(Player p : Bukkit.getOnlinePlayers()){
					if(Mounts.containsKey(p)){
						p.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have dismissed " + Mounts.get(p).Name );
						AllMounts.remove(Mounts.get(p).Dragon);
						Mounts.get(p).Dragon.remove();
						Mounts.remove(p);
					}
				}
				return true;
			}else if(args.length >= 1){
				Player p = Bukkit.getPlayer(args[0]);
				// Permission is checked only after the target is found online, so an unknown name
				// yields "not online" even for senders without DismissOthers.
				if(Bukkit.getOnlinePlayers().contains(p)){
					if(player.hasPermission("DragonFly.DismissOthers") || player.hasPermission("DragonFly.*")){
						//DO NOTHING ITS OK TO PROCEED
					}else{
						player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
						return false;
					}
					if(Mounts.containsKey(p)){
						p.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have dismissed " + Mounts.get(p).Name );
						AllMounts.remove(Mounts.get(p).Dragon);
						Mounts.get(p).Dragon.remove();
						Mounts.remove(p);
					}else{
						player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "That player is not riding a dragon");
					}
				}else{
					player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "That player is not online");
				}
			}else{
				if(Mounts.containsKey(player)){
					// The same DismissYou check guards both branches, so the refusal message wins
					// over "not riding".
					if(player.hasPermission("DragonFly.DismissYou") || player.hasPermission("DragonFly.*")){
						//DO NOTHING ITS OK TO PROCEED
					}else{
						player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
						return false;
					}
					player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have dismissed " + Mounts.get(player).Name );
					AllMounts.remove(Mounts.get(player).Dragon);
					Mounts.get(player).Dragon.remove();
					Mounts.remove(player);
				}else{
					
					if(player.hasPermission("DragonFly.DismissYou") || player.hasPermission("DragonFly.*")){
						//DO NOTHING ITS OK TO PROCEED
					}else{
						player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You do not have permission to do that");
						return false;
					}
					
					player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You are not riding a dragon");
				}
			}
		}
		// Also returned for labels this method does not recognise.
		return true;
	}
	
	@EventHandler
	public void stopDragonDamage(EntityExplodeEvent event){
		// A linear scan of AllMounts, comparing the exploding entity with each tracked dragon.
		if(AllMounts.contains(event.getEntity())){
			event.setCancelled(true);
		}
	}
	
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {}
	/**
	 * The name goes through StringToColor first, and the record stores the name read back from the
	 * dragon. The name tag is shown, unlike the unnamed overload.
	 */
	public void MountDragon(Player player, String name){
		if(Mounts.containsKey(player)){
			return;
		}
		
		EnderDragon dragon = (EnderDragon) player.getWorld().spawnEntity(player.getLocation(), EntityType.ENDER_DRAGON);
		dragon.setPassenger(player);
		String displayName = StringToColor(name);
		dragon.setCustomName(displayName);
		dragon.setCustomNameVisible(true);
		Mounts.put(player, new PlayersDragon(player, dragon.getCustomName(),dragon));
		AllMounts.add(dragon);
		player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have mounted " + ChatColor.AQUA + displayName);
	}
	
	/**
	 * Uses an aqua "Dragon" as the name and hides the name tag.
	 */
	public void MountDragon(Player player){
		if(Mounts.containsKey(player)){
			return;
		}
		EnderDragon dragon = (EnderDragon) player.getWorld().spawnEntity(player.getLocation(), EntityType.ENDER_DRAGON);
		dragon.setPassenger(player);
		dragon.setCustomNameVisible(false);
		Mounts.put(player, new PlayersDragon(player,ChatColor.AQUA + "Dragon",dragon));
		AllMounts.add(dragon);
		// The custom name comes from the record just stored, so the tag and the record hold the
		// same text.
		dragon.setCustomName(Mounts.get(player).Name);
		player.sendMessage(ChatColor.AQUA + "DragonFly > " + ChatColor.GRAY + "You have mounted " + Mounts.get(player).Name);
	}
	
	/**
	 * Replaces every '&' with the section sign that Minecraft uses for formatting codes and leaves
	 * the other characters unchanged. For example, "&cFire" becomes "§cFire". The next character
	 * is not checked, and an empty input returns an empty string.
	 */
	public String StringToColor(String s){
		String message = "";
		for(char cha: s.toCharArray()){
			if(cha == '&'){
				message += ChatColor.COLOR_CHAR;
			}else{
				message += cha;
			}
		}
		return message;
	}
}
