// Stand-in for Play Billing: no store is reached and it answers unpaid. Its catalogue (sku to
// price) and whether the buyer pays are static state that only a test's own call sets; both start
// empty and unpaid. A paid purchase stays owned until its token is consumed. Callbacks come at
// once, with the real response codes; each answer is logged under this class's tag.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final String TAG = "BillingClient";

    /** The store's products, sku to price. */
    public static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    /** Whether the buyer completes a billing flow; false answers USER_CANCELED. */
    public static boolean buyerPays = false;
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static int orders = 0;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        Log.d(TAG, "connected");
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    /**
     * The sku type is ignored, so every owned purchase is listed whatever type is asked for; the
     * real client lists only purchases of the given type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        Log.d(TAG, "owned purchases: " + OWNED.size());
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>(OWNED));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (params.skus.isEmpty()) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "empty sku list"), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (CATALOGUE.containsKey(sku)) {
                found.add(new SkuDetails(sku, CATALOGUE.get(sku)));
            }
        }
        Log.d(TAG, "sku query " + params.skus + " found " + found.size());
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!buyerPays) {
            Log.d(TAG, "billing flow " + params.skuDetails.getSku() + ": canceled");
            BillingResult canceled = new BillingResult(BillingResponseCode.USER_CANCELED, "unpaid");
            listener.onPurchasesUpdated(canceled, null);
            return canceled;
        }
        orders++;
        Purchase purchase = new Purchase(params.skuDetails.getSku(), "GPA.standin-" + orders, "token-" + orders,
                context.getPackageName(), System.currentTimeMillis(), params.obfuscatedAccountId);
        OWNED.add(purchase);
        Log.d(TAG, "billing flow " + purchase.getSkus() + ": purchased " + purchase.getOrderId());
        BillingResult ok = new BillingResult(BillingResponseCode.OK, "");
        listener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        return ok;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                OWNED.remove(purchase);
                Log.d(TAG, "consumed " + params.purchaseToken);
                responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""), params.purchaseToken);
                return;
            }
        }
        Log.d(TAG, "not owned " + params.purchaseToken);
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "not owned"), params.purchaseToken);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks; the real builder throws IllegalArgumentException when no
         * purchases listener was set or enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }
}
