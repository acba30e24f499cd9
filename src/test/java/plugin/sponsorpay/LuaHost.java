/*
 * Test harness that runs Lua through LuaJ against the plug-in under Robolectric. The constructor
 * makes a Robolectric activity the Corona activity and makes require 'plugin.sponsorpay' run
 * LuaLoader. run executes a chunk and then drains the main looper, so SDK callbacks posted there
 * fire before the caller continues. SponsorPayTest builds one host per test.
 */
package plugin.sponsorpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.JsePlatform;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: plays the Lua runtime's part for example/main.lua, or -Dlua=FILE. */
@RunWith(RobolectricTestRunner.class)
public class LuaHost {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * standardGlobals provides the usual Lua libraries, including package and require.
     */
    final Globals globals = JsePlatform.standardGlobals();

    public LuaHost() {
        CoronaEnvironment.setCoronaActivity(activity);
        // require calls a preload entry with the module name as argument 1, which LuaLoader uses
        // as the module name, and returns the table that LuaLoader pushes.
        globals.get("package").get("preload").set("plugin.sponsorpay", new LuaState().function(new LuaLoader()));
    }

    /** Runs a chunk, then lets the SDK's answers reach the listeners. */
    public LuaValue run(String chunk) {
        LuaValue result = globals.load(chunk).call();
        // Without idling, callbacks posted to the main looper, such as answers to offers requests,
        // would not run before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void main() throws Exception {
        run(new String(Files.readAllBytes(Paths.get(System.getProperty("lua", "example/main.lua")))));
        // Each call removes one started intent, so the loop ends once every started activity has
        // been printed.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started.getAction() + " " + started.getExtras());
        }
    }
}
