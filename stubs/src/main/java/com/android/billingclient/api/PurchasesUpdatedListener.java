// Stand-in for Play Billing's PurchasesUpdatedListener (no purchases are ever reported).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
}
