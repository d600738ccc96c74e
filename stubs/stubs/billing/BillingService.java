// Stand-in for Google Play's billing service (the Play Store's side of IInAppBillingService): an
// in-process binder holding items on sale, owned purchases and purchases waiting for a buy. Unpaid
// unless a test's own call sets a purchase: nothing is owned, and a buy answers that the user
// canceled. A buy of an item whose purchase was set makes it owned, and the purchase screen
// (BUY_INTENT) answers with that purchase's data and signature, as given.
package stubs.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingService extends IInAppBillingService.Stub {
	private static final String INAPP = "inapp";
	private final Context context;
	private final Map<String, String> products = new LinkedHashMap<>();
	private final Map<String, String[]> owned = new LinkedHashMap<>();
	private final Map<String, String[]> waiting = new HashMap<>();

	public BillingService(Context context) {
		this.context = context;
	}

	/** The test's own call: an item on sale. */
	public synchronized void addProduct(String productId, String title, long priceMicros) throws JSONException {
		// The details JSON holds no formatted "price" or "description" and its currency is always
		// USD, unlike Play's, whose details carry a formatted "price" string and a description.
		products.put(productId, new JSONObject().put("productId", productId).put("type", INAPP).put("title", title)
				.put("price_amount_micros", priceMicros).put("price_currency_code", "USD").toString());
	}

	/** The test's own call: the next buy of the purchase's item completes with this purchase. */
	public synchronized void setPurchase(String purchaseData, String signature) throws JSONException {
		String[] purchase = purchase(purchaseData, signature);
		waiting.put(purchase[2], purchase);
	}

	/** The test's own call: the user owns this purchase. */
	public synchronized void own(String purchaseData, String signature) throws JSONException {
		String[] purchase = purchase(purchaseData, signature);
		owned.put(purchase[2], purchase);
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && INAPP.equals(type) ? 0 : 3;
	}

	@Override
	public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<>();
		for (String id : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (products.containsKey(id)) {
				details.add(products.get(id));
			}
		}
		Bundle answer = answer(0);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (owned.containsKey(sku)) {
			return answer(7);
		}
		// Without a set purchase this answers 1 and gives no BUY_INTENT, whereas Play answers 0
		// with a BUY_INTENT and reports a cancel only in the purchase screen's result; here the
		// item is also owned at once, before any screen runs.
		String[] purchase = waiting.remove(sku);
		if (purchase == null) {
			return answer(1);
		}
		owned.put(sku, purchase);
		Intent screenAnswer = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", purchase[0]).putExtra("INAPP_DATA_SIGNATURE", purchase[1]);
		Bundle answer = answer(0);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screenAnswer, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return answer;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> data = new ArrayList<>();
		ArrayList<String> signatures = new ArrayList<>();
		for (String[] purchase : owned.values()) {
			data.add(purchase[0]);
			signatures.add(purchase[1]);
		}
		// Play's answer also carries INAPP_PURCHASE_ITEM_LIST and a continuation token; this one
		// has neither and ignores type and continuationToken.
		Bundle answer = answer(0);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, String[]> purchase : owned.entrySet()) {
			if (purchase.getValue()[3].equals(purchaseToken)) {
				owned.remove(purchase.getKey());
				return 0;
			}
		}
		return 8;
	}

	/** Data, signature, product id and token. */
	private static String[] purchase(String data, String signature) throws JSONException {
		JSONObject json = new JSONObject(data);
		return new String[] {data, signature, json.getString("productId"), json.getString("purchaseToken")};
	}

	private static Bundle answer(int code) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", code);
		return answer;
	}
}
