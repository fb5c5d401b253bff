/*
 * Drives the DragonFly plug-in through the stub server with scripted lines, checking the chat each
 * player gets and the plug-in's Mounts and AllMounts maps. Before each test a new Server loads the
 * plug-in from plugin.yml and enables it. Steve then joins holding DragonFly.* and Alex joins with
 * no permissions, so Alex's commands show refusals. run plays one command line and returns the
 * replies of the player who sent it, while ticks, looks, ejects and console lines go through
 * server.play directly. All players share one world, so an empty Dragons list shows that every
 * dragon entity was removed.
 */
package BravaRel;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.ConsoleHandler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	
	/**
	 * Aqua plug-in name, then gray text, as § codes; each expected plug-in message starts with it.
	 */
	static final String Prefix = "\u00a7bDragonFly > \u00a77";
	static final List<String> Mounted = Arrays.asList(Prefix + "You have mounted \u00a7bDragon");
	static final List<String> Dismissed = Arrays.asList(Prefix + "You have dismissed \u00a7bDragon");
	Server server;
	Main main;
	Player steve, alex;
	
	@Before
	public void start() throws Exception {
		server = new Server();
		// The server registered the instance built from plugin.yml's main class under its name, so
		// this is the running plug-in.
		main = (Main) Bukkit.getPluginManager().getPlugin("DragonFly");
		// Words after the name become exact permission strings.
		server.play("join Steve DragonFly.*");
		server.play("join Alex");
		steve = Bukkit.getPlayer("Steve");
		alex = Bukkit.getPlayer("Alex");
	}
	
	/**
	 * The first word must name an online player, so console lines cannot use this; both lists are
	 * cleared first so only this line's replies are compared.
	 */
	List<String> run(String line){
		steve.Messages.clear();
		alex.Messages.clear();
		server.play(line);
		return Bukkit.getPlayer(line.split(" ")[0]).Messages;
	}
	
	/**
	 * A denial is the plug-in's notice followed by the "/" plus command name line that the stub
	 * server sends when onCommand returns false, so these checks also require false after a
	 * refusal.
	 */
	List<String> refusal(String usage){
		return Arrays.asList(Prefix + "You do not have permission to do that", usage);
	}
	
	@Test
	public void enableLogsThenBroadcastsAfter200Ticks() throws Exception {
		// The handler is attached before start runs a second time, so it sees only the second
		// server's enable message.
		final List<String> logged = new ArrayList<String>();
		Logger.getLogger(Main.class.getName()).addHandler(new ConsoleHandler(){
			public void publish(LogRecord record){
				logged.add(record.getMessage());
			}
		});
		start();
		assertEquals(Arrays.asList("DragonFly Enabled!"), logged);
		// No broadcast after 199 ticks and one on the next tick puts the first delay at 200 ticks
		// on a scheduler whose clock starts at 0.
		server.play("tick 199");
		assertTrue(alex.Messages.isEmpty());
		server.play("tick");
		assertEquals(Arrays.asList("\u00a7lDragonFly 1.1v", "\u00a7lBy: Skyward Studio"), alex.Messages);
	}
	
	@Test
	public void mountYourDragonOnceWithPermission(){
		assertEquals(Mounted, run("Steve /dragonfly"));
		EnderDragon dragon = main.Mounts.get(steve).Dragon;
		// Custom name §bDragon, name tag hidden, Steve as passenger.
		assertTrue(dragon.toString().startsWith("\u00a7bDragon hidden Steve "));
		// A second mount by the same rider gives no reply and, as the next check shows, spawns no
		// second dragon.
		assertTrue(run("Steve /df").isEmpty());
		assertEquals(Arrays.asList(dragon), steve.getWorld().Dragons);
		assertEquals(refusal("/dragonfly"), run("Alex /df"));
	}
	
	@Test
	public void helpShowsTheHelpAlone(){
		List<String> help = run("Alex /df help");
		// Eight lines, with the dismiss-all line third.
		assertEquals(8, help.size());
		assertEquals("\u00a77/dm * - Dismiss ALL dragons", help.get(2));
	}
	
	@Test
	public void mountAnotherPlayerWithPermissionOrFromTheConsole(){
		assertEquals(refusal("/dragonfly"), run("Alex /df Steve"));
		run("Steve /df Alex");
		assertEquals(Mounted, alex.Messages);
		// The console sender keeps no message list, so success is checked through Mounts.
		server.play("console /df Steve");
		assertTrue(main.Mounts.containsKey(steve));
	}
	
	@Test
	public void mountAnotherPlayerWithAName(){
		assertEquals(refusal("/dragonfly"), run("Alex /df Steve Red"));
		// The name arrives as "§cRed Fang " with a trailing space and makes the tag visible, so
		// toString shows two spaces before "shown".
		run("Steve /df Alex &cRed Fang");
		assertEquals(Arrays.asList(Prefix + "You have mounted \u00a7b\u00a7cRed Fang "), alex.Messages);
		assertTrue(main.Mounts.get(alex).Dragon.toString().startsWith("\u00a7cRed Fang  shown Alex "));
	}
	
	@Test
	public void dismissYourDragon(){
		run("Steve /df");
		assertEquals(Dismissed, run("Steve /dismiss"));
		// One dismissal must clear the world's dragon, Mounts and AllMounts together.
		assertTrue(steve.getWorld().Dragons.isEmpty() && main.Mounts.isEmpty() && main.AllMounts.isEmpty());
		assertEquals(Arrays.asList(Prefix + "You are not riding a dragon"), run("Steve /dm"));
		assertEquals(refusal("/dismiss"), run("Alex /dm"));
		// Alex is still refused after Steve gives him a dragon, so riding one grants no right to
		// /dm.
		run("Steve /df Alex");
		assertEquals(refusal("/dismiss"), run("Alex /dm"));
	}
	
	@Test
	public void dismissAllDragons(){
		run("Steve /df");
		run("Steve /df Alex");
		assertEquals(refusal("/dismiss"), run("Alex /dm *"));
		// The ALL notice reaches the sender before their own dismissal message.
		assertEquals(Arrays.asList(Prefix + "You have dismissed ALL dragons", Dismissed.get(0)), run("Steve /dm *"));
		assertEquals(Dismissed, alex.Messages);
		assertTrue(steve.getWorld().Dragons.isEmpty());
	}
	
	@Test
	public void dismissAnotherPlayersDragon(){
		run("Steve /df Alex");
		assertEquals(refusal("/dismiss"), run("Alex /dm Steve"));
		run("Steve /dm Alex");
		assertEquals(Dismissed, alex.Messages);
		assertTrue(steve.getWorld().Dragons.isEmpty());
		assertEquals(Arrays.asList(Prefix + "That player is not riding a dragon"), run("Steve /dm Alex"));
		// An offline name gets its own reply, not the not-riding one.
		assertEquals(Arrays.asList(Prefix + "That player is not online"), run("Steve /dm Herobrine"));
	}
	
	@Test
	public void dragonFliesWhereItsRiderLooksWithPitchClampedUntilTheRiderGetsOff(){
		run("Steve /df");
		EnderDragon dragon = main.Mounts.get(steve).Dragon;
		server.play("look Steve 90 80");
		server.play("tick");
		// Yaw 90, pitch 80 gives the stub Location direction (-sin 90·cos 80, -sin 80, cos 90·cos
		// 80) ≈ (-0.17, -0.98, 0.00); the expected velocity keeps X and Z but has Y at -0.75, and
		// the handle's yaw is 90 - 180 = -90.
		assertTrue(dragon.toString().endsWith(" -0.17,-0.75,0.00 -90.0"));
		server.play("look Steve 0 -45");
		server.play("tick");
		// Yaw 0, pitch -45 gives about (0.00, 0.71, 0.71); Y is expected at 0.75 and the yaw at 0
		// - 180 = -180.
		assertTrue(dragon.toString().endsWith(" 0.00,0.75,0.71 -180.0"));
		steve.Messages.clear();
		// Eject only clears the passenger, with no command, and the dismissal is checked one tick
		// later.
		server.play("eject Steve");
		server.play("tick");
		assertEquals(Dismissed, steve.Messages);
		assertTrue(steve.getWorld().Dragons.isEmpty());
		run("Steve /df");
		// Leaving only drops Steve from the player list; after one tick the dragon and both maps
		// must be gone.
		server.play("leave Steve");
		server.play("tick");
		assertTrue(steve.getWorld().Dragons.isEmpty() && main.Mounts.isEmpty() && main.AllMounts.isEmpty());
	}
	
	@Test
	public void onlyMountedDragonsAreKeptFromExploding(){
		run("Steve /df");
		assertTrue(server.explode(main.Mounts.get(steve).Dragon));
		// A dragon spawned without a rider is not protected.
		assertFalse(server.explode(steve.getWorld().spawnEntity(steve.getLocation(), EntityType.ENDER_DRAGON)));
	}
	
	@Test
	public void stringToColorTurnsEveryAmpersand(){
		// Every & becomes §, even one with no colour code after it.
		assertEquals("\u00a7bSky \u00a7 \u00a7", main.StringToColor("&bSky & &"));
	}
}
