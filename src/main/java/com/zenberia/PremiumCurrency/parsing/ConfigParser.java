/*
 * Reads the plugin config into store settings and a list of categories, each filled with packages.
 * parse() must run before the getters return data, and each call rebuilds the category list.
 * Package fields fall back to the category's defaults section and then to fixed values; a missing
 * required value stops parsing with a YAMLException. Each package's inputs start from the
 * category's default inputs, and the package can replace them by name.
 */
package com.zenberia.PremiumCurrency.parsing;

import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.enums.InputType;
import com.zenberia.PremiumCurrency.input.BooleanInput;
import com.zenberia.PremiumCurrency.input.ChoiceInput;
import com.zenberia.PremiumCurrency.input.ColorTextInput;
import com.zenberia.PremiumCurrency.input.FormatCodeInput;
import com.zenberia.PremiumCurrency.input.Input;
import com.zenberia.PremiumCurrency.input.IntegerInput;
import com.zenberia.PremiumCurrency.input.PlayerNameInput;
import com.zenberia.PremiumCurrency.input.SimpleTextInput;
import com.zenberia.PremiumCurrency.objects.StoreCategory;
import com.zenberia.PremiumCurrency.objects.StorePackage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.error.YAMLException;

public class ConfigParser {

	private PremiumCurrency       plugin;
	private URL	                  storeURL;
	private String                singularCurrency;
	private String                pluralCurrency;
	private boolean               consoleOnly;
	private String                guiTitle;
	private int                   guiSize;
	private List<StoreCategory>   categories;
	
	public ConfigParser(PremiumCurrency plugin) {
		super();
		this.plugin = plugin;
	}
	
	public void parse() {
		// Writes the bundled default config only when none exists, so getConfig has a file to
		// read.
		plugin.saveDefaultConfig();
		FileConfiguration config = plugin.getConfig();
		try {
			storeURL = new URL(config.getString("store-url"));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			plugin.getServer().getPluginManager().disablePlugin(plugin);
		}
		singularCurrency = config.getString("singular-currency", "gem");
		pluralCurrency = config.getString("plural-currency", "gems");
		consoleOnly = config.getBoolean("console-only", true);
		guiTitle = config.getString("store.gui-title", "Store");
		guiSize = config.getInt("store.gui-size", 3);
		categories = new ArrayList<>();
		
		// store.categories and each category's packages section must exist. If either is absent,
		// the section is null and the lambda throws.
		ConfigurationSection categoriesSection = config.getConfigurationSection("store.categories");
		categoriesSection.getKeys(false).forEach(key -> {
			ConfigurationSection categorySection = categoriesSection.getConfigurationSection(key);
			
			// The material must be the exact name of a Material constant; an unknown name throws
			// IllegalArgumentException. STONE is used only when the key is absent.
			ItemStack displayItem = new ItemStack(Material.valueOf(categorySection.getString("category-gui-item.material", "STONE")));
			ItemMeta displayMeta = displayItem.getItemMeta();
			
			// category-gui-item.name is required, and & codes in it become colour codes.
			displayMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', categorySection.getString("category-gui-item.name")));
			displayMeta.setLore(categorySection.getStringList("category-gui-item.lore"));
			// A shiny item gets a level-1 DURABILITY enchant, added with the level limit ignored
			// and then hidden, so it glows with no enchant line.
			if (categorySection.getBoolean("category-gui-item.shiny")) {
				displayMeta.addEnchant(Enchantment.DURABILITY, 1, true);
				displayMeta.addItemFlags(new ItemFlag[] {ItemFlag.HIDE_ENCHANTS});
			}
			
			displayItem.setItemMeta(displayMeta);
			
			// The key serves as both the name and the default GUI title. show-bonus defaults to
			// true and slot to 0.
			StoreCategory category = new StoreCategory(key, categorySection.getString("gui-title", key), displayItem, categorySection.getBoolean("show-bonus", true), categorySection.getInt("slot"));
			// Default inputs are parsed once per category and then copied into each package's own
			// list.
			List<Input> defaultInputs = parseInputSection(categorySection.getConfigurationSection("defaults.default-input"));
			
			ConfigurationSection packagesSection = categorySection.getConfigurationSection("packages");
			packagesSection.getKeys(false).forEach(packageName -> {
				ConfigurationSection packageSection = packagesSection.getConfigurationSection(packageName);
				
				List<String> onSuccess = packageSection.getStringList("on-success");
				// Each field tries the package first and then the category's defaults section. If
				// both are empty or absent, the whole parse aborts.
				if (onSuccess == null || onSuccess.size() == 0) {
					onSuccess = categorySection.getStringList("defaults.default-on-success");
					if (onSuccess == null || onSuccess.size() == 0)
						throw new YAMLException("No on-success nor default-on-success was provided for " + packageName);
				}
				
				String guiItemMaterial = packageSection.getString("gui-item.material");
				if (guiItemMaterial == null) {
					guiItemMaterial = categorySection.getString("defaults.default-gui-item.material");
					if (guiItemMaterial == null)
						throw new YAMLException("No gui-item.material nor default-gui-item.material was provided for " + packageName);
				}
				
				String guiItemDisplayName = packageSection.getString("gui-item.name");
				if (guiItemDisplayName == null) {
					guiItemDisplayName = categorySection.getString("defaults.default-gui-item.name");
					if (guiItemDisplayName == null)
						throw new YAMLException("No gui-item.name nor default-gui-item.name was provided for " + packageName);
				}
				
				List<String> guiItemLore = packageSection.getStringList("gui-item.lore");
				// Unlike on-success, an empty default lore is accepted, so a package can end up
				// with no lore.
				if (guiItemLore == null || guiItemLore.size() == 0) {
					guiItemLore = categorySection.getStringList("defaults.default-gui-item.lore");
					if (guiItemLore == null)
						throw new YAMLException("No gui-item.lore nor default-gui-item.lore was provided for " + packageName);
				}
				
				// isSet lets an explicit false on the package override a true default; with
				// neither set, the result is false.
				boolean guiItemShiny = packageSection.isSet("gui-item.shiny") ? packageSection.getBoolean("gui-item.shiny") : categorySection.isSet("defaults.default-gui-item.shiny") ? categorySection.getBoolean("defaults.default-gui-item.shiny") : false;
				
				int amount;
				try {
					// With no amount key, the package key itself is the amount: key 500 gives 500,
					// and key vip fails to parse and gives 0.
					amount = packageSection.isSet("amount") ? packageSection.getInt("amount") : Integer.parseInt(packageName);
				} catch (NumberFormatException e) {
					amount = 0;
				}
				
				List<Input> packageInputs = parseInputSection(packageSection.getConfigurationSection("input"), defaultInputs);
				category.addPackage(new StorePackage(packageName, amount, packageSection.getDouble("premium-price", 0), packageSection.getDouble("regular-price", 0), onSuccess, guiItemMaterial, guiItemDisplayName, guiItemLore, guiItemShiny, category, packageInputs, packageSection.getInt("limit", 0), packageSection.getString("required-perm", "")));
			});
			categories.add(category);
		});
	}
	
