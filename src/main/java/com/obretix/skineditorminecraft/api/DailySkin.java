package com.obretix.skineditorminecraft.api;

/**
 * An entry of DailySkinRlt's list; nothing reads its fields.
 */
public class DailySkin {
}
