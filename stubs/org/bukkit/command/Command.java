// Stand-in for Bukkit's command.
package org.bukkit.command;

public class Command {
	final String Name;
	public Command(String name){
		Name = name;
	}
	public String getName(){
		return Name;
	}
}
