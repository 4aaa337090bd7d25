/*
 * Holds the mod ID, display name and one logger named after the display name.
 */
package com.fenritix.voidfishing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
	public static final String MOD_ID = "voidfishing";
	public static final String MOD_NAME = "VoidFishing";
	public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
