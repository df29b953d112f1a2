/*
 * Creates reports.yml in the plugin data folder with a report count of 0 and an empty list entry,
 * but only when the file does not exist yet.
 */
package me.nordalio.thunder;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Data {
	
public static void createData() {
		
		File file = new File(Main.getInstance().getDataFolder(), File.separator + "reports.yml");
		FileConfiguration data = YamlConfiguration.loadConfiguration(file);
		
		if (!file.exists()) {
			
			data.createSection("reports");
			data.set("reports.reports", 0);
			data.set("reports.list", "");
			
			try {
				
				data.save(file);
				
			} catch (IOException e) {
				
				// A failed save is only printed, so startup goes on without the file.
				e.printStackTrace();
			}
	}
}
}
