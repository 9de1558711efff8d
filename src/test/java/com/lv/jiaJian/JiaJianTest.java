/*
 * Drives JiaJian under Robolectric with its JniTestHelper natives shadowed, so each native call is
 * only recorded by name in a shared list that is cleared before every test. Each test launches a
 * fresh activity and triggers a purchase, pay result or exit path. It then runs the main looper
 * until idle, presses dialog items and buttons, and checks the toasts, JiaJian.SimId and the
 * recorded calls. Billing goes through the GameInterface stub, which always answers unpaid, so a
 * picked offer ends in a failure toast; the success path is reached by calling the private pay
 * callback directly.
 */
package com.lv.jiaJian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JiaJianTest.ShadowJniTestHelper.class)
public class JiaJianTest {
	/** Records the native calls that the tests check. */
	@Implements(JniTestHelper.class)
	public static class ShadowJniTestHelper {
		/**
		 * Static, so it outlives each activity and is shared by all tests; launch() must clear it
		 * first or calls from earlier tests would leak into the assertions.
		 */
		static final List<String> calls = new ArrayList<>();

		@Implementation
		protected static void yinon() {
			calls.add("yinon");
		}

		@Implementation
		protected static void giveBuyTi3() {
			calls.add("giveBuyTi3");
		}
	}

	private JiaJian activity;

	@Before
	public void launch() {
		ShadowJniTestHelper.calls.clear();
		// setup() runs create, start and resume, so the "yinon" call expected at launch is already
		// recorded here.
		activity = Robolectric.buildActivity(JiaJian.class).setup().get();
	}

	private static void idle() {
		// Runs the work posted to the main looper; without it the dialog or toast that a call
		// posts would not exist yet when the test looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void launchShowsTheGameViewAndPushesMusic() {
		assertTrue(activity.getApplication() instanceof CmgameApplication);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(Arrays.asList("yinon"), ShadowJniTestHelper.calls);
		assertSame(activity, JiaJian.rtnActivity());
	}

	@Test
	public void buyMethodShowsOffersAndBillsThePickedOneUnpaid() {
		activity.buyBai();
		idle();
		// buyBai is expected to set SimId to 1 before any item is picked.
		assertEquals(1, JiaJian.SimId);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择", shadowOf(dialog).getTitle().toString());
		assertEquals(Arrays.asList(JiaJian.wenzi).subList(0, 6), Arrays.asList(shadowOf(dialog).getItems()));

		shadowOf(dialog).clickOnItem(3);
		// Picking an item is expected to overwrite SimId with that item's position.
		assertEquals(3, JiaJian.SimId);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// Position 3 is billed as index "004" (position plus one, zero padded); the stub always
		// answers code 2, hence the failure text.
		assertEquals("购买道具：[004] 失败！", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelBillsNothing() {
		activity.buyTi3();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(ShadowToast.getTextOfLatestToast());
		// Cancelling leaves SimId at 10, the value buyTi3 set, and shows no toast.
		assertEquals(10, JiaJian.SimId);
	}

	@Test
	public void paidResultGrantsTheItemForSimId() {
		// The callback is a private field, so it is read by reflection to feed result codes
		// directly instead of going through the stub.
		GameInterface.IPayCallback pay = ReflectionHelpers.getField(activity, "payCallback");
		// With SimId 10, a paid result (code 1) is expected to grant through giveBuyTi3.
		JiaJian.SimId = 10;
		pay.onResult(1, "005", null);
		assertEquals("购买道具：[005] 成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowJniTestHelper.calls.contains("giveBuyTi3"));
	}

	@Test
	public void failedOrCancelledResultGrantsNothing() {
		GameInterface.IPayCallback pay = ReflectionHelpers.getField(activity, "payCallback");
		JiaJian.SimId = 10;
		// Code 2 gives the failure text and code 0 the cancel text; neither may record a grant.
		pay.onResult(2, "005", null);
		assertEquals("购买道具：[005] 失败！", ShadowToast.getTextOfLatestToast());
		pay.onResult(0, "005", null);
		assertEquals("购买道具：[005] 取消！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowJniTestHelper.calls.contains("giveBuyTi3"));
	}

	@Test
	public void nativeTipDialogBillsThePickedItem() {
		// SimId -1 checks that the native tip dialog still offers the item list whatever the
		// previous selection was.
		JiaJian.SimId = -1;
		ReflectionHelpers.callStaticMethod(JniTestHelper.class, "showTipDialog",
				ClassParameter.from(String.class, "title"), ClassParameter.from(String.class, "msg"));
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请选择", shadowOf(dialog).getTitle().toString());
		// Position 5 maps to index "006", following the same position-plus-one rule.
		shadowOf(dialog).clickOnItem(5);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("购买道具：[006] 失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelledExitKeepsTheGameRunning() {
		activity.exitend();
		idle();
		// The stub's exit prompt sends the negative button to onCancelExit, so the activity must
		// keep running.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
