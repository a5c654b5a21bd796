/*
 * Checks init and the user plugin under Robolectric. With the default test application, which
 * registers the pay environment, init reports success; with a plain Application it fails with code
 * 2. MZUser supports exit only once init has loaded its plugin, and exit both finishes the
 * activity and ends the process with status 0. MZSDK and MZUser are process-wide singletons, so
 * each test sets the listener afresh and resets MZUser where a clean state matters.
 */
package com.evletix.mzsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.uc.paysdk.SDKCore;

import com.evletix.mzsdk.alipay.ALIPAYApplication;
import com.evletix.mzsdk.plugin.MZUser;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private final GameListener listener = new GameListener();
	private Activity activity;

	@Before
	public void setUp() {
		MZSDK.getInstance().setSDKListener(listener);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void appStartRegistersEnvironmentAndInitSucceeds() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ALIPAYApplication);
		assertTrue(SDKCore.isRegistered(RuntimeEnvironment.getApplication()));

		MZSDK.getInstance().init(activity);

		assertTrue(listener.initResult.isSuccess());
		// No failure code was heard, so only the success callback fired.
		assertNull(listener.code);
	}

	@Test
	@Config(application = Application.class)
	public void initWithoutRegisteredEnvironmentFails() {
		MZSDK.getInstance().init(activity);

		assertNull(listener.initResult);
		// Code 2 is the listener's init-failure code, and no init result arrives in this case.
		assertEquals(Integer.valueOf(2), listener.code);
		assertEquals("SDK init occur error! pls check logcat", listener.msg);
	}

	@Test
	public void userPluginSupportsOnlyExitOnceLoaded() throws Exception {
		// Clears the MZUser singleton by reflection, since an earlier test's init would leave a
		// plugin loaded and the first check would not see the unloaded state.
		Field instance = MZUser.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		assertFalse(MZUser.getInstance().isSupport("exit"));

		MZSDK.getInstance().init(activity);

		assertTrue(MZUser.getInstance().isSupport("exit"));
		// The plugin overrides support only for exit; pay falls through to MZUserAdapter's default
		// false.
		assertFalse(MZUser.getInstance().isSupport("pay"));
	}

	@Test
	@SuppressWarnings("removal")
	public void exitFinishesActivityAndEndsProcess() {
		MZSDK.getInstance().init(activity);
		int[] status = {-1};
		SecurityManager old = System.getSecurityManager();
		// checkExit records the status and throws, so System.exit cannot stop the test JVM; the
		// empty checkPermission lets every other action through.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int exitStatus) {
				status[0] = exitStatus;
				throw new SecurityException("exit");
			}
		});
		try {
			MZUser.getInstance().exit();
			// Reached only if exit returned without trying to end the process.
			fail("exit did not end the process");
		} catch (SecurityException expected) {
		} finally {
			// Restored in finally so later tests run without the exit trap.
			System.setSecurityManager(old);
		}

		assertTrue(activity.isFinishing());
		assertEquals(0, status[0]);
	}
}
