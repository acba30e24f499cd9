/*
 * Robolectric tests that drive the plug-in from Lua through LuaHost and check the returned values,
 * the started intents and the events collected by a Lua listener. setUp resets the stubs' static
 * client and credentials, so one test's offers settings and start calls don't carry into the next.
 */
package plugin.sponsorpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.mbe.SPBrandEngageClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SponsorPayTest {

    private LuaHost host;

    @Before
    public void setUp() {
        // Both are static, so without this reset a previous test's start call or offers settings
        // would still apply.
        SPBrandEngageClient.INSTANCE = new SPBrandEngageClient();
        SponsorPay.current = null;
        host = new LuaHost();
        // Every test begins with the module in the global sp and with listen, which appends each
        // event to events, set as the error listener. Later tests pass the same listen as offers
        // and currency listener, so all events share one numbered list.
        host.run("sp = require 'plugin.sponsorpay' events = {}"
                + " function listen(e) events[#events + 1] = e end sp.setSDKErrorListener(listen)");
    }

    /** The values of the expressions, as strings joined by spaces. */
    private String lua(String expressions) {
        // table.pack records the count in t.n, so nils are kept and shown as 'nil'; a call that
        // returns no values gives t.n = 0 and the empty string.
        return host.run("local t = table.pack(" + expressions + ")"
                + " for i = 1, t.n do t[i] = tostring(t[i]) end return table.concat(t, ' ')").tojstring();
    }

    /**
     * Null when no activity has been started since the last call.
     */
    private Intent started() {
        return shadowOf(host.activity).getNextStartedActivity();
    }

    @Test
    public void getPluginVersion() {
        assertEquals("1.0.1", lua("sp.getPluginVersion()"));
    }

    @Test
    public void launchOfferWallNeedsStartAndErrorsReachTheListener() {
        // Before start, the 'SponsorPay was not started' error is caught and becomes events[1], so
        // the call returns no values and nothing is launched.
        assertEquals("", lua("sp.launchOfferWall('gold')"));
        assertNull(started());

        host.run("sp.start('app', 'user') sp.launchOfferWall('gold')");
        Intent offerWall = started();
        assertEquals(SponsorPayPublisher.OFFER_WALL, offerWall.getAction());
        assertEquals("gold", offerWall.getStringExtra("currencyName"));

        // A string is not a function, so this call fails too, and its message becomes events[2].
        assertEquals("", lua("sp.requestMBEOffers('listen')"));
        assertEquals("SponsorPay was not started First argument is not a listener", lua("events[1].error.message, events[2].error.message"));
    }

    @Test
    public void requestMBEOffersThenStartEngagement() {
        assertEquals("false", lua("sp.startMBEEngagement()"));
        // Both requests run before run idles the looper, while the first is still waiting, which
        // is why the second gives false and only one answer arrives, as events[1].
        host.run("sp.start('app', 'user') first = sp.requestMBEOffers(listen, 'gold') second = sp.requestMBEOffers(listen)");
        assertEquals("true false true true", lua("first, second, events[1].success, events[1].mbe.hasOffers"));

        // The engagement intent kept from that answer carries the 'gold' currency name from the
        // first request.
        assertEquals("true", lua("sp.startMBEEngagement()"));
        Intent engagement = started();
        assertEquals(SponsorPayPublisher.ENGAGEMENT, engagement.getAction());
        assertEquals("gold", engagement.getStringExtra("currencyName"));
    }

    @Test
    public void requestMBEOffersWithoutOffersOrWithError() {
        // INSTANCE was replaced in setUp, so this setting affects only this test.
        SPBrandEngageClient.INSTANCE.offersAvailable = false;
        host.run("sp.start('app', 'user') sp.requestMBEOffers(listen)");
        // A request without offers still succeeds, but no engagement is kept, so
        // startMBEEngagement gives false.
        assertEquals("true false false", lua("events[1].success, events[1].mbe.hasOffers, sp.startMBEEngagement()"));

        // requestError is checked before offersAvailable, so the answer is a failure with this
        // message.
        SPBrandEngageClient.INSTANCE.requestError = "Server down";
        host.run("sp.requestMBEOffers(listen)");
        assertEquals("false Server down", lua("events[2].success, events[2].error.message"));
    }

    @Test
    public void vcsListenerGetsCoinsOrError() {
        // Each request here yields two events, the offers answer first and then the currency
        // answer, because listen is passed as both listeners.
        SPBrandEngageClient.INSTANCE.coinsEarned = 5;
        host.run("sp.start('app', 'user', 'token') sp.requestMBEOffers(listen, nil, listen)");
        // The client counts transactions, so its first currency answer is transaction-1.
        assertEquals("5 transaction-1", lua("events[2].vcsTransaction.deltaOfCoins, events[2].vcsTransaction.latestTransactionId"));

        // Starting again without a token replaces the credentials, so this second request's
        // currency answer, events[4], is the missing-token error.
        host.run("sp.start('app', 'user') sp.requestMBEOffers(listen, nil, listen)");
        assertEquals("false No security token was given MISSING_SECURITY_TOKEN",
                lua("events[4].success, events[4].error.message, events[4].error.type"));
    }
}
