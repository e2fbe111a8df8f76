/*
 * Runs an eighteen-level quiz ladder, drawing questions from the local SQLite file STUDY.db and
 * giving each one a 30-second countdown. onCreate wires views, sounds and the interstitial ad,
 * init fills the level labels and prize table, and BindQues shows the first question for QType. An
 * option tap compares its text, minus the letter prefix, with Answer. A correct tap calls BindAmt
 * to store the prize and move the ladder, then llVisibleFalse, waitTwo and waitFun chain delayed
 * steps that bind the next level. A wrong tap or an expired timer opens ClsScoreFinal with
 * TotScore, and four one-shot lifeline flags are read by BindQues to repaint their buttons.
 */
package info.education.english.quiz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

/**
 * Activity holding the whole game state in fields. Runnables posted with Handler run later on the
 * main thread and read these fields when they run, not when they were posted.
 */
public class MainPage extends Activity {

    private String TAG = MainPage.class.getSimpleName();

    clsUtility clsUtility = new clsUtility();

    TextView textTopic, txtOption1, txtOption2, txtOption3, txtOption4, textQues, textPrice;
    LinearLayout ll_Option, ll_Ques, ll_Level;

    Button btnFifty, btnPhone, btnAudence, btnRefresh, btnQuit, btnRight, btnWrong;
    LinearLayout linearChart;
    /**
     * Answer is the trimmed Option_Right text of the current question. Every option check strips
     * "(A)  " to "(D)  " from an option's text and compares the rest with it, ignoring case.
     */
    String Answer = "";
    /**
     * AudenceAns is the full trimmed text of the option that matches Answer, letter prefix
     * included, e.g. "(B)  text". The phone lifeline shows it and the audience lifeline takes its
     * letter from it. It keeps its previous value when BindQues finds no matching option.
     */
    String AudenceAns = "";
    /**
     * QuesLevel holds the Category values "I" to "XVIII" that BindQues matches, and
     * QuesLevel[quesPos] is the level being played.
     */
    String[] QuesLevel;
    private SharedPreferences loginPref;
    private SharedPreferences.Editor prefs;


    /**
     * Coin[quesPos] is the prize, as a decimal string, for passing level quesPos. BindAmt reads
     * only indexes 0 to 16, because a correct answer at quesPos 17 pays the fixed "200000" in the
     * click handlers instead.
     */
    String[] Coin;
    /**
     * quesPos is the current level, 0 to 17, and quesPosLevel is the child of ll_Level drawn
     * large. The ladder runs from child 17 upward, so while answers are correct the two add up to
     * 17, e.g. quesPos 3 with row 14. Fifty, Refresh, Aude and Phone are 0 while that lifeline is
     * unused and 1 after it is spent.
     */
    int quesPos = 0, quesPosLevel = 17, Fifty = 0, Refresh = 0, Aude = 0, Phone = 0;
    /**
     * MainCat is the topic of the question on screen and is the Category under which insertData
     * keeps a best score. strquery is reused by each query.
     */
    String AdLoad = "", MainCat = "", strquery = "";
    /**
     * db stays open for the life of the activity. c is shared by BindQues and insertData, and each
     * of them closes it after reading.
     */
    SQLiteDatabase db;
    Cursor c = null;
    /**
     * These two strings are passed to TTS, which compares them with its own literals to pick a
     * sound, so changing one here means changing the match in TTS too.
     */
    String correctAns = "Correct Answer";
    String wrongAns = "Wrong Answer";

    Button btnScore;

    TextView Level1;
    int result;


    private PopupWindow mPopupWindow;
    private LinearLayout mRelativeLayout;

    private Context mContext;
    private Activity mActivity;

    private ImageView imageViewStartStop;
    private ProgressBar progressBarCircle;
    private TextView textViewTime;
    private CountDownTimer countDownTimer;
    private TextToSpeech toSpeech;

    // countdown duration in milliseconds
    private long timeCountInMilliSeconds = 30000;
    private Button mButton;
    String QType = "";
    /**
     * TotScore is the prize of the last level passed and stays "0" until the first correct answer.
     * A wrong answer or a timeout sends it to ClsScoreFinal.
     */
    String TotScore = "0";

    int HideShow = 0;

    /**
     * playright is the click sound for buttons, and CorrectPlay and InCorrectPlay are the answer
     * sounds started by TTS. All three are released in onDestroy.
     */
    MediaPlayer CorrectPlay = null, InCorrectPlay = null, playright = null;
    private AdView mAdView;
    /**
     * Loaded in onCreate and reloaded each time it is closed, so FullAds shows it only once a load
     * has finished.
     */
    private InterstitialAd mInterstitialAd;
    private Handler adHandler;

    private Animation aniRighttoleft, aniLefttoright;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which follows. Together these lines
        // give a full-screen window with no title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainpage);
        mContext = getApplicationContext();
        mActivity = MainPage.this;

