/*
 * Checks that an unnamed root adds no heading or indent, while a nested list prints its name and
 * then its entries indented by two spaces.
 */
package com.solvefen.views;

import static org.junit.Assert.assertEquals;

import com.solvefen.common.ConfigList;

import org.junit.Test;

public class ConfigFormatter_PlainTextTest
{
	@Test
	public void nestedListComesUnderItsHeadingOneLevelDeeper()
	{
		ConfigList inner = new ConfigList("Firmware");
		inner.add("Build ID", "FW1");
		ConfigList root = new ConfigList("");
		root.add("Model", "X");
		root.add(inner);
		StringBuilder out = new StringBuilder();
		new ConfigFormatter_PlainText().process(root, out, 0);
		assertEquals("Model: X\nFirmware\n  Build ID: FW1\n", out.toString());
	}
}
