/*
 * Exercises the activity's billing bridge: connection start and reconnect delay, purchase updates,
 * and restoring purchase history, each reported to the game as IAP lines. restore() runs the
 * private restorePurchases method and then drains the looper. Two tests replace the private
 * billingClient with a Mockito mock, whose queryPurchaseHistoryAsync calls its listener at once on
 * the test thread. Assertions slice game() from index 2 or 4 to skip the two startup lines and any
 * earlier results.
 */
package com.sollalix.tenpinshuffle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class BillingTest extends GameTest {
	/**
	 * Builds a result carrying only a response code, which is all the listeners under test read.
	 */
	private static BillingResult result(int responseCode) {
		return BillingResult.newBuilder().setResponseCode(responseCode).build();
	}

	private void restore() {
		ReflectionHelpers.callInstanceMethod(activity, "restorePurchases");
		idle();
	}

	@Test
	public void storeIsUnavailableAndPurchaseUpdatesReachTheGame() throws Exception {
		activity.BillingStart("full_version");
		idle();
		controller.pause().resume();
		idle();
		// After a start with no reachable store and a resume, the reconnect delay reads 2000 ms.
		// Without a live client (see stopEndsTheConnection) it stays 1000.
		assertEquals(2000L, (long) ReflectionHelpers.getField(activity, "billingReconnectMilliseconds"));

		PurchasesUpdatedListener listener = ReflectionHelpers.getField(activity, "purchasesUpdatedListener");
		// One OK update with two purchases is expected to give a purchased line for purchaseState
		// 0 and a pending line for 4.
		listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Arrays.asList(
				new Purchase("{\"productId\":\"full_version\",\"purchaseState\":0,\"acknowledged\":true}", ""),
				new Purchase("{\"productId\":\"coins\",\"purchaseState\":4}", "")));
		// USER_CANCELED arrives as IAPPurchaseFailed(1), and an OK result with a null list as
		// IAPPurchaseFailed(0).
		listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
		listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), null);
		assertEquals(Arrays.asList("IAPPurchased(full_version)", "IAPPurchasePending(coins)", "IAPPurchaseFailed(1)", "IAPPurchaseFailed(0)"),
				game().subList(2, game().size()));
	}

	@Test
	public void restoreReportsWhatTheHistoryHolds() throws Exception {
		restore();
		activity.BillingStart("full_version");
		restore();
		// Before BillingStart a restore completes with -1; after a start whose store stays
		// unreachable it completes with -2.
		assertEquals(Arrays.asList("IAPRestoreComplete(-1)", "IAPRestoreComplete(-2)"), game().subList(2, game().size()));

		BillingClient store = mock(BillingClient.class);
		PurchaseHistoryRecord coins = new PurchaseHistoryRecord("{\"productId\":\"coins\"}", "");
		PurchaseHistoryRecord pack = new PurchaseHistoryRecord("{\"productIds\":[\"lanes\",\"balls\"]}", "");
		// Argument 1 is the history listener; the mock answers synchronously with OK and both
		// records.
		doAnswer(call -> {
			call.<PurchaseHistoryResponseListener>getArgument(1).onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), Arrays.asList(coins, pack));
			return null;
		}).when(store).queryPurchaseHistoryAsync(any(QueryPurchaseHistoryParams.class), any());
		ReflectionHelpers.setField(activity, "billingClient", store);
		restore();
		// A record listing productIds gives one restored line per product, so the count 3 counts
		// products (coins, lanes, balls), not the two records.
		assertEquals(Arrays.asList("IAPRestored(coins)", "IAPRestored(lanes)", "IAPRestored(balls)", "IAPRestoreComplete(3)"),
				game().subList(4, game().size()));

		doAnswer(call -> {
			call.<PurchaseHistoryResponseListener>getArgument(1).onPurchaseHistoryResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
			return null;
		}).when(store).queryPurchaseHistoryAsync(any(QueryPurchaseHistoryParams.class), any());
		restore();
		// An empty history still completes, with a count of 0 and no restored lines.
		assertEquals("IAPRestoreComplete(0)", game().get(game().size() - 1));
	}

	@Test
	public void stopEndsTheConnection() {
		activity.BillingStart("full_version");
		BillingClient store = mock(BillingClient.class);
		ReflectionHelpers.setField(activity, "billingClient", store);
		// Stopping ends the connection on the current client and clears the field.
		activity.BillingStop();
		verify(store).endConnection();
		assertNull(ReflectionHelpers.getField(activity, "billingClient"));
		controller.pause().resume();
		idle();
		// With no client, the resume schedules no reconnect, so the delay stays 1000. A restore
		// then reports -1, the same as before any start.
		assertEquals(1000L, (long) ReflectionHelpers.getField(activity, "billingReconnectMilliseconds"));
		restore();
		assertEquals("IAPRestoreComplete(-1)", game().get(game().size() - 1));
	}
}
