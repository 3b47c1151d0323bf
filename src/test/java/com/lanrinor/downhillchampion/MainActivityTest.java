package com.lanrinor.downhillchampion;

import static org.junit.Assert.assertEquals;

import org.alvevex.necessitas.origo.JavaManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest{

	@Test
	public void startPauseAndResumeSetTheState(){
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, JavaManager.getState());
		app.pause();
		assertEquals(0, JavaManager.getState());
		app.resume();
		assertEquals(1, JavaManager.getState());
	}
}
