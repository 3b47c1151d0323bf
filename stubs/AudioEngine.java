// Stand-in for the device's audio engine: a Robolectric shadow of SoundPool that logs each call.
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileDescriptor;
import java.util.HashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(SoundPool.class)
public class AudioEngine{

	private static final String TAG = "AudioEngine";
	@RealObject private SoundPool pool;
	private SoundPool.OnLoadCompleteListener listener;
	private final HashSet<Integer> loaded = new HashSet<>();
	private int lastSound, lastStream;

	@Implementation
	protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener l){ listener = l; }

	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority){
		// This stub never reads the descriptor and counts any positive length as a successful
		// load, unlike SoundPool, which decodes the file's audio.
		int sound = ++lastSound, status = length > 0 ? 0 : 1;
		Log.d(TAG, "load sound " + sound + ": " + length + " bytes");
		new Handler(Looper.getMainLooper()).post(() -> {
			if(status == 0) loaded.add(sound);
			if(listener != null) listener.onLoadComplete(pool, sound, status);
		});
		return sound;
	}

	@Implementation
	protected int _play(int sound, float left, float right, int priority, int loop, float rate, int player){
		int stream = loaded.contains(sound) ? ++lastStream : 0;
		Log.d(TAG, "play sound " + sound + " at " + left + " loop " + loop + ": stream " + stream);
		return stream;
	}

	@Implementation
	protected void setRate(int stream, float rate){ Log.d(TAG, "stream " + stream + " rate " + rate); }

	@Implementation
	protected void _setVolume(int stream, float left, float right){ Log.d(TAG, "stream " + stream + " volume " + left); }

	@Implementation
	protected void autoPause(){ Log.d(TAG, "pause all"); }

	@Implementation
	protected void autoResume(){ Log.d(TAG, "resume all"); }

	@Implementation
	protected void native_release(){ Log.d(TAG, "release"); }
}
