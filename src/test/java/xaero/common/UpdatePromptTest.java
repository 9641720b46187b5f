/*
 * Tests the update path: the first-frame check, the one-time offer over the title screen, the
 * update screen's buttons and the online info's widgets on that screen. Before each test the mod
 * is restarted, ignoreUpdate is reset and the screen is closed. A temporary online info file with
 * update ID 5, a link, a button widget and a drawn widget is set as the online info address.
 */
package xaero.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_410;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.common.gui.GuiUpdate;
import xaero.common.mixin.MixinGameRenderer;
import xaero.common.settings.ModSettings;

class UpdatePromptTest {

	@TempDir
	File dir;
	private final class_310 client = class_310.method_1551();
	private final MixinGameRenderer renderer = new MixinGameRenderer();
	private AXaeroMinimap mod;
	private File onlineInfo;

	@BeforeEach
	void start() throws Exception {
		Field clientField = MixinGameRenderer.class.getDeclaredField("field_4015");
		clientField.setAccessible(true);
		clientField.set(renderer, client);
		mod = TestGame.start();
		ModSettings.ignoreUpdate = 0;
		client.method_1507(null);
		onlineInfo = new File(dir, "online-info.txt");
		// 5 is above UPDATE_ID 1, so an update is known after a successful check.
		writeOnlineInfo(5);
		mod.getSettings().onlineInfo = onlineInfo.toURI().toString();
	}

	private void writeOnlineInfo(int newest) throws Exception {
		Files.write(onlineInfo.toPath(), Arrays.asList(String.valueOf(newest), "https://example.com/update",
				"xaero.common.gui.GuiUpdate;true;-100;-115;95;20;Changelog;;https://example.com/changelog",
				"xaero.common.gui.GuiUpdate;false;5;-115;95;20;News;Read the news;https://example.com/news"), StandardCharsets.UTF_8);
	}

	private void frame() {
		// One rendered frame, start and end: both the first-frame check and the title screen offer
		// run within it.
		renderer.onRenderStart(1, 0, true, new CallbackInfo("render", false));
		renderer.onRenderEnd(1, 0, true, new CallbackInfo("render", false));
	}

	@Test
	void theFirstFrameOnlyStartsTheUpdateCheck() throws Exception {
		frame();
		// The check runs on its own thread, so the test polls up to 500 times at 10 ms.
		for (int i = 0; i < 500 && mod.getNewestUpdateID() == 0; i++) Thread.sleep(10);
		assertEquals(5, mod.getNewestUpdateID());
		writeOnlineInfo(6);
		frame();
		Thread.sleep(200);
		// Raising the file to 6 changes nothing, because the second frame starts no check.
		assertEquals(5, mod.getNewestUpdateID());

		// A restarted mod has an update ID of zero, and the missing file makes the read fail.
		mod = TestGame.start();
		mod.getSettings().onlineInfo = new File(dir, "missing.txt").toURI().toString();
		mod.checkForUpdates();
		assertEquals(0, mod.getNewestUpdateID(), "a failed read leaves no update known");
	}

	@Test
	void anUpdateIsOfferedOnceOverTheTitleScreenUnlessIgnored() {
		mod.checkForUpdates();
		class_437 other = new class_410(b -> {}, new class_2585("a"), new class_2585("b"));
		client.method_1507(other);
		// A screen other than the title screen is never replaced.
		mod.getEvents().handleDrawScreenEventPost(other);
		assertSame(other, client.field_1755);

		// Newest 5 is not above ignoreUpdate 5, so nothing is offered and the offered flag stays
		// unset; at 4, the next frame offers the update.
		ModSettings.ignoreUpdate = 5;
		client.method_1507(new class_442());
		frame();
		assertTrue(client.field_1755 instanceof class_442, "ignored");
		ModSettings.ignoreUpdate = 4;
		frame();
		assertTrue(client.field_1755 instanceof GuiUpdate);
		client.method_1507(new class_442());
		frame();
		// Once the update was offered, the title screen is left alone for the rest of the run.
		assertTrue(client.field_1755 instanceof class_442, "once per game run");
	}

	@Test
	void theUpdateScreensButtons() throws Exception {
		mod.checkForUpdates();
		GuiUpdate screen = new GuiUpdate(mod, "update");
		client.method_1507(screen);
		screen.method_25402(screen.field_22789 / 2 - 80, screen.field_22790 / 6 + 100, 0);
		assertSame(screen, client.field_1755, "yes without a JAR leaves it open");
		screen.method_25402(screen.field_22789 / 2 + 80, screen.field_22790 / 6 + 100, 0);
		assertNull(client.field_1755, "no closes it");

		client.method_1507(screen);
		// The ignore button stores the offered ID 5 and saves it. Clearing the static and loading
		// a fresh ModSettings shows the value came from the file. saveSettings writes that file
		// under the working directory's config folder, not the temporary folder.
		screen.method_25402(screen.field_22789 / 2, screen.field_22790 / 6 + 150, 0);
		assertNull(client.field_1755);
		assertEquals(5, ModSettings.ignoreUpdate);
		ModSettings.ignoreUpdate = 0;
		new ModSettings().loadSettings();
		assertEquals(5, ModSettings.ignoreUpdate, "the settings file holds it");
	}

	@Test
	void theOnlineInfosWidgetsShowOnTheUpdateScreen() {
		mod.checkForUpdates();
		GuiUpdate screen = new GuiUpdate(mod, "update");
		client.method_1507(screen);
		// The centre is 213, 120: the button spans 113 to 208, the drawn widget 218 to 313.
		assertTrue(TestGame.printed(() -> screen.method_25402(150, 10, 0)).contains("open link https://example.com/changelog"));
		String drawn = TestGame.printed(() -> screen.method_25394(new class_4587(), 240, 20, 1));
		// Mouse 240, 20 lies inside the drawn widget, 218 to 313 across and 5 to 25 down, so its
		// tooltip is drawn as well.
		assertTrue(drawn.contains("text \"News\""), drawn);
		assertTrue(drawn.contains("text \"Read the news\""), drawn);
		// At 150, 10 the mouse is over the button, whose tooltip is empty, so no tooltip text
		// appears.
		assertFalse(TestGame.printed(() -> screen.method_25394(new class_4587(), 150, 10, 1)).contains("Read the news"));
		// A click on the drawn widget reaches handleClick and opens its link, as the button opened
		// its own.
		assertTrue(TestGame.printed(() -> screen.method_25402(240, 20, 0)).contains("open link https://example.com/news"));
	}
}
