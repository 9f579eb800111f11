/*
 * Describes one purchasable package: its prices, reward commands, GUI item look, limit,
 * permission, and the inputs a buyer must answer. Each answer arrives later through a callback. So
 * takeInputs walks the input list one prompt at a time, collects the answers by input name, and
 * calls the completion callback once. A static list shared by all packages records which players
 * are answering prompts; callers add and remove entries.
 */
package com.zenberia.PremiumCurrency.objects;

import com.zenberia.PremiumCurrency.callbacks.OnInputTaken;
import com.zenberia.PremiumCurrency.callbacks.OnInputsTaken;
import com.zenberia.PremiumCurrency.input.Input;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.bukkit.entity.Player;

public class StorePackage {
	private String			name;
	private int				amount;
	private double			premiumPrice;
	private double			regularPrice;
	private List<String>	onSuccess;
	private String			guiItemMaterial;
	private String			guiItemDisplayName;
	private List<String>	guiItemLore;
	private boolean			guiItemShiny;
	private StoreCategory	category;
	private List<Input>			inputs;
	private int				limit;
	private String			requiredPerm;
	/**
	 * Duplicates are allowed and remove drops only the first match, so each add needs its own
	 * remove.
	 */
	private static List<Player> currentlyInputing = new ArrayList<>();
	
	public StorePackage(String name, int amount, double premiumPrice, double regularPrice, List<String> onSuccess,
			String guiItemMaterial, String guiItemDisplayName, List<String> guiItemLore, boolean guiItemShiny,
			StoreCategory category, List<Input> inputs, int limit, String requiredPerm) {
		super();
		this.name = name;
		this.amount = amount;
		this.premiumPrice = premiumPrice;
		this.regularPrice = regularPrice;
		this.onSuccess = onSuccess;
		this.guiItemMaterial = guiItemMaterial;
		this.guiItemDisplayName = guiItemDisplayName;
		this.guiItemLore = guiItemLore;
		this.guiItemShiny = guiItemShiny;
		this.category = category;
		this.inputs = inputs;
		this.limit = limit;
		this.requiredPerm = requiredPerm;
	}
	
	// Asks for each input in turn, starting at index i, then hands all answers to onComplete
	public void takeInputs(Player p, OnInputsTaken onComplete, HashMap<String, String> results, int i) {
		// With no inputs, the callback fires at once with the map as passed; through the public
		// overload that map is empty. Otherwise i must be a valid index.
		if (inputs.size() == 0) {
			onComplete.onComplete(results);
			return;
		}
		// The next prompt starts inside the answer callback, so it waits for the previous answer.
		// For example, with inputs color then target: the answer red is stored as color=red, index
		// 1 then prompts target, and its answer completes the map for onComplete.
		inputs.get(i).takeInput(p, new OnInputTaken() {
			
			@Override
			public void onInput(String value) {
				// One map is passed down every step, so inputs that share a name overwrite each
				// other's answers.
				results.put(inputs.get(i).getName(), value);
				if (i == inputs.size() - 1)
					onComplete.onComplete(results);
				else
					takeInputs(p, onComplete, results, i+1);
			}
		});
	}
	
	public void takeInputs(Player p, OnInputsTaken onComplete) {
		takeInputs(p, onComplete, new HashMap<>(), 0);
	}
	
	public static List<Player> getCurrentlyInputting() {
		return currentlyInputing;
	}
	
	public static void addPlayerInputting(Player p) {
		currentlyInputing.add(p);
	}
	
	public static void removePlayerInputting(Player p) {
		currentlyInputing.remove(p);
	}
	
	public String getName() {
		return name;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public double getPremiumPrice() {
		return premiumPrice;
	}
	
	public double getRegularPrice() {
		return regularPrice;
	}
	
	public List<String> getOnSuccess() {
		return onSuccess;
	}
	
	public String getGuiItemMaterial() {
		return guiItemMaterial;
	}
	
	public String getGuiItemDisplayName() {
		return guiItemDisplayName;
	}
	
	public List<String> getGuiItemLore() {
		return guiItemLore;
	}
	
	public boolean isGuiItemShiny() {
		return guiItemShiny;
	}
	
	public StoreCategory getCategory() {
		return category;
	}
	
	public List<Input> getInputs() {
		return inputs;
	}
	
	/**
	 * Compares names exactly (case-sensitive, null-safe) and returns the first match, or null if
	 * no input has that name.
	 */
	public Input getInputByName(String name) {
		for (Input input : inputs)
			if (Objects.equals(input.getName(), name))
				return input;
		return null;
	}
	
	public int getLimit() {
		return limit;
	}
	
	public String getRequiredPerm() {
		return requiredPerm;
	}
	
	@Override
	public String toString() {
		// onSuccess and guiItemLore must both be non-null here; each entry gets a trailing
		// semicolon.
		String success = "";
		for (String str : onSuccess)
			success += str + ";";
		String itemLore = "";
		for (String str : guiItemLore)
			itemLore += str + ";";
		return "Name:" + name + ", Amount: " + amount + ", PremPrice: " + premiumPrice + ", RegPrice: " + regularPrice + ", OnSuccess: " + success
				+ ", GuiItemMaterial: " + guiItemMaterial + ", GuiItemDisplayName: " + guiItemDisplayName + ", GuiItemLore: " + itemLore + ", IsShiny: " + guiItemShiny;
	}
	
}
