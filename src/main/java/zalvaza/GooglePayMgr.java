/*
 * Wraps Google Play Billing for one-time in-app products as a lazily created singleton that shares
 * one BillingClient and a payEnable flag. init builds the client bound to AppActivity.appActivity
 * and starts the connection, and BillConnectListener turns payEnable on after a successful setup,
 * then queries existing purchases, or turns it off and reconnects on disconnect. pay checks the
 * client, the activity and payEnable, then looks up the single product id and launches the billing
 * flow for the matching SKU with the account id attached. Flow results reach the
 * onPurchasesUpdated listener set in init, and cosumePurchase consumes a purchased item by its
 * token. init must run before the other methods, because mBillingClient stays null until then.
 */
package zalvaza;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class GooglePayMgr {
    private static final String PRINT_TAG = "zalvaza_app_print";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static GooglePayMgr instance;
    private BillingClient mBillingClient;
    /**
     * True only from a successful setup until the next disconnect; pay refuses to start while it
     * is false.
     */
    private boolean payEnable = false;

    public static GooglePayMgr getInstance() {
        if (instance == null) {
            instance = new GooglePayMgr();
        }
        return instance;
    }

    /**
     * Needs AppActivity.appActivity to be set already, since the client is built against it; the
     * listener registered here receives the outcome of every billing flow started later.
     */
    public void init() {
        mBillingClient = BillingClient.newBuilder(AppActivity.appActivity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        final int responseCode = billingResult.getResponseCode();
                        Log.d(PRINT_TAG, "谷歌内购 onPurchaseUpdated 结果码：" + responseCode);
                        // A failed or cancelled update, or one with a null list, stops here, so
                        // nothing below runs.
                        if (responseCode != BillingClient.BillingResponseCode.OK || list == null) {
                            Log.d(PRINT_TAG, "连接GooglePay失败");
                            return;
                        } else {
                            Log.d(PRINT_TAG, "连接GooglePay成功");
                        }
                        // Purchases arriving here are only logged; none is consumed from this
                        // listener.
                        for (Purchase purchase : list) {
                            Log.d(PRINT_TAG, "订单列表：" + purchase.toString());
                            if (purchase == null || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                Log.d(PRINT_TAG, "onPurchasesUpdated-有一个非PURCHASED状态的订单：sku=" + purchase.getSkus() + " orderId=" + purchase.getOrderId() + " token=" + purchase.getPurchaseToken() + "packageName=" + purchase.getPackageName() + " purchaseTime=" + purchase.getPurchaseTime());
                            }
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        // The connection is asynchronous, so pay keeps returning early until
        // onBillingSetupFinished reports OK.
        connectBillPay();
    }

    public void connectBillPay() {
        // Each call registers a fresh listener, which is how the disconnect handler below loops
        // back into a new connection.
        mBillingClient.startConnection(new BillConnectListener());
    }

    public void queryPurchase() {//查询全部应用内订单
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                Log.d(PRINT_TAG, "queryPurchase回调 billingResult code=" + billingResult.getResponseCode());
                Log.d(PRINT_TAG, "queryPurchase回调 list个数" + list.size());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && null != list) {
                    for (Purchase purchase : list) {
                        Log.d(PRINT_TAG, "queryPurchase回调 purchase=" + purchase.toString());
                        // Entries in the PURCHASED state are only logged; nothing is consumed
                        // here.
                        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            Log.d(PRINT_TAG, "queryPurchase-有一个非PURCHASED状态的订单：sku=" + purchase.getSkus() + " orderId=" + purchase.getOrderId() + " token=" + purchase.getPurchaseToken() + "packageName=" + purchase.getPackageName() + " purchaseTime=" + purchase.getPurchaseTime());
                        }
                    }
                }
            }
        };
        // Only in-app products are queried, not subscriptions; the result arrives later on the
        // listener above.
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purchasesResponseListener);
    }

    public void pay(String accountID, String productid) {
        // For example, if setup returned a non-OK code, payEnable is still false, so the call only
        // logs and returns.
        if (mBillingClient == null || AppActivity.appActivity == null || !payEnable) {
            Log.d(PRINT_TAG, "谷歌连接失败或者支付服务不可用");
            return;
        }
        //查询商品需要异步执行
        querySkuDetailAsync(accountID, productid);
    }

    public void querySkuDetailAsync(String accountID, String productid) {
        Log.d(PRINT_TAG, "querySkuDetailAsync");
        List<String> skuList = new ArrayList<>();
        // The query asks for just this one id, so the listener can only launch a flow for this
        // product.
        skuList.add(productid);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        Log.d(PRINT_TAG, "商品数量：" + (list == null ? 0 : list.size()));
                        if (list != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (SkuDetails oneDetail : list) {
                                Log.d(PRINT_TAG, "商品详情:sku=" + oneDetail.getSku() + " des=" + oneDetail.getDescription() + " price=" + oneDetail.getPrice() + " iconUrl=" + oneDetail.getIconUrl() + " =" + oneDetail.getIconUrl());
                                Log.d(PRINT_TAG, "商品详情:sku=" + oneDetail.toString());
                                // A returned SKU whose id differs from the requested one is
                                // skipped, so a reply without a match starts no flow.
                                if (productid.equals(oneDetail.getSku())) {
                                    launchBillingFlow(accountID, oneDetail);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The purchase itself does not complete here; its outcome comes back through
     * onPurchasesUpdated in init.
     */
    public void launchBillingFlow(String accountID, SkuDetails skuDetails) {//开始执行支付流程
        //支付结果通过onPurchasesUpdated回调
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(accountID)
                .build();
        // The account id travels with the purchase and can be read back through
        // getAccountIdentifiers, as cosumePurchase logs it.
        mBillingClient.launchBillingFlow(AppActivity.appActivity, billingFlowParams);
    }

    /**
     * A purchase is consumed only when the client exists and the purchase is in the PURCHASED
     * state; any other input is ignored without a log line.
     */
    public void cosumePurchase(Purchase purchase) {//消耗已购买的商品
        if (mBillingClient != null) {
            if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Log.d(PRINT_TAG, "消耗商品：id=" + purchase.getSkus() + " 商品orderId=" + purchase.getOrderId() + " token:" + purchase.getPurchaseToken());
                Log.d(PRINT_TAG, "消耗商品：" + purchase.getAccountIdentifiers().getObfuscatedAccountId());

                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        // Only the generic ERROR code returns early; every other response code
                        // reaches the success log.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                            return;
                        }
                        Log.d(PRINT_TAG, "消费成功");
                    }
                };
                mBillingClient.consumeAsync(consumeParams, listener);
            }
        }
    }

    /**
     * An inner, non-static class, so it can set payEnable and call connectBillPay and
     * queryPurchase on the enclosing instance.
     */
    class BillConnectListener implements BillingClientStateListener {
        @Override
        public void onBillingServiceDisconnected() {
            Log.d(PRINT_TAG, "GooglePay 连接失败");
            // Cleared before reconnecting, so pay refuses while the new connection is pending.
            payEnable = false;
            //断开后立即重连
            connectBillPay();
        }

        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            Log.d(PRINT_TAG, "GooglePay 连接成功  开始查询一支付商品  billingResult=" + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Set before queryPurchase, so pay can start as soon as the connection is ready.
                payEnable = true;
                //连接成功后查询已有订单
                queryPurchase();
            } else {
                // payEnable is left unchanged here, so after a failed first setup pay keeps
                // refusing, and nothing in this branch starts another connection.
                Log.d(PRINT_TAG, "连接谷歌商店错误码：" + billingResult.getResponseCode() + " msg:" + billingResult.getDebugMessage());
            }
        }
    }
}
