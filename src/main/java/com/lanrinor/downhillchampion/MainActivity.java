/*
 * Connects the activity lifecycle to JavaManager's audio: creation passes the asset manager, then
 * builds the sound pool; resume marks the running state and resumes all sounds, and pause does the
 * reverse.
 */
package com.lanrinor.downhillchampion;

import android.app.Activity;
import android.os.Bundle;

import org.alvevex.necessitas.origo.JavaManager;

public class MainActivity extends Activity{

	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		JavaManager.setAssetManager(getAssets());
		new JavaManager().initSoundPool();
	}
	
	protected void onResume(){
		super.onResume();
		JavaManager.setRunningState();
		JavaManager.resumeAll();
	}
	
	protected void onPause(){
		super.onPause();
		JavaManager.setPausedState();
		JavaManager.pauseAll();
	}
}
