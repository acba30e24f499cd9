/*
 * Receives the SDK's brand-engagement request callbacks and turns each one into a single Corona
 * event for the Lua listener captured at construction. Each callback also updates the intent kept
 * by BrandEngageHelper: the intent is stored when offers are available and cleared otherwise. On
 * success, Lua receives {success=true, mbe={hasOffers=...}}. On error, Lua receives the error
 * layout built by LuaStateHelper, with only the message set.
 */
package plugin.sponsorpay.listeners;

import android.content.Intent;

import com.ansca.corona.CoronaLua;
import com.naef.jnlua.LuaState;
import com.sponsorpay.sdk.android.publisher.mbe.SPBrandEngageRequestListener;

import plugin.sponsorpay.helpers.BrandEngageHelper;
import plugin.sponsorpay.helpers.LuaStateHelper;

public class MBERequestListener implements SPBrandEngageRequestListener {

    public static final String SPONSOR_PAY_MBE_REQUEST_EVENT = "SponsorPayMBERequestEvent";

    private int fListener;
    private LuaState luaState;

    public MBERequestListener(LuaState luaState, int listenerIndex) {
        this.luaState = luaState;

        // When the given index holds no listener, no reference is created and fListener stays 0.
        if (CoronaLua.isListener(luaState, listenerIndex, SPONSOR_PAY_MBE_REQUEST_EVENT)) {
            this.fListener = CoronaLua.newRef(luaState, listenerIndex);

        }
    }

    @Override
    public void onSPBrandEngageOffersNotAvailable() {
        BrandEngageHelper.storeIntent(null);
        dispatchMBESuccessResponseEvent(false);
    }

    @Override
    public void onSPBrandEngageOffersAvailable(Intent intent) {
        BrandEngageHelper.storeIntent(intent);
        dispatchMBESuccessResponseEvent(true);
    }

    @Override
    public void onSPBrandEngageError(String errorMessage) {
        BrandEngageHelper.storeIntent(null);
        // The error code and type are passed as null, so error.code and error.type arrive as nil.
        LuaStateHelper.dispatchLuaErrorEvent(luaState, fListener, SPONSOR_PAY_MBE_REQUEST_EVENT, errorMessage, null, null);
    }

    private void dispatchMBESuccessResponseEvent(boolean hasOffers) {
        LuaStateHelper.clearStack(luaState);

        CoronaLua.newEvent(luaState, SPONSOR_PAY_MBE_REQUEST_EVENT);

        // Success here means the request completed, even when no offers were found; hasOffers
        // carries the actual result.
        luaState.pushBoolean(true);
        luaState.setField(1, "success");

        luaState.newTable();
        luaState.pushBoolean(hasOffers);
        luaState.setField(2, "hasOffers");

        luaState.setField(1, "mbe");

        // This two-argument overload deletes the listener reference after dispatching.
        LuaStateHelper.dispatchLuaEvent(luaState, fListener);
    }
}
