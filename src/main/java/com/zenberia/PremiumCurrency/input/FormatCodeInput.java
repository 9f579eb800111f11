/*
 * Lets a player pick one chat formatting code by clicking items in a menu instead of typing it.
 * The first constructor call builds shared static items: one wool block per color, one item per
 * format style, and one for magic. Later instances reuse those items. takeInput adds a slot for
 * each item in the groups this instance allows, then opens the menu on the server thread. A click
 * hands the section sign plus the code character to the callback. validateInput instead checks
 * ChatColor constant names against the same three allowances.
 */
package com.zenberia.PremiumCurrency.input;

import com.zenberia.PremiumCurrency.PremiumCurrency;
import com.zenberia.PremiumCurrency.callbacks.OnInputTaken;
import com.zenberia.PremiumCurrency.enums.InputType;
import com.zenberia.PremiumCurrency.interaction.Clickable;
import com.zenberia.PremiumCurrency.interaction.ClickableInventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FormatCodeInput extends Input {

	/**
	 * Shared by every instance and filled by populateItems, keyed by the ChatColor whose code a
	 * click on that item sends.
	 */
	public static Map<ChatColor, ItemStack> colorItems;
	public static Map<ChatColor, ItemStack> formatItems;
	/**
	 * Kept outside formatItems so magic can be allowed or refused apart from the other format
	 * styles.
	 */
	public static ItemStack magicItem;
	private boolean isColorAllowed;
	private boolean isFormatAllowed;
	private boolean isMagicAllowed;
	
	public FormatCodeInput(String name, String prompt, InputType type, boolean isColorAllowed,
						   boolean isFormatAllowed, boolean isMagicAllowed) {
		super(name, prompt, type);
		this.isColorAllowed = isColorAllowed;
		this.isFormatAllowed = isFormatAllowed;
		this.isMagicAllowed = isMagicAllowed;
		// All three are rebuilt when any one is null, so the first instance fills them and later
		// ones skip the work; setting any of these public fields to null forces a rebuild on the
		// next construction.
		if (colorItems == null || formatItems == null || magicItem == null) {
			populateItems();
		}
	}
	
	/**
	 * Each color entry is a wool block whose display name is written in its own color, e.g. GOLD
	 * maps to orange wool named "Gold" in gold. BLUE and DARK_BLUE both use blue wool, and RED and
	 * DARK_RED both use red wool, so those pairs differ only by name.
	 */
	private static void populateItems() {
		colorItems = new HashMap<>();
		formatItems = new HashMap<>();
		ItemStack black = new ItemStack(Material.BLACK_WOOL);
		ItemMeta blackMeta = black.getItemMeta();
		blackMeta.setDisplayName(ChatColor.BLACK + "Black");
		black.setItemMeta(blackMeta);
		colorItems.put(ChatColor.BLACK, black);
		ItemStack blue = new ItemStack(Material.BLUE_WOOL);
		ItemMeta blueMeta = blue.getItemMeta();
		blueMeta.setDisplayName(ChatColor.BLUE + "Blue");
		blue.setItemMeta(blueMeta);
		colorItems.put(ChatColor.BLUE, blue);
		ItemStack darkGreen = new ItemStack(Material.GREEN_WOOL);
		ItemMeta darkGreenMeta = darkGreen.getItemMeta();
		darkGreenMeta.setDisplayName(ChatColor.DARK_GREEN + "Dark Green");
		darkGreen.setItemMeta(darkGreenMeta);
		colorItems.put(ChatColor.DARK_GREEN, darkGreen);
		ItemStack cyan = new ItemStack(Material.CYAN_WOOL);
		ItemMeta cyanMeta = cyan.getItemMeta();
		cyanMeta.setDisplayName(ChatColor.DARK_AQUA + "Cyan");
		cyan.setItemMeta(cyanMeta);
		colorItems.put(ChatColor.DARK_AQUA, cyan);
		ItemStack darkRed = new ItemStack(Material.RED_WOOL);
		ItemMeta darkRedMeta = darkRed.getItemMeta();
		darkRedMeta.setDisplayName(ChatColor.DARK_RED + "Dark Red");
		darkRed.setItemMeta(darkRedMeta);
		colorItems.put(ChatColor.DARK_RED, darkRed);
		ItemStack darkPurple = new ItemStack(Material.PURPLE_WOOL);
		ItemMeta darkPurpleMeta = darkPurple.getItemMeta();
		darkPurpleMeta.setDisplayName(ChatColor.DARK_PURPLE + "Purple");
		darkPurple.setItemMeta(darkPurpleMeta);
		colorItems.put(ChatColor.DARK_PURPLE, darkPurple);
		ItemStack gold = new ItemStack(Material.ORANGE_WOOL);
		ItemMeta goldMeta = gold.getItemMeta();
		goldMeta.setDisplayName(ChatColor.GOLD + "Gold");
		gold.setItemMeta(goldMeta);
		colorItems.put(ChatColor.GOLD, gold);
		ItemStack lightGray = new ItemStack(Material.LIGHT_GRAY_WOOL);
		ItemMeta lightGrayMeta = lightGray.getItemMeta();
		lightGrayMeta.setDisplayName(ChatColor.GRAY + "Light Gray");
		lightGray.setItemMeta(lightGrayMeta);
		colorItems.put(ChatColor.GRAY, lightGray);
		ItemStack darkGray = new ItemStack(Material.GRAY_WOOL);
		ItemMeta darkGrayMeta = darkGray.getItemMeta();
		darkGrayMeta.setDisplayName(ChatColor.DARK_GRAY + "Dark Gray");
		darkGray.setItemMeta(darkGrayMeta);
		colorItems.put(ChatColor.DARK_GRAY, darkGray);
		ItemStack darkBlue = new ItemStack(Material.BLUE_WOOL);
		ItemMeta darkBlueMeta = darkBlue.getItemMeta();
		darkBlueMeta.setDisplayName(ChatColor.DARK_BLUE + "Dark Blue");
		darkBlue.setItemMeta(darkBlueMeta);
		colorItems.put(ChatColor.DARK_BLUE, darkBlue);
		ItemStack green = new ItemStack(Material.LIME_WOOL);
		ItemMeta greenMeta = green.getItemMeta();
		greenMeta.setDisplayName(ChatColor.GREEN + "Green");
		green.setItemMeta(greenMeta);
		colorItems.put(ChatColor.GREEN, green);
		ItemStack lightBlue = new ItemStack(Material.LIGHT_BLUE_WOOL);
		ItemMeta lightBlueMeta = lightBlue.getItemMeta();
		lightBlueMeta.setDisplayName(ChatColor.AQUA + "Light Blue");
		lightBlue.setItemMeta(lightBlueMeta);
		colorItems.put(ChatColor.AQUA, lightBlue);
		ItemStack red = new ItemStack(Material.RED_WOOL);
		ItemMeta redMeta = red.getItemMeta();
		redMeta.setDisplayName(ChatColor.RED + "Red");
		red.setItemMeta(redMeta);
		colorItems.put(ChatColor.RED, red);
		ItemStack magenta = new ItemStack(Material.MAGENTA_WOOL);
		ItemMeta magentaMeta = magenta.getItemMeta();
		magentaMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "Pink");
		magenta.setItemMeta(magentaMeta);
		colorItems.put(ChatColor.LIGHT_PURPLE, magenta);
		ItemStack yellow = new ItemStack(Material.YELLOW_WOOL);
		ItemMeta yellowMeta = yellow.getItemMeta();
		yellowMeta.setDisplayName(ChatColor.YELLOW + "Yellow");
		yellow.setItemMeta(yellowMeta);
		colorItems.put(ChatColor.YELLOW, yellow);
		ItemStack white = new ItemStack(Material.WHITE_WOOL);
		ItemMeta whiteMeta = white.getItemMeta();
		whiteMeta.setDisplayName(ChatColor.WHITE + "White");
		white.setItemMeta(whiteMeta);
		colorItems.put(ChatColor.WHITE, white);
		// Format names begin with RESET so each shows in plain text plus only the one style it
		// names.
		ItemStack bold = new ItemStack(Material.STONE);
		ItemMeta boldMeta = bold.getItemMeta();
		boldMeta.setDisplayName(ChatColor.RESET + "" + ChatColor.BOLD + "Bold");
		bold.setItemMeta(boldMeta);
		formatItems.put(ChatColor.BOLD, bold);
		ItemStack strikethrough = new ItemStack(Material.BARRIER);
		ItemMeta strikethroughMeta = strikethrough.getItemMeta();
		strikethroughMeta.setDisplayName(ChatColor.RESET + "" + ChatColor.STRIKETHROUGH + "Strikethrough");
		strikethrough.setItemMeta(strikethroughMeta);
		formatItems.put(ChatColor.STRIKETHROUGH, strikethrough);
		ItemStack underlined = new ItemStack(Material.STONE_PRESSURE_PLATE);
		ItemMeta underlinedMeta = underlined.getItemMeta();
		underlinedMeta.setDisplayName(ChatColor.RESET + "" + ChatColor.UNDERLINE + "Underlined");
		underlined.setItemMeta(underlinedMeta);
		formatItems.put(ChatColor.UNDERLINE, underlined);
		ItemStack italic = new ItemStack(Material.ARROW);
		ItemMeta italicMeta = italic.getItemMeta();
		italicMeta.setDisplayName("Italic");
		italic.setItemMeta(italicMeta);
		formatItems.put(ChatColor.ITALIC, italic);
		// magicItem is assigned last, so the constructor's null check keeps seeing null until the
		// maps have been filled.
		magicItem = new ItemStack(Material.BLAZE_POWDER);
		ItemMeta magicMeta = magicItem.getItemMeta();
		magicMeta.setDisplayName(ChatColor.RESET + "" + ChatColor.MAGIC + "Magic");
		magicItem.setItemMeta(magicMeta);
	}
	
	@Override
	public void takeInput(final Player p, final OnInputTaken callback) {
		// At most 16 colors, 4 formats and 1 magic item, 21 in all, are added to this 27-slot
		// menu.
		final ClickableInventory colorInv = new ClickableInventory(27, "Test", null);
		if (isColorAllowed) {
			// The slot order follows HashMap iteration order, not the order in which populateItems
			// inserted the colors.
			for (final Map.Entry<ChatColor, ItemStack> entry : colorItems.entrySet()) {
				Clickable click = new Clickable(entry.getValue()) {
					@Override
					public void clicked(Player p, ClickType c) {
						// Every click calls the callback again, so several clicks give several
						// calls; e.g. clicking Gold sends the section sign followed by "6".
						callback.onInput("\u00a7" + entry.getKey().getChar());
					}
				};
				colorInv.addSlot(click);
			}
		}
		if (isFormatAllowed) {
			for (final Map.Entry<ChatColor, ItemStack> entry : formatItems.entrySet()) {
				Clickable click = new Clickable(entry.getValue()) {
					@Override
					public void clicked(Player p, ClickType c) {
						callback.onInput("\u00a7" + entry.getKey().getChar());
					}
				};
				colorInv.addSlot(click);
			}
		}
		// Magic gets a slot only through this flag; allowing formats alone does not add it.
		if (isMagicAllowed) {
			Clickable click = new Clickable(magicItem) {
				@Override
				public void clicked(Player p, ClickType c) {
					callback.onInput("\u00a7" + ChatColor.MAGIC.getChar());
				}
			};
			colorInv.addSlot(click);
		}
		// Bukkit expects inventories to be opened on the main server thread; runTask defers the
		// open to that thread whichever thread takeInput was called from.
		Bukkit.getScheduler().runTask(PremiumCurrency.getInstance(), new Runnable() {
			@Override
			public void run() {
				colorInv.showInventory(p);
			}
		});
	}

	@Override
	public boolean validateInput(String input) {
		// Expects a ChatColor constant name such as "BOLD", matched case-sensitively, so "bold" or
		// a section-sign code makes valueOf throw and returns false.
		ChatColor color;
		try {
			color = ChatColor.valueOf(input);
		} catch(IllegalArgumentException e) {
			return false;
		}
		// MAGIC also counts as a format, so with magic allowed but formats refused, "MAGIC" still
		// fails at the format check below.
		if (!isMagicAllowed) {
			if (color == ChatColor.MAGIC) {
				return false;
			}
		}
		if (!isColorAllowed) {
			if (color.isColor()) {
				return false;
			}
		}
		if (!isFormatAllowed) {
			if (color.isFormat()) {
				return false;
			}
		}
		// RESET is neither a color nor a format, so "RESET" reaches this point whatever the flags
		// are.
		return true;
	}

}
