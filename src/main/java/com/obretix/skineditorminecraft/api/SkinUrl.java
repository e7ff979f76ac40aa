package com.obretix.skineditorminecraft.api;

/**
 * An entry of UldRlt's list; nothing reads its fields.
 */
public class SkinUrl {
}
