/*
 * Billing purchase-update listener type that declares nothing of its own.
 */
package app.core;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
}
