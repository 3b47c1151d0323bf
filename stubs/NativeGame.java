// Stand-in for the game's native code: starts MainActivity under Robolectric and calls JavaManager as
// the game does (README: how to run it).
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
		for(float speed = 0; speed <= 1; speed += 0.5f){
			setRate(stream, 0.5f + speed);
			setVolume(stream, 0.5f + speed / 2);
		}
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
