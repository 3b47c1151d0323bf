// Stand-in for the game's native code: starts MainActivity and calls JavaManager as the game does.
import static org.alvevex.necessitas.origo.JavaManager.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.lanrinor.downhillchampion.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeGame{

	@Test
	public void run(){
		var app = Robolectric.buildActivity(MainActivity.class).setup();
		int motor = loadSound("motor.wav", true, 0.5f), effect = loadSound("effect.wav", false, 1);
		idleMainLooper();
		int stream = getStreamIdForSound(motor);
		setRate(stream, 1.5f);
		setVolume(stream, 0.8f);
		playSound(effect, 1, false);
		setSoundsSilenced(true);
		setSoundsSilenced(false);
		app.pause();
		System.out.println("state " + getState());
		app.resume();
		System.out.println("state " + getState());
		releaseSounds();
	}
}
