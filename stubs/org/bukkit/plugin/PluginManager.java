// Stand-in for Bukkit's plug-in manager: it finds plug-ins by name and calls their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	public final Map<String, Plugin> Plugins = new HashMap<String, Plugin>();
	final List<Listener> Listeners = new ArrayList<Listener>();
	public Plugin getPlugin(String name){
		return Plugins.get(name);
	}
	public void registerEvents(Listener listener, Plugin plugin){
		Listeners.add(listener);
	}
	/**
	 * Calls each handler in listener order, with none of the priority or ignoreCancelled handling
	 * Bukkit applies.
	 */
	public void callEvent(Object event){
		for(Listener listener : Listeners){
			for(Method method : listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					try{
						method.invoke(listener, event);
					}catch(ReflectiveOperationException e){
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