        // "flag" in these preferences must hold an integer string. Every button handler parses it
        // and plays playright only when it is 0.
        loginPref = getSharedPreferences("logiPrefs", MODE_PRIVATE);
        prefs = loginPref.edit();
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");
        // The three players are created once here and reused for every click and answer.
        playright = MediaPlayer.create(MainPage.this, R.raw.sound);
        CorrectPlay = MediaPlayer.create(this, R.raw.soundcorrect);
        InCorrectPlay = MediaPlayer.create(this, R.raw.incorrect);


        // Interstitial ad
        mInterstitialAd = new InterstitialAd(MainPage.this);
        mInterstitialAd.setAdUnitId(getString(R.string.fullscreen_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        aniLefttoright = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.lefttoright);
        aniRighttoleft = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.righttoleft);


        // Only onAdClosed acts: it starts loading a fresh ad, so the next FullAds call has one to
        // show.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // load the next interstitial
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        // The database must already hold the tables Ques and tblScore. BindQues reads and updates
        // Ques, and insertData keeps best scores in tblScore.
        db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);


        Intent i = getIntent();
        // QType comes from the launching intent, filters every Ques query and is handed on to
        // ClsScoreFinal. The extras bundle must be present.
        QType = i.getExtras().getString("QType");

        textTopic = findViewById(R.id.textTopic);
        txtOption1 = findViewById(R.id.txtOption1);
        txtOption2 = findViewById(R.id.txtOption2);
        txtOption3 = findViewById(R.id.txtOption3);
        txtOption4 = findViewById(R.id.txtOption4);
        textQues = findViewById(R.id.textQues);
        ll_Ques = findViewById(R.id.ll_Ques);
        ll_Option = findViewById(R.id.ll_Option);
        ll_Level = findViewById(R.id.ll_Level);

        btnFifty = findViewById(R.id.btnFifty);
        btnPhone = findViewById(R.id.btnPhone);
        btnAudence = findViewById(R.id.btnAudence);
        btnRefresh = findViewById(R.id.btnRefresh);
        btnQuit = findViewById(R.id.btnQuit);
        btnScore = findViewById(R.id.btnScore);


        // init must run before BindQues, which indexes QuesLevel. initViews must also run first,
        // because BindQues ends in startStop, which writes to the progress bar and time text.
        init();
        initViews();

        FiftyFiftyONOFF();
        // Row 17 of the ladder is the first level. Enlarging it to 19 marks it as current,
        // matching quesPosLevel's starting value.
        LinearLayout ll_Level = findViewById(R.id.ll_Level);
        TextView textView = (TextView) ll_Level.getChildAt(quesPosLevel);
        textView.setTextSize(19);

        // Shows a level "I" question and starts the first 30-second countdown.
        BindQues(QuesLevel[quesPos]);
        txtOption1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The countdown is cancelled on every tap, right or wrong, so its onFinish cannot
                // open the score screen while the answer is being handled.
                stopCountDownTimer();


                // Stripping all four prefixes works whatever letter a view carries; the labels do
                // not follow view order (see BindQues).
                if (txtOption1.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    txtOption1.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    // quesPos 17 is the last level, "XVIII". Answering it stores 200000 under the
                    // current topic and opens the score screen after two seconds, without calling
                    // BindAmt.
                    if (quesPos == 17) {

                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");

                        new Handler().postDelayed(new Runnable() {

                            public void run() {

                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);
                    } else {
                        // BindAmt runs before quesPos++ so that it reads Coin for the level just
                        // answered. Example: the first correct answer makes TotScore "10", and
                        // only then does quesPos become 1.
                        BindAmt(quesPosLevel);
                        quesPos++;

                        // Disabling all four options blocks further taps during the roughly three
                        // seconds before the next question. BindQues enables them again.
                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);

                        // Starts the delayed chain llVisibleFalse, waitTwo and waitFun. The panels
                        // hide after 1 s, and the next question appears about 3 s after the tap.
                        llVisibleFalse("right");
                    }

                } else {
                    // Wrong path: the tapped option turns red and quesPos returns to 0. waitWrong
                    // marks the right option green after 2 s, and at 3 s the score screen opens
                    // with TotScore, the prize of the last level passed.
                    txtOption1.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    // waitWrong gets the three untapped options, since the tapped one is known to
                    // be wrong.
                    waitWrong(txtOption2, txtOption3, txtOption4);

                    // The 3 s delay leaves the 2 s green reveal from waitWrong on screen briefly
                    // before this screen is finished.
                    new Handler().postDelayed(new Runnable() {

                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();
                        }
                    }, 3000);

                }
            }
        });
        // Same handling as txtOption1, with txtOption2 as the tapped view; only the views passed
        // to waitWrong differ.
        txtOption2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                stopCountDownTimer();
                if (txtOption2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 17) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");

                        new Handler().postDelayed(new Runnable() {

                            public void run() {

                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);
                    } else {
                        // As for txtOption1, BindAmt reads Coin before quesPos is advanced.
                        BindAmt(quesPosLevel);
                        quesPos++;

                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");


                    }

                } else {
                    txtOption2.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    // Passes the three options other than txtOption2.
                    waitWrong(txtOption1, txtOption3, txtOption4);

                    new Handler().postDelayed(new Runnable() {

                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();
                        }
                    }, 3000);

                }

            }
        });
        // Same handling as txtOption1, for txtOption3.
        txtOption3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                stopCountDownTimer();

                if (txtOption3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 17) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");

                        new Handler().postDelayed(new Runnable() {

                            public void run() {

                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);
                    } else {
                        BindAmt(quesPosLevel);

                        quesPos++;

                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }


                } else {
                    txtOption3.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption1, txtOption2, txtOption4);

                    new Handler().postDelayed(new Runnable() {

                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();
                        }
                    }, 3000);
                }


            }
        });
        // Same handling as txtOption1, for txtOption4.
        txtOption4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                stopCountDownTimer();


                if (txtOption4.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenugreen);
                    TTS(correctAns);
                    if (quesPos == 17) {
                        Toast.makeText(getApplicationContext(), "Congratulation ! You won 200000 Points. ", Toast.LENGTH_LONG).show();
                        insertData(MainCat, "200000");

                        new Handler().postDelayed(new Runnable() {

                            public void run() {

                                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                                finish();
                                i.putExtra("Score", "200000");
                                i.putExtra("QType", QType);
                                startActivity(i);
                            }
                        }, 2000);
                    } else {
                        BindAmt(quesPosLevel);
                        quesPos++;

                        Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                        llVisibleFalse("right");
                    }


                } else {
                    txtOption4.setBackgroundResource(R.drawable.roundedmenured);
                    TTS(wrongAns);
                    Disable(txtOption2, txtOption1, txtOption3, txtOption4);
                    quesPos = 0;
                    waitWrong(txtOption3, txtOption2, txtOption1);

                    new Handler().postDelayed(new Runnable() {

                        public void run() {

                            Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                            finish();
                            i.putExtra("Score", TotScore);
                            i.putExtra("QType", QType);
                            startActivity(i);
                            FullAds();
                        }
                    }, 3000);

                }

            }
        });

        // Only plays the click sound, under the same "flag" rule as the other buttons.
        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                if (vlFlag == 0) {
                    playright.start();
                }
            }
        });
        btnFifty.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The used look is set before the Fifty check. A second tap therefore changes
                // nothing visible and does not run the lifeline again.
                btnFifty.setBackgroundResource(R.drawable.fifty2);

                if (Fifty == 0) {
                    FullAds();
                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if (vlFlag == 0) {
                        playright.start();
                    }
                    // FunLive hides two wrong options. Fifty = 1 then blocks reuse until
                    // waitWrong, ShowMsg or ShowWrongAns resets it.
                    FunLive();
                    Fifty = 1;
                }
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (Phone == 0) {
                    btnPhone.setBackgroundResource(R.drawable.phone2);
                    // The phone lifeline always names the correct option, letter included, because
                    // AudenceAns is built from the option matching Answer.
                    ShowRightAns(AudenceAns);
                    Phone = 1;

                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if (vlFlag == 0) {
                        playright.start();
                    }
                }
            }
        });
        btnAudence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (Aude == 0) {
                    btnAudence.setBackgroundResource(R.drawable.audience2);

                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if (vlFlag == 0) {
                        playright.start();
                    }

                    // The popup is anchored to tableLayout1 and fills the screen. customView is
                    // inflated fresh on each use, and the Aude flag limits that to once per run.
                    mRelativeLayout = findViewById(R.id.tableLayout1);

                    // Initialize a LayoutInflater instance
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);

                    // Inflate the custom layout/view
                    View customView = inflater.inflate(R.layout.custom_layout, null);

                    // drawChart adds its bars to linearChart, so this field must point at the new
                    // popup's chart before the loop below calls it.
                    linearChart = customView.findViewById(R.id.linearChart);


                    TextView txtAPer = customView.findViewById(R.id.txtAPer);
                    TextView txtBPer = customView.findViewById(R.id.txtBPer);
                    TextView txtCPer = customView.findViewById(R.id.txtCPer);
                    TextView txtDPer = customView.findViewById(R.id.txtDPer);

                    View view1 = customView.findViewById(R.id.view1);
                    View view11 = customView.findViewById(R.id.view11);
                    View view12 = customView.findViewById(R.id.view12);
                    View view13 = customView.findViewById(R.id.view13);


                    View view2 = customView.findViewById(R.id.view2);
                    View view21 = customView.findViewById(R.id.view21);
                    View view22 = customView.findViewById(R.id.view22);
                    View view23 = customView.findViewById(R.id.view23);

                    View view3 = customView.findViewById(R.id.view3);
                    View view31 = customView.findViewById(R.id.view31);
                    View view32 = customView.findViewById(R.id.view32);
                    View view33 = customView.findViewById(R.id.view33);

                    View view4 = customView.findViewById(R.id.view4);
                    View view41 = customView.findViewById(R.id.view41);
                    View view42 = customView.findViewById(R.id.view42);
                    View view43 = customView.findViewById(R.id.view43);

                    int column = 0;


                    // letter of the correct option, e.g. "(B)  answer" -> "B"
                    String ATOD = AudenceAns.replace(Answer, "").replace("(", "").replace(")  ", "");
                    // column picks one column of the percentage tables: D gives 0, C 1, B 2 and A 3.
                    // ATOD is a single letter only when Answer occurs in AudenceAns with the same
                    // case. Otherwise no branch matches, column stays 0, the D column is shown, and no
                    // marker views are made visible.
                    if (ATOD.equalsIgnoreCase("D")) {
                        column = 0;
                        view43.setVisibility(View.VISIBLE);
                        view33.setVisibility(View.VISIBLE);
                        view23.setVisibility(View.VISIBLE);
                        view13.setVisibility(View.VISIBLE);
                    } else if (ATOD.equalsIgnoreCase("C")) {
                        column = 1;
                        view42.setVisibility(View.VISIBLE);
                        view32.setVisibility(View.VISIBLE);
                        view22.setVisibility(View.VISIBLE);
                        view12.setVisibility(View.VISIBLE);
                    } else if (ATOD.equalsIgnoreCase("B")) {
                        column = 2;
                        view41.setVisibility(View.VISIBLE);
                        view31.setVisibility(View.VISIBLE);
                        view21.setVisibility(View.VISIBLE);
                        view11.setVisibility(View.VISIBLE);
                    } else if (ATOD.equalsIgnoreCase("A")) {
                        column = 3;
                        view4.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.VISIBLE);
                    }


                    // One bar per letter: drawChart draws count bars, and each entry here is 1.
                    int[] iAnsDynamic = {1, 1, 1, 1};

                    // That column across the four tables gives the A, B, C and D percentages. Each
                    // column sums to 100, and the largest share is on the correct letter. Example:
                    // when B is correct, column = 2 gives A 10%, B 50%, C 27% and D 13%. Index 4
                    // repeats index 3, and column never reaches it.
                    int[] iFiftyAPer = {27, 10, 10, 55, 55};
                    int[] iFiftyBPer = {3, 20, 50, 25, 25};
                    int[] iFiftyCPer = {10, 40, 27, 15, 15};
                    int[] iFiftyDPer = {60, 30, 13, 5, 5};

                    // Bar heights in pixels for A to D, indexed by the same column. In every
                    // column the correct letter's bar is tallest, e.g. column 2 (B correct) gives
                    // 200, 470, 420 and 230.
                    int[] iFiftyHAns = {300, 100, 200, 450, 350};
                    int[] iFiftyHBns = {60, 300, 470, 200, 200};
                    int[] iFiftyHCns = {100, 490, 420, 250, 250};
                    int[] iFiftyHDns = {480, 300, 230, 150, 150};

                    txtAPer.setText(iFiftyAPer[column] + "%");
                    txtBPer.setText(iFiftyBPer[column] + "%");
                    txtCPer.setText(iFiftyCPer[column] + "%");
                    txtDPer.setText(iFiftyDPer[column] + "%");

                    // iFiftyH gathers the column's heights in A, B, C, D order. j + 1 passes 1 to
                    // 4 as drawChart's colour code.
                    int[] iFiftyH = {iFiftyHAns[column], iFiftyHBns[column], iFiftyHCns[column], iFiftyHDns[column]};
                    for (int j = 0; j < 4; j++) {
                        drawChart(iAnsDynamic[j], j + 1, iFiftyH[j]);
                    }

                    // Initialize a new instance of popup window
                    mPopupWindow = new PopupWindow(
                            customView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );


                    // Set an elevation value for popup window
                    // Call requires API level 21
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mPopupWindow.setElevation(5.0f);
                    }


                    // Get a reference for the custom view close button
                    ImageButton closeButton = customView.findViewById(R.id.ib_close);

                    // Set a click listener for the popup window close button
                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismiss the popup window
                            mPopupWindow.dismiss();
                        }
                    });
                    mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);

                    // Aude is set only after the popup is shown, and closing the popup does not
                    // reset it.
                    FullAds();
                    Aude = 1;
                }
            }
        });
        // Refresh swaps the question at the same level, since quesPos is unchanged. The old
        // question was marked 'N' by BindQues, so another one is drawn. The exception is the
        // level's last unused question: then all are reset and the same one may return.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                if (Refresh == 0) {
                    int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                    if (vlFlag == 0) {
                        playright.start();
                    }
                    // BindQues starts a new countdown, so the running one is cancelled first. The
                    // new question gets a full 30 seconds.
                    stopCountDownTimer();
                    BindQues(QuesLevel[quesPos]);
                    btnRefresh.setBackgroundResource(R.drawable.refresh2);
                    Refresh = 1;
                }
            }
        });
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vlFlag = Integer.parseInt(loginPref.getString("flag", ""));
                if (vlFlag == 0) {
                    playright.start();
                }
                // ShowMsg asks for confirmation, and nothing is reset unless the user taps Yes.
                ShowMsg();

            }
        });
    }


    /**
     * Adds count bars of one colour and the given pixel height to linearChart, each 50 px wide
     * with a 120 px left margin. color arrives as an option code, 1 to 4 for A to D, and is
     * replaced by a colour before use: A and D yellow, B green, C red.
     */
    public void drawChart(int count, int color, int height) {

        System.out.println(count + color + height);
        if (color == 3) {
            color = Color.RED;
        } else if (color == 1) {
            color = Color.YELLOW;
        } else if (color == 2) {
            color = Color.GREEN;
        } else if (color == 4) {
            color = Color.YELLOW;
        }
        // With count 0 or less, no bar is added.
        for (int k = 1; k <= count; k++) {
            View view = new View(this);

            view.setBackgroundColor(color);

            // The params are set first so that getLayoutParams below returns a
            // LinearLayout.LayoutParams, which the cast accepts and the margins can be added to.
            view.setLayoutParams(new LinearLayout.LayoutParams(50, height));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(120, 0, 0, 0);
            view.setLayoutParams(params);
            linearChart.addView(view);
        }
    }

    public void FiftyFiftyONOFF() {
    }

    public void AdLoaded() {
    }

    /**
     * Plays a sound clip rather than speaking. "Correct Answer" starts CorrectPlay and "Wrong
     * Answer" starts InCorrectPlay, ignoring case; any other text does nothing.
     */
    public void TTS(String strSpeech) {
        if (strSpeech.equalsIgnoreCase("Correct Answer")) {
            CorrectPlay.start();
        } else if (strSpeech.equalsIgnoreCase("Wrong Answer")) {
            InCorrectPlay.start();
        }

    }

    /**
     * Fifty-fifty: hides two options chosen by which option matches Answer, leaving that one and
     * one wrong option. Example: if txtOption3 is right, txtOption1 and txtOption2 go, and
     * txtOption3 and txtOption4 remain. Enable in the next BindQues makes all four visible again.
     */
    public void FunLive() {
        if (txtOption1.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption2.setVisibility(View.INVISIBLE);
            txtOption4.setVisibility(View.INVISIBLE);
        } else if (txtOption2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption4.setVisibility(View.INVISIBLE);
        } else if (txtOption3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption2.setVisibility(View.INVISIBLE);
        } else if (txtOption4.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
            txtOption1.setVisibility(View.INVISIBLE);
            txtOption3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last step of the chain started by llVisibleFalse, running tm ms after waitTwo's delay. pos
     * is the level label to bind, intpos is the ladder row now current, and status is "right" or
     * anything else.
     */
    public void waitFun(final String pos, final int intpos, final String status, int tm) {
        new Handler().postDelayed(new Runnable() {

            public void run() {

                // Only a correct answer binds a question here; other statuses only reset the
                // ladder.
                if (status.equalsIgnoreCase("right")) {
                    BindQues(pos);

                }
                LinearLayout ll_Level = findViewById(R.id.ll_Level);
                if (status.equalsIgnoreCase("right")) {
                    // intpos is already the row decremented by BindAmt, so intpos + 1 is the level
                    // just passed. Example: after the first correct answer, row 16 grows and row
                    // 17 shrinks.
                    TextView textView = (TextView) ll_Level.getChildAt(intpos);
                    TextView textViewblank = (TextView) ll_Level.getChildAt(intpos + 1);

                    textView.setTextSize(19);
                    textViewblank.setTextSize(14);

                } else {
                    // Any other status returns the highlight to row 17, the first level.
                    quesPosLevel = 17;
                    TextView textView = (TextView) ll_Level.getChildAt(quesPosLevel);
                    textView.setTextSize(19);
                    // quesPosLevel drops below 17 only in BindAmt, which is also where textPrice
                    // is first looked up. So when intpos is not 17, textPrice is already set.
                    // After a miss at the first level, the prize text is left as it was.
                    if (intpos != 17) {
                        TextView textViewblank = (TextView) ll_Level.getChildAt(intpos);
                        textViewblank.setTextSize(14);
                        textPrice.setText("0");
                    }

                }
            }
        }, tm);
    }

    /**
     * Runs 2 s after a wrong tap. It marks whichever of the three untapped options matches Answer
     * in green, hides the panels through llVisibleFalse and sets all four lifelines back to
     * unused.
     */
    public void waitWrong(final TextView opt, final TextView opt2, final TextView opt3) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (opt.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    opt.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    opt2.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    opt3.setBackgroundResource(R.drawable.roundedmenugreen);
                }
                llVisibleFalse("wrong");
                Fifty = 0;
                Aude = 0;
                Refresh = 0;
                Phone = 0;
                FiftyFiftyONOFF();
            }
        }, 2000);
    }

    /**
     * Same reveal as waitWrong but after 1 s, and it neither hides the panels nor resets the
     * lifelines.
     */
    public void waitWrongLife(final TextView opt, final TextView opt2, final TextView opt3) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (opt.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    opt.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt2.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    opt2.setBackgroundResource(R.drawable.roundedmenugreen);
                } else if (opt3.getText().toString().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    opt3.setBackgroundResource(R.drawable.roundedmenugreen);

                }

            }
        }, 1000);
    }

    /**
     * Stops taps on all four options without hiding them; Enable undoes this.
     */
    public void Disable(TextView opt, TextView opt2, TextView opt3, TextView opt4) {
        opt.setEnabled(false);
        opt2.setEnabled(false);
        opt3.setEnabled(false);
        opt4.setEnabled(false);

    }

    /**
     * Also restores visibility, which undoes FunLive's hiding for the next question.
     */
    public void Enable(TextView opt, TextView opt2, TextView opt3, TextView opt4) {
        opt.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);
        opt.setVisibility(View.VISIBLE);
        opt2.setVisibility(View.VISIBLE);
        opt3.setVisibility(View.VISIBLE);
        opt4.setVisibility(View.VISIBLE);
    }

    public void llVisibleTrue() {
        ll_Option.setVisibility(View.VISIBLE);
        ll_Ques.setVisibility(View.VISIBLE);
    }

    /**
     * After 1 s it clears the topic and hides the question and options, then hands status to
     * waitTwo.
     */
    public void llVisibleFalse(final String status) {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                textTopic.setText("");
                ll_Option.setVisibility(View.INVISIBLE);
                ll_Ques.setVisibility(View.INVISIBLE);
                waitTwo(status);
            }
        }, 1000);

    }

    /**
     * Checks quesPos after it has just become 6, 11 or 15, i.e. after the 6th, 11th and 15th
     * correct answers. After a further 1 s it calls waitFun for QuesLevel[quesPos]. After a wrong
     * answer quesPos is already 0, so no ad is shown here.
     */
    public void waitTwo(final String status) {
        // show an interstitial at certain question positions
        if (quesPos == 6) {
            FullAds();
        } else if (quesPos == 11) {
            FullAds();
        } else if (quesPos == 15) {
            FullAds();
        }
        new Handler().postDelayed(new Runnable() {

            public void run() {
                // The delay is 1000 ms for every status.
                int tm = 1000;
                if (status.equals("right")) {
                    tm = 1000;
                }
                // QuesLevel[quesPos] and quesPosLevel are read when this runs, so they already
                // reflect BindAmt and the quesPos++ done at the tap.
                waitFun(QuesLevel[quesPos], quesPosLevel, status, tm);

            }
        }, 1000);
    }

    /**
     * Both tables have 18 entries, one per level, indexed by quesPos.
     */
    public void init() {

        QuesLevel = new String[18];
        QuesLevel[0] = "I";
        QuesLevel[1] = "II";
        QuesLevel[2] = "III";
        QuesLevel[3] = "IV";
        QuesLevel[4] = "V";
        QuesLevel[5] = "VI";
        QuesLevel[6] = "VII";
        QuesLevel[7] = "VIII";
        QuesLevel[8] = "IX";
        QuesLevel[9] = "X";
        QuesLevel[10] = "XI";
        QuesLevel[11] = "XII";
        QuesLevel[12] = "XIII";
        QuesLevel[13] = "XIV";
        QuesLevel[14] = "XV";
        QuesLevel[15] = "XVI";
        QuesLevel[16] = "XVII";
        QuesLevel[17] = "XVIII";

        Coin = new String[18];
        Coin[0] = "10";
        Coin[1] = "20";
        Coin[2] = "40";
        Coin[3] = "60";
        Coin[4] = "80";
        Coin[5] = "100";
        Coin[6] = "140";
        Coin[7] = "180";
        Coin[8] = "220";
        Coin[9] = "270";
        Coin[10] = "320";
        Coin[11] = "370";
        Coin[12] = "430";
        Coin[13] = "490";
        Coin[14] = "570";
        Coin[15] = "660";
        Coin[16] = "750";
        Coin[17] = "850";


    }

    /**
     * Shows a random unused question of level Level for QType and starts its countdown. Questions
     * rotate through the IsYesNo column: a shown question is set to 'N', and when a level has no
     * 'Y' rows left, all its rows go back to 'Y'. A level's questions therefore come round in
     * turn, and this persists across runs in the database.
     */
    public void BindQues(String Level) {

        // arrpos maps indexes 1 to 4 to the column names Option_1 to Option_4; index 0 is not
        // read.
        String[] arrpos = new String[]{"0", "1", "2", "3", "4"};
        String IsYesNo = "Y";

        try {
            strquery = "select Id from Ques where ltrim(rtrim(Category))=? and IsYesNo='Y' and QType=? ";
            c = db.rawQuery(strquery, new String[]{Level, String.valueOf(QType)});
        } catch (Exception ex) {

        }

        // all questions of this level used: mark them available again
        int countcheck = c.getCount();
        c.close();
        if (countcheck == 0) {
            db.execSQL("update Ques set IsYesNo='" + "Y" + "' where ltrim(rtrim(Category))=?  and QType=?  ",
                    new Object[]{Level, String.valueOf(QType)});
        }


        // LIMIT 1 means count is 0 or 1, so the loop below runs at most once. Category is compared
        // after trimming spaces on both sides.
        strquery = "select Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat from Ques where ltrim(rtrim(Category))=?  and IsYesNo=? and QType=? ORDER BY RANDOM() LIMIT 1  ";
        c = db.rawQuery(strquery, new String[]{Level, IsYesNo, String.valueOf(QType)});
        int count = c.getCount();

        // If the level has no rows for QType at all, count is 0 and the views keep the previous
        // question's texts and Answer.
        if (count > 0) {
            c.moveToFirst();
            for (int i = 0; i < count; i++) {
                // Prefix letters are placed by view, not by column order: Option_2 is labelled (C)
                // and Option_3 is labelled (B).
                txtOption1.setText("(A)  " + c.getString(c.getColumnIndex("Option_" + arrpos[1])).trim());
                txtOption2.setText("(C)  " + c.getString(c.getColumnIndex("Option_" + arrpos[2])).trim());
                txtOption3.setText("(B)  " + c.getString(c.getColumnIndex("Option_" + arrpos[3])).trim());
                txtOption4.setText("(D)  " + c.getString(c.getColumnIndex("Option_" + arrpos[4])).trim());
                textQues.setText(c.getString(c.getColumnIndex("Question")).trim());
                MainCat = c.getString(c.getColumnIndex("MainCat")).trim();
                textTopic.setText("Topic :- " + MainCat);
                Answer = c.getString(c.getColumnIndex("Option_Right")).trim();
                // Finds which view carries Answer so the lifelines can use its full text. The
                // comparison ignores case.
                if (txtOption1.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    AudenceAns = txtOption1.getText().toString().trim();
                } else if (txtOption2.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    AudenceAns = txtOption2.getText().toString().trim();
                } else if (txtOption3.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    AudenceAns = txtOption3.getText().toString().trim();
                } else if (txtOption4.getText().toString().trim().replace("(A)  ", "").replace("(B)  ", "").replace("(C)  ", "")
                        .replace("(D)  ", "").equalsIgnoreCase(Answer)) {
                    AudenceAns = txtOption4.getText().toString().trim();
                }
                txtOption1.setBackgroundResource(R.drawable.roundedmenu);
                txtOption2.setBackgroundResource(R.drawable.roundedmenu);
                txtOption3.setBackgroundResource(R.drawable.roundedmenu);
                txtOption4.setBackgroundResource(R.drawable.roundedmenu);

                // Marks the shown question used, keyed by QType, trimmed Category and Id, so the
                // next draw for this level skips it.
                db.execSQL("update Ques set IsYesNo='" + "N" + "' where QType=? and ltrim(rtrim(Category))=? and Id=? ",
                        new Object[]{String.valueOf(QType), Level, c.getString(c.getColumnIndex("Id"))});

            }


        }
        c.close();
        // Runs even when no question was found, so the options become tappable again and all four
        // are visible.
        Enable(txtOption2, txtOption1, txtOption3, txtOption4);
        llVisibleTrue();
        // Repaints each lifeline button from its flag; the drawables ending in 2 mark a spent
        // lifeline.
        if (Fifty == 1) {
            btnFifty.setBackgroundResource(R.drawable.fifty2);
        } else {
            btnFifty.setBackgroundResource(R.drawable.fifty);
        }
        if (Phone == 1) {
            btnPhone.setBackgroundResource(R.drawable.phone2);
        } else {
            btnPhone.setBackgroundResource(R.drawable.phone);
        }
        if (Aude == 1) {
            btnAudence.setBackgroundResource(R.drawable.audience2);
        } else {
            btnAudence.setBackgroundResource(R.drawable.audience);
        }
        if (Refresh == 1) {
            btnRefresh.setBackgroundResource(R.drawable.refresh2);
        } else {
            btnRefresh.setBackgroundResource(R.drawable.refresh);
        }
        // Every bind starts a new 30-second countdown.
        startStop();
    }

    /**
     * PosLevel is the current row before the decrement, so textPrice shows the text of the level
     * just passed. Example: on the first correct answer row 17 is shown and quesPosLevel becomes
     * 16. TotScore and the stored score come from Coin[quesPos], read before callers advance it,
     * so they are the prize of the level just passed.
     */
    public void BindAmt(int PosLevel) {
        // textPrice is looked up here on each call, so it stays null until the first correct
        // answer.
        textPrice = findViewById(R.id.textPrice);
        LinearLayout ll_Level = findViewById(R.id.ll_Level);
        TextView textView = (TextView) ll_Level.getChildAt(PosLevel);
        // quesPosLevel moves to the next ladder row up, which waitFun later enlarges.
        quesPosLevel--;
        textPrice.setText(textView.getText());
        TotScore = Coin[quesPos];
        // The prize is stored under MainCat, the topic of the question just answered, so best
        // scores are kept per topic.
        insertData(MainCat, Coin[quesPos]);
        FiftyFiftyONOFF();
    }

    /**
     * Opens the same STUDY.db file as onCreate and replaces db.
     */
    public void CreateDatabase() {
        db = openOrCreateDatabase("STUDY.db", Context.MODE_PRIVATE, null);

    }

    /**
     * Keeps the best score of strType's row. A score replaces the stored one only when larger,
     * e.g. "320" replaces "270" but "100" or "10" over "200000" does not. Without a row for
     * strType, a row with "0" is added first.
     */
    public void insertData(String strType, String strScore) {
        if (quesPos == 15) {

        }
        // "0" is both the score compared against and the score of a newly inserted row.
        String chkScore = "0";
        strquery = "select Score from tblScore where  Category='" + strType + "' ";
        c = db.rawQuery(strquery, null);
        int count = c.getCount();
        if (count > 0) {
            c.moveToFirst();
            chkScore = c.getString(c.getColumnIndex("Score"));
        } else {
            db.execSQL("insert into tblScore (Category, Score) values (?, ?)", new Object[]{strType, chkScore});
        }
        c.close();

        // Both strings must parse as integers. Because the comparison is numeric, "200000" beats
        // "850" even though it sorts lower as text.
        if (Integer.parseInt(strScore) > Integer.parseInt(chkScore)) {
            db.execSQL("update tblScore set Score='" + strScore + "' where Category=?", new Object[]{strType});
        }

    }


    /**
     * Must run before the first BindQues, since startStop writes to both views.
     */
    private void initViews() {
        progressBarCircle = findViewById(R.id.progressBarCircle);
        textViewTime = findViewById(R.id.textViewTime);
    }

    /**
     * method to start count down timer
     */
    private void startStop() {
        // Each call resets the duration to 30000 ms and the bar to full before the new timer
        // starts.
        setTimerValues();
        setProgressBarValues();
        new Handler().postDelayed(new Runnable() {

            public void run() {

            }
        }, 100);
        startCountDownTimer();
    }


    /**
     * method to initialize the values for count down timer
     */
    private void setTimerValues() {
        timeCountInMilliSeconds = 30000;
    }

    /**
     * method to start count down timer
     */
    private void startCountDownTimer() {
        // Ticks every second, and each tick shows the remaining seconds and sets the bar to the
        // same value. Example: 29990 ms left shows "29" and progress 29.
        countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                textViewTime.setText(hmsTimeFormatter(millisUntilFinished));
                progressBarCircle.setProgress((int) (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // On expiry the player leaves with TotScore, as after a wrong answer, but without
                // the reveal or an ad.
                countDownTimer.cancel();
                Intent i = new Intent(getApplicationContext(), ClsScoreFinal.class);
                finish();
                i.putExtra("Score", TotScore);
                i.putExtra("QType", QType);
                startActivity(i);
            }
        }.start();
        countDownTimer.start();
    }

    /**
     * method to stop count down timer
     */
    private void stopCountDownTimer() {
        // Cancels whichever countdown the latest startCountDownTimer made. Callers rely on this
        // before binding a new question.
        countDownTimer.cancel();
    }

    /**
     * method to set circular progress bar values
     */
    private void setProgressBarValues() {

        // The bar range is in whole seconds: 30000 ms gives a max and progress of 30, matching
        // onTick's units.
        progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
        progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
    }

    /**
     * method to convert milliseconds to the seconds part of the time
     *
     * @param milliSeconds
     * @return two-digit seconds string
     */
    private String hmsTimeFormatter(long milliSeconds) {

        // Keeps only the seconds within the current minute, two digits wide: 30000 ms gives "30",
        // and 65000 ms gives 65 - 60, shown as "05".
        return String.format("%02d",
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds)));
    }

    /**
     * Asks before leaving. The dialog is not cancelable, so back or an outside tap does not close
     * it; one of its two buttons must be pressed.
     */
    public void ShowMsg() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);

        // Setting Dialog Message
        alertDialog.setMessage("Thank you for playing. Do you want to quit ?");

        // Setting Positive "Yes" Button
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                quesPos = 0;
                // The screen closes 500 ms after Yes, while the lifeline flags are reset at once.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        finish();
                    }
                }, 500);
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;

            }
        });
        // Setting Neutral "No" Button
        alertDialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    public void FullAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Dialog offering HOME or RETRY after a miss, with Score in its message. Both buttons reset
     * quesPos and all four lifelines.
     */
    public void ShowWrongAns(String Score) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);
        // Setting Dialog Title
        alertDialog.setTitle("Info");
        // Setting Dialog Message
        alertDialog.setMessage("Wrong Answer. Your total Score : " + Score);
        alertDialog.setCancelable(false);
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.info);
        // Setting Positive "HOME" Button
        alertDialog.setPositiveButton("HOME", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                quesPos = 0;
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                FiftyFiftyONOFF();
                finish();
            }
        });
        // Setting Negative "RETRY" Button
        alertDialog.setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                quesPos = 0;
                // quesPos is zeroed first, so waitTwo shows no ad. waitFun then receives a status
                // other than "right" and moves the ladder highlight back to row 17.
                waitTwo("");
                Fifty = 0;
                Aude = 0;
                Phone = 0;
                Refresh = 0;
                FiftyFiftyONOFF();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Shows Ans in a dialog that closes only through OK.
     */
    public void ShowRightAns(String Ans) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainPage.this);
        // Setting Dialog Message
        alertDialog.setMessage("Your friend said correct answer is : " + Ans);
        alertDialog.setCancelable(false);
        // Setting Icon to Dialog
        alertDialog.setIcon(R.drawable.info);
        // Setting Positive "OK" Button
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Returns false for every key without calling the superclass, so Activity's default key
     * handling, including its back-key behaviour, is skipped. Quitting goes through btnQuit
     * instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // mAdView is paused, resumed and destroyed only when it is set.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Cancels the countdown before teardown, so onFinish cannot start ClsScoreFinal from a
        // destroyed screen, then frees the three media players.
        stopCountDownTimer();
        playright.release();
        CorrectPlay.release();
        InCorrectPlay.release();
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
