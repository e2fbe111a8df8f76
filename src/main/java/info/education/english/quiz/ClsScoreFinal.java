/*
 * Shows the final score handed in by the launching screen and lets the player type a name. The
 * name is saved to private preferences when either button is pressed, and it is read back into the
 * field on the next visit. Home saves the name and closes the screen. Share saves it and then
 * opens a chooser with a plain-text message that includes the score. Both buttons play a click
 * sound only when the stored "flag" value parses to zero.
 */
package info.education.english.quiz;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ClsScoreFinal extends Activity{
	 
	
	String QType="",Score="";
	Button btnHome,btnShare;
	TextView tvInr;
	EditText txtName;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private SharedPreferences loginPref;
	private SharedPreferences.Editor prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		setContentView(R.layout.activity_score_final);
		Intent intent=this.getIntent();
		// The score arrives as the "Score" string extra and is kept in a field so the share
		// listener can reuse it.
		Score=intent.getExtras().getString("Score");
		loginPref = getSharedPreferences("logiPrefs", MODE_PRIVATE);
		// One editor is shared by both listeners, and each of them commits synchronously before
		// leaving or sharing.
		prefs = loginPref.edit();
		final MediaPlayer playright = MediaPlayer.create(this, R.raw.sound);
		btnHome=findViewById(R.id.btnHome);
		btnShare=findViewById(R.id.btnShare);
		tvInr=findViewById(R.id.tvInr);
		tvInr.setText("  "+Score);
		txtName=findViewById(R.id.txtPlayerName);
		
		// Fills in the name saved on an earlier visit, or leaves the field blank on the first
		// visit.
		txtName.setText(loginPref.getString("name", ""));
		
		
		btnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				prefs.putBoolean("savelogin", true);
				prefs.putString("name", txtName.getText().toString());
				prefs.commit();
				// The sound plays only when the stored flag parses to 0; any other number keeps
				// the button silent.
				int vlFlag=Integer.parseInt(loginPref.getString("flag", ""));
				if (vlFlag==0) {
				
					playright.start();
				}
				
				finish();
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int vlFlag=Integer.parseInt(loginPref.getString("flag", ""));
				if (vlFlag==0) {
				
					playright.start();
				}
				prefs.putBoolean("savelogin", true);
				prefs.putString("name", txtName.getText().toString());
				prefs.commit();
				shareIt(Score);
			}
		});
		
	}

	private void shareIt(String score) {
	
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Student Quiz");
		// The app's own package name is appended so the install link points at this app.
		sharingIntent.putExtra(Intent.EXTRA_TEXT,"Hello ! I won Coin. "+score +" in Student Quiz. It comes with new questions. "
				+ "click here to install https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
		// The chooser lists every installed app that accepts plain text.
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}
	
}
