// Stand-in for the Minecraft server: it loads the plug-in, runs its commands, ticks and events,
// and plays them from lines on standard input.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager Plugins = new PluginManager();
	final BukkitScheduler Scheduler = new BukkitScheduler();
	final List<Player> Players = new ArrayList<Player>();
	final World Overworld = new World();
	final Map<String, Command> Commands = new HashMap<String, Command>();
	JavaPlugin Loaded;
	public Server() throws ReflectiveOperationException {
		Bukkit.Running = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Loaded = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Plugins.Plugins.put((String) description.get("name"), Loaded);
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>) description.get("commands");
		for(String name : commands.keySet()){
			Command command = new Command(name);
			Commands.put(name, command);
			for(String alias : commands.get(name).get("aliases")){
				Commands.put(alias, command);
			}
		}
		// Enables straight after construction; Bukkit calls onLoad first.
		Loaded.onEnable();
	}
	public PluginManager getPluginManager(){
		return Plugins;
	}
	public BukkitScheduler getScheduler(){
		return Scheduler;
	}
	public boolean explode(Entity entity){
		EntityExplodeEvent event = new EntityExplodeEvent(entity);
		Plugins.callEvent(event);
		return event.isCancelled();
	}
	public void play(String line){
		String[] words = line.trim().split(" +");
		String action = words[0];
		Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
		if(words.length > 1 && words[1].startsWith("/")){
			CommandSender sender = action.equals("console") ? message -> System.out.println("[console] " + message) : Bukkit.getPlayer(action);
			String label = words[1].substring(1);
			Command command = Commands.get(label.toLowerCase());
			if(command == null){
				sender.sendMessage("Unknown command");
			}else if(!Loaded.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))){
				// Always answers "/" plus the name here, while Bukkit sends the usage from
				// plugin.yml, using that text only as its default.
				sender.sendMessage("/" + command.getName());
			}
		}else if(action.equals("join")){
			Players.add(new Player(words[1], Overworld, Arrays.asList(words).subList(2, words.length)));
		}else if(action.equals("look")){
			player.getLocation().Yaw = Float.parseFloat(words[2]);
			player.getLocation().Pitch = Float.parseFloat(words[3]);
		}else if(action.equals("leave")){
			// Leaving fires no quit event here, whereas Bukkit calls PlayerQuitEvent listeners.
			Players.remove(player);
		}else if(action.equals("eject")){
			for(EnderDragon dragon : Overworld.Dragons){
				if(dragon.getPassenger() == player){
					dragon.setPassenger(null);
				}
			}
		}else if(action.equals("spawn")){
			player.getWorld().spawnEntity(player.getLocation(), EntityType.ENDER_DRAGON);
		}else if(action.equals("tick")){
			for(int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--){
				Scheduler.tick();
			}
		}else if(action.equals("dragons") || action.equals("explode")){
			for(EnderDragon dragon : new ArrayList<EnderDragon>(Overworld.Dragons)){
				System.out.println(dragon + (action.equals("dragons") ? "" : explode(dragon) ? " cancelled" : " explodes"));
			}
		}else if(!action.isEmpty()){
			throw new IllegalArgumentException(action);
		}
	}
	public static void main(String[] args) throws ReflectiveOperationException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server();
		Scanner input = new Scanner(System.in);
		while(input.hasNextLine()){
			String line = input.nextLine();
			try{
				server.play(line);
			}catch(RuntimeException e){
				System.out.println("Cannot do that: " + line);
			}
		}
	}
}
