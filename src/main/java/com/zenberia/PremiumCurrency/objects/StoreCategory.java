/*
 * Holds one store category and the packages added to it in config order. The parser builds the
 * category first and then adds each package, and each package keeps a reference back to its
 * category.
 */
package com.zenberia.PremiumCurrency.objects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class StoreCategory {
	private String				name;
	private String				guiTitle;
	private ItemStack			displayItem;
	private boolean				showBonus;
	private int					slot;
	/**
	 * getPackages returns this list itself, so callers see and can change the same list.
	 */
	private List<StorePackage>	packages	= new ArrayList<>();
	
	public StoreCategory(String name, String guiTitle, ItemStack displayItem, boolean showBonus, int slot) {
		super();
		this.name = name;
		this.guiTitle = guiTitle;
		this.displayItem = displayItem;
		this.showBonus = showBonus;
		this.slot = slot;
	}
	
	public String getName() {
		return name;
	}
	
	public String getGuiTitle() {
		return guiTitle;
	}
	
	public ItemStack getDisplayItem() {
		return displayItem;
	}
	
	public boolean isShowBonus() {
		return showBonus;
	}
	
	public int getSlot() {
		return slot;
	}
	
	public List<StorePackage> getPackages() {
		return packages;
	}
	
	public void addPackage(StorePackage newPackage) {
		packages.add(newPackage);
	}
	
	@Override
	public String toString() {
		// Builds a multi-line dump with each package on its own, doubly indented line. displayItem
		// must be non-null here, and the GUI title is left out.
		String result = "";
		for (StorePackage pack : packages)
			result += "\n\t\t" + pack.toString();
		return "\n" + name + ":\n\t" + displayItem.toString() + "\n\t" + showBonus + "\n\t" + slot + "\n\tPackages:" + result;
	}
}
