/*
 * Robolectric tests drive MainActivity's lifecycle and JavaManager's static audio calls, and
 * compare the results with the lines the shadowed sound pool logs under the AudioEngine tag. Each
 * test releases the old pool, starts a fresh activity and drains the log first. Idling the main
 * looper delivers load-complete callbacks, which is when looping sounds start.
 */
package com.lanrinor.downhillchampion;

import static org.alvevex.necessitas.origo.JavaManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest{

	private ActivityController<MainActivity> app;

	@Before
	public void start(){
		// Releasing first makes setup build a new pool, so sound and stream ids restart at 1 in
		// every test.
		releaseSounds();
		app = Robolectric.buildActivity(MainActivity.class).setup();
		// Discards the lines logged during setup, such as the resume all from onResume.
		engine();
	}

	private static List<String> engine(){
		List<String> lines = ShadowLog.getLogsForTag("AudioEngine").stream().map(item -> item.msg).toList();
		ShadowLog.clear();
		return lines;
	}

	@Test
	public void startPauseAndResumeSetTheState(){
		assertEquals(1, getState());
		app.pause();
		assertEquals(0, getState());
		app.resume();
		assertEquals(1, getState());
	}

	@Test
	public void loadGivesSoundIdAndMissingFileLoadsNothing(){
		int sound = loadSound("effect.wav", false, 1);
		assertEquals(0, loadSound("none.wav", false, 1));
		// The missing file never reaches the pool: the call returns 0 and no load line is logged.
		assertEquals(List.of("load sound " + sound + ": 1644 bytes"), engine());
	}

	@Test
	public void loopStartsOnceLoadedAtItsVolumeOrSilent(){
		int motor = loadSound("motor.wav", true, 0.5f);
		idleMainLooper();
		setSoundsSilenced(true);
		int quiet = loadSound("motor.wav", true, 0.5f);
		idleMainLooper();
		setSoundsSilenced(false);
		List<String> lines = engine();
		// The lines run: load, play, pause all from silencing, load, then the quiet loop's play at
		// volume 0.
		assertEquals("play sound " + motor + " at 0.5 loop -1: stream " + getStreamIdForSound(motor), lines.get(1));
		assertEquals("play sound " + quiet + " at 0.0 loop -1: stream " + getStreamIdForSound(quiet), lines.get(4));
	}

	@Test
	public void playSoundGivesTheLatestStreamButNothingWhileSilenced(){
		int effect = loadSound("effect.wav", false, 1);
		idleMainLooper();
		engine();
		assertEquals(0, getStreamIdForSound(effect));
		int once = playSound(effect, 0.5f, false), looping = playSound(effect, 0.5f, true);
		assertEquals(looping, getStreamIdForSound(effect));
		setSoundsSilenced(true);
		// While silenced, playSound returns 0 without reaching the pool, so no play line is
		// logged.
		assertEquals(0, playSound(effect, 0.5f, false));
		setSoundsSilenced(false);
		assertEquals(List.of("play sound " + effect + " at 0.5 loop 0: stream " + once,
				"play sound " + effect + " at 0.5 loop -1: stream " + looping, "pause all", "resume all"), engine());
	}

	@Test
	public void rateAndVolumeAreClampedAndSilenceMutes(){
		setRate(7, 3);
		setRate(7, 0.2f);
		setVolume(7, 2);
		setVolume(7, -1);
		setSoundsSilenced(true);
		setVolume(7, 0.5f);
		setSoundsSilenced(false);
		// Rate is clamped to 0.5..2 and volume to 0..1, and a volume set while silenced is logged
		// as 0.
		assertEquals(List.of("stream 7 rate 2.0", "stream 7 rate 0.5", "stream 7 volume 1.0", "stream 7 volume 0.0", "pause all", "stream 7 volume 0.0", "resume all"), engine());
	}

	@Test
	public void appPauseAndSilenceReachTheSounds(){
		app.pause().resume();
		setSoundsSilenced(true);
		setSoundsSilenced(true);
		app.pause().resume();
		setSoundsSilenced(false);
		// Silencing twice pauses only once, and the pause still reaches the pool while silenced,
		// but the resume does not.
		assertEquals(List.of("pause all", "resume all", "pause all", "pause all", "resume all"), engine());
	}

	@Test
	public void releaseSoundsLetsTheNextStartMakeANewPool(){
		loadSound("motor.wav", true, 1);
		idleMainLooper();
		releaseSounds();
		Robolectric.buildActivity(MainActivity.class).setup();
		loadSound("effect.wav", false, 1);
		idleMainLooper();
		assertEquals(0, getStreamIdForSound(1));
		// The new pool restarts ids, so the effect also gets id 1, yet it has no stream because
		// only loops start on load.
		assertEquals(List.of("load sound 1: 4044 bytes", "play sound 1 at 1.0 loop -1: stream 1", "release", "resume all", "load sound 1: 1644 bytes"), engine());
	}
}
