/*
 * Forwards the SDK's currency-server callbacks to a Lua listener as Corona events. The listener
 * must be present at construction, otherwise construction fails. A delta response becomes
 * {success=true, vcsTransaction={deltaOfCoins, latestTransactionId}}. A failure becomes the shared
 * error layout with its message, code and error-type name. Each dispatch deletes the listener
 * reference.
 */
package plugin.sponsorpay.listeners;

import com.ansca.corona.CoronaLua;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import plugin.sponsorpay.helpers.LuaStateHelper;

public class SPVCSListener implements SPCurrencyServerListener {

	public static final String SPONSOR_PAY_VCS_EVENT = "SponsorPayVCSEvent";
	
	private int fListener;
	private LuaState luaState;
	
	public SPVCSListener(LuaState luaState, int listenerIndex) {
		this.luaState = luaState;
		
		if (CoronaLua.isListener(luaState, listenerIndex, SPONSOR_PAY_VCS_EVENT)) {
			this.fListener = CoronaLua.newRef(luaState, listenerIndex);
		} else {
			// Callers that treat this listener as optional must check the argument before
			// constructing, as SPRequestMBEOffersWrapper does.
			throw new RuntimeException("No listener was provided");
		}
	}

	@Override
	public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {
		// The error type is sent as its enum constant name, while the code and message pass
		// through unchanged. Empty values become nil.
		LuaStateHelper.dispatchLuaErrorEvent(luaState, fListener, SPONSOR_PAY_VCS_EVENT,
											 response.getErrorMessage(), 
											 response.getErrorCode(), 
											 response.getErrorType().name());
	}

	@Override
	public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
		LuaStateHelper.clearStack(luaState);
		
		CoronaLua.newEvent(luaState, SPONSOR_PAY_VCS_EVENT);
		
		luaState.pushBoolean(true);
		luaState.setField(1, "success");
		
		luaState.newTable();
		// pushNumber converts the delta to a Lua number.
		luaState.pushNumber(response.getDeltaOfCoins());
		luaState.setField(2, "deltaOfCoins");
		luaState.pushString(response.getLatestTransactionId());
		luaState.setField(2, "latestTransactionId");
		
		luaState.setField(1, "vcsTransaction");
		
		// The reference is deleted after this event, the same as on the error path.
		LuaStateHelper.dispatchLuaEvent(luaState, fListener);
	}

}
