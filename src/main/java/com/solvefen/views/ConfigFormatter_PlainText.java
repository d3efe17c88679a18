package com.solvefen.views;

import com.solvefen.common.ConfigList;

/**
 * Renders a ConfigList as plain text: one "name: value" line an entry, a named list as a heading
 * with its entries one level deeper, each line indented by its level.
 */
public class ConfigFormatter_PlainText
{
	private static final String INDENT = "  ";

	public void process(ConfigList list, StringBuilder out, int level)
	{
		int entryLevel = level;
		// A list with a null or empty name prints no heading, and its entries stay at the caller's
		// level, as a root list's do.
		if (list.getName() != null && list.getName().length() > 0)
		{
			appendLine(out, level, list.getName());
			entryLevel = level + 1;
		}
		for (ConfigList.Entry entry : list.getEntries())
		{
			if (entry.list != null)
			{
				process(entry.list, out, entryLevel);
			}
			else
			{
				appendLine(out, entryLevel, entry.name + ": " + entry.value);
			}
		}
	}

	private void appendLine(StringBuilder out, int level, String text)
	{
		// Each level adds two spaces, so level 2 puts four spaces before the text.
		for (int i = 0; i < level; i++)
		{
			out.append(INDENT);
		}
		out.append(text).append('\n');
	}
}
