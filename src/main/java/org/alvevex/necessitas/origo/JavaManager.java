/*
 * Keeps one shared SoundPool that plays sounds loaded from app assets, with a silence switch and a
 * running/paused flag. Both initSoundPool, which also registers the instance as the load listener,
 * and setAssetManager must be called before loadSound returns nonzero ids. Sounds asked to loop at
 * load time start in onLoadComplete once decoding ends. playSound and onLoadComplete record each
 * sound's latest stream for getStreamIdForSound.
 */
package org.alvevex.necessitas.origo;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.Hashtable;

public class JavaManager implements SoundPool.OnLoadCompleteListener{

	private static String LOG = "JavaManager";
	
	private static SoundPool soundPool = null;
	private static AssetManager assetManager = null;	
	private static boolean soundsSilenced = false;
	
	/**
	 * 1 means running and 0 means paused; no code in this class reads it.
	 */
	private static int state = 0;
	/**
	 * Sound ids to start looping once their load completes, with the volume to use.
	 */
	private static Hashtable<Integer,Float> playSoundOnLoaded = new Hashtable<Integer,Float>();
	/**
	 * Holds only the newest stream per sound id; playing the same sound again overwrites the
	 * entry.
	 */
	private static Hashtable<Integer,Integer> streamIdForSoundId = new Hashtable<Integer,Integer>();
	
	public static int getState() { return state; }
	public static void setRunningState() { state = 1; }
	public static void setPausedState() { state = 0; }
	
	public void initSoundPool(){
		if(soundPool == null){
			// At most 6 streams play at once, on the music stream.
			soundPool = new SoundPool(6,AudioManager.STREAM_MUSIC,0);
			soundPool.setOnLoadCompleteListener(this);
		}
	}
	
	public static void setAssetManager(final AssetManager am){
		assetManager = am;
	}
	
	public void onLoadComplete(SoundPool soundPool, int soundId, int status){
		// SoundPool reports a successful load with status 0.
		if (status == 0 && playSoundOnLoaded.get(soundId) != null){
			float vol = playSoundOnLoaded.get(soundId).floatValue();
			if(soundsSilenced) vol = 0;
			int streamId = soundPool.play(soundId, vol, vol, 1, -1, 1.0f);	//play looping
			streamIdForSoundId.put(soundId, streamId);
		}
	}
	
	public static int loadSound(String filename, boolean playLooping, float volume){
		if(soundPool == null){
			Log.d(LOG,"soundpool not initialized.");
			return 0;
		}
		if(assetManager == null){
			Log.d(LOG,"Asset manager not initialized.");
			return 0;
		}
		try{
			AssetFileDescriptor assetFd = assetManager.openFd(filename);
			// load returns before decoding finishes, which is why the looping play waits for
			// onLoadComplete.
			int soundId = soundPool.load(assetFd, 1);
			assetFd.close();
			//soundPool.play returns 0 if sound has not finished loading.
			if(playLooping) playSoundOnLoaded.put(soundId, volume);	//play looping when sound has finished loading
			return soundId;
		}
		catch(IOException ioException){
			Log.d(LOG,"could not open file: "+filename);
			return 0;
		}
	}
	
	public static int playSound(int soundId, float volume, boolean playLooping){
		// While silenced, nothing plays and no stream is recorded.
		if(soundPool == null || soundsSilenced) return 0;
		else{
			int loop = 0;	//play once
			if(playLooping) loop = -1;	//loop forever
			int streamId = soundPool.play(soundId, volume, volume, 1, loop, 1.0f);
			streamIdForSoundId.put(soundId, streamId);
			return streamId;
		}
	}
	
	public static void setRate(int streamId, float rate){
		if(soundPool != null){
			// Keeps the rate within 0.5 to 2.0, so 3.0 becomes 2.0.
			if(rate < 0.5f) rate = 0.5f;
			if(rate > 2.0f) rate = 2.0f;
			soundPool.setRate(streamId, rate);
		}
	}
	
	public static void setVolume(int streamId, float volume){
		if(soundPool != null){
			// Silence forces zero before the range clamp.
			if(soundsSilenced) volume = 0;
			if(volume > 1.0f) volume = 1.0f;
			if(volume < 0) volume = 0;
			soundPool.setVolume(streamId,volume,volume);
		}
	}
	
	public static void pauseAll(){
		if(soundPool != null){
			soundPool.autoPause();
		}
	}
	
	public static void resumeAll(){
		if(soundPool != null && !soundsSilenced){
			soundPool.autoResume();
		}
	}
	
	public static void releaseSounds(){
		if(soundPool != null){
			soundPool.release();
			// Setting the pool to null lets a later initSoundPool build a new one.
			soundPool = null;
			playSoundOnLoaded.clear();
			streamIdForSoundId.clear();
		}
	}
	
	public static int getStreamIdForSound(int soundId){
		Integer streamId = streamIdForSoundId.get(soundId);
		if(streamId == null) return 0;
		else return streamId.intValue();
	}

	public static void setSoundsSilenced(boolean silence){
		
		if(silence && !soundsSilenced){
			pauseAll();
		}
		if(!silence && soundsSilenced){
			// The flag must be cleared first, because resumeAll does nothing while sounds are
			// silenced.
			soundsSilenced = false;
			resumeAll();
		}
		soundsSilenced = silence;
	}
	
}
