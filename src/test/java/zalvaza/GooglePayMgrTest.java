/*
 * Tests GooglePayMgr's purchase flow against BillingClient's static CATALOGUE of prices and its
 * buyerPays switch. Results are read from the manager's log lines under TAG and from a query of
 * owned purchases.
 */
package zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altario.dddl.AppHarness;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePayMgrTest {
    private static final String TAG = "zalvaza_app_print";

    /**
     * Builds a separate client and returns whatever the query callback added before
     * queryPurchasesAsync returned, so the callback must run inline.
     */
    private static List<Purchase> owned() {
        List<Purchase> owned = new ArrayList<>();
        BillingClient.newBuilder(AppActivity.appActivity).setListener((result, list) -> { }).build()
                .queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, list) -> owned.addAll(list));
        return owned;
    }

    /** Unpaid the store cancels; once the buyer pays, the purchase is owned until it is consumed. */
    @Test
    public void payThenConsume() {
        AppHarness.launch();
        assertTrue(AppHarness.logs(TAG).contains("queryPurchase回调 list个数0"));
        // Only products with a price in the catalogue are found by the product query.
        BillingClient.CATALOGUE.put("gems_100", "$0.99");

        GooglePayMgr.getInstance().pay("account-7", "gems_100");
        // An unpaid purchase reports result code 1, user cancelled in Play Billing, and the
        // connection failure is logged.
        assertTrue(AppHarness.logs(TAG).contains("谷歌内购 onPurchaseUpdated 结果码：1"));
        assertTrue(AppHarness.logs(TAG).contains("连接GooglePay失败"));

        BillingClient.buyerPays = true;
        GooglePayMgr.getInstance().pay("account-7", "gems_100");
        assertTrue(AppHarness.logs(TAG).contains("谷歌内购 onPurchaseUpdated 结果码：0"));
        // The order line includes the product and the account id passed to pay.
        assertTrue(AppHarness.logs(TAG).stream().anyMatch(m -> m.startsWith("订单列表：Purchase{sku=gems_100")
                && m.contains("account=account-7")));
        GooglePayMgr.getInstance().queryPurchase();
        assertTrue(AppHarness.logs(TAG).contains("queryPurchase回调 list个数1"));

        Purchase purchase = owned().get(0);
        // After consuming, a fresh query finds no owned purchase.
        GooglePayMgr.getInstance().cosumePurchase(purchase);
        assertTrue(AppHarness.logs(TAG).contains("消费成功"));
        GooglePayMgr.getInstance().queryPurchase();
        assertEquals("queryPurchase回调 list个数0", last(AppHarness.logs(TAG)));
    }

    @Test
    public void payBeforeConnectionIsRefused() {
        AppHarness.reset();
        // No launch took place, so there is no billing connection and pay refuses before querying
        // anything.
        GooglePayMgr.getInstance().pay("account-7", "gems_100");
        assertEquals("谷歌连接失败或者支付服务不可用", last(AppHarness.logs(TAG)));
    }

    @Test
    public void payForAnUnknownProductLaunchesNothing() {
        AppHarness.launch();
        BillingClient.buyerPays = true;
        // A product missing from the catalogue gives zero products, and no billing flow starts.
        GooglePayMgr.getInstance().pay("account-7", "not_sold");
        assertEquals("商品数量：0", last(AppHarness.logs(TAG)));
        assertFalse(AppHarness.logs(BillingClient.TAG).stream().anyMatch(m -> m.startsWith("billing flow")));
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
