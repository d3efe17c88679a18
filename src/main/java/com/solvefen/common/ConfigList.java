package com.solvefen.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered list of entries: each is a name with its value, or a nested ConfigList.
 */
public class ConfigList
{
	public static class Entry
	{
		public final String name;
		public final String value;
		public final ConfigList list;

		private Entry(String name, String value, ConfigList list)
		{
			this.name = name;
			this.value = value;
			this.list = list;
		}
	}

	private final String name;
	private final List<Entry> entries = new ArrayList<Entry>();

	public ConfigList(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void add(String name, String value)
	{
		entries.add(new Entry(name, value, null));
	}

	public void add(ConfigList list)
	{
		// The entry takes the nested list's name and keeps the list itself, so later adds to that
		// list still show.
		entries.add(new Entry(list.getName(), null, list));
	}

	public List<Entry> getEntries()
	{
		// This is the live list, not a copy, so callers can change it.
		return entries;
	}
}