	private List<Input> parseInputSection(ConfigurationSection section) {
		return parseInputSection(section, new ArrayList<>());
	}
	
	private List<Input> parseInputSection(ConfigurationSection section, List<Input> startingInputs) {
		// Copying keeps package overrides out of the category's shared default list, though the
		// Input objects themselves are shared.
		List<Input> inputs = new ArrayList<>();
		inputs.addAll(startingInputs);
		if (section != null)
		section.getKeys(false).forEach(path -> {
			// A new entry replaces any inherited input with the same name, ignoring case, and goes
			// to the end. For example, defaults color, target plus a package Color gives target,
			// Color.
			List<Input> toRemove = new ArrayList<>();
			for (Input input : inputs)
				if (input.getName().equalsIgnoreCase(path))
					toRemove.add(input);
			for (Input remove : toRemove)
				inputs.remove(remove);
			InputType type;
			// The type must match an InputType constant exactly. A missing or unknown type is
			// warned about and skipped, but the inherited input of that name is already removed.
			try {
				type = InputType.valueOf(section.getString(path + ".type"));
			} catch (IllegalArgumentException | NullPointerException e) {
				PremiumCurrency.getInstance().warning(path + " has illegal type " + section.getString(path + ".type") + ", skipping");
				return;
			}
			String prompt = ChatColor.translateAlternateColorCodes('&', section.getString(path + ".prompt", "Please enter the value for " + path + ":"));
			switch (type) {
			case BOOLEAN: {
				inputs.add(new BooleanInput(path, prompt, type));
				break;
			}
			case CHOICE: {
				inputs.add(new ChoiceInput(path, prompt, type, section.getStringList(path + ".choices")));
				break;
			}
			case COLORTEXT: {
				// Length limits default to 0 and Integer.MAX_VALUE, and all three allow flags
				// default to true.
				inputs.add(new ColorTextInput(path, prompt, type,
						section.getInt(path + ".min-length", 0), section.getInt(path + ".max-length", Integer.MAX_VALUE),
						section.getBoolean(path + ".allow-color", true), section.getBoolean(path + ".allow-format", true),
						section.getBoolean(path + ".allow-magic", true)));
				break;
			}
			case FORMATCODE: {
				inputs.add(new FormatCodeInput(path, prompt, type, 
						section.getBoolean(path + ".allow-color", true), section.getBoolean(path + ".allow-format", true),
						section.getBoolean(path + ".allow-magic", true)));
				break;
			}
			case INTEGER: {
				inputs.add(new IntegerInput(path, prompt, type, section.getInt(path + ".min", 0), section.getInt(path + ".max", Integer.MAX_VALUE)));
				break;
			}
			case PLAYERNAME: {
				inputs.add(new PlayerNameInput(path, prompt, type));
				break;
			}
			case SIMPLETEXT: {
				inputs.add(new SimpleTextInput(path, prompt, type, section.getInt(path + ".min-length", 0), section.getInt(path + ".max-length", Integer.MAX_VALUE)));
				break;
			}
			}
		});
		return inputs;
	}
	
	public URL getStoreURL() {
		return storeURL;
	}
	
	public String getSingularCurrency() {
		return singularCurrency;
	}
	
	public String getPluralCurrency() {
		return pluralCurrency;
	}
	
	public boolean isConsoleOnly() {
		return consoleOnly;
	}
	
	public String getGuiTitle() {
		return guiTitle;
	}
	
	public int getGuiSize() {
		return guiSize;
	}
	
	public List<StoreCategory> getCategories() {
		return categories;
	}
	
	/**
	 * Truncates toward zero first, so 2.9 shows as 2 and 1.5 as the singular 1.
	 */
	public String formatCurrency(double amount) {
		return formatCurrency((int)amount);
	}
	
	public String formatCurrency(int amount) {
		// Only exactly 1 takes the singular name; 0 and negative amounts use the plural.
		if (amount == 1)
			return amount + " " + singularCurrency;
		return amount + " " + pluralCurrency;
	}
}
