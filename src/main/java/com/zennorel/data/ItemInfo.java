package com.zennorel.data;

/**
 * An item of a tab (TabData.getItems). The code reads no member of it.
 */
public class ItemInfo {
}
